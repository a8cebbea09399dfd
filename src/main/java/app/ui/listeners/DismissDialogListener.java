/*
 * Dialog button listener that dismisses its dialog without cancelling it. SongItemListener
 * attaches it as the cancel button of the ringtone options dialog.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalridex.telugu.MainActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public DismissDialogListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
