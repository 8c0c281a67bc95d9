// Stand-in for the ad SDK's client provider handed to loader builders.
package adclient;

public final class AdClientProvider {}
