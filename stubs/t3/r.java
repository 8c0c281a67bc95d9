// Stand-in for the ad SDK's client singleton; c reads the flags.
package t3;

import u4.kk;

public final class r {
    public static final r d = new r();
    public final kk c = new kk();
}
