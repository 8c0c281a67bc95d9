package com.renlaza.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.service.ImageCreatorService;

import java.util.function.Function;

import ads.AdsManager;
import app.callbacks.PreparingProgressRunnable;
import app.callbacks.ProgressAdListener;
import app.callbacks.ProgressNativeAdListener;
import compat.CompatActivity;
import u4.mw;

/** Shows the two phases of making the video (preparing, creating), then opens the share screen. */
public class ProgressActivity extends CompatActivity {
    /** The progress screen showing now, which the services report to; null when there is none. */
    public static volatile ProgressActivity instance;
    public TextView progressText;
    public ProgressBar progressBar;
    public mw nativeAd;

    /** Runs the update the activity gives on the progress screen's thread, if one is showing. */
    public static void report(Function<ProgressActivity, Runnable> update) {
        ProgressActivity activity = instance;
        if (activity != null) {
            activity.runOnUiThread(update.apply(activity));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress);
        instance = this;
        progressText = findViewById(R.id.dProgressText);
        progressBar = findViewById(R.id.dProgressBar);
        new PreparingProgressRunnable(this, ImageCreatorService.progress).run();
        AdsManager.loadNativeAd(this, new ProgressNativeAdListener(this), new ProgressAdListener(this));
    }

    public void onVideoCreated(String path) {
        startActivity(new Intent(this, ShareVideoActivity.class).putExtra("filepath", path));
        finish();
    }

    public void onVideoFailed() {
        progressText.setText(R.string.video_failed);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (instance == this) {
            instance = null;
        }
        if (nativeAd != null) {
            nativeAd.a();
        }
    }
}
