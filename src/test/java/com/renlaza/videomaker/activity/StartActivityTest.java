package com.renlaza.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.renlaza.videomaker.utils.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.time.Duration;

import storage.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void launchGoesFromSplashToHomeAndClearsTempState() throws Exception {
        File bitmapTemp = new File(AppStorage.workDir, "bitmap_temp.png");
        assertTrue(bitmapTemp.createNewFile());
        MyApplication.instance.imageList.add("/a.png");
        SplashAppActivity splash = Robolectric.buildActivity(SplashAppActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        Robolectric.buildActivity(StartActivity.class, next).setup().get();
        assertFalse(bitmapTemp.exists());
        assertTrue(new File(AppStorage.workDir, ".Tempvideos").isDirectory());
        assertTrue(MyApplication.instance.imageList.isEmpty());
        assertEquals("Shine", MyApplication.instance.getSharedPreferences("theme", 0).getString("current_theme", null));
    }
}
