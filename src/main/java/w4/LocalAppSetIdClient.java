package w4;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * The local app-set id, used when Play services can't answer: made once per app and kept in the
 * app's preferences.
 */
public final class LocalAppSetIdClient implements g4.a_2 {
    /** The one shared instance, set by FallbackAppSetIdClient. */
    public static LocalAppSetIdClient instance;
    public final Context context;

    public LocalAppSetIdClient(Context context) {
        this.context = context;
    }

    @Override
    public final synchronized e5.g_2<g4.b_2> a() {
        SharedPreferences prefs = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id = prefs.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("id", id).apply();
        }
        e5.h_2<g4.b_2> source = new e5.h_2<>();
        // Scope 1: the id belongs to this app.
        source.a.m(new g4.b_2(id, 1));
        return source.a;
    }
}
