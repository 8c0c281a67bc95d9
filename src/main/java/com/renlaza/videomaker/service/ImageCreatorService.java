/*
 * onStartCommand bumps a run counter, copies the image list and writes the frames on a new thread,
 * while a low-importance notification shows the percent. writeFrames empties the frame folder and
 * sizes the frame from the first image. For each step it then draws the current image and the next
 * one at a rising alpha, writing each frame as JPEG. The static progress is read by
 * CreateVideoService to know when to encode, and by VideoPhotoActivity to hide its overlay.
 */
package com.renlaza.videomaker.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.IBinder;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.ProgressActivity;
import com.renlaza.videomaker.activity.StartActivity;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import app.callbacks.PreparingProgressRunnable;
import helpers.BitmapLoader;
import storage.AppStorage;

/**
 * Writes the video's frames into workDir/frames (0000.jpg, ...): 30 a step, each image cross-fading
 * into the next, then the last image once. A later start or MyApplication.isCancelled stops a run.
 */
public class ImageCreatorService extends Service {
    /**
     * The preview uses the same value, so its cross-fade timing matches the video's.
     */
    public static final int FRAMES_PER_STEP = 30;
    private static final int MAX_SIDE = 720;
    /** The last run's progress, 0-100; 100 once all its frames are written. */
    public static volatile int progress;
    private static volatile int run;

    public static File frameDir() {
        return new File(AppStorage.workDir, "frames");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A later start raises run, and the older thread's mine != run check then ends it.
        int mine = ++run;
        // Resetting progress to 0 makes CreateVideoService wait for this run.
        progress = 0;
        // The copy keeps later edits to the shared list out of this run.
        ArrayList<String> images = new ArrayList<>(MyApplication.instance.imageList);
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("video", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
        Notification.Builder notification = new Notification.Builder(this, "video")
                .setSmallIcon(android.R.drawable.ic_menu_gallery).setContentTitle("Preparing Video");
        new Thread(() -> {
            try {
                writeFrames(images, mine, manager, notification);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The notification is removed whether the run finished, stopped or threw.
            manager.cancel(1001);
            stopSelf(startId);
        }).start();
        return START_NOT_STICKY;
    }

    private void writeFrames(ArrayList<String> images, int mine, NotificationManager manager, Notification.Builder notification)
            throws IOException {
        File dir = frameDir();
        // Old frames are deleted so that a shorter run leaves no stale numbered files for ffmpeg's
        // %04d pattern.
        StartActivity.deleteRecursively(dir);
        dir.mkdirs();
        // The list must hold at least one path; the first image fixes the frame size.
        Bitmap next = BitmapLoader.decode(images.get(0), MAX_SIDE);
        // The scale never enlarges: 1000x600 gives 0.72, so 720x432.
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(next.getWidth(), next.getHeight()));
        // The halving and doubling round each side down to an even number (721 becomes 720), which
        // yuv420p encoding needs.
        Bitmap frame = Bitmap.createBitmap(Math.round(next.getWidth() * scale) / 2 * 2,
                Math.round(next.getHeight() * scale) / 2 * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // For 5 images, 4 * 30 + 1 = 121 frames.
        int total = (images.size() - 1) * FRAMES_PER_STEP + 1;
        int index = 0;
        for (int step = 0; step < images.size(); step++) {
            Bitmap current = next;
            next = step + 1 < images.size() ? BitmapLoader.decode(images.get(step + 1), MAX_SIDE) : null;
            // Every step has 30 frames except the last, which has 1.
            for (int i = 0; i < (step + 1 < images.size() ? FRAMES_PER_STEP : 1); i++) {
                // Checking on every frame lets a newer run or a cancel stop the writing within one
                // frame.
                if (mine != run || MyApplication.isCancelled) {
                    return;
                }
                canvas.drawColor(Color.BLACK);
                drawCentered(canvas, current, paint, 255);
                // The next image's alpha is 255 * i / 30: 0 at i = 0 (not drawn), 127 at i = 15
                // and 246 at i = 29. The following step shows it fully as current.
                drawCentered(canvas, next, paint, 255 * i / FRAMES_PER_STEP);
                // index runs on across steps, so the files are numbered without gaps.
                try (FileOutputStream out = new FileOutputStream(new File(dir, String.format(Locale.US, "%04d.jpg", index++)))) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
                }
                // For example, 60 of 121 frames gives 49.
                int percent = index * 100 / total;
                // Reporting only on change keeps updates to at most about 100.
                if (percent != progress) {
                    progress = percent;
                    manager.notify(1001, notification.setProgress(100, percent, false).build());
                    ProgressActivity.report(activity -> new PreparingProgressRunnable(activity, percent));
                }
            }
        }
    }

    /** Draws the image fitted in the middle of the frame; an unreadable (null) image draws nothing. */
    private static void drawCentered(Canvas canvas, Bitmap image, Paint paint, int alpha) {
        if (image == null || alpha == 0) {
            return;
        }
        // The smaller ratio fits the whole image, leaving black bars on the other axis.
        float scale = Math.min((float) canvas.getWidth() / image.getWidth(), (float) canvas.getHeight() / image.getHeight());
        RectF bounds = new RectF(0, 0, image.getWidth() * scale, image.getHeight() * scale);
        bounds.offset((canvas.getWidth() - bounds.width()) / 2, (canvas.getHeight() - bounds.height()) / 2);
        paint.setAlpha(alpha);
        canvas.drawBitmap(image, null, bounds, paint);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
