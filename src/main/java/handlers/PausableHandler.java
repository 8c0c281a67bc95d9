/*
 * Wraps a main-looper Handler whose callback stores a copy of each message while paused and passes
 * it to the given callback otherwise; resume clears the flag and re-sends the copies in arrival
 * order. Messages must be sent through handler to be held.
 */
package handlers;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;

/** A main-thread handler whose messages wait while it is paused and arrive on resume. */
public final class PausableHandler {
    public boolean paused;
    public final Handler handler;
    private final ArrayList<Message> held = new ArrayList<>();

    public PausableHandler(Handler.Callback callback) {
        handler = new Handler(Looper.getMainLooper(), message -> {
            if (paused) {
                // Copied with Message.obtain because the looper recycles the original once
                // dispatch returns.
                held.add(Message.obtain(message));
                return true;
            }
            return callback.handleMessage(message);
        });
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
        while (!held.isEmpty()) {
            handler.sendMessage(held.remove(0));
        }
    }
}
