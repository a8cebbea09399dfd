// Stand-in for the mobile ads SDK's logger.
package c.b.b.a.b.j;

import android.util.Log;

public class j {

    public static void H1(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void M1(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
