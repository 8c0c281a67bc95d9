/*
 * Drives the single-photo editor under Robolectric. Each test writes small PNG fixtures into the
 * work and theme directories, launches the editor on a "processedImagePath" extra, and then works
 * its menus, sticker gestures, music picking and save flow, checking views, files and started
 * intents. Child screens for music, trimming and text are answered through
 * ShadowActivity.receiveResult, in the order the editor starts them. The save tests poll the main
 * looper until background rendering reports back, and one of them reads the output with an
 * external ffprobe process. Ad tests set static fill flags before launch and clear them right
 * after.
 */
package com.renlaza.videomaker.activity;

import static android.app.Activity.RESULT_OK;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.stickerdata.ClgSingleFingerView;
import com.renlaza.videomaker.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import adload.BannerView;
import adload.NativeAdLoader;
import helpers.ThemeType;
import model.MusicData;
import storage.AppStorage;
import theme.ThemeStorage;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class SinglePhotoEffectActivityTest {
    /**
     * The red 64x64 photo that open() writes and hands to the editor. The text-sticker flow also
     * reuses it as the returned picture.
     */
    private final File photo = new File(AppStorage.workDir, "photo.png");

    /**
     * Writes three 64x64 PNGs: the photo and frames 1.png and 2.png of the "Glow" theme. It then
     * selects the named theme and builds the editor through setup(), so onCreate, onStart and
     * onResume have all run. Only "Glow" gets frame files, so any other name selects a theme whose
     * directory this helper leaves empty.
     */
    private SinglePhotoEffectActivity open(String theme) throws Exception {
        File dir = new File(ThemeStorage.getThemeDir(MyApplication.instance), "Glow");
        // FileOutputStream cannot create a file whose parent directory is missing, so the theme
        // directory is made first.
        dir.mkdirs();
        for (File png : new File[] {photo, new File(dir, "1.png"), new File(dir, "2.png")}) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            // The photo and the frames get different colours, so each can be told apart in
            // rendered output.
            bitmap.eraseColor(png == photo ? Color.RED : 0x800000FF);
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        MyApplication.selectedTheme = new ThemeType(theme);
        Intent intent = new Intent().putExtra("processedImagePath", photo.getPath());
        SinglePhotoEffectActivity editor = Robolectric.buildActivity(SinglePhotoEffectActivity.class, intent).setup().get();
        // Runs work that the editor's lifecycle posted to the main thread, so views are complete
        // before the test inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /**
     * MotionEvent.obtain sets both the local and the raw coordinates to x and y, with down and
     * event time 0. A view that reads raw positions therefore sees the same numbers the test
     * passes.
     */
    private static void touch(View view, int action, float x, float y) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * Polls every 50 ms for up to 60 s. Each pass idles the main looper, so results posted from
     * background threads get delivered. The assert inside fails the test once the deadline passes.
     */
    private static void waitUntil(BooleanSupplier done) throws Exception {
        for (long end = System.currentTimeMillis() + 60000; !done.getAsBoolean(); Thread.sleep(50)) {
            assertTrue(System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void menusThemeMusicStickersTextAndClose() throws Exception {
        SinglePhotoEffectActivity editor = open("Shine");
        ShadowActivity shadow = shadowOf(editor);
        // Each button must show only its own menu. When b equals m, that menu must be shown and
        // the other two hidden.
        int[] buttons = {R.id.btnEffect, R.id.btnOption, R.id.btnView};
        for (int b = 0; b < 3; b++) {
            editor.findViewById(buttons[b]).performClick();
            View[] menus = {editor.effectMenu, editor.optionMenu, editor.viewMenu};
            for (int m = 0; m < 3; m++) assertEquals(b == m, menus[m].isShown());
        }
        // The sticker area is expected to be laid out square.
        assertEquals(editor.stickerContainer.getWidth(), editor.stickerContainer.getHeight());
        // With no native ad loaded, the ad layout inside the progress dialog stays hidden.
        assertEquals(GONE, editor.progressDialog.findViewById(R.id.layout).getVisibility());
        ((ViewGroup) editor.findViewById(R.id.themeList)).getChildAt(0).performClick();
        // The test opened with "Shine", so this checks that tapping the first theme entry switches
        // the selection to "Glow".
        assertEquals("Glow", MyApplication.selectedTheme.name);

        editor.findViewById(R.id.btnMusic).performClick();
        String song = new File(AppStorage.workDir, "song.mp3").getPath();
        // The first result goes to the music picker. Returning a file URI makes the editor start a
        // trim screen, which is popped on the next line.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, RESULT_OK, new Intent().setData(Uri.parse("file://" + song)));
        Intent trim = shadow.getNextStartedActivityForResult().intent;
        // Registers a 2000 ms duration with zero preparation delay for the song's data source. No
        // audio file is written at that path.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song), new ShadowMediaPlayer.MediaInfo(2000, 0));
        MyApplication.instance.musicData = new MusicData();
        MyApplication.instance.musicData.path = trim.getStringExtra("path");
        // A RESULT_OK with "result" true from the trim screen makes the editor start playback of
        // the MusicData path.
        shadow.receiveResult(trim, RESULT_OK, new Intent().putExtra("result", true));
        assertTrue(editor.mediaPlayer.isPlaying());

        ((ViewGroup) editor.viewMenu).getChildAt(0).performClick();
        // This view-menu entry is expected to release the player and null the field.
        assertNull(editor.mediaPlayer);
        ((ViewGroup) editor.viewMenu).getChildAt(1).performClick();
        // Lets the sticker added by the second view-menu entry attach and lay out before it is
        // read back.
        shadowOf(Looper.getMainLooper()).idle();
        ClgSingleFingerView first = (ClgSingleFingerView) editor.stickerContainer.getChildAt(0);
        // A new sticker starts with its outline hidden.
        assertEquals(GONE, first.outlineView.getVisibility());
        touch(first, ACTION_DOWN, 60, 60);
        touch(first, ACTION_MOVE, 90, 80);
        // The drag goes from (60,60) to (90,80), so dy = 20 and the sticker's translationY becomes
        // 20.
        assertEquals(20f, first.getTranslationY(), 0.01f);
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        View handle = first.findViewById(R.id.stickerHandle);
        // Measured from screen point (at+60, at+60), the touch starts 30 px to the right and ends
        // 60 px below. The distance doubles from 30 to 60, giving scaleX 2, and the direction
        // turns from 0° to 90°, giving rotation 90.
        touch(handle, ACTION_DOWN, at[0] + 60 + 30, at[1] + 60);
        touch(handle, ACTION_MOVE, at[0] + 60, at[1] + 60 + 60);
        assertEquals(2f, first.getScaleX(), 0.01f);
        assertEquals(90f, first.getRotation(), 0.01f);
        first.actionIcon.performClick();
        // After the action icon removes this sticker, the container holds exactly one child.
        assertEquals(1, editor.stickerContainer.getChildCount());

        editor.findViewById(R.id.btnText).performClick();
        // The text screen returns a picture path, which the editor adds as a new sticker. It sits
        // at index 1 and becomes currentSticker.
        shadow.receiveResult(shadow.getNextStartedActivityForResult().intent, RESULT_OK, new Intent().putExtra("path", photo.getPath()));
        assertSame(editor.currentSticker, editor.stickerContainer.getChildAt(1));
        editor.findViewById(R.id.btnClose).performClick();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveRendersFramesSoundAndStickersThenPlayOpensShare() throws Exception {
        SinglePhotoEffectActivity editor = open("Glow");
        ((ViewGroup) editor.viewMenu).getChildAt(0).performClick();
        editor.findViewById(R.id.btnSave).performClick();
        // Saving runs off the main thread, so the test polls until the saved layout appears.
        waitUntil(() -> editor.savedLayout.getVisibility() == VISIBLE);
        assertTrue(new File(AppStorage.workDir, "bitmap_temp.png").exists());
        // The render leaves the temporary bitmap behind but empties the .lastvideos directory.
        assertEquals(0, new File(AppStorage.workDir, ".lastvideos").list().length);
        editor.playButton.performClick();
        // The play button opens the share screen with the saved file under "filepath".
        String saved = shadowOf(editor).getNextStartedActivity().getStringExtra("filepath");
        assertEquals(new File(AppStorage.outputRoot, "Nature Effect Video Maker"), new File(saved).getParentFile());
        // With csv=p=0, ffprobe prints one line per stream's codec_type and then the format
        // duration. The expected output is a video line, an audio line and a duration starting
        // with 30.0.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type:format=duration", "-of", "csv=p=0", saved).start();
        assertTrue(new String(probe.getInputStream().readAllBytes()).startsWith("video\naudio\n30.0"));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void failedRenderDismissesProgressDialog() throws Exception {
        // "Missing" gets no frame files from open(), so rendering for this theme is expected to
        // fail.
        SinglePhotoEffectActivity editor = open("Missing");
        editor.findViewById(R.id.btnSave).performClick();
        // The dialog is shown synchronously on the click, before any background work finishes.
        assertTrue(editor.progressDialog.isShowing());
        waitUntil(() -> !editor.progressDialog.isShowing());
        // A failed render leaves no file at outputPath.
        assertFalse(new File(editor.outputPath).exists());
    }

    @Test
    public void textStickerTakesFontAndColoursAndReturnsItsPicture() {
        // TextStickerActivity is built with no intent, and it returns its picture through
        // setResult.
        TextStickerActivity sticker = Robolectric.buildActivity(TextStickerActivity.class).setup().get();
        sticker.stickerText.setText("Hello");
        Object font = sticker.stickerText.getTypeface();
        ((AdapterView<?>) sticker.findViewById(R.id.fontList)).performItemClick(null, 1, 1);
        assertNotSame(font, sticker.stickerText.getTypeface());
        ((AdapterView<?>) sticker.findViewById(R.id.textColorList)).performItemClick(null, 2, 2);
        assertEquals(Color.RED, sticker.stickerText.getCurrentTextColor());
        ((AdapterView<?>) sticker.findViewById(R.id.backgroundColorList)).performItemClick(null, 5, 5);
        assertEquals(Color.BLUE, ((ColorDrawable) sticker.colorPreview.getBackground()).getColor());
        sticker.findViewById(R.id.btnDone).performClick();
        Bitmap picture = BitmapFactory.decodeFile(shadowOf(sticker).getResultIntent().getStringExtra("path"));
        // Done writes the picture and returns its path. Its top-left pixel carries the chosen
        // background colour.
        assertEquals(Color.BLUE, picture.getPixel(0, 0));
    }

    @Test
    public void nativeAdFillsProgressDialogAndBannerHidesLabel() throws Exception {
        // These fills are static and read while the editor is created, so they are set before
        // open() and cleared right after.
        NativeAdLoader.fill = new mw("Ad", "Body", "Install", null);
        BannerView.fill = true;
        SinglePhotoEffectActivity editor = open("Glow");
        NativeAdLoader.fill = null;
        BannerView.fill = false;
        assertNotNull(editor.nativeAd);
        assertEquals(VISIBLE, editor.progressDialog.findViewById(R.id.my_template).getVisibility());
        // A filled banner hides the "advertisement" label.
        assertEquals(GONE, editor.findViewById(R.id.dTextAdvertisment).getVisibility());
    }
}
