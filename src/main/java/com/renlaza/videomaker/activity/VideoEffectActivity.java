/*
 * Opens on a non-cancelable progress dialog while FFmpeg re-encodes the picked video to
 * fixed_video.mp4, reporting to VideoFixProgressListener. Each tab's click fills the shared
 * optionList with that tab's options, and each choice updates both a preview view and a field
 * (effect, filter, framePath, musicPlayer) that saveVideo later reads to build one FFmpeg command.
 * Saving draws bitmap_temp.png as a watermark, renders into .lastvideos and hands the output path
 * to VideoMergeListener.
 */
package com.renlaza.videomaker.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.function.IntConsumer;

import Jni.FFmpegCmd;
import ads.AdsManager;
import app.callbacks.EmptyPreparedListener;
import app.callbacks.VideoEffectAdListener;
import app.callbacks.VideoEffectBannerAdListener;
import app.callbacks.VideoEffectNativeAdListener;
import app.callbacks.VideoFixProgressListener;
import app.callbacks.VideoMergeListener;
import app.callbacks.VideoPreparedListener;
import compat.CompatActivity;
import storage.AppStorage;
import theme.ThemeStorage;
import u4.mw;

/**
 * Video effect editor: re-encodes the picked video ("path") into the work folder, then previews
 * it with the chosen effect, colour filter, theme frame and music, and saves them with FFmpeg.
 */
public class VideoEffectActivity extends CompatActivity {
    /**
     * Request codes: PICK_AUDIO for the audio picker, TRIM_AUDIO for the trim screen it leads to.
     */
    private static final int PICK_AUDIO = 1, TRIM_AUDIO = 2;
    private static final String[] EFFECTS = {"None", "Mirror", "Flip"};
    /**
     * Indexed in parallel with EFFECTS: the FFmpeg filter saved for each preview effect, "null"
     * passing the video through unchanged.
     */
    private static final String[] EFFECT_FILTERS = {"null", "hflip", "vflip"};
    private static final String[] FILTERS = {"None", "Warm", "Cool", "Dark", "Rose"};
    /**
     * ARGB tints indexed in parallel with FILTERS; 0 means no tint. The alpha byte becomes the
     * drawbox opacity on save, e.g. 0x4D is 77, and 77/255 gives 0.30.
     */
    private static final int[] FILTER_COLORS = {0, 0x4DFF8800, 0x4D0066FF, 0x66000000, 0x4DFF3399};

