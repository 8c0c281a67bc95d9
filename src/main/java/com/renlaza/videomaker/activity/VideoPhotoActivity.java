/*
 * Plays a looping preview of the selected images while ImageCreatorService writes the real frames
 * in the background. onCreate takes the image lists from MyApplication and wires the buttons, then
 * prepare() decodes the images and starts the service. showNextFrame runs on the main-thread
 * handler and uses the seek bar's progress as the frame position: each step of FRAMES_PER_STEP
 * frames shows one image with the next fading in over it, then it posts itself again. onResume
 * starts this loop and onPause removes it. Returning from the swap screen with changed images runs
 * prepare again, and picked music goes on to trimming.
 */
package com.renlaza.videomaker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.service.CreateVideoService;
import com.renlaza.videomaker.service.ImageCreatorService;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapters.PhotoItemAdapter;
import ads.AdsManager;
import app.callbacks.BackPressClickListener;
import app.callbacks.CreateVideoClickListener;
import app.callbacks.HidePhotoViewsClickListener;
import app.callbacks.ShowPhotoViewsClickListener;
import app.callbacks.VideoPhotoAdListener;
import app.callbacks.VideoPhotoClearClickListener;
import app.callbacks.VideoPhotoProgressListener;
import compat.CompatActivity;
import helpers.BitmapLoader;
import helpers.ThemeType;
import model.UpdateEvent;
import theme.ThemeStorage;

/**
 * Previews the ordered images as the video will show them (a cross-fade of 30 frames a step) while
 * ImageCreatorService prepares the frames; music, theme and order can be changed before Create.
 */
public class VideoPhotoActivity extends CompatActivity {
    /**
     * Request codes that onActivityResult tells apart: a picked track is passed on to trimming,
     * and a trimmed one updates the music label.
     */
    private static final int PICK_MUSIC = 2;
    private static final int TRIM_MUSIC = 3;
    public View mainLayout;
    public View confirmLayout;
    public View progressLayout;
    public SeekBar seekBar;
    public ImageView previewImage;
    public ImageView nextImage;
    public ImageView themeFrame;
    /**
     * Posting on the main looper lets showNextFrame touch views; the single runnable instance lets
     * onPause cancel exactly what was posted.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable handlerRunnable = this::showNextFrame;
    public Context context;
    public final PreviewData appData = new PreviewData();
    /** The selection the frames were made for (MyApplication's extraImageList). */
    public ArrayList<String> savedImages;
    /**
     * The same list object as MyApplication's imageList, so reordering done on the swap screen is
     * seen here without copying.
     */
    public ArrayList<String> imageList;

