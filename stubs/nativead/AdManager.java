// Stand-in for the ad SDK's native-ad base type; destroy() releases the ad.
package nativead;

public abstract class AdManager {
    public abstract void destroy();
}
