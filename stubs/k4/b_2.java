// Stand-in for Play services' ApiException: a failed call's Status.
package k4;

import com.google.android.gms.common.api.Status;

public class b_2 extends Exception {
    public final Status a;

    public b_2(Status status) {
        super(status.i + ": " + status.j);
        this.a = status;
    }
}
