package store;

import java.util.ArrayList;

import sticker.StickerItem;

/** The stickers on the photo being edited. */
public final class StickerStore {
    public static final ArrayList<StickerItem> stickers = new ArrayList<>();

    private StickerStore() {}
}
