/*
 * Once the video is prepared, keeps the player in the static VideoEffectActivity.mediaPlayer
 * field, mutes it on both channels and seeks the video view back to the start.
 */
package app.callbacks;

import android.media.MediaPlayer;

import com.renlaza.videomaker.activity.VideoEffectActivity;

public final class VideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final VideoEffectActivity activity;
    
    public VideoPreparedListener(final VideoEffectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onPrepared( final MediaPlayer mediaPlayer) {
        VideoEffectActivity.mediaPlayer = mediaPlayer;
        mediaPlayer.setVolume(0.0f, 0.0f);
        this.activity.videoView.seekTo(0);
    }
}
