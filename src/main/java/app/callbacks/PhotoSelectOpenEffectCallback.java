/*
 * Opens SinglePhotoEffectActivity once the AdsManager dialog it is given to completes, passing the
 * chosen image along.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;

import com.renlaza.videomaker.activity.PhotoSelectActivity;
import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;
import ads.AdsManager.DialogCallback;

public final class PhotoSelectOpenEffectCallback implements DialogCallback
{
    public final Uri uri;
    public final PhotoSelectActivity activity;
    
    public PhotoSelectOpenEffectCallback(final PhotoSelectActivity activity, final Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }
    
    @Override
    public void onComplete() {
        final Intent intent = new Intent(this.activity, SinglePhotoEffectActivity.class);
        // Only the URI's path is sent, under the key processedImagePath, so the receiver gets a
        // plain path string rather than the URI.
        intent.putExtra("processedImagePath", this.uri.getPath());
        this.activity.startActivity(intent);
    }
}
