/*
 * Unchecked exception for extraction failures that can carry an integer code alongside its message
 * and optional cause.
 */
package app.download;

public final class ExtractionException extends RuntimeException {
    /**
     * Set to -1 by both constructors that take no code, so -1 means no code was supplied.
     */
    public final int code;

    public ExtractionException(String message) {
        super(message);
        code = -1;
    }

    public ExtractionException(String message, int code) {
        super(message);
        this.code = code;
    }

    public ExtractionException(String message, Exception cause) {
        super(message, cause);
        code = -1;
    }

    public ExtractionException(String message, Exception cause, int code) {
        super(message, cause);
        this.code = code;
    }
}
