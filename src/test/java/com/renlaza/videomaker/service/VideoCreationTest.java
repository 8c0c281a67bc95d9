/*
 * Runs the two-stage photo-to-video pipeline. ImageCreatorService writes frames from the image
 * list, then CreateVideoService encodes them with the selected theme and the music. Both stages
 * report through ProgressActivity's progressText, which the tests poll. On success,
 * CreateVideoService opens the share screen. setUp writes three solid 64x64 PNGs into the image
 * list and opens ProgressActivity. The tests use external ffmpeg and ffprobe.
 */
package com.renlaza.videomaker.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import com.renlaza.videomaker.activity.ProgressActivity;
import com.renlaza.videomaker.utils.MyApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Predicate;

import model.MusicData;
import storage.AppStorage;
import theme.ThemeStorage;

@RunWith(RobolectricTestRunner.class)
public class VideoCreationTest {
    private ProgressActivity screen;
    /**
     * The directory where CreateVideoService is expected to write the finished video.
     */
    private final File output = new File(AppStorage.outputRoot, "Photo Video Maker");

    @Before
    public void setUp() throws Exception {
        // The cancel flag is static, so it is reset before each test.
        MyApplication.isCancelled = false;
        for (int color : new int[] {0xFFFF0000, 0xFF00FF00, 0xFF0000FF}) {
            // Each file is named after its colour's int value. For example, 0xFFFF0000 is -65536,
            // giving -65536.png.
            MyApplication.instance.imageList.add(image(new File(AppStorage.workDir, color + ".png"), color).getPath());
        }
        screen = Robolectric.buildActivity(ProgressActivity.class).setup().get();
    }

    private static File image(File file, int color) throws Exception {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Calls onStartCommand directly with an empty intent and start id 1. It then idles the main
     * looper with no sleep until the predicate holds or 60 s pass. A timeout is not asserted here;
     * the callers' checks catch it.
     */
    private static void start(Class<? extends Service> type, Predicate<Service> done) {
        Service service = Robolectric.buildService(type).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        for (long end = System.currentTimeMillis() + 60000; !done.test(service) && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private void createWithMusic(File music) {
        MyApplication.instance.musicData = new MusicData();
        MyApplication.instance.musicData.path = music.getPath();
        start(ImageCreatorService.class, service -> screen.progressText.getText().toString().equals("Preparing Video 25%"));
        // Three images are expected to produce 61 frames.
        assertEquals(61, ImageCreatorService.frameDir().list().length);
        // peekNextStartedActivity leaves the intent queued, so the test can still pop it
        // afterwards.
        start(CreateVideoService.class, service -> shadowOf(screen).peekNextStartedActivity() != null
                || screen.progressText.getText().toString().contains("failed"));
    }

    @Test
    public void framesThenThemedMp4WithMusicOpenShareScreen() throws Exception {
        // The theme directory name comes from the selected theme's string form.
        image(new File(ThemeStorage.getThemeDir(screen), MyApplication.selectedTheme + "/1.png"), 0x80FFFFFF);
        File tone = new File(AppStorage.workDir, "tone.m4a");
        new ProcessBuilder("ffmpeg", "-f", "lavfi", "-i", "sine=duration=1", tone.getPath()).start().waitFor();
        createWithMusic(tone);
        assertTrue(screen.progressText.getText().toString().startsWith("Creating Video"));
        File video = new File(shadowOf(screen).getNextStartedActivity().getStringExtra("filepath"));
        assertEquals(output, video.getParentFile());
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "stream=codec_type,width",
                "-of", "csv=p=0", video.getPath()).start();
        // ffprobe must report one 64-pixel-wide video stream and one audio stream.
        assertEquals("video,64\naudio\n", new String(probe.getInputStream().readAllBytes()));
    }

    @Test
    public void failedEncodeSaysSoAndLeavesNoVideo() throws Exception {
        // "bad.mp3" actually holds PNG data, so encoding with it as music fails.
        createWithMusic(image(new File(AppStorage.workDir, "bad.mp3"), 0));
        assertEquals("Video creation failed", screen.progressText.getText().toString());
        // The failure must leave the output directory empty.
        assertEquals(0, output.list().length);
    }

    @Test
    public void cancelledPreparationWritesNoFrames() {
        MyApplication.isCancelled = true;
        // With the cancel flag set, the service is expected to stop itself before writing any
        // frame.
        start(ImageCreatorService.class, service -> shadowOf(service).isStoppedBySelf());
        assertEquals(0, ImageCreatorService.frameDir().list().length);
    }
}
