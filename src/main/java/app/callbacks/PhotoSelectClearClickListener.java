/*
 * Empties the photo selection on click. Every image is removed through the image manager, the
 * count label is reset to 0, and c() is called on both adapters.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.activity.PhotoSelectActivity;

public final class PhotoSelectClearClickListener implements View.OnClickListener
{
    public final PhotoSelectActivity activity;
    
    public PhotoSelectClearClickListener(final PhotoSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // Counting down from the last index keeps each index valid, even if removeImage shrinks
        // imageList as it goes.
        for (int i = this.activity.imageManager.imageList.size() - 1; i >= 0; --i) {
            this.activity.imageManager.removeImage(i);
        }
        this.activity.countText.setText("0");
        this.activity.selectedAdapter.c();
        this.activity.albumImageAdapter.c();
    }
}
