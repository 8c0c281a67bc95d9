package helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/** Decodes an image file halved as often as its longer side stays at least maxSide; null when unreadable. */
public final class BitmapLoader {
    private BitmapLoader() {}

    public static Bitmap decode(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= maxSide) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(path, options);
    }
}
