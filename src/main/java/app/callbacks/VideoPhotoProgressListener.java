/*
 * On each update, resizes the video photo seek bar to 30 steps per gap between images: 5 images
 * give a max of 120, and 1 image gives 0.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.VideoPhotoActivity;

import listener.UpdateListener;
import model.UpdateEvent;

public final class VideoPhotoProgressListener implements UpdateListener<Object>
{
    public final VideoPhotoActivity activity;
    
    public VideoPhotoProgressListener(final VideoPhotoActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onUpdate(final UpdateEvent updateEvent) {
    	activity.seekBar.setMax((activity.imageList.size() - 1) * 30);
    }
}
