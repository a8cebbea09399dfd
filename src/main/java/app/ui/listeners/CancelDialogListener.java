/*
 * Dialog button listener that cancels its dialog rather than dismissing it, so any cancel listener
 * on that dialog also runs. RingtoneOptionListener uses it as the No button.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.dalridex.telugu.MainActivity;

public class CancelDialogListener implements DialogInterface.OnClickListener {

    public final MainActivity activity;

    public CancelDialogListener(MainActivity mainActivity) {

        activity = mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();
    }
}
