/*
 * onStartCommand starts a thread that polls every 100 ms until ImageCreatorService.progress
 * reaches 100 or the work is cancelled, then calls encode. encode builds an ffmpeg command. Input
 * 0 is the numbered JPEG frames at 15 fps. The theme's numbered PNGs are overlaid when its 1.png
 * exists, and the chosen music is looped and cut to the video. Progress, failure and completion go
 * through ProgressActivity.report, and the last two stop the service.
 */
package com.renlaza.videomaker.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.renlaza.videomaker.activity.ProgressActivity;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import Jni.FFmpegCmd;
import app.callbacks.CreatingProgressRunnable;
import listener.ProgressListener;
import model.MusicData;
import storage.AppStorage;
import theme.ThemeStorage;

/**
 * Once ImageCreatorService has written the frames, encodes them into an MP4 under
 * outputRoot/Photo Video Maker, with the chosen theme's frames over them and the chosen music under them.
 */
public class CreateVideoService extends Service {
    public static final int FRAME_RATE = 15;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            // Cancelling also ends the wait, and encode then runs on whatever frames are present.
            while (ImageCreatorService.progress < 100 && !MyApplication.isCancelled) {
                SystemClock.sleep(100);
            }
            encode(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void encode(int startId) {
        File dir = new File(AppStorage.outputRoot, "Photo Video Maker");
        dir.mkdirs();
        // The name is stamped to the second.
        File output = new File(dir, "PhotoVideo_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".mp4");
        String rate = String.valueOf(FRAME_RATE);
        List<String> command = new ArrayList<>(List.of("ffmpeg", "-y", "-framerate", rate,
                "-i", new File(ImageCreatorService.frameDir(), "%04d.jpg").getPath()));
        // With no theme, input 0's video is mapped straight through.
        List<String> options = new ArrayList<>(List.of("-map", "0:v"));
        File theme = new File(ThemeStorage.getThemeDir(this), MyApplication.selectedTheme.toString());
        if (new File(theme, "1.png").isFile()) {
            ThemeStorage.framePattern = theme + "/%d.png";
            // -loop 1 repeats the theme frames, scale2ref sizes them to the photo frames, and
            // overlay's shortest=1 ends the video with the photo frames.
            command.addAll(List.of("-loop", "1", "-framerate", rate, "-i", ThemeStorage.framePattern));
            options = new ArrayList<>(List.of("-filter_complex", "[1:v][0:v]scale2ref[t][v];[v][t]overlay=shortest=1[out]", "-map", "[out]"));
        }
        MusicData music = MyApplication.instance.musicData;
        if (music != null) {
            command.addAll(List.of("-stream_loop", "-1", "-i", music.path));
            // The music is the last input, so its index is the count of -i minus 1: 2:a with a
            // theme and 1:a without. -stream_loop -1 repeats it endlessly, and -shortest cuts it
            // to the video.
            options.addAll(List.of("-map", Collections.frequency(command, "-i") - 1 + ":a", "-c:a", "aac", "-shortest"));
        }
        command.addAll(options);
        command.addAll(List.of("-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", output.getPath()));
        // The constructor gets the frame count over 15 fps, times 100; for example, 151 frames
        // give about 1006.7.
        new FFmpegCmd(ImageCreatorService.frameDir().list().length * 100f / FRAME_RATE);
        FFmpegCmd.exec(command.toArray(new String[0]), new ProgressListener() {
            @Override
            public void onProgress(float progress) {
                // The reported progress is scaled by 100 and capped at 100.
                ProgressActivity.report(activity -> new CreatingProgressRunnable(activity, Math.min(100, (int) (progress * 100))));
            }

            @Override
            public void onFailed() {
                ProgressActivity.report(activity -> activity::onVideoFailed);
                // stopSelf(startId) stops the service only if no later start has arrived.
                stopSelf(startId);
            }

            @Override
            public void onComplete() {
                ProgressActivity.report(activity -> () -> activity.onVideoCreated(output.getPath()));
                stopSelf(startId);
            }
        });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
