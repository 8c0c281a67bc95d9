// Stand-in for the permissions library's check: granted when the host holds every permission;
// otherwise PermissionsActivity asks the host and the answer calls granted or denied.
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import permission.PermissionCallback;

public final class a_2 {
    private a_2() {}

    public static void a(Context context, String[] permissions, String rationale, PermissionCallback callback) {
        for (String permission : permissions) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                PermissionsActivity.callback = callback;
                PermissionsActivity.caller = context;
                context.startActivity(new Intent(context, PermissionsActivity.class)
                        .putExtra("permissions", permissions).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
            }
        }
        callback.onPermissionGranted();
    }
}
