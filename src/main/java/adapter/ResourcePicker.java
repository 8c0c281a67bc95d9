/*
 * Shows an array of drawable ids as square image tiles built in code, with no layout file. A tap
 * reports that tile's id through the callback.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/** A row of drawables to pick from; a tap hands the drawable's resource id to the callback. */
public class ResourcePicker extends RecyclerView.Adapter<ResourcePicker.Holder> {
    public final Context context;
    public final int[] resources;
    public final ResourcePickCallback callback;

    public ResourcePicker(Context context, int[] resources, ResourcePickCallback callback) {
        this.context = context;
        this.resources = resources;
        this.callback = callback;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = new ImageView(context);
        // 56 dp converted to pixels: at density 2.0 that gives 112 px, and the cast drops any
        // fraction.
        int size = (int) (56 * context.getResources().getDisplayMetrics().density);
        view.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((ImageView) holder.itemView).setImageResource(resources[position]);
        // Captures both the array and the position at bind time, so the id passed is the drawable
        // shown on this tile.
        holder.itemView.setOnClickListener(view -> callback.onStickerSelected(resources[position]));
    }

    @Override
    public int getItemCount() {
        return resources.length;
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }

    public interface ResourcePickCallback {
        /**
         * The resource id arrives boxed as an Integer.
         */
        void onStickerSelected(Integer resourceId);
    }
}
