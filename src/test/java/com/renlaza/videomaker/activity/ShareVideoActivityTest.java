/*
 * Tests ShareVideoActivity opened with a filepath extra: playback of that path, sharing, going
 * home, the missing-app toast, ad visibility, and the choice between the in-app review flow and a
 * rate dialog. ReviewManager.available and NativeAdLoader.fill are static and are reset after each
 * test.
 */
package com.renlaza.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.renlaza.videomaker.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import adload.NativeAdLoader;
import q6.ReviewManager;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class ShareVideoActivityTest {

    @After
    public void reset() {
        ReviewManager.available = false;
        NativeAdLoader.fill = null;
    }

    private ShareVideoActivity open() {
        // The path is never created; the tests check only where it is passed.
        Intent intent = new Intent().putExtra("filepath", "/out/v.mp4");
        return Robolectric.buildActivity(ShareVideoActivity.class, intent).setup().get();
    }

    @Test
    public void playsSharesGoesHomeAndHidesUnfilledAd() {
        ShareVideoActivity activity = open();
        assertEquals("/out/v.mp4", shadowOf(activity.videoView).getVideoPath());
        assertEquals(View.GONE, activity.findViewById(R.id.layout).getVisibility());

        activity.findViewById(R.id.dShareMore).performClick();
        // The started intent carries the send intent in EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("video/*", send.getType());
        // The stream is a file URI built from the path.
        assertEquals(Uri.parse("file:///out/v.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));

        activity.findViewById(R.id.dHome).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), home.getComponent().getClassName());
        // Home starts StartActivity and finishes this screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void missingAppShowsToastAndFilledAdShowsTemplate() {
        NativeAdLoader.fill = new mw("Headline", "Body", "Install", null);
        ShareVideoActivity activity = open();
        // With activity checks on, an intent that no installed app handles fails to start, and
        // that failure produces the toast.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());

        activity.findViewById(R.id.dInstagram).performClick();
        assertEquals("App not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedReviewShowsRateDialogWhosePositiveButtonOpensStore() {
        ShareVideoActivity activity = open();
        // With review unavailable, opening the screen shows the rate dialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Rate this app", shadowOf(dialog).getTitle().toString());

        // The negative button only closes the dialog.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        activity = open();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The positive button opens the store page for the app's package.
        assertEquals("market://details?id=com.renlaza.videomaker", store.getDataString());
    }

    @Test
    public void availableReviewLaunchesFlowWithoutDialog() {
        ReviewManager.available = true;
        ShareVideoActivity activity = open();
        // An available review launches the flow once and shows no dialog.
        assertEquals(1, activity.reviewManager.launched);
        assertNull(ShadowAlertDialog.getLatestDialog());
    }
}
