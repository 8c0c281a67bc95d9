package executors;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import common.InstanceProvider;

public final class ExecutorBindings {
    /** One background thread for the download service's work. */
    public static final InstanceProvider<Executor> executor = Executors::newSingleThreadExecutor;

    private ExecutorBindings() {
    }
}
