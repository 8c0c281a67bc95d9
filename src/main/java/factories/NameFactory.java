/*
 * Reads the package name from the Context in AppDependencies on each get(), so the dependencies
 * must hold a context before the first call.
 */
package factories;

import app.download.AppDependencies;
import common.InstanceProvider;

/**
 * The app's package name.
 */
public final class NameFactory implements InstanceProvider<String> {
    public final AppDependencies dependencies;

    @Override
    public final String get() {
        return dependencies.context.getPackageName();
    }

    public NameFactory(AppDependencies dependencies) {
        this.dependencies = dependencies;
    }
}
