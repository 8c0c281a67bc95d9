/*
 * Collects the .mp4 files from three fixed folders under the app's output root into one list,
 * sorts it once with FileDateComparator, and shows it in a single-column RecyclerView whose rows
 * show each file's name and a thumbnail. A tap on a row goes through the ads manager's showAd, and
 * the share screen opens from its callback with the file's absolute path. The list is built only
 * in onCreate, so files written later appear only when the screen is created again.
 */
package com.renlaza.videomaker.activity;

import android.content.Intent;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.views.EmptyRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import ads.AdsManager;
import app.callbacks.FileDateComparator;
import app.callbacks.SavedVideoAdListener;
import compat.CompatActivity;
import storage.AppStorage;

/** My Creations: the videos saved in the app's output folders, newest first; one opens the share screen. */
public class SavedVideoActivity extends CompatActivity {
    public static final String[] FOLDERS = {"Nature Effect Video Maker", "Sample Studio Clips", "Photo Video Maker"};
    public final ArrayList<File> videos = new ArrayList<>();
    public EmptyRecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_video);
        for (String folder : FOLDERS) {
            // The filter is case-sensitive, so a name ending in ".MP4" is skipped; listFiles
            // returns null when the folder is missing or unreadable, which the next check covers.
            File[] files = new File(AppStorage.outputRoot, folder).listFiles((dir, name) -> name.endsWith(".mp4"));
            if (files != null) {
                Collections.addAll(videos, files);
            }
        }
        Collections.sort(videos, new FileDateComparator());

        recyclerView = findViewById(R.id.dVideoList);
        // A span count of 1 makes the grid a single column.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        recyclerView.setEmptyView(findViewById(R.id.list_empty));
        recyclerView.setAdapter(new VideoAdapter());
        AdsManager.loadBanner(findViewById(R.id.dAdBanner), new SavedVideoAdListener(this));
    }

    public void openVideo(File video) {
        // The share screen starts only inside the callback given to showAd, and this activity
        // stays on the back stack behind it.
        AdsManager.getInstance().showAd(this, () -> startActivity(
                new Intent(this, ShareVideoActivity.class).putExtra("filepath", video.getAbsolutePath())));
    }

    private final class VideoAdapter extends RecyclerView.Adapter<VideoHolder> {
        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_saved_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            File video = videos.get(position);
            holder.name.setText(video.getName());
            // The thumbnail is decoded on the main thread at every bind; createVideoThumbnail
            // returns null for a file it cannot read, which leaves the image empty.
            holder.thumb.setImageBitmap(ThumbnailUtils.createVideoThumbnail(video.getPath(), MediaStore.Images.Thumbnails.MINI_KIND));
            // The listener is set again at each bind because holders are recycled, so a reused row
            // opens its current file and not the one it showed before.
            holder.itemView.setOnClickListener(view -> openVideo(video));
        }

        @Override
        public int getItemCount() {
            return videos.size();
        }
    }

    private static final class VideoHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final ImageView thumb;

        VideoHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.dVideoName);
            thumb = itemView.findViewById(R.id.dThumb);
        }
    }
}
