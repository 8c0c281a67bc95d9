// Stand-in for the ad SDK's full-screen content callback: b() when the shown ad is dismissed.
package e;

public abstract class c_2 {
    public void b() {}
}
