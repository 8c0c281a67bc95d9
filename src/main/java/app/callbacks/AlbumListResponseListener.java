/*
 * Turns the response to the album-list request into the album grid of PhotoAlbumActivity. The
 * response string is parsed as JSON and the progress dialog is closed. Each record in the "data"
 * array becomes an AlbumEntry, kept only while no folder of that name exists yet under the theme
 * directory. The kept entries replace activity.albumList and feed a new AlbumGridAdapter in a
 * three-column grid; if none are kept, the empty view is shown instead. A response that is not a
 * JSON object goes to AlbumRequestErrorListener as a ParseError.
 */
package app.callbacks;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import adapter.AlbumGridAdapter;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.renlaza.videomaker.activity.PhotoAlbumActivity;

import java.io.File;
import java.util.ArrayList;

import model.AlbumEntry;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import theme.ThemeStorage;

public final class AlbumListResponseListener implements Response.Listener {
    public final PhotoAlbumActivity activity;

    public AlbumListResponseListener(PhotoAlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Object response) {


        // The cast expects a String, which is what a StringRequest such as AlbumStringRequest
        // delivers.
        String responseData = (String) response;

        try {
            JSONObject jsonObject = new JSONObject(responseData);



            // Dismiss Progressbar
            if (activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }

            try {
                // The list is rebuilt on every response, so a repeated call does not stack
                // entries. If a record lacks a field, the inner catch leaves the list partly
                // filled and the views unchanged.
                activity.albumList = new ArrayList<>();
                JSONArray configArray = (JSONArray) jsonObject.getJSONArray("data");


                for (int i = 0; i <= configArray.length() - 1; i++) {
                    JSONObject rec = configArray.getJSONObject(i);

                    AlbumEntry albumEntry = new AlbumEntry(
                            rec.getString("name"),
                            rec.getString("thumb"),
                            rec.getString("assets"),
                            rec.getInt("size"));
                    // A record is skipped when its folder already exists under the theme
                    // directory. For example, a record named X is listed only while <themeDir>/X
                    // is not a directory.
                    String foldername = ThemeStorage.getThemeDir(activity) + "/" + rec.getString("name");
                    File folder = new File(foldername);
                    if (!folder.isDirectory()) {
                        activity.albumList.add(albumEntry);
                    }
                }

                if (activity.albumList.size() != 0) {
                    activity.emptyView.setVisibility(View.GONE);
                    activity.recyclerView.setVisibility(View.VISIBLE);

                    activity.adapter = new AlbumGridAdapter(activity, activity.albumList);

                    // Initiate Grid View.....

                    PhotoAlbumActivity context = activity.context;
                    GridLayoutManager gridManager = new GridLayoutManager(context, 3);
                    activity.recyclerView.setLayoutManager(gridManager);
                    activity.recyclerView.setAdapter(activity.adapter);
                } else {
                    activity.emptyView.setVisibility(View.VISIBLE);
                    activity.recyclerView.setVisibility(View.GONE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Only a failure to parse the outer object lands here, before the dialog was
            // dismissed, so the error listener closes it and shows the failure toast.
            new AlbumRequestErrorListener(activity).onErrorResponse(new ParseError(e));
        }

    }
}
