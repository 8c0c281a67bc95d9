/*
 * Tests the video editor on clips generated by an external ffmpeg lavfi source, so ffmpeg must be
 * on the PATH. Opening the editor runs a fix pass behind a progress dialog. The test then picks an
 * effect, a filter, a frame and music through tabs that share one optionList. Saving renders a
 * file and shows a play layout, and the play button opens the share screen. The static ad fills
 * are cleared after every test.
 */
package com.renlaza.videomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.utils.MyApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import adload.BannerView;
import adload.NativeAdLoader;
import model.MusicData;
import storage.AppStorage;
import theme.ThemeStorage;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class VideoEffectActivityTest {

    @After
    public void noFill() {
        NativeAdLoader.fill = null;
        BannerView.fill = false;
    }

    /**
     * Runs "ffmpeg -y -f lavfi <input...> out". -y overwrites any earlier file, and output is
     * discarded, so a failure shows only as a nonzero exit code. The parent directory is made
     * first because ffmpeg does not create it.
     */
    static File ffmpeg(File out, String... input) throws Exception {
        out.getParentFile().mkdirs();
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-f", "lavfi"));
        cmd.addAll(Arrays.asList(input));
        cmd.add(out.getPath());
        assertEquals(0, new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor());
        return out;
    }

    /**
     * Sleeps 20 ms and idles the main looper until done or 60 s pass. The final assert turns a
     * timeout into a failure.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The progress dialog closes when the fix pass ends, whether it succeeded or failed.
     */
    static VideoEffectActivity open(String path) throws InterruptedException {
        VideoEffectActivity a = Robolectric.buildActivity(VideoEffectActivity.class,
                new Intent().putExtra("path", path)).setup().get();
        waitFor(() -> !a.progressDialog.isShowing());
        return a;
    }

    static VideoEffectActivity editor(String source) throws Exception {
        // The source ends in its option separator. For example, "testsrc=" becomes
        // "testsrc=s=64x64:d=1", a one-second 64x64 clip.
        File video = ffmpeg(new File(AppStorage.workDir, "in.mp4"), "-i", source + "s=64x64:d=1", "-pix_fmt", "yuv420p");
        // The shadow retriever only reports metadata that has been registered, so the 1000 ms
        // duration is added by hand.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        return open(video.getPath());
    }

    /**
     * Opens a tab and taps the option at index in the shared optionList.
     */
    static void choose(VideoEffectActivity a, int tab, int index) {
        a.findViewById(tab).performClick();
        a.optionList.getChildAt(index).performClick();
    }

    static void chooseAll(VideoEffectActivity a) throws Exception {
        // Writes a red 16x16 1.png for the "Love" theme. setupFrames then reloads the frame list,
        // so option 1 exists.
        ffmpeg(new File(ThemeStorage.getThemeDir(a), "Love/1.png"), "-i", "color=red:s=16x16", "-frames:v", "1");
        a.setupFrames();
        choose(a, R.id.effectTab, 1);
        choose(a, R.id.filterTab, 1);
        choose(a, R.id.frameTab, 1);
        File audio = ffmpeg(new File(AppStorage.workDir, "a.m4a"), "-i", "sine=d=1");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        a.findViewById(R.id.musicTab).performClick();
        // The music picker is started without a result code here. Its intent is popped and
        // answered with the audio URI, which opens the trim screen.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(audio)));
        Intent trim = shadowOf(a).getNextStartedActivity();
        assertEquals(audio.getPath(), trim.getStringExtra("path"));
        MyApplication.instance.musicData = new MusicData();
        MyApplication.instance.musicData.path = audio.getPath();
        shadowOf(a).receiveResult(trim, Activity.RESULT_OK, new Intent().putExtra("result", true));
    }

    @Test
    public void fixPassShowsProgressThenPlaysFixedVideoMuted() throws Exception {
        VideoEffectActivity a = editor("testsrc=");
        // Progress reads "Video Fixing...." followed by a percentage with two decimals, for
        // example 42.50%.
        assertTrue(a.progressText.getText().toString().matches("Video Fixing\\.\\.\\.\\.\\d+\\.\\d\\d%"));
        assertTrue(new File(AppStorage.workDir, "fixed_video.mp4").length() > 0);
        assertEquals(a.videoPath, shadowOf(a.videoView).getVideoPath());
        MediaPlayer player = new MediaPlayer();
        a.videoView.seekTo(500);
        // Firing onPrepared stores the player in the static mediaPlayer and mutes it. The seek
        // made before preparation does not survive: the position is back at 0.
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(player);
        assertSame(player, VideoEffectActivity.mediaPlayer);
        assertEquals(0f, shadowOf(player).getLeftVolume(), 0f);
        assertEquals(0, a.videoView.getCurrentPosition());
    }

    @Test
    public void failedFixPassDismissesDialogWithoutEditor() throws Exception {
        VideoEffectActivity a = open("/missing.mp4");
        // A missing input fails the fix pass, and no video view is created.
        assertNull(a.videoView);
    }

    @Test
    public void choicesShowInPreview() throws Exception {
        VideoEffectActivity a = editor("testsrc=");
        chooseAll(a);
        // Effect 1 mirrors the preview horizontally, giving scaleX -1.
        assertEquals(-1f, a.videoView.getScaleX(), 0f);
        assertEquals(0x4DFF8800, ((ColorDrawable) a.filterOverlay.getBackground()).getColor());
        assertNotNull(a.frameView.getDrawable());
        assertTrue(a.musicPlayer.isPlaying());
    }

    @Test
    public void saveRendersWatermarksAndOpensShareScreen() throws Exception {
        VideoEffectActivity a = editor("testsrc=");
        chooseAll(a);
        a.findViewById(R.id.saveButton).performClick();
        assertTrue(a.loadingDialog.isShowing());
        waitFor(() -> a.playLayout.getVisibility() == View.VISIBLE);
        assertTrue(new File(AppStorage.workDir, "bitmap_temp.png").length() > 0);
        assertEquals(0, new File(AppStorage.workDir, ".lastvideos").list().length);
        // Exactly one non-empty file is saved to "Sample Studio Clips", and it is the one handed
        // to the share screen.
        File[] saved = new File(AppStorage.outputRoot, "Sample Studio Clips").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);
        a.playButton.performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(saved[0].getPath(), share.getStringExtra("filepath"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void savedFilterColourMatchesPreview() throws Exception {
        VideoEffectActivity a = editor("color=c=gray:");
        choose(a, R.id.filterTab, 1);
        a.findViewById(R.id.saveButton).performClick();
        waitFor(() -> a.playLayout.getVisibility() == View.VISIBLE);
        File saved = new File(AppStorage.outputRoot, "Sample Studio Clips").listFiles()[0];
        // Takes the first frame, crops 2x2 at x=32, y=8, and writes it as raw rgb24. The first
        // three bytes are that pixel's red, green and blue.
        byte[] rgb = new ProcessBuilder("ffmpeg", "-v", "error", "-i", saved.getPath(), "-vf", "crop=2:2:32:8",
                "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start().getInputStream().readAllBytes();
        int[] preview = {166, 130, 89};
        // "& 0xff" turns each signed byte into 0..255. Each channel must be within 6 of the
        // preview colour.
        for (int i = 0; i < 3; i++) assertEquals(preview[i], rgb[i] & 0xff, 6);
    }

    @Test
    public void adsShowInDialogViewAndBanner() throws Exception {
        VideoEffectActivity none = open("/missing.mp4");
        // With no fill, the dialog's ad layout and the advertisement label stay hidden.
        assertEquals(View.GONE, none.dialogView.findViewById(R.id.layout).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.dTextAdvertisment).getVisibility());

        NativeAdLoader.fill = new mw("Head", "Body", "Go", null);
        BannerView.fill = true;
        VideoEffectActivity a = open("/missing.mp4");
        assertSame(NativeAdLoader.fill, a.nativeAd);
        assertEquals(View.VISIBLE, a.dialogView.findViewById(R.id.my_template).getVisibility());
        assertEquals("Head", ((TextView) a.dialogView.findViewById(R.id.ad_headline)).getText().toString());
        assertEquals(View.GONE, a.dialogView.findViewById(R.id.dTextAdvertisment).getVisibility());
        // The banner is added as the second child of bannerLayout.
        assertTrue(((ViewGroup) a.findViewById(R.id.bannerLayout)).getChildAt(1) instanceof BannerView);
    }
}
