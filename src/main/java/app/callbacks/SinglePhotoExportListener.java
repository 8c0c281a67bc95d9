/*
 * Reports the ffmpeg export started by SinglePhotoRenderListener on the single photo screen. Every
 * view change is posted through runOnUiThread, so it runs on the UI thread whichever thread calls
 * back. Progress updates the status text, and failure dismisses the progress dialog. Completion
 * clears old files in .lastvideos, shows the saved layout and wires the play button to the output
 * path.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;

import java.io.File;

import listener.ProgressListener;
import storage.AppStorage;

public final class SinglePhotoExportListener implements ProgressListener
{
    public final String outputPath;
    public final SinglePhotoEffectActivity activity;
    
    public SinglePhotoExportListener(final SinglePhotoEffectActivity activity, final String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }
    
    @Override
    public void onProgress(final float progress) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // The float is scaled by 100 and truncated, so 0.457 gives 45. Values that land
                // outside 0..100 leave the last text in place.
                final int percent = (int)(progress * 100.0f);
                if (percent >= 0 && percent <= 100) {
                    SinglePhotoExportListener.this.activity.statusText.setText("Exporting Video ("+percent+"%)...");
                }
            }
        });
    }
    
    @Override
    public void onFailed() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                SinglePhotoExportListener.this.activity.progressDialog.dismiss();
            }
        });
    }
    
    @Override
    public final void onComplete() {
        // The flag is set before posting, and the posted task checks it again, so if exportDone is
        // cleared before the task runs, nothing is shown.
        this.activity.exportDone = true;
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                if (!SinglePhotoExportListener.this.activity.exportDone) {
                    return;
                }
                final File lastVideosDir = new File(AppStorage.workDir, ".lastvideos");
                if (lastVideosDir.exists()) {
                    // Every entry directly inside .lastvideos is deleted, but the directory itself
                    // is kept.
                    final File[] listFiles = lastVideosDir.listFiles();
                    for (int length = listFiles.length, i = 0; i < length; ++i) {
                        listFiles[i].delete();
                    }
                }
                final SinglePhotoEffectActivity effectActivity = SinglePhotoExportListener.this.activity;
                final String path = SinglePhotoExportListener.this.outputPath;
                effectActivity.savedLayout.setVisibility(View.VISIBLE);
                effectActivity.statusText.setText("Your video was saved successfully.");
                effectActivity.messageText.setText("Click the Play button to watch your beautiful video.");
                // The play button is bound only once the export completes, and it carries the
                // output path given at construction.
                effectActivity.playButton.setOnClickListener(new SinglePhotoPlayClickListener(effectActivity, path));
            }
        });
    }
}
