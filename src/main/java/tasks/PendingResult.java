package tasks;

/**
 * The outcome of a remote call: the value it gave, or the error that ended it.
 */
public final class PendingResult<T> {
    public T result;
    public Exception error;

    public final synchronized void setResult(T result) {
        this.result = result;
    }

    public final synchronized void setError(Exception error) {
        this.error = error;
    }
}
