package theme;

import android.content.Context;

import java.io.File;
import java.util.Arrays;

/** Where the theme albums' frames live. */
public final class ThemeStorage {
    /** The frames of the chosen theme, numbered from 1 (1.png, 2.png, ...). */
    public static String framePattern;

    private ThemeStorage() {}

    public static File getThemeDir(Context context) {
        return new File(context.getFilesDir(), "Theme_Zip");
    }

    /** The themes that can be chosen: folders holding a 1.png, by name; none when there is no Theme_Zip. */
    public static File[] themes(Context context) {
        File[] themes = getThemeDir(context).listFiles(dir -> new File(dir, "1.png").isFile());
        if (themes == null) {
            return new File[0];
        }
        Arrays.sort(themes);
        return themes;
    }
}
