/*
 * Handles the choice made in the options dialog built by SongItemListener, where positions 0, 1
 * and 2 are Play, Set Ringtone and Set to Contacts. Play opens the stored download URL in an audio
 * viewer. Set Ringtone first checks, on Android 6.0 and later, whether the app may write system
 * settings; if not, it asks for that permission. Both setting options otherwise end by showing the
 * activity's download dialog.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.dalridex.telugu.MainActivity;

public class RingtoneOptionListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RingtoneOptionListener(MainActivity mainActivity) {
        activity = mainActivity;

    }

    @Override
    public void onClick( DialogInterface dialog, int item ) {

        // Stored before branching, so the activity records the chosen position even when the
        // permission prompt cuts the flow short.
        activity.actionType = item;

        if (item == 0) {

            // Relies on downloadUrl having been set by SongItemListener just before this dialog
            // was shown.
            Uri uri = Uri.parse(activity.downloadUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "audio/*");
            activity.startActivity(intent);

        } else if(item == 1){

            // Write-settings access is only checked from API 23 (M). On older releases the code
            // goes straight to the download dialog.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.System.canWrite(activity.getApplicationContext())) {
                    Log.d(activity.logTag,"NOT HAVING");
                    // Ask the user to grant the write-settings permission first
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle("Need Permission for set Ringtone");
                    builder.setMessage("For Set Ringtone Write permission is need for telugu Ringtone. \n\nIf u want set Ringtone please click YES and enable Allow Permission.")
                            .setCancelable(false).setPositiveButton("Yes", new WriteSettingsListener(activity))
                            .setNegativeButton("No", new CancelDialogListener(activity));
                    builder.create().show();
                    // Returning here skips the download dialog for this click.
                    return;
                } else {
                    Log.d(activity.logTag, "HAVING");
                }
            }
            activity.showDownloadDialog(activity);

        }else if(item == 2){

            // Set to Contacts skips the permission check entirely. Positions other than 0 to 2
            // only update actionType.
            activity.showDownloadDialog(activity);

        }



    }
}
