/*
 * Passes get() straight to the wrapped ServiceProvider provider and returns whatever it gives; the
 * constructor keeps only that provider.
 */
package services;

import app.download.AppDependencies;
import app.download.ServiceProvider;
import common.InstanceProvider;

public final class ServiceFactory implements InstanceProvider<ServiceProvider> {
    public final InstanceProvider<ServiceProvider> serviceProvider;

    @Override
    public final ServiceProvider get() {
        return serviceProvider.get();
    }

    public ServiceFactory(InstanceProvider<ServiceProvider> serviceProvider, AppDependencies dependencies) {
        this.serviceProvider = serviceProvider;
    }
}
