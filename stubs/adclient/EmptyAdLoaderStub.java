// Stand-in for the ad SDK's empty loader binder stub.
package adclient;

public final class EmptyAdLoaderStub {}
