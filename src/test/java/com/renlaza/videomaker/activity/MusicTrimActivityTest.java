/*
 * Drives MusicTrimActivity under Robolectric with a generated WAV. It covers the waveform load,
 * zoom, marker and waveform drags, fling, playback, saving the selection through
 * MusicTrimCopyThread, error dialogs for bad input, cancelling, back confirmation and the native
 * ad. Loading runs off the main thread, so the tests poll with await, which idles the main looper
 * between checks. build must register the file with ShadowMediaPlayer before setup so the
 * activity's player can prepare it.
 */
package com.renlaza.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.utils.MyApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import adload.NativeAdLoader;
import app.callbacks.MusicTrimCopyThread;
import app.callbacks.MusicTrimProgressCallback;
import app.callbacks.WaveformLoadThread;
import audio.SoundFileLoader;
import audio.SoundFileLoaderTest;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class MusicTrimActivityTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds in all. Each pass runs posted
     * main-thread work, and the method fails if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The message of the dialog shown after the progress dialog. */
    private static String error() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        // The error dialog replaces the progress dialog, so this waits until the latest dialog is
        // of another kind.
        await(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The screen for a 31 s WAV (4000 Hz: 122 frames of 1024 samples) named name, unless "missing". */
    private ActivityController<MusicTrimActivity> build(String name) throws Exception {
        File file = new File(dir.getRoot(), name);
        // No file is written for these names, so opening the screen reaches the read error.
        if (!name.startsWith("missing")) {
            SoundFileLoaderTest.wav(file, 4000, 31);
        }
        // Duration 31000 ms and no preparation delay; Robolectric's player needs such an entry for
        // every data source it opens.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(31000, 0));
        return Robolectric.buildActivity(MusicTrimActivity.class, new Intent().putExtra("path", file.getPath()));
    }

    private static String s(int id) {
        return getApplication().getString(id);
    }

    private static void touch(View v, long time, int action, float x) {
        // Down time 0, y fixed at 10 and no meta state; only the event time and x vary between
        // calls.
        v.dispatchTouchEvent(MotionEvent.obtain(0, time, action, x, 10, 0));
    }

    @Test
    public void loadsWaveformThenMarkersDragWaveformFlingsZoomsAndPlays() throws Exception {
        ActivityController<MusicTrimActivity> c = build("a.wav");
        // A fresh seek-test date with a passing result is stored before setup; the test then
        // expects supportsPreciseSeeking to be true.
        c.get().getPreferences(0).edit().putLong("seek_test_date", System.currentTimeMillis())
                .putBoolean("seek_test_result", true).commit();
        MusicTrimActivity a = c.setup().get();
        await(() -> a.maxPos > 0 && a.clipPlayer != null);
        assertTrue(a.supportsPreciseSeeking);
        assertEquals(0, a.startPos);
        // 31 s at 4000 Hz with 1024-sample frames is 121.1, so 122 frames; 30 s is 117.2, so 117.
        assertEquals(117, a.endPos); // 30 s of 122 px
        a.findViewById(R.id.zoomIn).performClick();
        a.findViewById(R.id.zoomIn).performClick();
        // Two zoom-ins make the waveform four times as wide: 488 px.
        assertEquals(4 * 122, a.maxPos);
        touch(a.findViewById(R.id.endMarker), 0, MotionEvent.ACTION_DOWN, 50);
        touch(a.findViewById(R.id.endMarker), 0, MotionEvent.ACTION_MOVE, 10);
        // The end marker scales to 4 * 117 = 468, and the 40 px drag left, from x 50 to 10, moves
        // it to 428.
        assertEquals(4 * 117 - 40, a.endPos);

        touch(a.waveformView, 0, MotionEvent.ACTION_DOWN, 300);
        touch(a.waveformView, 10, MotionEvent.ACTION_MOVE, 200);
        // Dragging the waveform 100 px left scrolls the offset by 100.
        assertEquals(100, a.offset);
        touch(a.waveformView, 20, MotionEvent.ACTION_UP, 100);
        assertTrue(a.flingVelocity > 0);
        // Three seconds of looper time let the fling decay to zero and stop at the right limit,
        // half a view width before maxPos.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(0, a.flingVelocity);
        assertEquals(a.maxPos - a.waveformView.getWidth() / 2, a.offset);
        a.findViewById(R.id.play).performClick();
        assertTrue(a.clipPlayer.isPlaying());
    }

    @Test
    public void savesSelectionOrShowsNoSpaceOrWriteError() throws Exception {
        MusicTrimActivity a = build("a.wav").setup().get();
        await(() -> a.maxPos > 0);
        // Runs on the test thread; /dev/full opens, but every write to it fails for lack of space.
        new MusicTrimCopyThread(a, "/dev/full", 0, 5, 0).run();
        assertEquals(a.getString(R.string.no_space_error), error());
        // The none folder is never created, so this save is expected to fail with the write error.
        new MusicTrimCopyThread(a, dir.getRoot() + "/none/b.wav", 0, 5, 0).run();
        assertEquals(a.getString(R.string.write_error), error());

        int zoom = a.findViewById(R.id.zoomIn).getWidth();
        assertTrue(a.findViewById(R.id.play).getWidth() > zoom && a.findViewById(R.id.save).getWidth() > zoom);
        a.findViewById(R.id.save).performClick();
        await(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("result", false));
        // Saving records the output path in musicData; that file holds 117 frames, the default
        // selection.
        assertEquals(117, SoundFileLoader.create(MyApplication.instance.musicData.path, f -> true).getNumFrames());
    }

    @Test
    public void unreadableFilesShowTheirError() throws Exception {
        // The three cases are no extension, an extension named in lower case after the message,
        // and a file that does not exist.
        String[][] cases = {{"song", s(R.string.no_extension_error)},
                {"song.OGG", s(R.string.bad_extension_error) + " ogg"}, {"missing.wav", s(R.string.read_error)}};
        for (String[] c : cases) {
            build(c[0]).setup();
            assertEquals(c[1], error());
        }
        // The waveform loads but the player can't open the file.
        ActivityController<MusicTrimActivity> c = build("b.wav");
        // The player throws on this path while the waveform still loads.
        ShadowMediaPlayer.addException(DataSource.toDataSource(dir.getRoot() + "/b.wav"), new IOException());
        MusicTrimActivity b = c.setup().get();
        assertEquals(cases[2][1], error());
        await(() -> b.maxPos > 0);
    }

    @Test
    public void cancelledLoadOrConfirmedBackFinishesAndAdsShowOrHide() throws Exception {
        MusicTrimActivity a = build("a.wav").setup().get();
        // Cancelling the progress dialog clears keepLoading; a load run after that finishes the
        // activity.
        a.progressDialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.keepLoading);
        new WaveformLoadThread(a, new MusicTrimProgressCallback(a)).run();
        assertTrue(a.isFinishing());

        a = build("b.wav").setup().get();
        // Without an ad fill, the ad layout is gone.
        assertEquals(View.GONE, a.findViewById(R.id.layout).getVisibility());
        a.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.isFinishing());

        // fill is static, so it is cleared in finally to keep later tests from seeing it.
        NativeAdLoader.fill = new mw("Ad", "Body", "Go", null);
        try {
            MusicTrimActivity b = build("c.wav").setup().get();
            assertSame(NativeAdLoader.fill, b.nativeAd);
            assertEquals(View.VISIBLE, b.findViewById(R.id.my_template).getVisibility());
        } finally {
            NativeAdLoader.fill = null;
        }
    }
}
