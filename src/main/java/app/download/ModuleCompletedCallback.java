/*
 * Completes the pending result with the service's raw Bundle through the base handler. The session
 * id, module name and status are accepted but not stored.
 */
package app.download;

import tasks.PendingResult;

/**
 * The answer to notifyModuleCompleted.
 */
public final class ModuleCompletedCallback extends SessionCallbackHandler {
    public ModuleCompletedCallback(SplitSessionManager owner, PendingResult result, int sessionId, String moduleName, int moduleStatus) {
        super(owner, result);
    }
}
