// Stand-in for the uCrop library's crop screen: crops the input image to its centred square, at most
// MaxSizeX x MaxSizeY, and writes it in the named compression format to OutputUri.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops at once with no screen for the user, always to the centred square; uCrop shows an
 * interactive crop view.
 */
public class UCropActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri output = intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
        Bitmap source = null;
        try (InputStream in = getContentResolver().openInputStream(intent.getParcelableExtra("com.yalantis.ucrop.InputUri"))) {
            source = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (source == null) {
            // Failures give RESULT_CANCELED here; uCrop reports them with its own error result
            // code.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        int side = Math.min(source.getWidth(), source.getHeight());
        int size = Math.min(side, Math.min(intent.getIntExtra("com.yalantis.ucrop.MaxSizeX", side),
                intent.getIntExtra("com.yalantis.ucrop.MaxSizeY", side)));
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - side) / 2, (source.getHeight() - side) / 2, side, side);
        String format = intent.getStringExtra("com.yalantis.ucrop.CompressionFormatName");
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            Bitmap.createScaledBitmap(square, size, size, true)
                    .compress(Bitmap.CompressFormat.valueOf(format == null ? "JPEG" : format), 90, out);
            setResult(RESULT_OK, new Intent().putExtra("com.yalantis.ucrop.OutputUri", output)
                    .putExtra("com.yalantis.ucrop.ImageWidth", size).putExtra("com.yalantis.ucrop.ImageHeight", size));
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
