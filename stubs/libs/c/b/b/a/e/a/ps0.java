// Stand-in for the mobile ads SDK's maker of its settings.
package c.b.b.a.e.a;

import android.content.Context;

public class ps0 {

    public ps0(js0 factory, Context context) {
    }

    /** Gives the settings. */
    public yt0 b(Context context, boolean flag) {
        return new yt0();
    }
}
