// Stand-in for the Material alert dialog builder: a holds the parameters, a() makes the dialog.
package s5;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AlertController;

public final class b_2 {
    public final AlertController.AlertParams a;

    public b_2(Context context) {
        a = new AlertController.AlertParams(context);
    }

    public AlertDialog a() {
        AlertDialog dialog = new AlertDialog.Builder(a.a)
                .setTitle(a.d)
                .setMessage(a.f)
                .setPositiveButton(a.g, a.h)
                .setNegativeButton(a.i, a.j)
                .setNeutralButton(a.k, a.l)
                .create();
        dialog.setOnDismissListener(a.m);
        return dialog;
    }
}
