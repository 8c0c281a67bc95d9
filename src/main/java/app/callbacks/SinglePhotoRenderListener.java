/*
 * Follows a render of the single photo video and then starts a second ffmpeg run that overlays a
 * bitmap on the rendered file. Progress and failure are shown on the single photo screen through
 * runOnUiThread. On completion it names a new mp4 in a Nature Effect Video Maker folder under
 * AppStorage.outputRoot and runs ffmpeg with a SinglePhotoExportListener, which takes over the
 * status text from there.
 */
package app.callbacks;

import Jni.FFmpegCmd;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;
import listener.ProgressListener;
import storage.AppStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SinglePhotoRenderListener implements ProgressListener
{
    public final String sourcePath;
    public final SinglePhotoEffectActivity activity;
    
    public SinglePhotoRenderListener(final SinglePhotoEffectActivity activity, final String sourcePath) {
        this.activity = activity;
        this.sourcePath = sourcePath;
    }
    
    @Override
    public void onProgress(final float progress) {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                // Same scaling as the export: 0.82 shows 82%, and values outside 0..100 are
                // skipped.
                final int percent = (int)(progress * 100.0f);
                if (percent >= 0 && percent <= 100) {
                    SinglePhotoRenderListener.this.activity.statusText.setText("Rendering Video ("+percent+"%)...");
                }
            }
        });
    }
    
    @Override
    public void onFailed() {
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                SinglePhotoRenderListener.this.activity.progressDialog.dismiss();
            }
        });
    }
    
    @Override
    public final void onComplete() {
        final SinglePhotoEffectActivity effectActivity = this.activity;
        // renderDone is set before the task is posted and rechecked inside it, so clearing it in
        // between stops the merge.
        effectActivity.renderDone = true;
        effectActivity.runOnUiThread(new Runnable() {
            public void run() {
                final SinglePhotoEffectActivity current = SinglePhotoRenderListener.this.activity;
                if (!current.renderDone) {
                    return;
                }
                current.statusText.setText("Merging....");
                final File file = new File(AppStorage.outputRoot, "Nature Effect Video Maker");
                // mkdirs creates any missing parents, and the folder is only created when it is
                // absent.
                if (!file.exists()) {
                    file.mkdirs();
                    file.mkdir();
                }
                // The name is a fixed prefix plus a timestamp to the second in the default time
                // zone, so a run in each new second gets a new file.
                final File outputFile = new File(file, "RenlaZa" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".mp4");
                // bitmap_temp.png in AppStorage.workDir must already hold the overlay image,
                // because the filter reads it through movie=.
                final File overlayFile = new File(AppStorage.workDir, "bitmap_temp.png");
                final SinglePhotoEffectActivity listenerActivity = activity;
                // Overlays the temporary bitmap on the input video, hidden between second 10 and 210
                final String[] command = { "ffmpeg",
                        "-i", sourcePath, "-filter_complex", new StringBuilder("movie=").append(overlayFile.getAbsolutePath()).append("[watermark];[watermark][0]scale2ref=iw:ih[wm][v];[wm]setsar=1[logo];[v][logo] overlay=1:main_h-overlay_h-1:enable=not(between'(t,").append(10).append(",").append(210).append(")') ").toString(), "-c:v", "libx264", "-crf", "24", "-preset", "ultrafast", outputFile.getAbsolutePath() };
                // scale2ref resizes the overlay to the input frame size, and overlay places it at
                // x 1, one pixel above the bottom edge. The video is re-encoded with libx264 at
                // CRF 24 using the ultrafast preset.
                final String absolutePath = outputFile.getAbsolutePath();
                new FFmpegCmd(3000.0f);
                FFmpegCmd.exec(command, new SinglePhotoExportListener(listenerActivity, absolutePath));
            }
        });
    }
}
