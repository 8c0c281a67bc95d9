package app.download;

/**
 * A status code and the name it is about.
 */
public class ErrorStatus2 {
    public final int status;
    public final String name;

    public ErrorStatus2(int status, String name) {
        this.status = status;
        this.name = name;
    }
}
