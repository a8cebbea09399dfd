/*
 * Positive button for the write-settings prompt. It opens the system screen where the user can let
 * this package modify system settings, then cancels the prompt.
 */
package app.ui.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.dalridex.telugu.MainActivity;

public class WriteSettingsListener implements DialogInterface.OnClickListener{

    public final MainActivity activity;

    public WriteSettingsListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + activity.getPackageName()));
        // The outcome returns to the activity's onActivityResult with request code 200.
        activity.startActivityForResult(intent, 200);
        dialogInterface.cancel();
    }
}
