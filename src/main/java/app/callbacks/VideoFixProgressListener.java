/*
 * Tracks a video fixing job on the video effect screen. Progress is written into progressText, and
 * failure only dismisses the progress dialog. Completion dismisses it, then builds the editing UI
 * and starts playback. Every view change is posted through runOnUiThread.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.VideoEffectActivity;

import listener.ProgressListener;

public final class VideoFixProgressListener implements ProgressListener
{
    public final VideoEffectActivity activity;
    
    @Override
    public void onProgress(final float progress) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The value is printed as received with two decimals in the default locale, so 7.5
                // shows as "Video Fixing....7.50%".
                VideoFixProgressListener.this.activity.progressText.setText(new StringBuilder("Video Fixing....").append(String.format("%.02f", new Object[] { progress })).append("%").toString());
            }
        });
    }
    
    @Override
    public void onFailed() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                VideoFixProgressListener.this.activity.progressDialog.dismiss();
            }
        });
    }
    
    @Override
    public void onComplete() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                VideoFixProgressListener.this.activity.progressDialog.dismiss();
                // Setup and playback happen only here, so after onFailed the dialog closes without
                // them.
                VideoFixProgressListener.this.activity.setupViews();
                VideoFixProgressListener.this.activity.setupEffects();
                VideoFixProgressListener.this.activity.setupFilters();
                VideoFixProgressListener.this.activity.setupFrames();
                VideoFixProgressListener.this.activity.setupMusic();
                final VideoEffectActivity effectActivity = VideoFixProgressListener.this.activity;
                effectActivity.playVideo(effectActivity.videoPath);
            }
        });
    }
    
    public VideoFixProgressListener(final VideoEffectActivity activity) {
        this.activity = activity;
    }
}
