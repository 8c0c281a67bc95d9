package app.download;

/**
 * A status code and the name it is about.
 */
public class BaseErrorStatus {
    public final int status;
    public final String name;

    public BaseErrorStatus(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
