// Stand-in for the ad SDK's ad listener: b(error) when a load fails, d() when an ad loaded.
package m3;

public abstract class c_2 {
    public void b(j_2 loadAdError) {}

    public void d() {}
}
