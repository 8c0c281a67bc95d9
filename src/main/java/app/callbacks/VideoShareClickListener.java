/*
 * Takes the output path and the video effect activity at construction. On continuation it
 * dismisses loadingDialog, opens ShareVideoActivity with the path under the filepath extra and
 * finishes the effect screen.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;

import com.renlaza.videomaker.activity.ShareVideoActivity;
import com.renlaza.videomaker.activity.VideoEffectActivity;
import ads.AdsManager;
import ads.AdsManager.DialogCallback;

/**
 * Handles the share button. It shows the AdsManager dialog first and opens the share screen
 * only when that dialog continues.
 */
public final class VideoShareClickListener implements View.OnClickListener
{
    public final String filePath;
    public final VideoEffectActivity activity;
    
    public VideoShareClickListener(final VideoEffectActivity activity, final String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }
    
    @Override
    public void onClick(final View view) {
        AdsManager.getInstance().showAd(this.activity, new DialogCallback() {
            @Override
           public void onComplete() {
                try {
                    // A failing dismiss is printed and ignored, so the share screen still opens.
                    VideoShareClickListener.this.activity.loadingDialog.dismiss();
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
                final Intent intent = new Intent(VideoShareClickListener.this.activity, ShareVideoActivity.class);
                intent.putExtra("filepath", VideoShareClickListener.this.filePath);
                VideoShareClickListener.this.activity.startActivity(intent);
                // Finishing removes the effect screen from the back stack, so going back from
                // sharing does not return to it.
                VideoShareClickListener.this.activity.finish();
            }
        });
    }
}
