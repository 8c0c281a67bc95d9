/*
 * One adapter backs several image grids. The path list is fetched from the supplier on every count
 * and bind, captions come from a function of position, and a tap reports a position only when a
 * listener is given. Thumbnails are decoded at 200 by BitmapLoader and kept in a static LRU cache
 * that every instance shares.
 */
package adapters;

import android.graphics.Bitmap;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;

import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntFunction;
import java.util.function.Supplier;

import helpers.BitmapLoader;

/** Image tiles with a caption (buckets, album, selection, themes); a tap hands over the position. */
public class PhotoItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * With the default sizeOf, LruCache counts entries, so this keeps up to 120 thumbnails
     * regardless of their byte size.
     */
    private static final LruCache<String, Bitmap> THUMBS = new LruCache<>(120);
    public final Supplier<List<String>> paths;
    public final IntFunction<String> captions;
    public final IntConsumer clickListener;

    public PhotoItemAdapter(Supplier<List<String>> paths, IntFunction<String> captions, IntConsumer clickListener) {
        this.paths = paths;
        this.captions = captions;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String path = paths.get().get(position);
        // A null path leaves the tile without an image and never touches the cache.
        Bitmap thumb = path == null ? null : THUMBS.get(path);
        // A failed decode returns null and is not cached, so the next bind of that path tries
        // again.
        if (path != null && thumb == null && (thumb = BitmapLoader.decode(path, 200)) != null) {
            THUMBS.put(path, thumb);
        }
        ((ImageView) holder.itemView.findViewById(R.id.photoThumb)).setImageBitmap(thumb);
        ((TextView) holder.itemView.findViewById(R.id.photoCaption)).setText(captions.apply(position));
        // With a null listener, as the swap grid passes, no click handler is set.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(view -> clickListener.accept(holder.c()));
        }
    }

    @Override
    public int getItemCount() {
        // The supplier is called again for every count, so the backing list can be replaced
        // without a new adapter, as long as the adapter is then notified.
        return paths.get().size();
    }
}
