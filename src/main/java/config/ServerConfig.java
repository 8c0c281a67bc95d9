package config;

import android.content.Context;

/** The app's server: the "server_url" setting, https://api.example when unset. */
public final class ServerConfig {
    public static final String DEFAULT_URL = "https://api.example";

    private ServerConfig() {}

    public static String baseUrl(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getString("server_url", DEFAULT_URL);
    }
}
