/*
 * Opens the share screen for a finished video from the single photo screen. A click first goes
 * through AdsManager.showAd. Only its onComplete dismisses the progress dialog, starts
 * ShareVideoActivity with the file path under the filepath extra and finishes the effect activity.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.renlaza.videomaker.activity.ShareVideoActivity;
import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;
import ads.AdsManager;
import ads.AdsManager.DialogCallback;

public final class SinglePhotoPlayClickListener implements View.OnClickListener
{
    public final String filePath;
    public final SinglePhotoEffectActivity activity;
    
    public SinglePhotoPlayClickListener(final SinglePhotoEffectActivity activity, final String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
    
    @Override
    public void onClick(final View view) {
        AdsManager.getInstance().showAd(this.activity, new DialogCallback() {
            @Override
          public void onComplete() {
                try {
                    // A failing dismiss is printed and ignored, so navigation to the share screen
                    // still happens.
                    SinglePhotoPlayClickListener.this.activity.progressDialog.dismiss();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                final Intent intent = new Intent(SinglePhotoPlayClickListener.this.activity, ShareVideoActivity.class);
                intent.putExtra("filepath", SinglePhotoPlayClickListener.this.filePath);
               SinglePhotoPlayClickListener.this. activity.startActivity(intent);
                // Finishing after startActivity removes the effect screen, so going back from
                // sharing does not return to it.
                SinglePhotoPlayClickListener.this.activity.finish();
            }
        });
    }
}
