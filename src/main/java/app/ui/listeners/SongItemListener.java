/*
 * Click handler for the list of names loaded by MainActivity's list-loading task. A name ending in
 * .mp3 is treated as a ringtone: its download URL and file name are stored on the activity, and an
 * options dialog is shown whose choice RingtoneOptionListener handles. Any other name opens a new
 * MainActivity, passing the license key joined with that name as the LIC extra.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.dalridex.telugu.MainActivity;

public class SongItemListener implements AdapterView.OnItemClickListener {
    public final MainActivity.ListLoadTask outer;

    public SongItemListener(MainActivity.ListLoadTask listLoadTask) {

        outer = listLoadTask;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int i, long l) {

        // The click position indexes ringtoneNames directly, so the list must show the names in
        // the same order. The match is case-sensitive: tone.mp3 takes this branch, while TONE.MP3
        // takes the else branch.
        if(outer.mainActivity.ringtoneNames[i].endsWith(".mp3")){
            // The URL is a fixed base followed by licenseKey, a slash and the file name;
            // RingtoneOptionListener later reads it back.
            outer.mainActivity.downloadUrl="http://files.example/media/RS/" +outer.mainActivity.licenseKey +"/" +outer.mainActivity.ringtoneNames[i];
            outer. mainActivity.fileName=outer.mainActivity.ringtoneNames[i];
            Log.d(outer.mainActivity.logTag, outer.mainActivity.downloadUrl);

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(outer.mainActivity);
            builder.setTitle("Select Option");
            final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(outer.mainActivity, android.R.layout.select_dialog_singlechoice);
            // The order of these add calls fixes positions 0, 1 and 2, which
            // RingtoneOptionListener switches on. Reordering them would change which action each
            // entry runs.
            arrayAdapter.add("Play");
            arrayAdapter.add("Set Ringtone");
            arrayAdapter.add("Set to Contacts");
            builder.setNegativeButton("cancel", new DismissDialogListener(outer.mainActivity));
            builder.setAdapter(arrayAdapter, new RingtoneOptionListener(outer.mainActivity));
            builder.show();


        }else{
                    Intent newIntent = new Intent(outer.mainActivity, MainActivity.class);
                    // For example, key K and entry name folder produce the extra K/folder.
                    newIntent.putExtra("LIC",  outer.mainActivity.licenseKey+"/" +outer.mainActivity.ringtoneNames[i]);
                    outer.mainActivity.startActivity(newIntent);

        }
    }
}
