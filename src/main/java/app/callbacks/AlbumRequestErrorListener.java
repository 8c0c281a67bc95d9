package app.callbacks;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.PhotoAlbumActivity;

/**
 * A failed album request closes the progress dialog and says that the albums could not be had.
 */
public final class AlbumRequestErrorListener implements Response.ErrorListener {
    public final PhotoAlbumActivity activity;

    public AlbumRequestErrorListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        activity.progressDialog.dismiss();
        Toast.makeText(activity, R.string.album_failed, Toast.LENGTH_SHORT).show();
    }
}
