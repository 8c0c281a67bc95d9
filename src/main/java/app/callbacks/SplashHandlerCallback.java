/*
 * Leaves the splash screen when its Handler receives a message whose what is -1, starting
 * StartActivity and finishing the splash activity.
 */
package app.callbacks;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.renlaza.videomaker.activity.SplashAppActivity;
import com.renlaza.videomaker.activity.StartActivity;

public final class SplashHandlerCallback implements Handler.Callback
{
    public final SplashAppActivity activity;

    @Override
    public boolean handleMessage(final Message message) {
        if (message.what == -1) {
            activity.startActivity(new Intent(activity, StartActivity.class));
            activity.finish();
        }
        // Returning false lets the Handler's own handleMessage run afterwards as well, for every
        // message.
        return false;
    }
    
    public SplashHandlerCallback(final SplashAppActivity activity) {
        this.activity = activity;
    }
}
