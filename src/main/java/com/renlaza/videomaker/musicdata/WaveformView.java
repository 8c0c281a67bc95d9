/*
 * Draws a sound file's frame gains as vertical lines, one per pixel, starting at the offset pixel.
 * Callers set the sound file, the zoom level and the selection, offset and play positions. The
 * seconds, pixels and frames helpers convert at the current zoom. Heights are computed on the
 * first draw after the file or zoom changes and are kept in cachedHeights until then.
 */
package com.renlaza.videomaker.musicdata;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.renlaza.videomaker.R;

import java.util.Locale;

import audio.SoundFileLoader;

/**
 * Draws the sound file's frame gains as a waveform from offset on, the selection [start, end) in
 * its own colour, the play position and the seconds. Positions are pixels at the current zoom level.
 */
public class WaveformView extends View {
    /** Zoom level i shows 2^i / 4 pixels per frame. */
    private static final int ZOOM_LEVELS = 5;
    public SoundFileLoader soundFile;
    /**
     * The width in pixels of the whole file at each zoom level.
     */
    public int[] zoomLevelLengths;
    public int zoomLevel;
    /** The heights (0 to 1) of each pixel at the current zoom level; null until drawn. */
    public float[] cachedHeights;
    public float density = 1f;
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int playbackPos = -1;
    private int startPos, endPos, offset;
    private final Paint selectedPaint = new Paint();
    private final Paint otherPaint = new Paint();
    private final Paint playPaint = new Paint();

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        selectedPaint.setColor(context.getResources().getColor(R.color.button_bg));
        otherPaint.setColor(context.getResources().getColor(R.color.panel_bg));
        playPaint.setColor(context.getResources().getColor(R.color.text_light));
        textPaint.setColor(context.getResources().getColor(R.color.text_light));
    }

    public void setSoundFile(SoundFileLoader soundFile) {
        this.soundFile = soundFile;
        zoomLevelLengths = new int[ZOOM_LEVELS];
        for (int i = 0; i < ZOOM_LEVELS; i++) {
            // For 1000 frames, level 0 gives 250, level 2 gives 1000 and level 4 gives 4000; the
            // floor of 1 keeps computeHeights from dividing by zero.
            zoomLevelLengths[i] = Math.max(1, (soundFile.getNumFrames() << i) / 4);
        }
        // Level 2 means one pixel per frame.
        zoomLevel = 2;
        cachedHeights = null;
    }

    /**
     * The level must be 0 to 4, or zoomLevelLengths is indexed out of range.
     */
    public void setZoomLevel(int level) {
        zoomLevel = level;
        cachedHeights = null;
        invalidate();
    }

    private double pixelsPerFrame() {
        return (1 << zoomLevel) / 4.0;
    }

    public int secondsToPixels(double seconds) {
        // Seconds become frames through sampleRate / samplesPerFrame, then pixels, rounded; at
        // 44100 Hz and 1024 samples a frame, 1 s at level 2 is 43.07, so 43 px.
        return (int) (seconds * soundFile.getSampleRate() / soundFile.getSamplesPerFrame() * pixelsPerFrame() + 0.5);
    }

    public double pixelsToSeconds(int pixels) {
        // The inverse of secondsToPixels, without rounding.
        return pixels / pixelsPerFrame() * soundFile.getSamplesPerFrame() / soundFile.getSampleRate();
    }

    public int pixelsToFrames(int pixels) {
        return (int) (pixels / pixelsPerFrame() + 0.5);
    }

    /**
     * All three are pixels at the current zoom; offset is the first pixel drawn at x = 0.
     */
    public void setParameters(int startPos, int endPos, int offset) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.offset = offset;
        invalidate();
    }

    /** Each pixel takes the loudest of the frames it covers, against the loudest frame of all. */
    private void computeHeights() {
        int frames = soundFile.getNumFrames();
        int[] gains = soundFile.getFrameGains();
        // Starting max at 1 keeps all-silent gains at height 0 instead of dividing by zero.
        int max = 1;
        for (int i = 0; i < frames; i++) {
            max = Math.max(max, gains[i]);
        }
        int length = zoomLevelLengths[zoomLevel];
        cachedHeights = new float[length];
        for (int x = 0; x < length; x++) {
            // The long math avoids int overflow. When zoomed in, last is held to at least first +
            // 1; with 100 frames and length 400, pixel 5 gets first 1, last max(2, 1) = 2, so
            // frame 1.
            int first = (int) ((long) x * frames / length);
            int last = Math.max(first + 1, (int) ((long) (x + 1) * frames / length));
            for (int f = first; f < last; f++) {
                cachedHeights[x] = Math.max(cachedHeights[x], gains[f] / (float) max);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (soundFile == null) {
            return;
        }
        if (cachedHeights == null) {
            computeHeights();
        }
        int middle = getHeight() / 2;
        for (int x = 0; x < getWidth() && offset + x < cachedHeights.length; x++) {
            int i = offset + x;
            // A 20 dp margin is kept above and below, and the line is mirrored about the middle.
            float h = cachedHeights[i] * (middle - 20 * density);
            canvas.drawLine(x, middle - h, x, middle + 1 + h, i >= startPos && i < endPos ? selectedPaint : otherPaint);
        }
        // The default -1 and any position left of the offset draw no play line.
        if (playbackPos >= offset) {
            canvas.drawLine(playbackPos - offset, 0, playbackPos - offset, getHeight(), playPaint);
        }
        // A label every step seconds, the step doubling until labels are 50 dp apart.
        double step = 1;
        // At 43 px a second with density 2 the target is 100 px, so step goes 1, 2, 4.
        while (secondsToPixels(step) < 50 * density) {
            step *= 2;
        }
        // Labels start at the first multiple of step at or after the left edge.
        for (double s = Math.ceil(pixelsToSeconds(offset) / step) * step; secondsToPixels(s) - offset < getWidth(); s += step) {
            canvas.drawText(String.format(Locale.US, "%.0f", s), secondsToPixels(s) - offset, getHeight() - 4 * density, textPaint);
        }
    }
}
