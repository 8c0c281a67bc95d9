/*
 * Passes its owning SplitSessionManager and PendingResult unchanged to the SessionCallbackHandler
 * base.
 */
package app.download;

import tasks.PendingResult;

/**
 * The answer to syncPacks.
 */
public final class SyncPacksCallback extends SessionCallbackHandler {
    public SyncPacksCallback(SplitSessionManager owner, PendingResult result) {
        super(owner, result);
    }
}
