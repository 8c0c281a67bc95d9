package seektest;

import android.media.MediaPlayer;

/** Notes when the seek test's slice has finished playing. */
public final class SeekTestCompletionListener implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        SeekTestState.timeWeJumped = System.currentTimeMillis();
    }
}
