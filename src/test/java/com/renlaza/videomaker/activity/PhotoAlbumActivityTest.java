/*
 * Tests PhotoAlbumActivity against a StubServer whose albums folder holds, for each album, a zip
 * of three PNG frames and a PNG preview. Before each test the server URL goes into the settings
 * preferences and a Rain theme folder is made, so only Sunset counts as new. After each test the
 * server stops and the static review and ad switches are reset. idleUntil keeps the main looper
 * running while a condition is awaited.
 */
package com.renlaza.videomaker.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.renlaza.videomaker.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import adload.NativeAdLoader;
import app.callbacks.AlbumListResponseListener;
import app.callbacks.AlbumStringRequest;
import q6.ReviewManager;
import server.StubServer;
import theme.ThemeStorage;
import u4.mw;

@RunWith(RobolectricTestRunner.class)
public class PhotoAlbumActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    /** Server albums Rain and Sunset (3 frames each); Rain is already downloaded. */
    @Before
    public void startServer() throws Exception {
        // The server is rooted at the parent folder, so the album files sit under albums/.
        File albums = new File(Files.createTempDirectory("server").toFile(), "albums");
        albums.mkdirs();
        // One 4 x 4 bitmap serves as every frame and preview.
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        for (String name : new String[] {"Rain", "Sunset"}) {
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(albums, name + ".zip")))) {
                for (int i = 1; i <= 3; i++) {
                    zip.putNextEntry(new ZipEntry(i + ".png"));
                    frame.compress(Bitmap.CompressFormat.PNG, 100, zip);
                }
            }
            frame.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(new File(albums, name + ".png")));
        }
        server = new StubServer(albums.getParentFile());
        // Points the app at this test's stub server.
        app.getSharedPreferences("settings", 0).edit().putString("server_url", server.baseUrl()).commit();
        // An existing theme folder marks Rain as downloaded, so it is left out of the list.
        new File(ThemeStorage.getThemeDir(app), "Rain").mkdirs();
    }

    @After
    public void stopServer() {
        server.stop();
        // The static switches are reset so that one test's setting does not reach the next.
        ReviewManager.available = false;
        NativeAdLoader.fill = null;
    }

    private static void idleUntil(BooleanSupplier done, long millis) throws InterruptedException {
        // Polls every 20 ms until the condition holds or the time runs out, without asserting;
        // callers check the result themselves.
        for (long end = System.currentTimeMillis() + millis; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static PhotoAlbumActivity open() {
        return Robolectric.buildActivity(PhotoAlbumActivity.class).setup().get();
    }

    private static PhotoAlbumActivity listed() throws InterruptedException {
        PhotoAlbumActivity activity = open();
        // The adapter is set once the album list has been handled.
        idleUntil(() -> activity.adapter != null, 10_000);
        return activity;
    }

    @Test
    public void postsSignedRequestAndListsAlbumsNotYetDownloaded() throws Exception {
        app.getSharedPreferences("settings", 0).edit().putString("album_auth", "Bearer t1").commit();
        // The package parameter checked below depends on these signature bytes, so changing them
        // changes its expected suffix.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("abc".getBytes())};
        PhotoAlbumActivity activity = listed();
        assertFalse(activity.progressDialog.isShowing());
        View item = activity.recyclerView.getChildAt(0);
        // Rain is filtered out, which leaves only Sunset.
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals("Sunset", ((TextView) item.findViewById(R.id.albumName)).getText().toString());
        assertTrue(((TextView) item.findViewById(R.id.albumSize)).getText().toString().endsWith("B"));
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        // Built directly with null callbacks, only to read its headers and parameters.
        AlbumStringRequest request = new AlbumStringRequest(activity, server.baseUrl(), null, null);
        assertEquals("Bearer t1", request.getHeaders().get("Authorization"));
        assertEquals(app.getPackageName() + ".ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad",
                request.getParams().get("package"));
    }

    @Test
    public void tapUnpacksFramesAsThemeThenAsksForReview() throws Exception {
        // With review available, the review flow is expected to launch once after the unpack.
        ReviewManager.available = true;
        PhotoAlbumActivity activity = listed();
        activity.recyclerView.getChildAt(0).performClick();
        idleUntil(() -> !activity.progressDialog.isShowing(), 10_000);
        for (int i = 1; i <= 3; i++) {
            // Every frame from the zip must decode as an image in the theme folder.
            assertNotNull(BitmapFactory.decodeFile(new File(ThemeStorage.getThemeDir(app), "Sunset/" + i + ".png").getPath()));
        }
        // The album, now downloaded, leaves the list, and the empty view appears.
        assertEquals(0, activity.recyclerView.getChildCount());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        assertEquals(1, activity.flowManager.launched);
    }

    @Test
    public void adsFallBackWithoutFillAndShowTheNativeAdWhenFilled() {
        // Without a fill, the fallback layout shows.
        assertEquals(View.VISIBLE, open().findViewById(R.id.layout).getVisibility());
        NativeAdLoader.fill = new mw("Ad", "body", "Go", null);
        PhotoAlbumActivity activity = open();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.my_template).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dTextAdvertisment).getVisibility());
        assertSame(NativeAdLoader.fill, activity.nativeAd);
    }

    @Test
    public void answerWithoutDataLeavesTheScreenAndAFailedOrUnreadableAnswerSaysSo() throws Exception {
        PhotoAlbumActivity activity = listed();
        // An answer with no album data leaves the current list as it was.
        new AlbumListResponseListener(activity).onResponse("{}");
        assertEquals(1, activity.recyclerView.getChildCount());
        assertEquals(View.GONE, activity.emptyView.getVisibility());

        PhotoAlbumActivity unreadable = open();
        // A reply that is not JSON still hides the progress dialog.
        new AlbumListResponseListener(unreadable).onResponse("<html>");
        assertFalse(unreadable.progressDialog.isShowing());

        // With the server stopped, the request fails and a toast reports it.
        server.stop();
        PhotoAlbumActivity failed = open();
        idleUntil(() -> !failed.progressDialog.isShowing(), 5_000);
        assertFalse(failed.progressDialog.isShowing());
        assertEquals(app.getString(R.string.album_failed), ShadowToast.getTextOfLatestToast());
    }
}
