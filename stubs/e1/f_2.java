// Stand-in for the ad SDK's load callback: a(error) when the load fails, b(ad) when an ad loaded.
package e1;

import m3.j_2;

public abstract class f_2 {
    public void a(j_2 loadAdError) {}

    public void b(Object ad) {}
}
