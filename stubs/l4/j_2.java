// Stand-in for Play services' RemoteCall: a call made on a bound client that completes a task source.
package l4;

import android.os.RemoteException;

public interface j_2<A, S> {
    void a(A client, S source) throws RemoteException;
}
