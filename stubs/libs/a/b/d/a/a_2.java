// Stand-in for the support library's permission request, done by the framework.
package a.b.d.a;

import android.app.Activity;

public class a_2 {

    public static void d(Activity activity, String[] permissions, int requestCode) {
        // Always calls the framework method, which exists only from API 23, whereas the support
        // library's version answers onRequestPermissionsResult itself on older versions.
        activity.requestPermissions(permissions, requestCode);
    }
}
