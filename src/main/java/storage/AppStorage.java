package storage;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/** The app's work folder for temporary files and the root of its saved videos. */
public final class AppStorage {
    public static File workDir;
    public static File outputRoot;

    private AppStorage() {}

    public static void init(Context context) {
        workDir = context.getExternalFilesDir(null);
        outputRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
    }
}
