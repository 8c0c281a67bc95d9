/*
 * Shows the server's album list as a grid. Each row is inflated from item_album and bound to one
 * entry: the name, the size as a short file-size string, and a thumbnail that AdsAdapter.loadIcon
 * fetches in the background. A tap hands the entry to the activity's download method. The list is
 * kept by reference, so changes the activity makes appear once the adapter is notified.
 */
package adapter;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.PhotoAlbumActivity;

import java.util.ArrayList;

import adapters.AdsAdapter;
import model.AlbumEntry;

/** The server's albums: thumbnail, name and size; a tap downloads the album. */
public class AlbumGridAdapter extends RecyclerView.Adapter<AlbumGridAdapter.Holder> {
    public final PhotoAlbumActivity activity;
    public final ArrayList<AlbumEntry> albums;

    public AlbumGridAdapter(PhotoAlbumActivity activity, ArrayList<AlbumEntry> albums) {
        this.activity = activity;
        this.albums = albums;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout's params are built for it.
        return new Holder(LayoutInflater.from(activity).inflate(R.layout.item_album, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AlbumEntry album = albums.get(position);
        holder.name.setText(album.name);
        // The byte count becomes a short, rounded, localized size string rather than a raw number.
        holder.size.setText(Formatter.formatShortFileSize(activity, album.size));
        // The lambda captures this row's entry, so rebinding a recycled holder swaps in the new
        // entry's click target.
        holder.itemView.setOnClickListener(view -> activity.download(album));
        // Returns at once; the bitmap is set later on the main thread when its download finishes.
        AdsAdapter.loadIcon(holder.thumb, album.thumb);
    }

    @Override
    public int getItemCount() {
        return albums.size();
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final TextView name;
        public final TextView size;

        public Holder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.albumThumb);
            name = itemView.findViewById(R.id.albumName);
            size = itemView.findViewById(R.id.albumSize);
        }
    }
}
