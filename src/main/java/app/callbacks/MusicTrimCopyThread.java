/*
 * Worker thread that writes a span of the activity's loaded sound to a file, reopens that file,
 * and hands the result back to the activity. Both the success path, which publishes a MusicData to
 * MyApplication and finishes the activity, and the error message are posted to the activity's
 * handler rather than run on this thread.
 */
package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import audio.SoundFileLoader;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.MusicTrimActivity;
import com.renlaza.videomaker.utils.MyApplication;

import java.io.File;

import model.MusicData;

public final class MusicTrimCopyThread extends Thread {
    public final MusicTrimActivity activity;
    public final String path;
    public final int endOffset;
    public final int index;
    public final int startOffset;

    public MusicTrimCopyThread(MusicTrimActivity activity, String path, int startOffset, int endOffset, int index) {
        this.activity = activity;
        this.path = path;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.index = index;
    }

    @Override
    public final void run() {
        File outFile = new File(this.path);

        try {
            SoundFileLoader soundFile = this.activity.soundFile;
            // The third argument is a length, not an end: startOffset 100 and endOffset 400 write
            // 300 units starting at offset 100.
            soundFile.writeFile(outFile, startOffset, endOffset - startOffset);

            // The returned object is not kept; any exception this reload throws takes the error
            // path below.
            SoundFileLoader.create(this.path, new AlwaysTrueCopyCallback());
            // Publishes the trimmed file and index as MyApplication's music choice with musicFlag
            // cleared, then returns RESULT_OK with extra result=true and finishes.
            this.activity.handler.post(new Runnable() {

                @Override
                public final void run() {
                    Activity trimActivity = MusicTrimCopyThread.this.activity;
                    String trackPath = MusicTrimCopyThread.this.path;
                    int trackIndex = MusicTrimCopyThread.this.index;
                    trimActivity.getClass();
                    MusicData soundData = new MusicData();
                    soundData.path = trackPath;
                    soundData.index = trackIndex;
                    MyApplication.instance.musicFlag = false;
                    MyApplication.instance.musicData = soundData;
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("result", true);
                    trimActivity.setResult(Activity.RESULT_OK, resultIntent);
                    trimActivity.finish();
                }
            });
        } catch (Exception e) {
            CharSequence message = "";
            Exception exceptionToShow = null;

            // Only a message exactly equal to "No space left on device" gets the no-space text;
            // any other, including a null message, gets write_error.
            if ("No space left on device".equals(e.getMessage())) {
                message = this.activity.getResources().getText(R.string.no_space_error);
            } else {
                message = this.activity.getResources().getText(R.string.write_error);
                exceptionToShow = e;
            }
            final CharSequence shown = message;
            this.activity.handler.post(new Runnable() {

                @Override
                public final void run() {
                    activity.showError(shown);
                }
            });

        }
    }
}
