/*
 * Sets both the text colour and the hint colour of the sticker to the entry of the static
 * textColors array at the clicked position, so an empty sticker previews the chosen colour through
 * its hint.
 */
package app.callbacks;

import android.view.View;
import android.widget.AdapterView;

import com.renlaza.videomaker.activity.TextStickerActivity;

public final class TextColorItemClickListener implements AdapterView.OnItemClickListener {

    public final TextStickerActivity  activity;

    public TextColorItemClickListener(TextStickerActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onItemClick(AdapterView parant, View v, int position, long id) {
        activity.stickerText.setTextColor(TextStickerActivity.textColors[position]);
        activity.stickerText.setHintTextColor(TextStickerActivity.textColors[position]);
    }
}
