/*
 * Plays the video named by the "filepath" extra in a loop and wires three share buttons and a home
 * button. SHARE_BUTTONS and SHARE_PACKAGES are read in parallel by index, so each button sends a
 * file Uri of the video to one app, or to the system chooser where the package is null. A native
 * ad and a review request start in onCreate with listeners that get this activity.
 */
package com.renlaza.videomaker.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.Toast;
import android.widget.VideoView;

import com.renlaza.videomaker.R;

import java.io.File;

import ads.AdsManager;
import app.callbacks.ShareVideoAdListener;
import app.callbacks.ShareVideoNativeAdListener;
import app.callbacks.ShareVideoRateListener;
import compat.CompatActivity;
import q6.ReviewManager;
import u4.mw;

/** Plays a saved video ("filepath"), shares it, and asks once per visit for a rating. */
public class ShareVideoActivity extends CompatActivity {
    private static final int[] SHARE_BUTTONS = {R.id.dWhatsapp, R.id.dInstagram, R.id.dShareMore};
    /**
     * Must keep the same length and order as SHARE_BUTTONS; the null entry belongs to dShareMore
     * and means the chooser.
     */
    private static final String[] SHARE_PACKAGES = {"com.whatsapp", "com.instagram.android", null};

    public ReviewManager reviewManager;
    public mw nativeAd;
    public String filePath;
    public VideoView videoView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_video);
        // The file is shared as a file:// Uri, which the default VM policy refuses to let leave the app.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        filePath = getIntent().getStringExtra("filepath");
        videoView = findViewById(R.id.dVideoView);
        // Looping is set once the player is prepared, so the video starts over when it reaches the
        // end.
        videoView.setOnPreparedListener(player -> player.setLooping(true));
        videoView.setVideoPath(filePath);
        videoView.start();

        for (int i = 0; i < SHARE_BUTTONS.length; i++) {
            String packageName = SHARE_PACKAGES[i];
            // packageName is a fresh local on each pass, so each lambda keeps its own package.
            findViewById(SHARE_BUTTONS[i]).setOnClickListener(view -> shareVideo(packageName));
        }
        findViewById(R.id.dHome).setOnClickListener(view -> {
            // FLAG_ACTIVITY_CLEAR_TOP returns to a StartActivity already on the stack and closes
            // the screens above it; finish also removes this one.
            startActivity(new Intent(this, StartActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        });

        AdsManager.loadNativeAd(this, new ShareVideoNativeAdListener(this), new ShareVideoAdListener(this));
        reviewManager = new ReviewManager();
        reviewManager.a().b(new ShareVideoRateListener(this));
    }

    /** Sends the video to the given app, or through the chooser when packageName is null. */
    public void shareVideo(String packageName) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
        try {
            if (packageName == null) {
                startActivity(Intent.createChooser(share, getString(R.string.share_video)));
            } else {
                // setPackage limits the send to that one app; if it is not installed,
                // startActivity throws ActivityNotFoundException and the toast below shows
                // instead.
                startActivity(share.setPackage(packageName));
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.app_not_installed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.a();
        }
    }
}
