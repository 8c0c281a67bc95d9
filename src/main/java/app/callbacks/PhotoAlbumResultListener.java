/*
 * Completion callback on an o_2 for PhotoAlbumActivity. Only when e() is true is d() cast to
 * q6.a_2 and passed with the activity to flowManager.c, whose result then gets b with a new n32.
 */
package app.callbacks;

import com.renlaza.videomaker.activity.PhotoAlbumActivity;

import s6.o_2;
import u4.n32;

public final class PhotoAlbumResultListener implements s6.a_2 {
    public final PhotoAlbumActivity activity;

    public PhotoAlbumResultListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(o_2 task) {
        if (task.e()) {
            q6.a_2 result = (q6.a_2) task.d();
            activity.flowManager.c(activity, result).b(new n32());
        }
    }
}
