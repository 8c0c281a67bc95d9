package sticker;

import com.renlaza.videomaker.stickerdata.ClgSingleFingerView;

/** A sticker placed on the photo: its view and its place in the order they were added. */
public class StickerItem {
    public final ClgSingleFingerView view;
    public final int index;

    public StickerItem(ClgSingleFingerView view, int index) {
        this.view = view;
        this.index = index;
    }
}
