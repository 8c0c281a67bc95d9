/*
 * Callback for the watermark pass that finishes the save flow of VideoEffectActivity. Progress
 * updates statusText on the UI thread, and failure does nothing. On completion, the temporary
 * renders in the work directory's .lastvideos folder are deleted. The play layout, the messages
 * and a VideoShareClickListener for the saved file are then set up on the UI thread.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.VideoEffectActivity;

import java.io.File;

import listener.ProgressListener;
import storage.AppStorage;

public final class VideoSaveSuccessListener implements ProgressListener {
    public final VideoEffectActivity activity;
    public final String outputPath;

    public VideoSaveSuccessListener(VideoEffectActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void onProgress(final float progress) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.statusText.setText("Rendering Video (" + String.format("%.02f", Float.valueOf(progress)) + "%)...");
            }
        });
    }

    @Override
    public final void onFailed() {

    }

    @Override
    public final void onComplete() {

        File folder = new File(AppStorage.workDir, ".lastvideos");
        // Deletes each entry directly inside .lastvideos, where PhotoEffectRenderListener writes
        // its renders. This runs on the calling thread, before the UI update is posted.
        if (folder.exists()) {
            File[] listfile = folder.listFiles();
            for (File f : listfile) {
                f.delete();
            }
        }

        final String videoPath = outputPath;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.playLayout.setVisibility(View.VISIBLE);
                activity.statusText.setText("Your video was saved successfully.");
                activity.hintText.setText("Click the Play button to watch your beautiful video.");
                activity.playButton.setOnClickListener(new VideoShareClickListener(activity, videoPath));
            }
        });


    }
}
