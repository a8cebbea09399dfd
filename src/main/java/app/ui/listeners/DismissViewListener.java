/*
 * View click listener that closes the activity's progress dialog.
 */
package app.ui.listeners;

import android.view.View;

import com.dalridex.telugu.MainActivity;

public class DismissViewListener implements View.OnClickListener {

    public final MainActivity activity;

    public DismissViewListener(MainActivity mainActivity) {

        activity = mainActivity;
    }

    @Override
    public void onClick(View view) {

        // progressDialog must already be assigned on the activity before a click arrives, or this
        // dereference fails.
        activity.progressDialog.dismiss();

    }
}
