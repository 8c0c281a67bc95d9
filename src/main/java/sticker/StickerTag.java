package sticker;

/** The tag of a sticker view: its place in the order the stickers were added. */
public class StickerTag {
    public final int index;

    public StickerTag(int index) {
        this.index = index;
    }
}
