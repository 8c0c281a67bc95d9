/*
 * onCreate shows a progress dialog and puts the album-list request on a Volley queue, whose reply
 * goes to AlbumListResponseListener or AlbumRequestErrorListener. download runs unzip on a new
 * thread and hands its result to onDownloaded on the UI thread. On success the album leaves the
 * adapter's list, the empty view replaces the grid once that list is empty, and a
 * PhotoAlbumResultListener is passed to flowManager. onDestroy dismisses the dialog and stops the
 * queue.
 */
package com.renlaza.videomaker.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.renlaza.videomaker.R;

import adapter.AlbumGridAdapter;
import ads.AdsManager;
import app.callbacks.AlbumListResponseListener;
import app.callbacks.AlbumRequestErrorListener;
import app.callbacks.AlbumStringRequest;
import app.callbacks.PhotoAlbumAdFailListener;
import app.callbacks.PhotoAlbumNativeAdListener;
import app.callbacks.PhotoAlbumResultListener;
import compat.CompatActivity;
import config.ServerConfig;
import model.AlbumEntry;
import q6.ReviewManager;
import theme.ThemeStorage;
import u4.mw;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The server's theme albums not yet downloaded, in a grid. A tap unpacks the album's frames into
 * Theme_Zip/<name>/, where the editors list it as a theme.
 */
public class PhotoAlbumActivity extends CompatActivity {
    public PhotoAlbumActivity context;
    public ProgressDialog progressDialog;
    public ArrayList<AlbumEntry> albumList = new ArrayList<>();
    public View emptyView;
    public RecyclerView recyclerView;
    public AlbumGridAdapter adapter;
    public ReviewManager flowManager;
    public mw nativeAd;
    public RequestQueue requestQueue;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_album);
        context = this;
        flowManager = new ReviewManager();
        emptyView = findViewById(R.id.albumEmpty);
        recyclerView = findViewById(R.id.recAlbums);

        progressDialog = new ProgressDialog(this);
        progressDialog.setTitle("Please Wait");
        progressDialog.setMessage(getString(R.string.album_loading));
        progressDialog.show();
        requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(new AlbumStringRequest(this,
                ServerConfig.baseUrl(this) + "/videoeffect/videoeffectalbum.php",
                new AlbumListResponseListener(this), new AlbumRequestErrorListener(this)));

        AdsManager.loadNativeAd(this, new PhotoAlbumNativeAdListener(this), new PhotoAlbumAdFailListener(this));
    }

    /** The Authorization header of the album request: the "album_auth" setting, empty when unset. */
    public String getBaseContextData() {
        // Read from the private "settings" preferences on each call, so a changed value applies to
        // the next request.
        return getSharedPreferences("settings", MODE_PRIVATE).getString("album_auth", "");
    }

    /** Fetches the album's assets zip on a worker thread and unpacks its frames into the theme folder. */
    public void download(AlbumEntry album) {
        progressDialog.setMessage(getString(R.string.album_downloading));
        progressDialog.show();
        // One folder per album, named after it, inside the theme directory.
        File dir = new File(ThemeStorage.getThemeDir(this), album.name);
        new Thread(() -> {
            // The network and file work stay off the UI thread; the result is posted back with
            // runOnUiThread because onDownloaded touches views.
            boolean done = unzip(album.assets, dir);
            runOnUiThread(() -> onDownloaded(album, done));
        }).start();
    }

    private static boolean unzip(String url, File dir) {
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new URL(url).openStream())) {
            dir.mkdirs();
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                if (entry.isDirectory()) {
                    continue;
                }
                // Only the last component of the entry's name is kept, so folders inside the zip
                // are flattened into dir, and a later entry with the same file name replaces an
                // earlier one.
                try (OutputStream out = new FileOutputStream(new File(dir, new File(entry.getName()).getName()))) {
                    // read returns -1 at the end of the current entry, which ends the copy for
                    // that file.
                    for (int n; (n = zip.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            // Reached only after every entry has been written.
            return true;
        } catch (IOException e) {
            // A partial folder would count as downloaded, so it goes.
            StartActivity.deleteRecursively(dir);
            return false;
        }
    }

    private void onDownloaded(AlbumEntry album, boolean done) {
        progressDialog.dismiss();
        // A failed album stays in the list, so it can be chosen again.
        if (!done) {
            Toast.makeText(this, R.string.album_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        adapter.albums.remove(album);
        adapter.c();
        if (adapter.albums.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
        Toast.makeText(this, R.string.album_done, Toast.LENGTH_SHORT).show();
        flowManager.a().b(new PhotoAlbumResultListener(this));
    }

    @Override
    public void onDestroy() {
        progressDialog.dismiss();
        requestQueue.stop();
        if (nativeAd != null) {
            nativeAd.a();
        }
        super.onDestroy();
    }
}
