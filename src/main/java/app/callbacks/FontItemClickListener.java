/*
 * On a click in the font list, loads a typeface from the activity's assets, using the path at the
 * same index of fontPaths, and applies it to the sticker text; the position must be a valid index
 * into fontPaths.
 */
package app.callbacks;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.renlaza.videomaker.activity.TextStickerActivity;

public final class FontItemClickListener implements AdapterView.OnItemClickListener {

    public final TextStickerActivity activity;

    public FontItemClickListener(TextStickerActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.stickerText.setTypeface(Typeface.createFromAsset(activity.getAssets(), activity.fontPaths[position]));
    }
}
