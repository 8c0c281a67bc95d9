/*
 * Volley string request that asks the server for editor data, sending the app's package name as
 * its only form parameter.
 */
package app.callbacks;

import com.android.volley.toolbox.StringRequest;
import com.renlaza.videomaker.activity.StartActivity;

import config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStringRequest extends StringRequest {
    public final StartActivity activity;
    public ConfigStringRequest(StartActivity activity, StartDataResponseListener startDataResponseListener,
    StartErrorListener startErrorListener) {
        // Method code 1 is Volley's POST, so the map from getParams below goes out as the form
        // body.
        super(1, ServerConfig.baseUrl(activity) + "/videoeffect/videoeffecteditor.php", startDataResponseListener, startErrorListener);
        this.activity = activity;
    }

    @Override
    public final Map<String, String> getParams() {
        Map<String, String> params = new HashMap<>();
        params.put("package", activity.getPackageName());
        return params;
    }
}
