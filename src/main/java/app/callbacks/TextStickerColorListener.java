/*
 * Sets the preview swatch colour from COLORS by the clicked position, so list positions must
 * follow COLORS order; a position past its end throws ArrayIndexOutOfBoundsException.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.renlaza.videomaker.activity.TextStickerActivity;

public final class TextStickerColorListener implements AdapterView.OnItemClickListener {

    public final TextStickerActivity activity;

    public TextStickerColorListener(TextStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        this.activity.colorPreview.setBackgroundColor(TextStickerActivity.COLORS[i]);
    }
}
