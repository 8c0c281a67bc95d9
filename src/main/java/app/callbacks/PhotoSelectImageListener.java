/*
 * Handles an image pick on the photo select screen in one of two ways, chosen by the static
 * StartActivity.photoVideoMode flag. When the flag is true, it refreshes the count label, calls
 * c() on the selected adapter and then calls c0 on the selected list with the size plus one.
 * Otherwise it starts UCropActivity on the picked file for a square crop, and the result comes
 * back to the activity.
 */
package app.callbacks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;

import com.renlaza.videomaker.activity.PhotoSelectActivity;
import com.renlaza.videomaker.activity.StartActivity;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.util.Collections;

import listener.UpdateListener;
import model.UpdateEvent;

public final class PhotoSelectImageListener implements UpdateListener<Object> {
    public final PhotoSelectActivity activity;

    public PhotoSelectImageListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUpdate(UpdateEvent event) {
        if (StartActivity.photoVideoMode) {
            activity.countText.setText(new StringBuilder("").append(String.valueOf(activity.imageManager.imageList.size())).append("").toString());
            activity.selectedAdapter.c();
            try {
                // Any exception from c0 is printed and swallowed, so the count and adapter refresh
                // above still stand.
                activity.selectedRecyclerView.c0(activity.imageManager.imageList.size() + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            File file = new File(event.path);
            // Wrapping the file in a one-element list and taking element 0 yields the same file,
            // so the source is a file URI of event.path.
            Uri sourceUri = Uri.fromFile((File) Collections.singletonList(file).get(0));
            // Every crop writes to the same CropImage.jpg in the cache directory, so each crop
            // replaces the previous output.
            Uri destinationUri = Uri.fromFile(new File(activity.getCacheDir(), "CropImage.jpg"));
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.yalantis.ucrop.InputUri", sourceUri);
            bundle.putParcelable("com.yalantis.ucrop.OutputUri", destinationUri);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioX",1.0f);
            bundle.putFloat("com.yalantis.ucrop.AspectRatioY", 1.0f);
            bundle.putInt("com.yalantis.ucrop.MaxSizeX", 1440);
            bundle.putInt("com.yalantis.ucrop.MaxSizeY", 1440);
            Bundle bundle2 = new Bundle();
            bundle2.putInt("com.yalantis.ucrop.ToolbarColor", Color.parseColor("#212841"));
            bundle2.putInt("com.yalantis.ucrop.StatusBarColor", Color.parseColor("#212841"));
            bundle2.putInt("com.yalantis.ucrop.UcropColorWidgetActive", Color.parseColor("#212841"));
            bundle2.putString("com.yalantis.ucrop.CompressionFormatName", Bitmap.CompressFormat.JPEG.name());
            // The color and JPEG options are built separately and merged into the main bundle
            // before it becomes the intent's extras.
            bundle.putAll(bundle2);
            intent.setClass(activity, UCropActivity.class);
            intent.putExtras(bundle);
            // The result arrives in the activity's onActivityResult with request code 69, so the
            // handling there must check that same value.
            activity.startActivityForResult(intent, 69);
        }
    }
}
