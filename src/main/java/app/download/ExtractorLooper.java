/*
 * Holds the collaborators an extraction loop works with, such as the session store, lazy clock,
 * components, file store, progress notifier and listener, and marks a session as failed when an
 * error occurs. Error handling first changes the session's status while holding the store's lock.
 * It then runs a store action for that session outside the lock.
 */
package app.download;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

import actions.SessionStoreAction;
import common.LazyValue;
import logging.TaggedLogger;

public final class ExtractorLooper {
    public static final TaggedLogger LOGGER = new TaggedLogger("ExtractorLooper");
    public final LazyValue<ExtractionClock> clock;

    public final SessionManagerHelper sessionManagerHelper;
    public final SessionStateStore sessionStateStore;

    public final ExtractionComponents extractionComponents;

    public final FileSystemStore fileSystemStore;
    public final ExtractorLooperComponents looperComponents;
    public final ProgressNotifier progressNotifier;

    public final ExtractionListener extractionListener;
    public final AtomicBoolean taskRef;

    /**
     * The status is written under the lock, and the finally block releases it even if getSession
     * throws. Only ExtractionException is caught here; any other runtime exception propagates to
     * the caller.
     */
    public final void handleError(int sessionId, Exception exception) {
        try {
            try {
                sessionStateStore.lock.lock();
                sessionStateStore.getSession(sessionId).state.status = 5;
            } finally {
                sessionStateStore.unlock();
            }
            // Runs after the lock is released, so the action does not execute while this thread
            // holds it.
            sessionStateStore.execute(new SessionStoreAction(sessionId, sessionStateStore));
        } catch (ExtractionException e) {
            // The logged text comes from the exception passed into handleError, not from the
            // caught one.
            LOGGER.log("Error during error handling: %s", Log.ERROR, new Object[]{exception.getMessage()});
        }
    }

    public ExtractorLooper(SessionStateStore sessionStateStore, LazyValue<ExtractionClock> clock, ExtractionComponents extractionComponents, SessionManagerHelper sessionManagerHelper, FileSystemStore fileSystemStore, ExtractorLooperComponents extractorLooperComponents, ProgressNotifier progressNotifier, ExtractionListener extractionListener) {
        this.sessionStateStore = sessionStateStore;
        this.clock = clock;
        this.extractionComponents = extractionComponents;
        this.sessionManagerHelper = sessionManagerHelper;
        this.fileSystemStore = fileSystemStore;
        this.looperComponents = extractorLooperComponents;
        this.progressNotifier = progressNotifier;
        this.extractionListener = extractionListener;
        // Every new looper starts with this flag cleared.
        this.taskRef = new AtomicBoolean(false);
    }
}
