// Stand-in for the permissions library's screen: asks the host for the permissions and hands the
// answer to the waiting callback.
package com.nabinbhandari.android.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import permission.PermissionCallback;

public class PermissionsActivity extends Activity {
    static PermissionCallback callback;
    static Context caller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestPermissions(getIntent().getStringArrayExtra("permissions"), 6739);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finish();
        PermissionCallback answer = callback;
        callback = null;
        // Any denial goes straight to onPermissionDenied here, unlike the library, which also
        // tells blocked permissions apart and may offer settings.
        if (granted) {
            answer.onPermissionGranted();
        } else {
            answer.onPermissionDenied(caller);
        }
    }
}
