package w4;

public final class i_2 extends d_2 {
    /**
     * Completed or failed by a_2.onTransact when the service answers.
     */
    public final e5.h_2 h;

    public i_2(e5.h_2 taskSource) {
        this.h = taskSource;
    }
}
