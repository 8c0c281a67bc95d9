package listener;

/** Hears a render pass: its progress, and then either its completion or its failure. */
public interface ProgressListener {
    void onProgress(float progress);

    void onFailed();

    void onComplete();
}
