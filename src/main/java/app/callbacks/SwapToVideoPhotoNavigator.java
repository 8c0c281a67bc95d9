package app.callbacks;

import android.content.Intent;

import ads.AdsManager;

import com.renlaza.videomaker.activity.SwapPhotoActivity;
import com.renlaza.videomaker.activity.VideoPhotoActivity;

import config.AdConfig;

public final class SwapToVideoPhotoNavigator implements AdsManager.DialogCallback {
    public final SwapPhotoActivity activity;

    public SwapToVideoPhotoNavigator(SwapPhotoActivity activity) {
        this.activity = activity;
    }

    /**
     * SwapPhotoActivity is not finished, so back returns to it.
     */
    @Override
    public final void onComplete() {
        // counter is read but does not affect which screen opens.
        int counter = AdConfig.counter;
        Intent intent = new Intent(this.activity, VideoPhotoActivity.class);
        this.activity.startActivity(intent);
    }
}
