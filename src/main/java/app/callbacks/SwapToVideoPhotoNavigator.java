/*
 * Once onComplete fires, starts VideoPhotoActivity from SwapPhotoActivity without finishing it or
 * adding flags or extras, so the swap screen stays beneath it on the back stack.
 */
package app.callbacks;

import android.content.Intent;

import ads.AdsManager;

import com.renlaza.videomaker.activity.SwapPhotoActivity;
import com.renlaza.videomaker.activity.VideoPhotoActivity;


public final class SwapToVideoPhotoNavigator implements AdsManager.DialogCallback {
    public final SwapPhotoActivity activity;

    public SwapToVideoPhotoNavigator(SwapPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        Intent intent = new Intent(this.activity, VideoPhotoActivity.class);
        this.activity.startActivity(intent);
    }
}
