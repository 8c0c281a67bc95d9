// Stand-in for the ad SDK's feature flags; i moves interstitial loads to a background executor.
package u4;

public final class sl {
    public static final sl i = new sl(Boolean.FALSE);

    public Object value;

    public sl(Object value) {
        this.value = value;
    }

    public Object d() {
        return value;
    }
}
