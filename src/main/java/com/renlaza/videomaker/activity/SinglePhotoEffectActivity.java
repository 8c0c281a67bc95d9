/*
 * Keeps the editor's state in public fields that the callback classes receive along with this
 * activity: menu clicks, sticker adds and the FFmpeg render listener all work on them. Stickers
 * live in the static StickerStore list, cleared on each create, each tagged with its index. Music
 * is picked and trimmed through two activity results, then previewed by one MediaPlayer that the
 * 30-second timer, onPause, a new preview and save all stop. save resets renderDone and
 * exportDone, shows the progress dialog and hands photo_video.mp4 to PhotoEffectRenderListener.
 */
package com.renlaza.videomaker.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.stickerdata.ClgSingleFingerView;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import Jni.FFmpegCmd;
import adapter.ResourcePicker;
import ads.AdsManager;
import app.callbacks.PhotoEffectRenderListener;
import app.callbacks.SinglePhotoAdFailListener;
import app.callbacks.SinglePhotoAdShownListener;
import app.callbacks.SinglePhotoCloseClickListener;
import app.callbacks.SinglePhotoEffectClickListener;
import app.callbacks.SinglePhotoEffectOptionClickListener;
import app.callbacks.SinglePhotoEffectViewClickListener;
import app.callbacks.SinglePhotoNativeAdListener;
import app.callbacks.StickerAddListener;
import compat.CompatActivity;
import helpers.ThemeType;
import model.UpdateEvent;
import sticker.StickerItem;
import sticker.StickerTag;
import storage.AppStorage;
import store.StickerStore;
import theme.ThemeStorage;
import u4.mw;

/**
 * The single-photo editor: the cropped photo ("processedImagePath") with a theme's frames, music,
 * stickers and text stickers. Save draws the stickers into bitmap_temp.png and makes a short video
 * of the photo; the render listeners then add the frames, the music and the stickers.
 */
public class SinglePhotoEffectActivity extends CompatActivity {
    /**
     * Request codes told apart in onActivityResult: PICK_MUSIC for the audio picker, TRIM_MUSIC
     * for the trim screen it leads to, TEXT_STICKER for TextStickerActivity.
     */
    static final int PICK_MUSIC = 11, TRIM_MUSIC = 12, TEXT_STICKER = 13;
    /**
     * The shape stickers offered in the sticker list through ResourcePicker.
     */
    static final int[] STICKERS = {R.drawable.sticker_circle, R.drawable.sticker_square, R.drawable.sticker_diamond};

