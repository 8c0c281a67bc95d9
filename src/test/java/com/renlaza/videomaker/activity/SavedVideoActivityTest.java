/*
 * Tests SavedVideoActivity with AppStorage.outputRoot pointed at a temporary folder. Saved videos
 * in the output folders are listed newest first, and a click opens ShareVideoActivity with the
 * file path. With no videos, the empty view shows and the list is gone.
 */
package com.renlaza.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlaza.videomaker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import storage.AppStorage;

@RunWith(RobolectricTestRunner.class)
public class SavedVideoActivityTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    private File video(String folder, String name, long modified) throws Exception {
        File file = new File(root.newFolder(folder), name);
        file.createNewFile();
        // Modification times set the expected order, with new.mp4 the newer of the two videos.
        file.setLastModified(modified);
        return file;
    }

    @Test
    public void listsSavedVideosNewestFirstAndOpensShareScreen() throws Exception {
        AppStorage.outputRoot = root.getRoot();
        video("Nature Effect Video Maker", "old.mp4", 1_000_000L);
        File newest = video("Photo Video Maker", "new.mp4", 3_000_000L);
        // The newest file of all is a text file in another folder; the count of two shows that it
        // is left out.
        video("Sample Studio Clips", "notes.txt", 5_000_000L);
        SavedVideoActivity activity = Robolectric.buildActivity(SavedVideoActivity.class).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.dTextAdvertisment).getVisibility());
        assertEquals(2, activity.recyclerView.getChildCount());
        // Child 0 is new.mp4, so old.mp4 comes second.
        assertEquals("old.mp4", ((TextView) activity.recyclerView.getChildAt(1).findViewById(R.id.dVideoName)).getText().toString());

        activity.recyclerView.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareVideoActivity.class.getName(), next.getComponent().getClassName());
        // The share screen gets the absolute path of the tapped file.
        assertEquals(newest.getAbsolutePath(), next.getStringExtra("filepath"));
    }

    @Test
    public void noSavedVideosShowsEmptyView() {
        AppStorage.outputRoot = root.getRoot();
        SavedVideoActivity activity = Robolectric.buildActivity(SavedVideoActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_empty).getVisibility());
        assertEquals(View.GONE, activity.recyclerView.getVisibility());
    }
}
