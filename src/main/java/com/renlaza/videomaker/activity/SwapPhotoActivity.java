/*
 * Screen for reordering the selected images by dragging them in a three-column grid. Each drag
 * swaps two entries in the application's shared image list, records the lowest index changed and
 * sets a static changed flag. The swap-mode flag on the application is set on creation and cleared
 * on finishing. When opened from preview, Done and Back both return RESULT_OK to the caller;
 * otherwise Done shows an ad and navigates from the ad callback.
 */
package com.renlaza.videomaker.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.utils.MyApplication;
import com.renlaza.videomaker.views.EmptyRecyclerView;

import adapters.SwapImageAdapter;

import ads.AdsManager;

import app.callbacks.SwapToVideoPhotoNavigator;

import compat.CompatActivity;

import java.util.Collections;

public class SwapPhotoActivity extends CompatActivity {
    public static final int DEFAULT_FLAG;
    public ImageView backButton;
    public LinearLayout doneLayout;
    public MyApplication app;
    public EmptyRecyclerView recyclerView;
    public SwapImageAdapter adapter;
    /**
     * True only when the launching intent carries the preview extra; its value is ignored.
     */
    public boolean fromPreview = false;

    public ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
        @Override
        public final void h() {
        }

        @Override
        public final void e() {
        }

        @Override
        public final void b() {
        }

        // The list swap and the observer call run together under the adapter's lock, using
        // positions taken from the two view holders.
        @Override
        public final void f(final RecyclerView.ViewHolder viewHolder, final int from, final RecyclerView.ViewHolder target, final int to) {
            SwapImageAdapter swapAdapter = adapter;
            int fromPosition = viewHolder.c();
            int toPosition = target.c();
            synchronized (swapAdapter) {
                Collections.swap(swapAdapter.application.imageList, fromPosition, toPosition);
                swapAdapter.dataObservable.c(fromPosition, toPosition);
            }
            // Keeps the smallest index touched so far; for example, with a stored value of 5 and a
            // move from 3 to 4, the stored value becomes 3.
            app.minChangedIndex = Math.min(app.minChangedIndex, Math.min(from, to));
            MyApplication.imagesChanged = true;
        }

        @Override
        public final void g(final int i) {
            if (i == 0) {
                adapter.c();
            }
        }
    };

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_photo_swap);
        // Swap mode is switched on here and switched off only in finishSelection.
        this.fromPreview = this.getIntent().hasExtra("extra_from_preview");
        (this.app = MyApplication.instance).inSwapMode = true;
        this.recyclerView = (EmptyRecyclerView)this.findViewById(R.id.dSelctedImageRecycle);
        this.backButton = (ImageView)this.findViewById(R.id.dBack);
        this.doneLayout = (LinearLayout)this.findViewById(R.id.dDoneLayout);
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        this.adapter = new SwapImageAdapter(this);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        this.recyclerView.setEmptyView(this.findViewById(R.id.list_empty));
        this.recyclerView.setAdapter(this.adapter);
        new ItemTouchHelper(this.callback).i(this.recyclerView);
        this.backButton.setOnClickListener(view -> this.onBackPressed());
        this.doneLayout.setOnClickListener(view -> this.finishSelection());
    }

    /**
     * Swap mode is cleared on both paths before the screen finishes or the ad is shown.
     */
    public final void finishSelection(){
        this.app.inSwapMode = false;
        if (this.fromPreview) {
            // Coming from preview, the caller gets RESULT_OK without an ad being shown.
            this.setResult(RESULT_OK);
            this.finish();
        }
        else {
            AdsManager.getInstance().showAd(this, new SwapToVideoPhotoNavigator(this));
        }
    }

    @Override
    public final void onBackPressed() {
        // From preview, Back behaves like Done, so the caller still receives RESULT_OK.
        if (this.fromPreview) {
            this.finishSelection();
        }else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.adapter != null) {
            this.adapter.c();
        }
    }

    static {
        DEFAULT_FLAG = 0;
    }
}
