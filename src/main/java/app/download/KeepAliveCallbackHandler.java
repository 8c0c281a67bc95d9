package app.download;

import android.os.Bundle;

import tasks.PendingResult;

/**
 * The answer to keepAlive: whether the service still has work for the app.
 */
public final class KeepAliveCallbackHandler extends SessionCallbackHandler<Boolean> {
    @Override
    public final void onResult(Bundle answer) {
        result.setResult(answer.getBoolean("keep_alive"));
    }

    public KeepAliveCallbackHandler(SplitSessionManager owner, PendingResult result) {
        super(owner, result);
    }
}
