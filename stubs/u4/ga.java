// Stand-in for a Play in-app review completion listener: logs the outcome.
package u4;

import android.util.Log;

import s6.a_2;
import s6.o_2;

public class ga implements a_2 {
    @Override
    public void a(o_2 task) {
        Log.d("Review", "review flow finished: " + task.e());
    }
}
