// Stand-in for AppCompat's AlertController: only the builder's parameters.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

public final class AlertController {
    private AlertController() {}

    /** a context, d title, f message, g/h positive, i/j negative, k/l neutral, m dismiss listener. */
    public static final class AlertParams {
        public final Context a;
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public CharSequence k;
        public DialogInterface.OnClickListener l;
        public DialogInterface.OnDismissListener m;

        public AlertParams(Context context) {
            this.a = context;
        }
    }
}
