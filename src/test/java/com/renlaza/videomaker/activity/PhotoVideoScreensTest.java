/*
 * Walks the photo-to-video screens under Robolectric: picking images by MediaStore bucket,
 * cropping one image with uCrop from the home screen, reordering by drag, choosing theme, music
 * and order in the preview, and the progress screen's native ad. The screens share
 * MyApplication.instance.imageList and static flags on MyApplication and StartActivity, which the
 * tests seed and inspect directly. Each step is checked through the activity or service it starts,
 * read in start order by next and service.
 */
package com.renlaza.videomaker.activity;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.service.CreateVideoService;
import com.renlaza.videomaker.service.ImageCreatorService;
import com.renlaza.videomaker.utils.MyApplication;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.util.List;

import adload.NativeAdLoader;
import model.MusicData;
import theme.ThemeStorage;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class PhotoVideoScreensTest {
    /**
     * This is the application's shared list, so changes made by the screens show up here.
     */
    private final List<String> images = MyApplication.instance.imageList;

    private PhotoSelectActivity select(boolean photoVideo, ComponentName caller) {
        // The static mode is set before the screen is created.
        StartActivity.photoVideoMode = photoVideo;
        // Two images go in the DCIM bucket and one in Pictures; each entry's relative path is its
        // bucket folder, and its name gets .jpg.
        for (String image : List.of("DCIM/a", "DCIM/b", "Pictures/c")) {
            ContentValues values = new ContentValues();
            values.put("relative_path", image.substring(0, image.indexOf('/') + 1));
            values.put("_display_name", image.substring(image.indexOf('/') + 1) + ".jpg");
            MyApplication.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }
        var controller = Robolectric.buildActivity(PhotoSelectActivity.class);
        // Set before setup; a non-null caller makes Next return a result instead of starting the
        // next screen.
        shadowOf(controller.get()).setCallingActivity(caller);
        return controller.setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * A negative item taps the view itself; otherwise the tap goes to the itemView of holder
     * number item in that RecyclerView.
     */
    private static void tap(Activity activity, int id, int item) {
        View view = activity.findViewById(id);
        (item < 0 ? view : ((RecyclerView) view).holders.get(item).itemView).performClick();
    }

    private static Intent next(Activity activity, Class<?> expected) {
        // Each call takes the next started activity, so calls must follow the order of starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void service(Class<?> expected) {
        assertEquals(expected.getName(), shadowOf(MyApplication.instance).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void selectsFromBucketsAndNeedsThreeImages() {
        PhotoSelectActivity activity = select(true, null);
        // Bucket 1 is Pictures, which holds only c.
        tap(activity, R.id.dBucketRecycle, 1);
        assertEquals("Pictures", activity.albumTitleText.getText().toString());
        // Three taps on c select it three times; removing one selected entry leaves two, too few
        // for Next.
        for (int i : new int[] {0, 0, 0}) {
            tap(activity, R.id.dAlbumRecycle, i);
        }
        tap(activity, R.id.dSelectedRecycle, 2);
        tap(activity, R.id.dNext, -1);
        assertEquals("Select more than 2 Images for create a video", ShadowToast.getTextOfLatestToast());
        tap(activity, R.id.dBucketRecycle, 0);
        // Adding b from DCIM brings the count to three, with c first and b last.
        tap(activity, R.id.dAlbumRecycle, 1);
        assertEquals("3", activity.countText.getText().toString());
        assertTrue(images.get(0).contains("/Pictures/c") && images.get(2).contains("/DCIM/b"));
        tap(activity, R.id.dNext, -1);
        next(activity, SwapPhotoActivity.class);
        // Clear empties the shared list.
        tap(activity, R.id.dClear, -1);
        assertTrue(images.isEmpty());
        // Three images are enough, and with a caller set, Next returns RESULT_OK.
        images.addAll(List.of("/a", "/b", "/c"));
        activity = select(true, new ComponentName("x", "y"));
        tap(activity, R.id.dNext, -1);
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void homeSingleImageCropsPhotoThenOpensEditorOnlyOnSuccess() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "wide.png");
        Uri photo = MyApplication.instance.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = MyApplication.instance.getContentResolver().openOutputStream(photo)) {
            // A 2000 x 1500 PNG, wider than tall, for the crop step.
            Bitmap.createBitmap(2000, 1500, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StartActivity home = open(StartActivity.class, null);
        // Granting the permissions the home screen asks for lets the single-image tap go on to the
        // picker.
        shadowOf(MyApplication.instance).grantPermissions(home.permissions);
        home.singleImageLayout.performClick();
        PhotoSelectActivity activity = open(PhotoSelectActivity.class, next(home, PhotoSelectActivity.class));
        tap(activity, R.id.dAlbumRecycle, 0);
        // In single-image mode, a tap starts the crop for a result with request code 69.
        assertEquals(69, shadowOf(activity).peekNextStartedActivityForResult().requestCode);
        Intent crop = next(activity, UCropActivity.class);
        // A cancelled crop must start nothing.
        shadowOf(activity).receiveResult(crop, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The crop screen is actually run on the intent, and its own result is fed back.
        ShadowActivity cropper = shadowOf(open(UCropActivity.class, crop));
        shadowOf(activity).receiveResult(crop, cropper.getResultCode(), cropper.getResultIntent());
        String cropped = next(activity, SinglePhotoEffectActivity.class).getStringExtra("processedImagePath");
        // The editor gets the path of the cropped file, which must decode at 1440 px high.
        assertEquals(1440, BitmapFactory.decodeFile(cropped).getHeight());
    }

    @Test
    public void dragSwapsImagesThenDoneOpensPreviewOrReturns() {
        images.addAll(List.of("/a", "/b", "/c"));
        SwapPhotoActivity activity = open(SwapPhotoActivity.class, null);
        for (int i : new int[] {0, 2}) {
            View item = activity.recyclerView.holders.get(i).itemView;
            // Action i / 2 gives ACTION_DOWN on item 0 and ACTION_UP on item 2, each one pixel
            // inside the item's view.
            activity.recyclerView.dispatchTouchEvent(MotionEvent.obtain(0, 0, i / 2, item.getLeft() + 1, item.getTop() + 1, 0));
        }
        // The drag swaps the first and third images.
        assertEquals(List.of("/c", "/b", "/a"), images);
        // The swap flags the list as changed from index 0.
        assertTrue(MyApplication.imagesChanged && MyApplication.instance.minChangedIndex == 0);
        tap(activity, R.id.dDoneLayout, -1);
        next(activity, VideoPhotoActivity.class);
        // Opened from the preview, the back button returns RESULT_OK.
        activity = open(SwapPhotoActivity.class, new Intent().putExtra("extra_from_preview", true));
        tap(activity, R.id.dBack, -1);
        assertEquals(RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void previewChoosesThemeMusicOrderThenCreates() throws Exception {
        images.addAll(List.of("/a", "/b", "/c"));
        File theme = new File(ThemeStorage.getThemeDir(MyApplication.instance), "Neon");
        // A Neon theme folder with one frame file, which should appear as theme item 0.
        theme.mkdirs();
        new File(theme, "1.png").createNewFile();
        VideoPhotoActivity activity = open(VideoPhotoActivity.class, null);
        assertEquals(60, activity.seekBar.getMax());
        // Opening the preview starts ImageCreatorService.
        service(ImageCreatorService.class);
        tap(activity, R.id.dThemeRecycle, 0);
        assertEquals("Neon", MyApplication.selectedTheme.name);
        tap(activity, R.id.dMusic, -1);
        // The picked file URI is passed on to the trim screen as a plain path.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), RESULT_OK, new Intent().setData(Uri.parse("file:///s.mp3")));
        Intent trim = next(activity, MusicTrimActivity.class);
        assertEquals("/s.mp3", trim.getStringExtra("path"));
        MyApplication.instance.musicData = new MusicData();
        // A 400-digit music file name checks that the Clear button keeps a width over 20 px.
        MyApplication.instance.musicData.path = "/trim_" + "1".repeat(400) + ".wav";
        shadowOf(activity).receiveResult(trim, RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(R.id.dClear).getWidth() > 20);
        tap(activity, R.id.dSwap, -1);
        // Marking the images as changed makes the return from the swap screen start
        // ImageCreatorService again.
        MyApplication.imagesChanged = true;
        shadowOf(activity).receiveResult(next(activity, SwapPhotoActivity.class), RESULT_OK, null);
        service(ImageCreatorService.class);
        tap(activity, R.id.dSave, -1);
        // Save only shows the confirmation; Create then starts the video service and the progress
        // screen.
        assertEquals(View.VISIBLE, activity.confirmLayout.getVisibility());
        tap(activity, R.id.dCreate, -1);
        service(CreateVideoService.class);
        assertTrue(next(activity, ProgressActivity.class).getBooleanExtra("VideoMaker", false));
        activity = open(VideoPhotoActivity.class, null);
        // Clear on a fresh preview cancels the job and finishes the screen.
        tap(activity, R.id.dClear, -1);
        assertTrue(MyApplication.isCancelled && activity.isFinishing());
    }

    @Test
    public void progressShowsLoadedNativeAd() {
        NativeAdLoader.fill = new mw("Head", "Body", "Go", null);
        ProgressActivity activity = open(ProgressActivity.class, null);
        // The fill is read during setup, so it is cleared right after.
        NativeAdLoader.fill = null;
        assertEquals("Head", activity.nativeAd.headline);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
    }
}
