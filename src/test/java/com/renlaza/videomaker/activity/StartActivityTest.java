/*
 * Covers the launch path from splash to the home screen, and the home screen's buttons, ads and
 * dialogs, under Robolectric. setUp starts a StubServer over a temporary folder and stores its
 * base URL in the "settings" preferences. The more-apps list is therefore fetched from a
 * config.json that each test writes. Static state is reset before every test because it outlives
 * single activity instances: the cached adItems, the native-ads switch and the native ad fill.
 * Permission flows go through the PermissionsActivity library. Shadow managers fake the picked
 * video and a running CreateVideoService.
 */
package com.renlaza.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renlaza.videomaker.R;
import com.renlaza.videomaker.nativead.TemplateView;
import com.renlaza.videomaker.service.CreateVideoService;
import com.renlaza.videomaker.utils.MyApplication;
import com.nabinbhandari.android.permissions.PermissionsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import ads.AdsManager;
import adload.NativeAdLoader;
import server.StubServer;
import storage.AppStorage;
import theme.ThemeStorage;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * The TemporaryFolder root is the server's document root. JUnit deletes it after each test.
     */
    @Rule public TemporaryFolder data = new TemporaryFolder();
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // adItems is a static cache. Clearing it forces the next home screen to fetch from the
        // server again.
        StartActivity.adItems.clear();
        AdsManager.nativeAdsEnabled = "false";
        NativeAdLoader.fill = null;
        // The icons directory exists so that icon paths such as icons/o.png lie inside the served
        // root. The icon files themselves are never written.
        new File(data.getRoot(), "icons").mkdirs();
        server = new StubServer(data.getRoot());
        // commit() writes synchronously, so the server URL is stored before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
                .edit().putString("server_url", server.baseUrl()).commit();
    }

    @After
    public void tearDown() {
        // Stops the server so its socket does not outlive the test.
        server.stop();
    }

    @Test
    public void launchGoesFromSplashToHomeAndClearsTempState() throws Exception {
        File bitmapTemp = new File(AppStorage.workDir, "bitmap_temp.png");
        // createNewFile returns false if the file already exists, so this also asserts a clean
        // start.
        assertTrue(bitmapTemp.createNewFile());
        MyApplication.instance.imageList.add("/a.png");
        SplashAppActivity splash = Robolectric.buildActivity(SplashAppActivity.class).setup().get();
        // Advances virtual time by 2 s so that delayed posts from the splash screen run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Builds the home screen from the exact intent the splash started.
        StartActivity home = Robolectric.buildActivity(StartActivity.class, next).setup().get();
        // Launching home deletes the temporary bitmap, creates .Tempvideos, empties the image
        // list, stores "Shine" as the current theme and unpacks its 1.png.
        assertFalse(bitmapTemp.exists());
        assertTrue(new File(AppStorage.workDir, ".Tempvideos").isDirectory());
        assertTrue(MyApplication.instance.imageList.isEmpty());
        assertEquals("Shine", MyApplication.instance.getSharedPreferences("theme", 0).getString("current_theme", null));
        assertTrue(new File(ThemeStorage.getThemeDir(home), "Shine/1.png").isFile());
    }

    @Test
    public void moreAppsComeFromTheServerAndAreKept() throws Exception {
        writeConfig("true");
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> home.adsRecyclerView.getChildCount() > 0);
        // The config lists two apps, but the entry whose link carries this app's own package id is
        // expected to be left out. Only "Other" remains.
        assertEquals(1, home.adsRecyclerView.getChildCount());
        TextView name = home.adsRecyclerView.getChildAt(0).findViewById(R.id.adName);
        assertEquals("Other", name.getText().toString());
        assertEquals(View.VISIBLE, home.findViewById(R.id.linAds).getVisibility());
        home.adsRecyclerView.getChildAt(0).performClick();
        // Tapping an entry opens its link.
        assertEquals(Uri.parse("https://example.org/other"), shadowOf(home).getNextStartedActivity().getData());

        StartActivity second = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The second home screen reuses the cached adItems. The server has still seen only one
        // request.
        assertEquals(1, server.requests);
        assertEquals(1, second.adsRecyclerView.getChildCount());
    }

    @Test
    public void moreAppsHideWhenNotStartedOrOnServerError() throws Exception {
        // With isstart "false", the list still loads, but the whole section stays hidden.
        writeConfig("false");
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Waits for both the request and the list fill, so the hidden state is checked after
        // loading, not before.
        waitFor(() -> server.requests == 1 && home.adsRecyclerView.getChildCount() > 0);
        assertEquals(View.GONE, home.findViewById(R.id.linAds).getVisibility());

        // Clearing the cache and deleting config.json makes the next fetch fail. The section is
        // hidden and no rows are added.
        StartActivity.adItems.clear();
        new File(data.getRoot(), "config.json").delete();
        StartActivity failed = Robolectric.buildActivity(StartActivity.class).setup().get();
        waitFor(() -> failed.findViewById(R.id.linAds).getVisibility() == View.GONE);
        assertEquals(0, failed.adsRecyclerView.getChildCount());
    }

    @Test
    public void nativeAdAreaShowsBannerOnNoFillAndTemplateOnAd() {
        StartActivity noFill = Robolectric.buildActivity(StartActivity.class).setup().get();
        // With no native ad fill, the banner area is shown instead.
        assertEquals(View.VISIBLE, noFill.findViewById(R.id.dBannerLayout).getVisibility());

        NativeAdLoader.fill = new mw("Headline", "Body", "Install", null);
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity home = controller.get();
        TemplateView template = home.findViewById(R.id.my_template);
        assertEquals(View.VISIBLE, template.getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.dBannerLayout).getVisibility());
        assertEquals("Headline", ((TextView) template.findViewById(R.id.ad_headline)).getText().toString());
        // Driving the lifecycle through destroy must destroy the loaded native ad.
        controller.pause().stop().destroy();
        assertTrue(NativeAdLoader.fill.destroyed);
    }

    @Test
    public void backShowsExitDialogAndShareAndRateSendIntents() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Each back press opens a new exit dialog. "No" dismisses it, "Rate" starts a view intent
        // with a store URI, and "Yes" finishes the activity.
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dNo).performClick();
        assertFalse(dialog.isShowing());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dRate).performClick();
        assertEquals("market://details?id=com.renlaza.videomaker", shadowOf(home).getNextStartedActivity().getDataString());
        home.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dYes).performClick();
        assertTrue(home.isFinishing());

        // The share and rate views still respond after finishing. Share sends plain text that
        // contains the app id, and rate sends ACTION_VIEW.
        home.shareView.performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.renlaza.videomaker"));
        home.rateView.performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(home).getNextStartedActivity().getAction());
    }

    @Test
    public void entryButtonsNeedMediaPermissions() {
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The first requested permission is READ_MEDIA_IMAGES.
        assertEquals(Manifest.permission.READ_MEDIA_IMAGES, home.permissions[0]);
        answerPermissions(home, PackageManager.PERMISSION_DENIED);
        // A denial shows a toast and starts nothing.
        assertEquals("Allow Permission First !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        answerPermissions(home, PackageManager.PERMISSION_GRANTED);
        // A granted single-image tap clears photoVideoMode and opens PhotoSelectActivity.
        assertEquals(Boolean.FALSE, StartActivity.photoVideoMode);
        assertEquals(PhotoSelectActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Granting at the application level lets the later taps skip the permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.permissions);
        home.photoVideoLayout.performClick();
        assertEquals(Boolean.TRUE, StartActivity.photoVideoMode);
        // Discards the intent started by the photo-video tap. Only the mode flag matters here.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(R.id.dCreation).performClick();
        assertEquals(SavedVideoActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pickedVideoOpensEditorAfterResume() {
        ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
        StartActivity home = controller.get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(home.permissions);
        home.findViewById(R.id.dSelectVideo).performClick();
        // Picking a video is started for result with request code 444. The next line discards the
        // following started intent.
        assertEquals(444, shadowOf(home).getNextStartedActivityForResult().requestCode);
        shadowOf(home).getNextStartedActivity();

        // A result delivered while paused must not open the editor, even after 1 s of virtual
        // time.
        controller.pause();
        home.onActivityResult(444, Activity.RESULT_OK, new Intent().setData(Uri.parse("file:///sdcard/clip.mp4")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(home).getNextStartedActivity());
        // After resume, the pending result starts VideoEffectActivity with the picked file path.
        controller.resume();
        shadowOf(Looper.getMainLooper()).idle();
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoEffectActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("/sdcard/clip.mp4", editor.getStringExtra("path"));
    }

    @Test
    public void runningVideoServiceHandsOffToProgress() {
        ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
        running.service = new ComponentName(RuntimeEnvironment.getApplication(), CreateVideoService.class);
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        // ShadowActivityManager reports CreateVideoService as running, so home hands off to
        // ProgressActivity with "VideoMaker" true and finishes.
        shadowOf(manager).setServices(Collections.singletonList(running));
        StartActivity home = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent progress = shadowOf(home).getNextStartedActivity();
        assertEquals(ProgressActivity.class.getName(), progress.getComponent().getClassName());
        assertTrue(progress.getBooleanExtra("VideoMaker", false));
        assertTrue(home.isFinishing());
    }

    /**
     * Taps the single-image entry, builds the PermissionsActivity it started, and answers every
     * permission the same way. The second pop is expected to be the platform permission request
     * raised by that activity.
     */
    private static void answerPermissions(StartActivity home, int answer) {
        home.singleImageLayout.performClick();
        PermissionsActivity ask = Robolectric.buildActivity(PermissionsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        int[] answers = new int[home.permissions.length];
        Arrays.fill(answers, answer);
        // 6739 is the request code the library's activity is expected to handle.
        ask.onRequestPermissionsResult(6739, home.permissions, answers);
    }

    /**
     * Writes two app entries to config.json. isstart decides whether the more-apps section is
     * shown.
     */
    private void writeConfig(String isStart) throws Exception {
        Files.write(new File(data.getRoot(), "config.json").toPath(), ("{\"isfirst\":\"0\",\"isservice\":\"0\",\"isstart\":\""
                + isStart + "\",\"data\":[{\"Name\":\"Other\",\"Icon\":\"icons/o.png\",\"Link\":\"https://example.org/other\"},"
                + "{\"Name\":\"Self\",\"Icon\":\"icons/s.png\",\"Link\":\"https://example.org/com.renlaza.videomaker\"}]}").getBytes());
    }

    /**
     * Tries up to 200 times with 25 ms sleeps, about 5 s in all. The final assert reports a
     * timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        assertTrue(condition.getAsBoolean());
    }
}
