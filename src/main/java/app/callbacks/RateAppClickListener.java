/*
 * The rate dialog's button builds a market: URI from this app's package name and starts a view
 * intent on it; the dialog and the pressed button index are ignored.
 */
package app.callbacks;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.renlaza.videomaker.activity.ShareVideoActivity;

/** The rate dialog's positive button: opens the app's store page. */
public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final ShareVideoActivity activity;

    public RateAppClickListener(ShareVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