    public static final class PreviewData {
        /** The ordered images, decoded for the preview. */
        public final ArrayList<Bitmap> images = new ArrayList<>();
        /** Set when the screen is cleared: the preview stops. */
        public boolean cancelled;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_photo);
        context = this;
        // Both fields hold references to MyApplication's lists, not copies.
        imageList = MyApplication.instance.imageList;
        savedImages = MyApplication.instance.extraImageList;
        mainLayout = findViewById(R.id.dMainLayout);
        confirmLayout = findViewById(R.id.dConfirmLayout);
        progressLayout = findViewById(R.id.dProgressLayout);
        seekBar = findViewById(R.id.dSeekBar);
        previewImage = findViewById(R.id.dPreviewImage);
        nextImage = findViewById(R.id.dNextImage);
        themeFrame = findViewById(R.id.dThemeFrame);
        findViewById(R.id.dBack).setOnClickListener(new BackPressClickListener(this));
        findViewById(R.id.dSave).setOnClickListener(new ShowPhotoViewsClickListener(this));
        findViewById(R.id.dCancel).setOnClickListener(new HidePhotoViewsClickListener(this));
        findViewById(R.id.dCreate).setOnClickListener(new CreateVideoClickListener(this));
        findViewById(R.id.dClear).setOnClickListener(new VideoPhotoClearClickListener(this));
        // The result handler reruns prepare only when this request returns OK and
        // MyApplication.imagesChanged is set.
        findViewById(R.id.dSwap).setOnClickListener(view -> startActivityForResult(new Intent(this, SwapPhotoActivity.class)
                .putExtra("extra_from_preview", true), SwapPhotoActivity.DEFAULT_FLAG));
        findViewById(R.id.dMusic).setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_MUSIC));
        AdsManager.loadBanner(findViewById(R.id.dAdBanner), new VideoPhotoAdListener(this));
        prepare();
    }

    /** Decodes the images for the preview and starts making the video's frames. */
    private void prepare() {
        // Clearing first keeps a second prepare from appending to the old bitmaps.
        appData.images.clear();
        // Decoded with size 480 for the preview; the service decodes the same paths at 720 for the
        // frames.
        imageList.forEach(path -> appData.images.add(BitmapLoader.decode(path, 480)));
        new VideoPhotoProgressListener(this).onUpdate(new UpdateEvent(null, null));
        seekBar.setProgress(0);
        // The flags are reset before the service starts: with isCancelled still set, the new run
        // would stop at its first frame, and CreateVideoService would stop waiting at once.
        MyApplication.imagesChanged = false;
        MyApplication.instance.minChangedIndex = Integer.MAX_VALUE;
        MyApplication.isCancelled = false;
        // Each start bumps the service's run counter, so a run still writing frames for the old
        // order stops.
        startService(new Intent(this, ImageCreatorService.class));
    }

    private void showNextFrame() {
        int position = seekBar.getProgress();
        // For example, position 75 gives step 2, with the third image fading to alpha 15/30 = 0.5.
        int step = position / ImageCreatorService.FRAMES_PER_STEP;
        // Returns without reposting, so the loop stays stopped until the next onResume; an empty
        // image list stops it at once because step 0 is not below size 0.
        if (appData.cancelled || step >= appData.images.size()) {
            return;
        }
        previewImage.setImageBitmap(appData.images.get(step));
        // The last image has no successor, so the overlay is cleared.
        nextImage.setImageBitmap(step + 1 < appData.images.size() ? appData.images.get(step + 1) : null);
        nextImage.setAlpha(position % ImageCreatorService.FRAMES_PER_STEP / (float) ImageCreatorService.FRAMES_PER_STEP);
        // The seek bar's max sets where the preview wraps back to frame 0.
        seekBar.setProgress(position < seekBar.getMax() ? position + 1 : 0);
        // The progress overlay stays until the service reports 100.
        progressLayout.setVisibility(ImageCreatorService.progress < 100 ? View.VISIBLE : View.GONE);
        // Integer division gives 1000 / 15 = 66 ms between frames.
        handler.postDelayed(handlerRunnable, 1000 / CreateVideoService.FRAME_RATE);
    }

    /** Lists the themes under Theme_Zip (folders with a 1.png) and, last, "More" to download others. */
    private void showThemes() {
        List<String> names = new ArrayList<>();
        List<String> frames = new ArrayList<>();
        for (File dir : ThemeStorage.themes(this)) {
            names.add(dir.getName());
            frames.add(new File(dir, "1.png").getPath());
        }
        // The null frame marks "More"; clicking it opens PhotoAlbumActivity instead of choosing a
        // theme.
        names.add("More");
        frames.add(null);
        RecyclerView list = findViewById(R.id.dThemeRecycle);
        list.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new PhotoItemAdapter(() -> frames, names::get, position -> {
            if (frames.get(position) == null) {
                startActivity(new Intent(this, PhotoAlbumActivity.class));
            } else {
                // CreateVideoService reads this selection when it encodes.
                MyApplication.selectedTheme = new ThemeType(names.get(position));
                showTheme();
            }
        }));
    }

    private void showTheme() {
        // This uses the same 1.png test as CreateVideoService, so the preview shows a frame only
        // when the encoder will overlay one.
        File frame = new File(ThemeStorage.getThemeDir(this), MyApplication.selectedTheme + "/1.png");
        themeFrame.setImageBitmap(frame.isFile() ? BitmapFactory.decodeFile(frame.getPath()) : null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The theme list is rebuilt on every resume, so themes added through "More" appear on
        // return.
        showThemes();
        showTheme();
        // Without the removal in onPause, every resume would add another chain advancing the seek
        // bar.
        handler.post(handlerRunnable);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(handlerRunnable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled swap, pick or trim changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == SwapPhotoActivity.DEFAULT_FLAG && MyApplication.imagesChanged) {
            prepare();
        } else if (requestCode == PICK_MUSIC) {
            // The trimmer is started with TRIM_MUSIC, and its result then updates the label below.
            MusicTrimActivity.trimPicked(this, data, TRIM_MUSIC);
        } else if (requestCode == TRIM_MUSIC) {
            ((TextView) findViewById(R.id.dMusic)).setText(new File(MyApplication.instance.musicData.path).getName());
        }
    }
}
