// Stand-in for the permissions library's check: granted when the host holds every permission;
// otherwise it asks the host for them and reports denied.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import permission.PermissionCallback;

public final class a_2 {
    private a_2() {}

    public static void a(Context context, String[] permissions, String rationale, PermissionCallback callback) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                if (context instanceof Activity) {
                    ((Activity) context).requestPermissions(permissions, 6739);
                }
                callback.onPermissionDenied(context);
                return;
            }
        }
        callback.onPermissionGranted();
    }
}
