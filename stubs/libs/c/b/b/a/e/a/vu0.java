// Stand-in for the mobile ads SDK's interstitial state: e is the ad requested for it, null until
// one is requested or after it was shown.
package c.b.b.a.e.a;

import android.os.RemoteException;

public class vu0 {
    public Ad e;

    public static class Ad {
        /** Whether the ad is loaded: at once, as nothing is fetched. */
        public boolean w() throws RemoteException {
            return true;
        }
    }
}
