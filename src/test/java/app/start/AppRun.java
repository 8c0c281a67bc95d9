/*
 * Each pass builds the activity named by the previous screen's start intent, lets it settle, draws
 * its window into a bitmap and takes the next intent. The walk ends on the first screen that
 * starts nothing.
 */
package app.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import server.StubServer;

/**
 * Starts the server stand-in on its data folder, points the app at it, launches the manifest's
 * launcher activity, follows it to the home screen and saves a PNG of each screen it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    /** Real pixels need Robolectric's native graphics, which it ships for x86-64 Linux only. */
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Native extends AppRun {}

    @Test
    public void run() throws Exception {
        StubServer server = new StubServer(new File("stubs/server-data"));
        Context app = RuntimeEnvironment.getApplication();
        // commit writes the server URL synchronously, so it is stored before any activity is
        // built.
        app.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("server_url", server.baseUrl()).commit();
        System.out.println("Server stand-in: " + server.baseUrl());
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        for (int screen = 1; next != null; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            // Twelve rounds of 250 ms looper time give each screen three seconds of posted work,
            // and the 100 ms real sleeps give other threads time to run in between.
            for (int i = 0; i < 12; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
                Thread.sleep(100);
            }
            // Files are numbered in visit order, for example 1, a dash, the activity's simple
            // class name and .png.
            save(activity, new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png"));
            // Robolectric records a started activity rather than launching it, so the loop builds
            // it itself on the next pass.
            next = shadowOf(activity).getNextStartedActivity();
        }
        server.stop();
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's size after setup has laid it out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getAbsolutePath());
    }
}
