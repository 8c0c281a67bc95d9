/*
 * On onComplete, resets shared state in MyApplication, opens PhotoSelectActivity from
 * StartActivity, then clears the application's selection.
 */
package app.callbacks;

import android.content.Intent;

import ads.AdsManager;

import com.renlaza.videomaker.activity.PhotoSelectActivity;
import com.renlaza.videomaker.activity.StartActivity;
import com.renlaza.videomaker.utils.MyApplication;


public final class StartToPhotoSelectCallback implements AdsManager.DialogCallback {
    public final StartActivity activity;

    public StartToPhotoSelectCallback(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete() {
        // Edit mode off and any picked music dropped, so the photo screen starts without earlier
        // choices.
        MyApplication.isEditMode = false;
        MyApplication.instance.musicFlag = false;
        MyApplication.instance.musicData = null;
        Intent intent = new Intent(activity, PhotoSelectActivity.class);
        activity.startActivity(intent);
        MyApplication.instance.clearAllSelection();
    }
}
