package w4;

public final class AppSetIdTaskCallback extends AbstractAppSetIdCallback {
    /**
     * Completed or failed by AppSetIdCallback.onTransact when the service answers.
     */
    public final e5.h_2 taskSource;

    public AppSetIdTaskCallback(e5.h_2 taskSource) {
        this.taskSource = taskSource;
    }
}
