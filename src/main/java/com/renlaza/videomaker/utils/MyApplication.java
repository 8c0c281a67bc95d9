/*
 * Holds the state the screens share for the life of the process: static flags, caches and theme
 * choice, and, on the single instance, the image lists, music choice and swap bookkeeping.
 * onCreate publishes the instance, sets up AppStorage and then copies the bundled Shine frames out
 * of the assets, so code that reads MyApplication.instance or AppStorage's folders relies on
 * onCreate having run. isServiceRunning is a static check by class name that needs no instance.
 */
package com.renlaza.videomaker.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import helpers.ThemeType;
import model.MusicData;
import storage.AppStorage;
import theme.ThemeStorage;

/** The app: holds the photo selection, the chosen theme and music, shared by the screens. */
public class MyApplication extends Application {
    public static MyApplication instance;
    public static ThemeType selectedTheme = ThemeType.Shine;
    public static boolean isEditMode;
    public static boolean isCancelled;
    public static boolean imagesChanged;
    public static final HashMap<Integer, Object> primaryCache = new HashMap<>();
    public static final HashMap<Integer, Object> secondaryCache = new HashMap<>();

    public ThemeType currentTheme = ThemeType.Shine;
    /** The selected images' paths, in the video's order. */
    public ArrayList<String> imageList = new ArrayList<>();
    public ArrayList<String> extraImageList = new ArrayList<>();
    public boolean hasCustomSelection;
    public Object customSelection;
    public boolean musicFlag;
    public MusicData musicData;
    public boolean inSwapMode;
    public int minChangedIndex = Integer.MAX_VALUE;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, because helpers such as PackageSignatureHelper read MyApplication.instance
        // and get null until this line has run.
        instance = this;
        AppStorage.init(this);
        installDefaultTheme();
    }

    /** Unpacks the built-in Shine theme's frames from the assets into Theme_Zip on first start. */
    private void installDefaultTheme() {
        File dir = new File(ThemeStorage.getThemeDir(this), ThemeType.Shine.name);
        try {
            // Copies only frames whose target file is missing, so later starts skip the ones
            // already there; an IOException from listing or copying stops the remaining copies and
            // is only printed, which can leave a partly filled folder.
            for (String frame : getAssets().list("Theme_Zip/Shine")) {
                File out = new File(dir, frame);
                if (!out.exists()) {
                    dir.mkdirs();
                    try (InputStream in = getAssets().open("Theme_Zip/Shine/" + frame)) {
                        Files.copy(in, out.toPath());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void removeImage(int index) {
        // Later paths shift down one place; an index outside the list throws
        // IndexOutOfBoundsException from ArrayList before imagesChanged is set.
        imageList.remove(index);
        imagesChanged = true;
    }

    public void clearAllSelection() {
        imageList.clear();
        extraImageList.clear();
        // Returns the change bookkeeping to its starting values, so a new selection begins with no
        // recorded change.
        minChangedIndex = Integer.MAX_VALUE;
        imagesChanged = false;
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Compares fully qualified class names with each entry the system returns;
        // Integer.MAX_VALUE asks for the whole list.
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
