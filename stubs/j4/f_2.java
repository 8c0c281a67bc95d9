// Stand-in for the host's Play services: GoogleApiAvailabilityLight's version check and the app-set service it hosts.
package j4;

import android.content.Context;
import android.os.IBinder;

public class f_2 {
    public static final f_2 b = new f_2();
    /** Installed Play services version; 0 while the host has none (the default). */
    public int a;
    /** The installed Play services' app-set service. */
    public final IBinder d = new g4.f_2();

    /** 0 when the installed version is at least minVersion; 1 when missing, 2 when too old. */
    public int c(Context context, int minVersion) {
        return a == 0 ? 1 : a < minVersion ? 2 : 0;
    }
}
