// Stand-in for the mobile ads SDK's interstitial ad: a requested ad counts as loaded at once, and
// showing it logs and closes it at once.
package c.b.b.a.a;

import android.content.Context;
import android.util.Log;

import c.b.b.a.e.a.vu0;

public class g {
    public final vu0 a = new vu0();
    private a_2 listener;

    public g(Context context) {
    }

    /** Sets the ad unit id. */
    public void c(String adUnitId) {
    }

    /** Loads an ad for the request. */
    public void a(c_2 request) {
        // Always succeeds at once; the real SDK fetches remotely and can fail.
        a.e = new vu0.Ad();
        Log.i("Ads", "interstitial loaded");
    }

    /** Sets the listener. */
    public void b(a_2 adListener) {
        listener = adListener;
    }

    /** Shows the loaded ad, which closes at once. */
    public void e() {
        a.e = null;
        Log.i("Ads", "interstitial shown");
        if (listener != null) {
            listener.a();
        }
    }
}
