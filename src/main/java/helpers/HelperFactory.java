/*
 * Builds a new SessionManagerHelper on every get(), resolving the config at that moment rather
 * than when the factory is made.
 */
package helpers;

import app.download.ExtractionConfig;
import app.download.SessionManagerHelper;
import common.InstanceProvider;

public final class HelperFactory implements InstanceProvider<SessionManagerHelper> {
    public final InstanceProvider<ExtractionConfig> config;

    @Override
    public final SessionManagerHelper get() {
        return new SessionManagerHelper(config.get());
    }

    public HelperFactory(InstanceProvider<ExtractionConfig> config) {
        this.config = config;
    }
}
