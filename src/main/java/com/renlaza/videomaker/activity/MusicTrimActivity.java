/*
 * Drag moves, flings and button presses edit startPos, endPos, offset, offsetGoal or flingVelocity
 * and then call updateDisplay, the one place that redraws the waveform, moves the markers and
 * refreshes the time labels. updateDisplay reposts itself on handler while a fling, a glide or
 * playback is under way. Loading runs in threads started by onCreate, and onDestroy clears
 * keepLoading, which is set just before they start. Zooming rescales all pixel positions, and
 * saving turns the marker pixels into frame indices for MusicTrimCopyThread.
 */
package com.renlaza.videomaker.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.musicdata.WaveformView;

import java.io.File;
import java.net.URISyntaxException;
import java.util.Locale;

import ads.AdsManager;
import app.callbacks.MusicTrimAdListener;
import app.callbacks.MusicTrimCancelListener;
import app.callbacks.MusicTrimCopyThread;
import app.callbacks.MusicTrimExitDialogListener;
import app.callbacks.MusicTrimNativeAdListener;
import app.callbacks.MusicTrimProgressCallback;
import app.callbacks.SeekTestThread;
import app.callbacks.WaveformLoadThread;
import audio.SoundFileLoader;
import compat.CompatActivity;
import helpers.UriPathResolver;
import storage.AppStorage;
import u4.mw;

/**
 * Trims the audio file of extra "path": shows its waveform with two markers for the selection,
 * plays the selection and saves it as a new file, which becomes MyApplication's music.
 * Positions are pixels of the waveform at its zoom level; offset is the waveform's scroll.
 */
