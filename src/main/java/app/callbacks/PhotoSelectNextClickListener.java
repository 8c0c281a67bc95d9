/*
 * Gates the move on from photo selection. With too few images it only shows a toast; otherwise it
 * either opens the swap screen or hands the selection back as a result.
 */
package app.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.renlaza.videomaker.activity.PhotoSelectActivity;
import com.renlaza.videomaker.activity.SwapPhotoActivity;

public final class PhotoSelectNextClickListener implements View.OnClickListener
{
    public final PhotoSelectActivity activity;
    
    public PhotoSelectNextClickListener(final PhotoSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        // At least three images are needed: 2 selected shows the toast, while 3 proceeds.
        if (this.activity.imageManager.imageList.size() <= 2) {
            Toast.makeText(this.activity, "Select more than 2 Images for create a video", Toast.LENGTH_LONG).show();
        }
        else {
            final PhotoSelectActivity selectActivity = this.activity;
            // When this screen was opened for a result, it returns RESULT_OK and finishes
            // instead of starting the swap screen.
            if (!selectActivity.returnResult) {
                // The select screen is not finished here, so going back from the swap screen
                // returns to it.
                selectActivity.startActivity(new Intent(selectActivity, SwapPhotoActivity.class));
            }
            else {
                selectActivity.setResult(PhotoSelectActivity.RESULT_OK);
                this.activity.finish();
            }
        }
    }
}
