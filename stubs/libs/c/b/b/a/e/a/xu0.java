// Stand-in for the mobile ads SDK's initialisation listener.
package c.b.b.a.e.a;

import android.content.Context;

public class xu0 {

    public xu0(wu0 manager, Context context) {
    }
}
