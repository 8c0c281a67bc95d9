// Stand-in for Play in-app review's manager. The store can't be reached here: a review request
// fails, unless a test's own call sets available.
package q6;

import android.app.Activity;

import s6.o_2;

public final class ReviewManager {
    public static boolean available;
    public int launched;

    /** Asks the store for review info. */
    public o_2 a() {
        o_2 task = new o_2();
        if (available) {
            task.setResult(new a_2());
        } else {
            task.setException(new IllegalStateException("Play Store not available"));
        }
        return task;
    }

    /** Launches the review flow with the given info. */
    public o_2 c(Activity activity, a_2 reviewInfo) {
        launched++;
        o_2 task = new o_2();
        task.setResult(null);
        return task;
    }
}
