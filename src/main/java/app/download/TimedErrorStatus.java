/*
 * Error status that also records an integer code and a timestamp, alongside the status and message
 * kept by BaseErrorStatus.
 */
package app.download;

public final class TimedErrorStatus extends BaseErrorStatus {
    public final long timestamp;
    public final int code;

    public TimedErrorStatus(int status, int code, long timestamp, String errorMessage) {
        super(status, errorMessage);
        this.code = code;
        this.timestamp = timestamp;
    }
}
