/*
 * Binds promoted apps to item_ad_app rows. The name is set directly, a tap starts an ACTION_VIEW
 * intent on the item's link, and the icon is fetched from its URL. loadIcon is static and is also
 * used by the album grid. Each call downloads and decodes on its own new thread, then posts the
 * bitmap back to the main looper, since views may only be changed there. The stored listener
 * interface declares no methods.
 */
package adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import model.AdItem;

/** The home screen's grid of apps: icon and name; a tap opens the app's link. */
public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.Holder> {
    public final Context context;
    public final ArrayList<AdItem> items;
    public final Listener listener;

    public AdsAdapter(Context context, ArrayList<AdItem> items, Listener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_ad_app, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AdItem item = items.get(position);
        holder.name.setText(item.name);
        holder.itemView.setOnClickListener(view ->
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.link))));
        loadIcon(holder.icon, item.icon);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static void loadIcon(ImageView view, String url) {
        // Bound to the main looper rather than the caller's, so the post runs on the UI thread
        // whichever thread calls loadIcon.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            // try-with-resources closes the stream even when decoding throws.
            try (InputStream in = new URL(url).openStream()) {
                // decodeStream returns null for data it cannot decode, and the view is then set to
                // no image.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                main.post(() -> view.setImageBitmap(bitmap));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
    }

    public interface Listener {}

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.adIcon);
            name = itemView.findViewById(R.id.adName);
        }
    }
}
