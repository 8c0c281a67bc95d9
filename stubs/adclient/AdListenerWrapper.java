// Stand-in for the ad SDK's wrapper that carries an ad listener across its binder.
package adclient;

import m3.c_2;

public final class AdListenerWrapper {
    public final c_2 listener;

    public AdListenerWrapper(c_2 listener) {
        this.listener = listener;
    }
}
