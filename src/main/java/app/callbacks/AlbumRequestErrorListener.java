package app.callbacks;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Errors are ignored. The progress dialog is dismissed only by a successful response.
 */
public final class AlbumRequestErrorListener implements Response.ErrorListener {


    public AlbumRequestErrorListener() {
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
    }
}
