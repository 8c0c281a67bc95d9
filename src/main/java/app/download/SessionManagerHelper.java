package app.download;

/**
 * The session manager's helper, built from the config; only passed along.
 */
public final class SessionManagerHelper {
    public SessionManagerHelper(ExtractionConfig config) {
    }
}
