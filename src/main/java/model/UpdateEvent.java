package model;

/** An image of the media store: its path and its bucket. */
public class UpdateEvent {
    public String path;
    public String bucketName;

    public UpdateEvent(String path, String bucketName) {
        this.path = path;
        this.bucketName = bucketName;
    }
}
