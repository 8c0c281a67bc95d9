// Stand-in for the Play task library's executors; a runs on the calling thread.
package s6;

import java.util.concurrent.Executor;

public final class e_2 {
    public static final Executor a = Runnable::run;
}
