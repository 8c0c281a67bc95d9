/*
 * Keeps sessions in a plain HashMap guarded by an explicit ReentrantLock that callers take
 * themselves; unlock only releases it. getSession throws ExtractionException for an unknown id
 * instead of returning null. Work such as failure reports goes to the executor through execute.
 */
package app.download;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

import common.LazyValue;

/**
 * The app's download sessions by id. Read and change them while holding lock; actions on them
 * run on the executor.
 */
public final class SessionStateStore {
    public final ReentrantLock lock = new ReentrantLock();
    public final Map<Integer, Session> sessions = new HashMap<>();
    public final LazyValue<ExtractionClock> clock;
    public final Executor executor;

    /**
     * Call this only while holding lock, since a HashMap is not safe for concurrent use.
     */
    public final Session getSession(int sessionId) {
        Session session = sessions.get(sessionId);
        if (session == null) {
            throw new ExtractionException("Unknown session " + sessionId);
        }
        return session;
    }

    /**
     * Must be called by the thread that holds the lock; otherwise ReentrantLock throws
     * IllegalMonitorStateException.
     */
    public final void unlock() {
        lock.unlock();
    }

    public final void execute(Runnable action) {
        executor.execute(action);
    }

    public SessionStateStore(ExtractionConfig config, LazyValue<ExtractionClock> clock, ChunkStore chunkStore, Executor executor) {
        this.clock = clock;
        this.executor = executor;
    }

    public static final class Session {
        public final State state = new State();
    }

    public static final class State {
        public int status;
    }
}
