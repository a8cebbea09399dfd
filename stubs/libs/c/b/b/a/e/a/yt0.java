// Stand-in for the mobile ads SDK's settings: it only logs its initialisation. Its calls declare
// RemoteException, as the SDK's calls across processes do.
package c.b.b.a.e.a;

import android.os.RemoteException;
import android.util.Log;

import c.b.b.a.c.b_2;

public class yt0 {

    /** Initialises the SDK. */
    public void p1() throws RemoteException {
        Log.i("Ads", "initialised");
    }

    /** Sets the SDK's configuration. */
    public void w2(ca config) throws RemoteException {
    }

    /** Initialises the SDK for an app id, with its wrapped listener. */
    public void j6(String appId, b_2 listener) throws RemoteException {
        Log.i("Ads", "app id " + appId);
    }
}
