/*
 * onCreate groups every MediaStore image path by bucket name and shows three lists: one cover per
 * bucket, the current bucket's images, and the selection strip backed by MyApplication's
 * imageList. Taps go to showBucket, onImageClick or onSelectedClick, which change the current
 * bucket or the selection and then report an UpdateEvent of path and bucket name to
 * refreshListener, imageListener or countListener respectively. Because the selection lives in
 * MyApplication, onResume redraws the count and strip from it. A successful crop result is handed,
 * wrapped in a PhotoSelectOpenEffectCallback, to the ad manager's showAd.
 */
package com.renlaza.videomaker.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.utils.MyApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import adapters.PhotoItemAdapter;
import ads.AdsManager;
import app.callbacks.PhotoSelectAdListener;
import app.callbacks.PhotoSelectBackClickListener;
import app.callbacks.PhotoSelectClearClickListener;
import app.callbacks.PhotoSelectCountListener;
import app.callbacks.PhotoSelectImageListener;
import app.callbacks.PhotoSelectNextClickListener;
import app.callbacks.PhotoSelectOpenEffectCallback;
import app.callbacks.PhotoSelectRefreshListener;
import compat.CompatActivity;
import model.UpdateEvent;

/**
 * The device's images by bucket. In photo-video mode a tap adds the image to the selection (shown in
 * the strip below, where a tap removes it); otherwise the tapped image goes to the crop screen.
 */
public class PhotoSelectActivity extends CompatActivity {
    /**
     * MyApplication.instance; its imageList is the selection, shared with any other screen that
     * reads it, and it may hold the same path more than once.
     */
    public MyApplication imageManager;
    public TextView countText;
    public TextView albumTitleText;
    public PhotoItemAdapter albumImageAdapter;
    public PhotoItemAdapter selectedAdapter;
    public RecyclerView selectedRecyclerView;
    /** Opened for a result: Next returns RESULT_OK instead of opening the swap screen. */
    public boolean returnResult;
    /** The media store's image paths by bucket name, in the store's order. */
    public final LinkedHashMap<String, List<String>> buckets = new LinkedHashMap<>();
    public String bucketName;
    public List<String> albumImages = new ArrayList<>();
    public PhotoSelectRefreshListener refreshListener;
    public PhotoSelectImageListener imageListener;
    public PhotoSelectCountListener countListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_select);
        imageManager = MyApplication.instance;
        // getCallingActivity is non-null only when this screen was started for a result.
        returnResult = getCallingActivity() != null;
        refreshListener = new PhotoSelectRefreshListener(this);
        imageListener = new PhotoSelectImageListener(this);
        countListener = new PhotoSelectCountListener(this);
        countText = findViewById(R.id.dCount);
        albumTitleText = findViewById(R.id.dAlbumTitle);
        selectedRecyclerView = findViewById(R.id.dSelectedRecycle);
        // Column 0 is the file path and column 1 the bucket name, with rows newest-modified first.
        // computeIfAbsent opens a list for each new bucket name, and a null cursor leaves buckets
        // empty.
        try (Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                buckets.computeIfAbsent(cursor.getString(1), name -> new ArrayList<>()).add(cursor.getString(0));
            }
        }
        // Bucket order is insertion order, so the bucket holding the most recently modified image
        // comes first, and each cover at index 0 is its bucket's newest image; every list has at
        // least one path, since it is created on its first add.
        List<String> names = new ArrayList<>(buckets.keySet());
        List<String> covers = new ArrayList<>();
        names.forEach(name -> covers.add(buckets.get(name).get(0)));
        showList(R.id.dBucketRecycle, RecyclerView.HORIZONTAL,
                new PhotoItemAdapter(() -> covers, names::get, position -> showBucket(names.get(position))));
        // The supplier reads albumImages at call time, so this one adapter follows each list that
        // showBucket assigns.
        albumImageAdapter = new PhotoItemAdapter(() -> albumImages, this::selectionCount, this::onImageClick);
        showList(R.id.dAlbumRecycle, RecyclerView.VERTICAL, albumImageAdapter);
        selectedAdapter = new PhotoItemAdapter(() -> imageManager.imageList, position -> "X", this::onSelectedClick);
        showList(R.id.dSelectedRecycle, RecyclerView.HORIZONTAL, selectedAdapter);
        int mode = StartActivity.photoVideoMode ? View.VISIBLE : View.GONE;
        findViewById(R.id.dSelectedLayout).setVisibility(mode);
        findViewById(R.id.dNext).setVisibility(mode);
        findViewById(R.id.dBack).setOnClickListener(new PhotoSelectBackClickListener(this));
        findViewById(R.id.dNext).setOnClickListener(new PhotoSelectNextClickListener(this));
        findViewById(R.id.dClear).setOnClickListener(new PhotoSelectClearClickListener(this));
        // With no images at all, no bucket is shown and albumImages stays the empty list.
        if (!names.isEmpty()) {
            showBucket(names.get(0));
        }
        AdsManager.loadBanner(findViewById(R.id.dAdBanner), new PhotoSelectAdListener(this));
    }

    private void showList(int id, int orientation, PhotoItemAdapter adapter) {
        RecyclerView list = findViewById(id);
        // Vertical lists get three columns, horizontal ones a single row.
        list.setLayoutManager(new GridLayoutManager(this, orientation == RecyclerView.VERTICAL ? 3 : 1, orientation, false));
        list.setAdapter(adapter);
    }

    public void showBucket(String name) {
        bucketName = name;
        albumImages = buckets.get(name);
        refreshListener.onUpdate(new UpdateEvent(albumImages.get(0), name));
    }

    /** How often the album's image is in the selection, or nothing when it isn't. */
    private String selectionCount(int position) {
        // Counts repeats, so an image tapped twice gives "2"; null stands for none.
        int count = Collections.frequency(imageManager.imageList, albumImages.get(position));
        return count == 0 ? null : String.valueOf(count);
    }

    private void onImageClick(int position) {
        String path = albumImages.get(position);
        if (StartActivity.photoVideoMode) {
            // Adds without checking whether the path is already there, so repeats are allowed.
            imageManager.imageList.add(path);
            albumImageAdapter.c();
        }
        imageListener.onUpdate(new UpdateEvent(path, bucketName));
    }

    private void onSelectedClick(int position) {
        String path = imageManager.imageList.get(position);
        // Removes by position, so among repeated paths only the tapped entry goes.
        imageManager.removeImage(position);
        selectedAdapter.c();
        countListener.onUpdate(new UpdateEvent(path, bucketName));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The swap screen may have reordered the selection.
        countText.setText(String.valueOf(imageManager.imageList.size()));
        selectedAdapter.c();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 69 is the crop screen's request, and its output Uri travels in the extra read here.
        if (requestCode == 69 && resultCode == RESULT_OK) {
            AdsManager.getInstance().showAd(this,
                    new PhotoSelectOpenEffectCallback(this, data.getParcelableExtra("com.yalantis.ucrop.OutputUri")));
        }
    }
}
