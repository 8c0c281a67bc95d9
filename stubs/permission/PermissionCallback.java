// Stand-in for the permissions library's callback.
package permission;

import android.content.Context;

public abstract class PermissionCallback {
    public abstract void onPermissionGranted();

    public void onPermissionDenied(Context context) {}
}
