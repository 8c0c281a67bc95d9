/*
 * On every update, refreshes the selection count label from imageList's current size and calls c()
 * on the album adapter; the event's contents are ignored.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.PhotoSelectActivity;

import listener.UpdateListener;
import model.UpdateEvent;

public final class PhotoSelectCountListener implements UpdateListener<Object>
{
    public final PhotoSelectActivity activity;
    
    public PhotoSelectCountListener(final PhotoSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onUpdate(final UpdateEvent updateEvent) {
        // The empty strings add nothing, so 4 selected images give the text "4".
        this.activity.countText.setText(new StringBuilder("").append(String.valueOf(this.activity.imageManager.imageList.size())).append("").toString());
        this.activity.albumImageAdapter.c();
    }
}
