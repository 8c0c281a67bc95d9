/*
 * Callback for the job that produced outputPath in VideoEffectActivity, which then starts the
 * watermark pass. Progress is shown as a percentage in statusText on the UI thread, and failure is
 * ignored. On completion, a second FFmpeg run overlays bitmap_temp.png from the work directory
 * onto the file at outputPath. It writes a timestamped mp4 into a "Sample Studio Clips" folder
 * under the output root and reports to VideoSaveSuccessListener.
 */
package app.callbacks;

import Jni.FFmpegCmd;

import com.renlaza.videomaker.activity.VideoEffectActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import listener.ProgressListener;
import storage.AppStorage;

public final class VideoMergeListener implements ProgressListener {
    public final VideoEffectActivity activity;
    public final String outputPath;

    public VideoMergeListener(VideoEffectActivity activity, String outputPath) {
        this.activity = activity;
        this.outputPath = outputPath;
    }

    @Override
    public final void onProgress(final float progress) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, a progress of 45.5 shows "Rendering Video (45.50%)..."; the value
                // is printed as it arrives, with no scaling.
                activity.statusText.setText("Rendering Video (" + String.format("%.02f", Float.valueOf(progress)) + "%)...");
            }
        });

    }

    @Override
    public final void onFailed() {

    }

    @Override
    public final void onComplete() {
        final String videoPath = outputPath;

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.statusText.setText("Merging....");

                // Check Folder for Merging the video....

                File folder = new File(AppStorage.outputRoot, "Sample Studio Clips");
                if (!folder.exists()) {
                    folder.mkdirs();
                    folder.mkdir();
                }
                String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
                File outputFile = new File(folder, "SampleStudio" + timestamp + ".mp4");


                // Create File For Watermark....
                File watermarkImage = new File(AppStorage.workDir, "bitmap_temp.png");

                // scale2ref resizes the watermark to the video's width and height, and setsar=1
                // sets its pixel aspect. With equal heights, y = main_h - overlay_h - 1 works out
                // to -1 and x is 1. The enable expression hides the overlay while t is between 10
                // and 210 s.
                String[] strArr = {
                        "ffmpeg", "-i", videoPath,
                        "-filter_complex", "movie=" + watermarkImage.getAbsolutePath() + "[watermark];[watermark][0]scale2ref=iw:ih[wm][v];[wm]setsar=1[logo];[v][logo] overlay=1:main_h-overlay_h-1:enable=not(between'(t,10,210)') ",
                        "-c:v", "libx264", "-crf", "24"
                        , "-preset", "ultrafast"
                        , outputFile.getAbsolutePath()
                };
                String outputfile = outputFile.getAbsolutePath();

                // The activity's videoDuration is passed to a new FFmpegCmd before the static exec
                // call; the instance itself is not kept.
                new FFmpegCmd(activity.videoDuration);
                FFmpegCmd.exec(strArr, new VideoSaveSuccessListener(activity, outputfile));
            }
        });


    }
}
