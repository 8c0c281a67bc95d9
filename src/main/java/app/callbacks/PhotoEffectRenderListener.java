/*
 * Second render step of SinglePhotoEffectActivity. When the earlier job completes, it builds an
 * FFmpeg command and runs it. The command overlays the selected theme's numbered PNG frames on the
 * looped photo video, adds the activity's audio file and stops the output at 30 seconds. The
 * output path and the command are stored on the activity, and the outcome of the run goes to
 * SinglePhotoRenderListener. Progress values are ignored, and a failure only closes the progress
 * dialog on the UI thread.
 */
package app.callbacks;

import Jni.FFmpegCmd;

import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import listener.ProgressListener;
import storage.AppStorage;
import theme.ThemeStorage;

public final class PhotoEffectRenderListener implements ProgressListener {

    public final SinglePhotoEffectActivity activity;

    public PhotoEffectRenderListener(SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgress(float progress) {

    }

    @Override
    public final void onComplete() {
        String photostring = activity.photoModel.image.path;
        File photo = new File(photostring);


        final String photovideo = activity.photoVideoPath;
        // This static pattern is shared through ThemeStorage. The %d makes FFmpeg read the
        // numbered frame files of the theme folder in order.
        ThemeStorage.framePattern = activity.getFilesDir() + "/Theme_Zip/" + MyApplication.selectedTheme + "/%d.png";


        File file = AppStorage.workDir;
        File file2 = new File(file, ".lastvideos");
        if (!file2.exists()) {
            file2.mkdirs();
        }

        Locale locale = Locale.ENGLISH;
        // The name is stamped to the second with English digits, so two renders in the same second
        // get the same path, and the -y flag overwrites the earlier file.
        String fileName = "PhotoEffectAnimation" + new SimpleDateFormat("yyyyMMdd_HHmmss", locale).format(new Date()) + ".mp4";
        activity.outputPath = new File(file2, fileName).getAbsolutePath();

        // Both video inputs loop without end, so overlay=shortest=1 cannot end the output; -t 30
        // bounds it instead. The second -map takes the audio of the third input, the audio file,
        // at index 2.
        activity.ffmpegCommand = new String[]{
                "ffmpeg",
                "-stream_loop", "-1",
                "-i", photovideo,
                "-loop", "1",
                "-framerate", "20",
                "-i", ThemeStorage.framePattern,
                "-i", activity.audioFile.getAbsolutePath(),
                "-filter_complex", "overlay=shortest=1[final_video]",
                "-y",
                "-map", "[final_video]",
                "-map", "2:a",
                "-t", "30",
                "-preset", "ultrafast",
                activity.outputPath
        };
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String[] strArr = activity.ffmpegCommand;
                final String animatedPath = activity.outputPath;

                // A new FFmpegCmd is built with 3000 before the static exec call. The object
                // itself is not kept.
                new FFmpegCmd(3000.0f);
                FFmpegCmd.exec(strArr, new SinglePhotoRenderListener(activity,animatedPath));

            }
        });
    }

    @Override
    public final void onFailed() {
        activity.runOnUiThread(activity.progressDialog::dismiss);
    }
}
