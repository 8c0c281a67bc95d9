/*
 * Adds a session id, slice id and total byte count to the base error code and module name; the
 * constructor takes totalBytes before sliceId.
 */
package app.download;

public final class ErrorStatus extends BaseErrorStatus {
    public final int sessionId;
    public final String sliceId;
    public final long totalBytes;

    public ErrorStatus(int errorCode, String moduleName, int sessionId, long totalBytes, String sliceId) {
        super(errorCode, moduleName);
        this.sessionId = sessionId;
        this.totalBytes = totalBytes;
        this.sliceId = sliceId;
    }
}
