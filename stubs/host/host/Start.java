// The app's start: serves the sample catalog in stubs/catalog as the app's servers, launches
// MainActivity under Robolectric, its host here, from the launcher intent as a home screen does,
// and prints the title and the names that it lists.
package host;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;

import com.dalridex.telugu.MainActivity;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        try (CatalogServer server = CatalogServer.startAsProxy(Paths.get("stubs/catalog"))) {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
            idleUntil(() -> activity.listView.getAdapter() != null);
            System.out.println(activity.getTitle());
            ListAdapter names = activity.listView.getAdapter();
            for (int i = 0; i < names.getCount(); i++) {
                System.out.println("  " + names.getItem(i));
            }
        }
    }

    /** Runs the main looper until done holds, as the app's background tasks end, for 10 s at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
