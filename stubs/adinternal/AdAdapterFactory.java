// Stand-in for the ad SDK's mediation adapter factory.
package adinternal;

public final class AdAdapterFactory {}
