package core;

import tasks.PendingResult;

/**
 * One call to the asset-pack service. SplitSessionManager runs it once the service is bound.
 */
public abstract class RemoteTask {
    public abstract void execute();

    public RemoteTask(PendingResult result) {
    }
}