    public PhotoModel photoModel;
    public String photoVideoPath, outputPath;
    public String[] ffmpegCommand;
    public File audioFile;
    public Dialog progressDialog;
    public TextView statusText, messageText;
    public View savedLayout, playButton, effectMenu, optionMenu, viewMenu;
    /**
     * Both are cleared at the start of each save, before the render listener is handed the job.
     */
    public boolean renderDone, exportDone;
    public MediaPlayer mediaPlayer;
    /** Stops the music preview after the video's length, 30 seconds. */
    public final CountDownTimer musicHandler = new CountDownTimer(30000, 30000) {
        @Override
        public void onTick(long millisUntilFinished) {}

        @Override
        public void onFinish() {
            stopMusic();
        }
    };
    public LayoutInflater inflater;
    public FrameLayout stickerContainer;
    public ClgSingleFingerView currentSticker;
    public mw nativeAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_photo_effect);
        inflater = getLayoutInflater();
        // StickerStore.stickers is static, so stickers from an earlier editor are dropped here and
        // new indexes start again at 0.
        StickerStore.stickers.clear();
        photoModel = new PhotoModel(getIntent().getStringExtra("processedImagePath"));
        ((ImageView) findViewById(R.id.photoView)).setImageBitmap(BitmapFactory.decodeFile(photoModel.image.path));
        stickerContainer = findViewById(R.id.stickerContainer);
        effectMenu = findViewById(R.id.effectMenu);
        optionMenu = findViewById(R.id.optionMenu);
        viewMenu = findViewById(R.id.viewMenu);
        findViewById(R.id.btnEffect).setOnClickListener(new SinglePhotoEffectClickListener(this));
        findViewById(R.id.btnOption).setOnClickListener(new SinglePhotoEffectOptionClickListener(this));
        findViewById(R.id.btnView).setOnClickListener(new SinglePhotoEffectViewClickListener(this));
        findViewById(R.id.btnClose).setOnClickListener(new SinglePhotoCloseClickListener(this));
        findViewById(R.id.btnSave).setOnClickListener(view -> save());
        findViewById(R.id.btnMoreThemes).setOnClickListener(view -> startActivity(new Intent(this, PhotoAlbumActivity.class)));
        findViewById(R.id.btnMusic).setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_MUSIC));
        findViewById(R.id.btnText).setOnClickListener(view ->
                startActivityForResult(new Intent(this, TextStickerActivity.class), TEXT_STICKER));
        // viewMenu doubles as the sticker list, so the layout must make it a RecyclerView or this
        // cast throws ClassCastException.
        RecyclerView stickerList = (RecyclerView) viewMenu;
        // With HORIZONTAL orientation the span count of 1 is the number of rows, giving one
        // scrolling row.
        stickerList.setLayoutManager(new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false));
        stickerList.setAdapter(new ResourcePicker(this, STICKERS, new StickerAddListener(this)));

        progressDialog = new Dialog(this, R.style.WideDialog);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so Back cannot close the dialog while FFmpeg works.
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.dialog_single_photo_progress);
        statusText = progressDialog.findViewById(R.id.statusText);
        messageText = progressDialog.findViewById(R.id.messageText);
        savedLayout = progressDialog.findViewById(R.id.savedLayout);
        playButton = progressDialog.findViewById(R.id.playButton);
        AdsManager.loadNativeAd(this, new SinglePhotoNativeAdListener(this), new SinglePhotoAdFailListener(this));
        AdsManager.loadBanner(findViewById(R.id.bannerLayout), new SinglePhotoAdShownListener(this));
    }

    /** Lists the themes under Theme_Zip again, so that albums downloaded meanwhile show. */
    @Override
    protected void onResume() {
        super.onResume();
        LinearLayout themeList = findViewById(R.id.themeList);
        themeList.removeAllViews();
        for (File theme : ThemeStorage.themes(this)) {
            // One button per theme folder; a click makes it the selected theme and shows that
            // theme's 1.png as the frame over the photo.
            Button item = new Button(this);
            item.setText(theme.getName());
            item.setOnClickListener(view -> {
                MyApplication.selectedTheme = new ThemeType(theme.getName());
                ((ImageView) findViewById(R.id.frameView)).setImageBitmap(BitmapFactory.decodeFile(new File(theme, "1.png").getPath()));
            });
            themeList.addView(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the preview so music does not keep playing while the screen is hidden.
        stopMusic();
    }

    public void hideMenus() {
        effectMenu.setVisibility(View.GONE);
        optionMenu.setVisibility(View.GONE);
        viewMenu.setVisibility(View.GONE);
    }

    public void resetMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        // Nulled in every case, so the other methods can test mediaPlayer for a live player.
        mediaPlayer = null;
    }

    private void stopMusic() {
        // The timer is cancelled first so it cannot fire stopMusic on a player made later.
        musicHandler.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
        resetMusic();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, trim or sticker ends here, so data is only read when the result is OK.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == PICK_MUSIC) {
            // The picked audio goes to the trim screen first; only its TRIM_MUSIC result with
            // "result" true starts the preview.
            MusicTrimActivity.trimPicked(this, data, TRIM_MUSIC);
        } else if (requestCode == TRIM_MUSIC && data.getBooleanExtra("result", false)) {
            playMusic();
        } else if (requestCode == TEXT_STICKER) {
            addSticker(BitmapFactory.decodeFile(data.getStringExtra("path")));
        }
    }

    /** Plays the chosen music as a preview. */
    private void playMusic() {
        // Only one preview player exists: any earlier one is stopped and released before the new
        // one is made.
        stopMusic();
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(MyApplication.instance.musicData.path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Restarts the 30-second countdown that stops this preview.
            musicHandler.start();
        } catch (IOException e) {
            e.printStackTrace();
            // A file that cannot be opened leaves no player, so the next stopMusic has nothing to
            // stop.
            resetMusic();
        }
    }

    /** Adds a text sticker on top of the others. */
    private void addSticker(Bitmap bitmap) {
        // With a root given, inflate attaches the new view to stickerContainer and returns the
        // container, hence the lookup of its last child.
        inflater.inflate(R.layout.raw_image_sticker, stickerContainer);
        currentSticker = (ClgSingleFingerView) stickerContainer.getChildAt(stickerContainer.getChildCount() - 1);
        // The tag and the item both get the list size before the add: with two stickers present
        // the new one gets index 2, matching its place in the list.
        currentSticker.setTag(new StickerTag(StickerStore.stickers.size()));
        StickerStore.stickers.add(new StickerItem(currentSticker, StickerStore.stickers.size()));
        currentSticker.setDrawable(new BitmapDrawable(getResources(), bitmap));
        // Every sticker is refreshed, not only the new one.
        for (StickerItem item : StickerStore.stickers) {
            item.view.refresh();
        }
    }

    /**
     * Draws the stickers, without their outlines, into bitmap_temp.png, then makes photoVideoPath,
     * a two-second video of the photo. Without chosen music the same pass writes a silent track.
     */
    private void save() {
        stopMusic();
        for (StickerItem item : StickerStore.stickers) {
            // Hiding the action icon and outline keeps them out of the layer drawn next.
            item.view.actionIcon.setVisibility(View.GONE);
            item.view.outlineView.setVisibility(View.GONE);
        }
        // The layer has the container's size and keeps transparency where there is no sticker; a
        // container with no size yet would make createBitmap throw.
        Bitmap layer = Bitmap.createBitmap(stickerContainer.getWidth(), stickerContainer.getHeight(), Bitmap.Config.ARGB_8888);
        stickerContainer.draw(new Canvas(layer));
        try (FileOutputStream out = new FileOutputStream(new File(AppStorage.workDir, "bitmap_temp.png"))) {
            layer.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed write stops the save before the dialog shows or FFmpeg starts.
            return;
        }
        renderDone = false;
        exportDone = false;
        savedLayout.setVisibility(View.GONE);
        statusText.setText("Preparing Video...");
        messageText.setText("");
        progressDialog.show();

        photoVideoPath = new File(AppStorage.workDir, "photo_video.mp4").getAbsolutePath();
        // "-loop 1" repeats the single image as an endless input, which is why the video output
        // below needs "-t 2".
        ArrayList<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-loop", "1", "-i", photoModel.image.path));
        if (MyApplication.instance.musicData != null) {
            audioFile = new File(MyApplication.instance.musicData.path);
        } else {
            audioFile = new File(AppStorage.workDir, "silence.m4a");
            // Input 1 is a silent 44.1 kHz stereo source; its audio goes to a 30-second
            // silence.m4a as a first output, and "-map 0:v" then begins the options of the second
            // output, the photo video.
            command.addAll(Arrays.asList("-f", "lavfi", "-i", "anullsrc=r=44100:cl=stereo",
                    "-map", "1:a", "-t", "30", audioFile.getAbsolutePath(), "-map", "0:v"));
        }
        // Without music the command ends as "-map 1:a -t 30 silence.m4a -map 0:v -t 2 -vf ...
        // photo_video.mp4"; with music only the last output is written. The scale rounds each side
        // down to even, e.g. 1081x721 becomes 1080x720, as yuv420p needs even sizes.
        command.addAll(Arrays.asList("-t", "2", "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2", "-pix_fmt", "yuv420p", photoVideoPath));
        new FFmpegCmd(200.0f);
        FFmpegCmd.exec(command.toArray(new String[0]), new PhotoEffectRenderListener(this));
    }

    /** The edited photo. */
    public static final class PhotoModel {
        public final UpdateEvent image;

        PhotoModel(String path) {
            // The second value given to UpdateEvent is null; only the path is read in this class.
            image = new UpdateEvent(path, null);
        }
    }
}
