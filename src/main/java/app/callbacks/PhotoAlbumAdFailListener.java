/*
 * On b, shows the photo album screen's layout view and hides its dTextAdvertisment view; both are
 * found by id on the activity at call time.
 */
package app.callbacks;

import android.view.View;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.PhotoAlbumActivity;

public final class PhotoAlbumAdFailListener extends m3.c_2
{
    public final PhotoAlbumActivity activity;
    
    public PhotoAlbumAdFailListener(final PhotoAlbumActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void b(final m3.j_2 loadAdError) {
        this.activity.findViewById(R.id.layout).setVisibility(View.VISIBLE);
        this.activity.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
    }
}
