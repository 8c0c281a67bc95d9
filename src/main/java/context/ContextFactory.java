/*
 * Provides the Context held in AppDependencies, reading the field on each get(), so it returns
 * whatever the dependencies hold at that moment.
 */
package context;

import android.content.Context;

import app.download.AppDependencies;
import common.InstanceProvider;

public final class ContextFactory implements InstanceProvider<Context> {
    public final AppDependencies dependencies;

    @Override
    public final Context get() {
        return dependencies.context;
    }

    public ContextFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
