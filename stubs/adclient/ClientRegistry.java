// Stand-in for the ad SDK's registry of its client provider.
package adclient;

public final class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();
    public final AdClientProvider clientProvider = new AdClientProvider();
}
