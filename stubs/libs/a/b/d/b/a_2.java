// Stand-in for the support library's permission check, done by the framework.
package a.b.d.b;

import android.content.Context;
import android.os.Process;

public class a_2 {

    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
