/*
 * On each update, calls c() on the album image adapter and sets the album title to the event's
 * bucketName, so the title follows whichever bucket the event names.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.PhotoSelectActivity;

import listener.UpdateListener;
import model.UpdateEvent;

public final class PhotoSelectRefreshListener implements UpdateListener<Object>
{
    public final PhotoSelectActivity activity;
    
    public PhotoSelectRefreshListener(final PhotoSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onUpdate(final UpdateEvent updateEvent) {
        this.activity.albumImageAdapter.c();
        this.activity.albumTitleText.setText( updateEvent.bucketName);
    }
}