public class MusicTrimActivity extends CompatActivity {
    public File inputFile;
    public SoundFileLoader soundFile;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public ProgressDialog progressDialog;
    public boolean keepLoading;
    public long lastUpdateTime;
    public WaveformView waveformView;
    public float density;
    /**
     * Pixels at the current zoom, where dragMarker keeps 0 <= startPos <= endPos <= maxPos; offset
     * is the scroll shown now, offsetGoal the scroll it glides toward, and flingVelocity is in
     * pixels per second, with positive meaning forward.
     */
    public int maxPos, startPos, endPos, offset, offsetGoal, flingVelocity;
    public int lastDisplayedStartPos, lastDisplayedEndPos;
    /**
     * Set from ACTION_DOWN to ACTION_UP on the waveform; while it is set, playback does not
     * recentre the view.
     */
    public boolean touchDragging;
    public MediaPlayer clipPlayer;
    public boolean supportsPreciseSeeking;
    public mw nativeAd;
    private View startMarker, endMarker;
    private float touchStartX;
    /**
     * playEndMs is the end marker in milliseconds, taken when play is pressed; updateDisplay
     * pauses the player once it reaches that point.
     */
    private int touchInitialPos, playEndMs;
    /**
     * A single Runnable instance, so removeCallbacks in updateDisplay can cancel its pending tick.
     */
    private final Runnable updater = this::updateDisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_trim);
        density = getResources().getDisplayMetrics().density;
        inputFile = new File(getIntent().getStringExtra("path"));
        waveformView = findViewById(R.id.waveform);
        startMarker = findViewById(R.id.startMarker);
        endMarker = findViewById(R.id.endMarker);
        startMarker.setOnTouchListener((v, e) -> dragMarker(e, true));
        endMarker.setOnTouchListener((v, e) -> dragMarker(e, false));
        GestureDetector flings = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Negated so that a leftward fling raises offset and moves toward later audio, the
                // same direction as dragging the waveform left.
                flingVelocity = (int) -velocityX;
                updateDisplay();
                return true;
            }
        });
        // The non-short-circuit | makes both handlers see every event: dragWaveform always returns
        // true, so with || the gesture detector would never receive the events and no fling would
        // be detected.
        waveformView.setOnTouchListener((v, e) -> dragWaveform(e) | flings.onTouchEvent(e));
        View.OnClickListener buttons = this::onButton;
        for (int id : new int[] {R.id.zoomIn, R.id.zoomOut, R.id.play, R.id.save}) {
            findViewById(id).setOnClickListener(buttons);
        }

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(R.string.trim_loading);
        progressDialog.setOnCancelListener(new MusicTrimCancelListener(this));
        progressDialog.show();
        keepLoading = true;
        new WaveformLoadThread(this, new MusicTrimProgressCallback(this)).start();
        new SeekTestThread(this).start();
        AdsManager.loadNativeAd(this, new MusicTrimNativeAdListener(this), new MusicTrimAdListener(this));
    }

    public void showError(CharSequence message) {
        new AlertDialog.Builder(this).setMessage(message).setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage(R.string.trim_exit)
                .setPositiveButton(android.R.string.ok, new MusicTrimExitDialogListener(this))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        keepLoading = false;
        if (clipPlayer != null) {
            clipPlayer.release();
        }
        if (nativeAd != null) {
            nativeAd.a();
        }
    }

    private void onButton(View button) {
        // maxPos keeps its default 0 until applyMaxPos is given a length, so the buttons do
        // nothing before then.
        if (maxPos == 0) {
            return; // Nothing loaded yet.
        }
        int id = button.getId();
        if (id == R.id.zoomIn || id == R.id.zoomOut) {
            int level = waveformView.zoomLevel + (id == R.id.zoomIn ? 1 : -1);
            if (level < 0 || level == waveformView.zoomLevelLengths.length) {
                return;
            }
            int oldMax = maxPos;
            waveformView.setZoomLevel(level);
            int newMax = waveformView.zoomLevelLengths[level];
            // Scaling by newMax / oldMax keeps each marker at the same time: startPos 300 with
            // oldMax 1000 and newMax 2000 becomes 600. The long cast keeps the product from
            // overflowing int.
            startPos = (int) ((long) startPos * newMax / oldMax);
            endPos = (int) ((long) endPos * newMax / oldMax);
            offset = offsetGoal = (int) ((long) offset * newMax / oldMax);
            applyMaxPos(newMax);
        } else if (id == R.id.play) {
            if (clipPlayer == null) {
                return; // The player is still being prepared.
            }
            if (clipPlayer.isPlaying()) {
                clipPlayer.pause();
            } else {
                // The end is read at each start, so a moved end marker takes effect on the next
                // play.
                playEndMs = (int) (waveformView.pixelsToSeconds(endPos) * 1000);
                clipPlayer.seekTo((int) (waveformView.pixelsToSeconds(startPos) * 1000));
                clipPlayer.start();
            }
        } else {
            String name = inputFile.getName();
            // Keeps the input's extension, taken from its last dot: song.mp3 becomes trim_ plus
            // the current millis plus .mp3.
            File out = new File(AppStorage.workDir, "trim_" + System.currentTimeMillis() + name.substring(name.lastIndexOf('.')));
            int start = waveformView.pixelsToFrames(startPos);
            new MusicTrimCopyThread(this, out.getAbsolutePath(), start, waveformView.pixelsToFrames(endPos), 0).start();
        }
        updateDisplay();
    }

    /** Sets the waveform's length at its zoom level, keeps the scroll inside it. */
    public void applyMaxPos(int maxPos) {
        this.maxPos = maxPos;
        offset = clampOffset(offset);
        offsetGoal = clampOffset(offsetGoal);
        findViewById(R.id.zoomIn).setEnabled(waveformView.zoomLevel < waveformView.zoomLevelLengths.length - 1);
        findViewById(R.id.zoomOut).setEnabled(waveformView.zoomLevel > 0);
    }

    private int clampOffset(int value) {
        // The upper bound lets the end of the waveform scroll only as far as the middle of the
        // view: maxPos 1000 with width 400 allows offsets 0 to 800. When maxPos is below half the
        // width the bound is negative, and Math.max turns it into 0.
        return Math.max(0, Math.min(value, maxPos - waveformView.getWidth() / 2));
    }

    private boolean dragMarker(MotionEvent e, boolean start) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            // Raw screen coordinates are used because the marker itself is translated as it moves,
            // so coordinates relative to it would shift under the finger.
            touchStartX = e.getRawX();
            touchInitialPos = start ? startPos : endPos;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            int pos = (int) (touchInitialPos + e.getRawX() - touchStartX);
            if (start) {
                startPos = Math.max(0, Math.min(pos, endPos));
            } else {
                endPos = Math.min(maxPos, Math.max(pos, startPos));
            }
            updateDisplay();
        }
        return true;
    }

    private boolean dragWaveform(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            touchDragging = true;
            touchStartX = e.getX();
            touchInitialPos = offset;
            flingVelocity = 0;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            // Moving the finger right lowers the offset: touchInitialPos 500, touchStartX 100 and
            // x 160 give 440 before clamping. Goal and offset are set together, so no glide
            // follows the drag.
            offset = offsetGoal = clampOffset((int) (touchInitialPos + touchStartX - e.getX()));
            updateDisplay();
        } else if (e.getAction() == MotionEvent.ACTION_UP) {
            touchDragging = false;
        }
        return true;
    }

    private String seconds(int pos) {
        return String.format(Locale.US, "%.2f %s", waveformView.pixelsToSeconds(pos), getString(R.string.time_seconds));
    }

    /**
     * Moves the scroll one step (a fling slows down; otherwise it glides to offsetGoal), follows the
     * playing selection and places the markers; repeats every 30 ms while anything moves.
     */
    public void updateDisplay() {
        int width = waveformView.getWidth();
        // -1 means no cursor; it also stops the repeat loop at the end unless a scroll is still
        // moving.
        waveformView.playbackPos = -1;
        if (clipPlayer != null && clipPlayer.isPlaying()) {
            int ms = clipPlayer.getCurrentPosition();
            if (ms >= playEndMs) {
                clipPlayer.pause();
            } else {
                waveformView.playbackPos = waveformView.secondsToPixels(ms / 1000.0);
                // The goal moves only when the cursor leaves the visible span
                // offset..offset+width, and it moves so the cursor is centred; the glide below
                // then scrolls there.
                if (!touchDragging && (waveformView.playbackPos < offset || waveformView.playbackPos > offset + width)) {
                    offsetGoal = clampOffset(waveformView.playbackPos - width / 2);
                }
            }
        }
        if (flingVelocity != 0) {
            // A fling moves by a thirtieth of its velocity per tick and keeps 90% of that velocity
            // each time until it falls below 100, then stops: 1000 moves 33 pixels, then 900 moves
            // 30, and so on.
            offset = offsetGoal = clampOffset(offset + flingVelocity / 30);
            flingVelocity = Math.abs(flingVelocity) < 100 ? 0 : flingVelocity * 9 / 10;
        } else if (offset != offsetGoal) {
            // Without a fling, the scroll covers a fifth of the remaining distance per tick, and
            // at least one pixel so it always arrives: 100 away moves 20, then 16; 3 away moves 1.
            int step = (offsetGoal - offset) / 5;
            offset += step != 0 ? step : Integer.signum(offsetGoal - offset);
        }
        waveformView.setParameters(startPos, endPos, offset);
        startMarker.setTranslationX(startPos - offset - startMarker.getWidth() / 2f);
        endMarker.setTranslationX(endPos - offset - endMarker.getWidth() / 2f);
        if (startPos != lastDisplayedStartPos) {
            ((TextView) findViewById(R.id.startText)).setText(seconds(startPos));
            lastDisplayedStartPos = startPos;
        }
        if (endPos != lastDisplayedEndPos) {
            ((TextView) findViewById(R.id.endText)).setText(seconds(endPos));
            lastDisplayedEndPos = endPos;
        }
        // Removing first keeps at most one pending tick, so calls from touch events do not start
        // parallel loops.
        handler.removeCallbacks(updater);
        if (flingVelocity != 0 || offset != offsetGoal || waveformView.playbackPos >= 0) {
            handler.postDelayed(updater, 30);
        }
    }

    /** Opens this screen for an audio file picked by an editor; a pick that resolves to no file opens nothing. */
    public static void trimPicked(Activity editor, Intent picked, int requestCode) {
        try {
            String path = UriPathResolver.getPath(editor, picked.getData());
            if (path != null) {
                editor.startActivityForResult(new Intent(editor, MusicTrimActivity.class).putExtra("path", path), requestCode);
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }
}
