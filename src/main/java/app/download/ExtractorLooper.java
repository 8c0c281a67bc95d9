package app.download;

import java.util.concurrent.atomic.AtomicBoolean;

import actions.SessionStoreAction;
import common.LazyValue;
import logging.TaggedLogger;

public final class ExtractorLooper {
    public static final TaggedLogger LOGGER = new TaggedLogger("ExtractorLooper");
    public final LazyValue<ExtractionClock> clock;

    public final SessionManagerHelper context;
    public final SessionStateStore executor;

    public final ExtractionComponents extractor;

    public final FileSystemStore listener;
    public final ExtractorLooperComponents notifier;
    public final ProgressNotifier progressNotifier;

    public final ExtractionListener stateStore;
    public final AtomicBoolean taskRef;

    /**
     * Sets the session's status to 5 while holding the store lock, then queues a
     * SessionStoreAction for that session.
     */
    public final void handleError(int sessionId, Exception exception) {
        try {
            SessionStateStore sessionStateStore = this.executor;
            // The finally calls unlock even if getSession throws, so the lock is never left held
            // by this path.
            try {
                sessionStateStore.lock.lock();
                sessionStateStore.getSession(sessionId).state.status = 5;
            } finally {
                sessionStateStore.unlock();
            }
            SessionStateStore sessionStateStore2 = this.executor;
            sessionStateStore2.execute(new SessionStoreAction(sessionId, sessionStateStore2));
        } catch (ExtractionException e) {
            LOGGER.log("Error during error handling: %s", 6, new Object[]{exception.getMessage()});
        }
    }

    public ExtractorLooper(SessionStateStore sessionStateStore, LazyValue<ExtractionClock> clock, ExtractionComponents extractionComponents, SessionManagerHelper sessionManagerHelper, FileSystemStore fileSystemStore, ExtractorLooperComponents extractorLooperComponents, ProgressNotifier progressNotifier, ExtractionListener extractionListener) {
        this.executor = sessionStateStore;
        this.clock = clock;
        this.extractor = extractionComponents;
        this.context = sessionManagerHelper;
        this.listener = fileSystemStore;
        this.notifier = extractorLooperComponents;
        this.progressNotifier = progressNotifier;
        this.stateStore = extractionListener;
        this.taskRef = new AtomicBoolean(false);
    }
}
