// Stand-in for the ad SDK's response info: which ad unit answered.
package m3;

public class o_2 {
    public final String a;

    public o_2(String adUnitId) {
        this.a = adUnitId;
    }
}
