/*
 * Accepts the prepared callback from MediaPlayer and does nothing with it.
 */
package app.callbacks;

import android.media.MediaPlayer;

public final class EmptyPreparedListener implements MediaPlayer.OnPreparedListener
{
    @Override
    public void onPrepared( final MediaPlayer mediaPlayer) {
    }
}
