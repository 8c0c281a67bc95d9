package theme;

import android.content.Context;

import java.io.File;

/** Where the theme albums' frames live. */
public final class ThemeStorage {
    /** The frames of the chosen theme, numbered from 1 (1.png, 2.png, ...). */
    public static String framePattern;

    private ThemeStorage() {}

    public static File getThemeDir(Context context) {
        return new File(context.getFilesDir(), "Theme_Zip");
    }
}
