/*
 * Handles a successful Volley response for the start screen. It parses a JSON string, copies two
 * flags into AdsManager and appends the listed apps to the static StartActivity.adItems. It then
 * binds the adapter and shows linAds. A JSONException stops the work where it is: items already
 * appended stay in the list, but the list is not shown.
 */
package app.callbacks;

import android.view.View;

import com.android.volley.Response;
import com.renlaza.videomaker.R;
import com.renlaza.videomaker.activity.StartActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ads.AdsManager;
import model.AdItem;

/** Parses the app list returned to the start screen and shows it. */
public final class StartDataResponseListener implements Response.Listener {
  public final StartActivity activity;

  public StartDataResponseListener(StartActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onResponse(Object response) {
    // The cast expects the request to deliver a String; any other type throws ClassCastException,
    // which the catch below does not handle.
    String responseData = (String) response;
    try {
      JSONObject object = new JSONObject(responseData);
      JSONArray jsonArray = object.getJSONArray("data");
      // Required key; its value is not used.
      object.getString("isfirst");

      // Both flags are stored as the raw response strings, with no parsing.
      AdsManager.isService = object.getString("isservice");
      AdsManager.nativeAdsEnabled = object.getString("isstart");

    // adItems is only appended to here, so each response adds to whatever earlier ones left.
    for (int i = 0; i < jsonArray.length(); i++) {
      AdItem item = new AdItem();
      JSONObject jsonObject = jsonArray.getJSONObject(i);
      String appName = jsonObject.getString("Name");
      String appICon = jsonObject.getString("Icon");
      String appLink = jsonObject.getString("Link");

      item.icon = appICon;
      item.name = appName;
      item.link = appLink;

      // A plain substring check: any entry whose link contains this app's package name is skipped,
      // so the app does not list itself.
      if (!appLink.contains(activity.getPackageName())) {
        StartActivity.adItems.add(item);
      }
    }
      activity.adapter.c();
      activity.adsRecyclerView.setAdapter(activity.adapter);
      activity.findViewById(R.id.linAds).setVisibility(View.VISIBLE);
      activity.updateAdVisibility();
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }
}
