// Stand-in for the mobile ads SDK's measurement set-up, which this stand-in does not do.
package c.b.b.a.e.a;

import android.content.Context;
import android.os.Bundle;

public class i9 {

    public static void n6(Context context, String appId, Bundle options) {
    }
}
