/*
 * Volley POST request for the album list, wired to AlbumListResponseListener for success and
 * AlbumRequestErrorListener for failure. Volley calls getHeaders and getParams when it sends the
 * request, so the header and the form body are read from the activity at that time.
 */
package app.callbacks;

import com.android.volley.AuthFailureError;
import com.android.volley.toolbox.StringRequest;
import com.renlaza.videomaker.activity.PhotoAlbumActivity;

import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import storage.PackageSignatureHelper;

public final class AlbumStringRequest extends StringRequest {

    public final PhotoAlbumActivity activity;

    public AlbumStringRequest(PhotoAlbumActivity activity, String url, AlbumListResponseListener listener, AlbumRequestErrorListener errorListener) {
        super(Method.POST, url, listener,errorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String>  getHeaders() throws AuthFailureError {
        HashMap headers = new HashMap();
        headers.put("Authorization", activity.getBaseContextData());
        return headers;
    }


    @Override
    public final Map<String, String> getParams() throws AuthFailureError
    {

        HashMap postParam = new HashMap();
        // the POST parameters:
        try {
            // The value is the package name and the helper's signature joined by a dot. If getting
            // the signature throws, the map is sent empty.
            postParam.put("package", activity.getPackageName()+"."+ PackageSignatureHelper.getSignature());
        } catch (GeneralSecurityException e) {
            e.printStackTrace();
        }
        return postParam;

    }
}