    public static MediaPlayer mediaPlayer;
    public String videoPath;
    public float videoDuration;
    public VideoView videoView;
    public TextView progressText, statusText, hintText;
    public Dialog progressDialog, loadingDialog;
    public View dialogView, playLayout, playButton, filterOverlay;
    public ImageView frameView;
    public LinearLayout optionList;
    public mw nativeAd;
    public MediaPlayer musicPlayer;
    public int effect, filter;
    /**
     * Path of the chosen frame PNG, or null when none is chosen; saveVideo adds it as a second
     * input only when set.
     */
    public String framePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_effect);
        AdsManager.loadBanner(findViewById(R.id.bannerLayout), new VideoEffectBannerAdListener(this));

        dialogView = getLayoutInflater().inflate(R.layout.dialog_video_save, null);
        statusText = dialogView.findViewById(R.id.statusText);
        hintText = dialogView.findViewById(R.id.hintText);
        playLayout = dialogView.findViewById(R.id.playLayout);
        playButton = dialogView.findViewById(R.id.playButton);
        loadingDialog = new Dialog(this, R.style.WideDialog);
        loadingDialog.setContentView(dialogView);
        AdsManager.loadNativeAd(this, new VideoEffectNativeAdListener(this), new VideoEffectAdListener(this));

        progressText = new TextView(this);
        progressText.setPadding(48, 48, 48, 48);
        progressDialog = new Dialog(this, R.style.WideDialog);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(progressText);
        progressDialog.show();

        String source = getIntent().getStringExtra("path");
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(source);
            // The metadata duration is in milliseconds, e.g. "12500" gives 12.5 seconds; if
            // reading fails the field keeps its default of 0.
            videoDuration = Float.parseFloat(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000f;
            retriever.release();
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
        }
        videoPath = new File(AppStorage.workDir, "fixed_video.mp4").getAbsolutePath();
        new FFmpegCmd(videoDuration);
        // Re-encoding gives the editor an H.264/AAC file with even width and height, e.g. 721x405
        // becomes 720x404, and this file is what the save reads as videoPath.
        FFmpegCmd.exec(new String[] {"ffmpeg", "-y", "-i", source, "-vf", "scale=trunc(iw/2)*2:trunc(ih/2)*2",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", "-c:a", "aac", videoPath},
                new VideoFixProgressListener(this));
    }

    /**
     * The tab handlers and saveVideo read the views found here, so this must run before any tab or
     * the save button is used.
     */
    public void setupViews() {
        videoView = findViewById(R.id.videoView);
        filterOverlay = findViewById(R.id.filterOverlay);
        frameView = findViewById(R.id.frameView);
        optionList = findViewById(R.id.optionList);
        findViewById(R.id.saveButton).setOnClickListener(view -> saveVideo());
    }

    public void setupEffects() {
        setTab(R.id.effectTab, EFFECTS, index -> {
            effect = index;
            // Previews the same result the saved filters give: a negative X scale mirrors like
            // hflip, a negative Y scale flips like vflip.
            videoView.setScaleX(index == 1 ? -1 : 1);
            videoView.setScaleY(index == 2 ? -1 : 1);
        });
    }

    public void setupFilters() {
        setTab(R.id.filterTab, FILTERS, index -> {
            filter = index;
            // The overlay tint is only a preview; saveVideo redraws it with drawbox.
            filterOverlay.setBackgroundColor(FILTER_COLORS[index]);
        });
    }

    /** One choice per frame (1.png, 2.png, ...) of each theme under Theme_Zip. */
    public void setupFrames() {
        List<View> options = new ArrayList<>();
        options.add(option("None", view -> {
            framePath = null;
            frameView.setImageDrawable(null);
        }));
        for (File theme : ThemeStorage.themes(this)) {
            // Frames are numbered from 1 and the scan stops at the first missing number, so a
            // theme with 1.png and 3.png lists only 1.png.
            for (int n = 1; new File(theme, n + ".png").exists(); n++) {
                String path = new File(theme, n + ".png").getAbsolutePath();
                // Each frame is decoded once and the same bitmap serves as thumbnail and as the
                // shown frame.
                Bitmap frame = BitmapFactory.decodeFile(path);
                ImageView thumb = new ImageView(this);
                thumb.setImageBitmap(frame);
                thumb.setLayoutParams(new ViewGroup.LayoutParams(160, 160));
                thumb.setOnClickListener(view -> {
                    framePath = path;
                    frameView.setImageBitmap(frame);
                });
                options.add(thumb);
            }
        }
        setTab(R.id.frameTab, options);
    }

    public void setupMusic() {
        findViewById(R.id.musicTab).setOnClickListener(view ->
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("audio/*"), PICK_AUDIO));
    }

    public void playVideo(String path) {
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.start();
    }

    private TextView option(String name, View.OnClickListener listener) {
        TextView view = new TextView(this);
        view.setText(name);
        view.setTextColor(Color.WHITE);
        view.setPadding(32, 16, 32, 16);
        view.setOnClickListener(listener);
        return view;
    }

    private void setTab(int tabId, String[] names, IntConsumer choose) {
        List<View> options = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            final int index = i;
            options.add(option(names[i], view -> choose.accept(index)));
        }
        setTab(tabId, options);
    }

    private void setTab(int tabId, List<View> options) {
        findViewById(tabId).setOnClickListener(view -> {
            // The same option views are re-added on each click; clearing first detaches them,
            // since a view that still has a parent cannot be added again.
            optionList.removeAllViews();
            for (View option : options) {
                optionList.addView(option);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == PICK_AUDIO) {
            MusicTrimActivity.trimPicked(this, data, TRIM_AUDIO);
        } else if (requestCode == TRIM_AUDIO && data.getBooleanExtra("result", false)) {
            // The trimmed track's path comes from MyApplication's musicData, not from the returned
            // intent.
            playMusic(MyApplication.instance.musicData.path);
        }
    }

    /** The music plays with the muted preview, both from the start. */
    private void playMusic(String path) {
        if (musicPlayer != null) {
            // A new pick replaces the old player; saveVideo treats a non-null musicPlayer as music
            // having been chosen.
            musicPlayer.release();
        }
        musicPlayer = new MediaPlayer();
        musicPlayer.setOnPreparedListener(new EmptyPreparedListener());
        try {
            musicPlayer.setDataSource(path);
            musicPlayer.prepare();
            musicPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The video is rewound so the preview and the music begin together.
        videoView.seekTo(0);
        videoView.start();
    }

    /** Renders the choices into .lastvideos; VideoMergeListener then adds the watermark. */
    public void saveVideo() {
        videoView.pause();
        if (musicPlayer != null) {
            musicPlayer.pause();
        }
        writeWatermark();
        // mkdirs does nothing when the folder exists; the millisecond time in the name gives each
        // save its own file.
        File folder = new File(AppStorage.workDir, ".lastvideos");
        folder.mkdirs();
        String output = new File(folder, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        int color = FILTER_COLORS[filter];
        String graph = "[0:v]" + EFFECT_FILTERS[effect] + "," + (color == 0 ? "null" : String.format(Locale.US,
                "format=yuv444p,drawbox=t=fill:color=0x%06X@%.2f", color & 0xFFFFFF, Color.alpha(color) / 255f));
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-y", "-i", videoPath));
        if (framePath != null) {
            command.addAll(Arrays.asList("-i", framePath));
            // scale2ref sizes the frame [1:v] to the video [b], giving [f] and [m], and overlay
            // puts the frame on top; with no frame the graph stays one chain that ends in [v].
            graph += "[b];[1:v][b]scale2ref[f][m];[m][f]overlay";
        }
        // "0:a?" maps the video's own audio only if it has one, so a silent video does not make
        // FFmpeg fail.
        String audio = "0:a?";
        if (musicPlayer != null) {
            // Inputs are counted in order: video 0, frame 1 when present, then the music, which is
            // therefore 2 or 1.
            audio = (framePath != null ? 2 : 1) + ":a";
            command.addAll(Arrays.asList("-i", MyApplication.instance.musicData.path));
        }
        // -shortest ends the output when its shortest mapped stream ends, so video and music stop
        // together at the shorter of the two.
        command.addAll(Arrays.asList("-filter_complex", graph + "[v]", "-map", "[v]", "-map", audio, "-shortest",
                "-c:v", "libx264", "-preset", "ultrafast", "-pix_fmt", "yuv420p", output));
        playLayout.setVisibility(View.GONE);
        statusText.setText("Rendering Video...");
        hintText.setText("");
        loadingDialog.show();
        new FFmpegCmd(videoDuration);
        FFmpegCmd.exec(command.toArray(new String[0]), new VideoMergeListener(this, output));
    }

    /** The watermark covers the preview's size, the app name at its bottom left. */
    private void writeWatermark() {
        // The bitmap has the preview's size; createBitmap throws if the preview has no size yet.
        Bitmap bitmap = Bitmap.createBitmap(videoView.getWidth(), videoView.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        // Text size is a twelfth of the height and the baseline sits 8 pixels above the bottom,
        // e.g. a 720-pixel preview gives 60-pixel text at y 712.
        paint.setTextSize(bitmap.getHeight() / 12f);
        new Canvas(bitmap).drawText(getString(R.string.app_name), 8, bitmap.getHeight() - 8, paint);
        // The single-photo editor writes to this same bitmap_temp.png name; a failed write is only
        // logged and the render still starts.
        try (FileOutputStream out = new FileOutputStream(new File(AppStorage.workDir, "bitmap_temp.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        if (nativeAd != null) {
            nativeAd.a();
        }
    }
}
