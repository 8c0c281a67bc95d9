/*
 * Background loader for MusicTrimActivity that decodes activity.inputFile through SoundFileLoader
 * and sets up the waveform for trimming. The progress callback is passed unchanged to the loader.
 * A null result ends with an error naming the missing or unsupported extension, and any exception
 * ends with a read error; both are shown through activity.handler. On success the progress dialog
 * closes. While keepLoading is true, the waveform and the selection state are reset on the UI
 * thread; otherwise the activity is finished.
 */
package app.callbacks;

import audio.SoundFileLoader;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.MusicTrimActivity;
import com.renlaza.videomaker.musicdata.WaveformView;

import java.util.Locale;

public final class WaveformLoadThread extends Thread {

    public final MusicTrimActivity activity;
    public final SoundFileLoader.SoundLoadProgressListener progressCallback;

    public WaveformLoadThread(MusicTrimActivity activity, SoundFileLoader.SoundLoadProgressListener progressCallback) {
        this.activity = activity;
        this.progressCallback = progressCallback;
    }

    @Override
    public final void run() {
        try {
            activity.soundFile = SoundFileLoader.create(activity.inputFile.getAbsolutePath(), progressCallback);
            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                // For example, "Song.MP3" lowercases to "song.mp3" and splits into ["song",
                // "mp3"], so the message ends with "mp3". "song" alone gives one part and the
                // no-extension message, and "a.b.c" reports "c".
                String[] split = activity.inputFile.getName().toLowerCase(Locale.ENGLISH).split("\\.");
                String message = split.length < 2 ?
                        activity.getResources().getString(R.string.no_extension_error) :
                        (activity.getResources().getString(R.string.bad_extension_error) + " " + split[split.length - 1]);
                activity.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        activity.showError(message);
                    }
                });
                return;
            }
            activity.progressDialog.dismiss();
            // When keepLoading is false, the decoded file is never shown and the activity is
            // finished instead.
            if (activity.keepLoading) {
                activity.handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        activity.waveformView.setSoundFile(activity.soundFile);
                        WaveformView waveformView = activity.waveformView;
                        float density = activity.density;
                        // Clearing cachedHeights drops values from earlier data before invalidate
                        // redraws. The label size is 12 scaled by density, for example 36 px at
                        // density 3.
                        waveformView.cachedHeights = null;
                        waveformView.density = density;
                        waveformView.textPaint.setTextSize((int) (density * 12.0f));
                        waveformView.invalidate();
                        WaveformView loadedView = activity.waveformView;
                        // maxPos is the pixel length of the waveform at the current zoom level,
                        // read from zoomLevelLengths.
                        activity.maxPos = loadedView.zoomLevelLengths[loadedView.zoomLevel];
                        activity.lastDisplayedStartPos = -1;
                        activity.lastDisplayedEndPos = -1;
                        activity.touchDragging = false;
                        activity.offset = 0;
                        activity.offsetGoal = 0;
                        activity.flingVelocity = 0;
                        // The selection runs from 0 s to 30 s in pixels, clamped to maxPos. For
                        // example, if 30 s maps to 900 px but maxPos is 600, endPos becomes 600.
                        activity.startPos = loadedView.secondsToPixels(0.0d);
                        activity.endPos = activity.waveformView.secondsToPixels(30.0d);
                        if (activity.endPos > activity.maxPos) {
                            activity.endPos = activity.maxPos;
                        }
                        // These calls come only after every position above has its final value.
                        activity.applyMaxPos(activity.maxPos);
                        activity.updateDisplay();
                    }
                });
                return;
            }
            activity.finish();
        } catch (Exception e) {
            // Any exception from decoding or from setting up the error lands here and shows the
            // generic read error instead.
            activity.progressDialog.dismiss();
            e.printStackTrace();
            activity.handler.post(new Runnable() {
                @Override
                public final void run() {
                    activity.showError(activity.getResources().getText(R.string.read_error));
                }
            });
        }
    }
}
