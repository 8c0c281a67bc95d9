// Stand-in for the ad SDK's native-ad request and its builder.
package adload;

public final class NativeAdRequest {
    public NativeAdRequest(Builder builder) {}

    public static final class Builder {}
}
