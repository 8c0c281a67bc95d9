/*
 * Adds a picked drawable resource as a new sticker on the single photo screen. Music is stopped
 * and reset first. Then a sticker view is inflated into stickerContainer, registered in the shared
 * StickerStore list and given the decoded bitmap. Every registered sticker is refreshed at the
 * end.
 */
package app.callbacks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.SinglePhotoEffectActivity;
import com.renlaza.videomaker.stickerdata.ClgSingleFingerView;
import sticker.StickerItem;
import sticker.StickerTag;
import store.StickerStore;
import adapter.ResourcePicker.ResourcePickCallback;

public final class StickerAddListener implements ResourcePickCallback
{
    public final SinglePhotoEffectActivity activity;
    
    public StickerAddListener(final SinglePhotoEffectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onStickerSelected(final Integer resourceId) {
        final SinglePhotoEffectActivity effectActivity = this.activity;
        final Bitmap bitmap = BitmapFactory.decodeResource(effectActivity.getResources(), resourceId);
        // Playback is halted through musicHandler and mediaPlayer before resetMusic runs, and
        // mediaPlayer is only stopped when it is not null.
        effectActivity.musicHandler.cancel();
        final MediaPlayer player = effectActivity.mediaPlayer;
        if (player != null) {
            player.stop();
        }
        effectActivity.resetMusic();
        // With a root given, inflate attaches the layout to stickerContainer and returns that
        // container, so the new sticker is its last child.
        final ViewGroup group = (FrameLayout)effectActivity.inflater.inflate(R.layout.raw_image_sticker, effectActivity.stickerContainer);
        effectActivity.currentSticker = (ClgSingleFingerView)group.getChildAt(group.getChildCount() - 1);
        // The tag and the StickerItem both take the list size before the add, so with 2 stickers
        // the new one gets index 2, matching its list position.
        effectActivity.currentSticker.setTag(new StickerTag(StickerStore.stickers.size()));
        StickerStore.stickers.add(new StickerItem(effectActivity.currentSticker, StickerStore.stickers.size()));
        effectActivity.currentSticker.setDrawable(new BitmapDrawable(effectActivity.getResources(), bitmap));
        final ClgSingleFingerView sticker = effectActivity.currentSticker;
        sticker.actionIcon.setVisibility(View.VISIBLE);
        sticker.outlineView.setVisibility(View.VISIBLE);
        for (int i = 0; i < StickerStore.stickers.size(); ++i) {
            StickerStore.stickers.get(i).view.refresh();
        }
    }
}
