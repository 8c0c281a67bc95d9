package app.download;

import android.os.Bundle;

import tasks.PendingResult;

/**
 * Completes a remote task's result with the asset-pack service's answer.
 */
public class SessionCallbackHandler<T> {
    public final PendingResult<T> result;

    /** Called by the service with its answer. */
    public void onResult(Bundle answer) {
        result.setResult((T) answer);
    }

    public SessionCallbackHandler(SplitSessionManager owner, PendingResult<T> result) {
        this.result = result;
    }
}
