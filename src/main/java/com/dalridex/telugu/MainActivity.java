/*
 * Loads a list of ringtone names from a catalog service and shows them in a list. It then
 * downloads a chosen audio file into the public Downloads folder and applies it as the default
 * ringtone, as a contact's ringtone, or as the default alarm. onCreate sets up the ad objects,
 * asks for permissions, reads an optional license key from the launching intent and starts
 * ListLoadTask, whose result fills the list. The fields downloadUrl, fileName and actionType are
 * read by RingtoneDownloadTask on a background thread, so they must be set before
 * showDownloadDialog is called. ringtoneFile carries the downloaded file on to onActivityResult
 * and to the alarm branch.
 */
package com.dalridex.telugu;

import a.b.d.b.a_2;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.ui.listeners.DismissViewListener;
import app.ui.listeners.SongItemListener;

import c.b.b.a.a.c_2;
import c.b.b.a.a.g;
import c.b.b.a.b.j.j;
import c.b.b.a.c.b_2;
import c.b.b.a.e.a.ca;
import c.b.b.a.e.a.i9;
import c.b.b.a.e.a.ps0;
import c.b.b.a.e.a.ss0;
import c.b.b.a.e.a.vu0;
import c.b.b.a.e.a.wu0;
import c.b.b.a.e.a.xu0;

import com.google.android.gms.ads.AdView;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class MainActivity extends Activity {

    public ListView listView;
    public String logTag = "RSP";
    /**
     * Stays empty unless the launching intent carries a "LIC" extra; it is appended to the catalog
     * query, and when empty the back key shows a rating dialog instead of closing at once.
     */
    public String licenseKey = "";
    /**
     * Null until a catalog response has been split; a failed request leaves it null, and
     * ListLoadTask.onPostExecute then shows an empty list.
     */
    public String[] ringtoneNames = null;
    public ProgressBar progressBar;
    /**
     * Chooses what RingtoneDownloadTask.onPostExecute does after a successful download: 1 sets the
     * default ringtone, 2 opens a contact picker, 3 sets the default alarm, and any other value
     * only downloads.
     */
    public int actionType = 0;
    public String downloadUrl = "";
    /**
     * Joined under the Downloads directory by RingtoneDownloadTask, which rejects any name whose
     * canonical path leaves that directory.
     */
    public String fileName = "";
    /**
     * Set by RingtoneDownloadTask even when the file already exists, so the contact and alarm
     * steps always see the current target.
     */
    public File ringtoneFile;

    /**
     * Created anew by each showDownloadDialog call and dismissed only in
     * RingtoneDownloadTask.onPostExecute, because it cannot be cancelled.
     */
    public Dialog progressDialog;
    public ProgressBar dialogProgressBar;

    public AdView adView;
    public g interstitialAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setTitle("Telugu Ringtone");

        String appId = getString(R.string.appid);

        // Initializes the mobile ads SDK with the app id
        wu0 settingManager;
        // Both blocks lock the same monitor, so the shared instance is created at most once and
        // its field a is set up at most once, even if onCreate runs again.
        synchronized (wu0.d) {
            if (wu0.c == null) {
                wu0.c = new wu0();
            }
            settingManager = wu0.c;
        }
        synchronized (wu0.d) {
            if (settingManager.a == null) {
                try {
                    Bundle adOptions = new Bundle();
                    adOptions.putBoolean("measurementEnabled", false);
                    i9.n6(this, appId, adOptions);
                    settingManager.a = new ps0(ss0.i.b, this).b(this, false);
                    settingManager.a.p1();
                    settingManager.a.w2(new ca());
                    if (appId != null) {
                        settingManager.a.j6(appId, new b_2<>(new xu0(settingManager, this)));
                    }
                } catch (RemoteException ex) {
                    j.H1("MobileAdsSettingManager initialization failed", ex);
                }
            }
        }

        adView = findViewById(R.id.adView);
        adView.a(new c_2.a_2().a());

        // The check covers WRITE_SETTINGS and WRITE_CONTACTS, while the request asks for
        // WRITE_CONTACTS then WRITE_EXTERNAL_STORAGE; onRequestPermissionsResult reads the answer
        // by position, so that array order must be kept.
        if ((a_2.a(getApplicationContext(), "android.permission.WRITE_SETTINGS") == PackageManager.PERMISSION_GRANTED) &&
                (a_2.a(getApplicationContext(), "android.permission.WRITE_CONTACTS") == PackageManager.PERMISSION_GRANTED)) {
        } else {
            a.b.d.a.a_2.d(this, new String[]{Manifest.permission.WRITE_CONTACTS, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }

        interstitialAd = new g(this);
        interstitialAd.c(getString(R.string.inter));
        interstitialAd.a(new c_2.a_2().a());
        // The callback loads a fresh request into interstitialAd each time it fires, so a later
        // download can show it again.
        interstitialAd.b(new c.b.b.a.a.a_2() {
            @Override
            public void a() {
                interstitialAd.a(new c_2.a_2().a());
            }
        });
        // Without a "LIC" extra, licenseKey keeps its empty default.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras.getString("LIC") != null) {
                licenseKey = extras.getString("LIC");
            }
        }

        // Both views must be bound before the task starts, because its onPreExecute and
        // onPostExecute use them on the UI thread.
        listView = findViewById(R.id.listview);
        progressBar = findViewById(R.id.progress);
        new ListLoadTask().execute("");
    }

    /**
     * Fetches the catalog off the UI thread and then fills listView; the click listener is handed
     * this task once the adapter is in place.
     */
    public class ListLoadTask extends AsyncTask {
        public final MainActivity mainActivity = MainActivity.this;

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                Request request = new Request.Builder()
                        .url("http://content.example/catalog/catalog.php?LIC=" + licenseKey).build();
                // The body is one string with entries separated by "<->"; for example
                // "a.mp3<->b.mp3" gives two list rows.
                String result = new OkHttpClient().newCall(request).execute().body().string();
                ringtoneNames = result.split("<->");
                return null;

            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Object o) {
            String[] names = ringtoneNames != null ? ringtoneNames : new String[0];
            ArrayAdapter adapter = new ArrayAdapter(MainActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, names);
            listView.setAdapter(adapter);
            progressBar.setVisibility(View.GONE);
            // The listener is set only after the adapter, so a click always refers to a row that
            // exists.
            listView.setOnItemClickListener(new SongItemListener(this));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows a dialog that cannot be cancelled, with a progress bar scaled 0 to 100, then starts
     * the download; the dialog and bar must exist first, because the task's progress and
     * completion callbacks use them.
     */
    public void showDownloadDialog(Activity act) {
        progressDialog = new Dialog(act);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(R.layout.custom_dialog);
        dialogProgressBar = progressDialog.findViewById(R.id.prog);
        dialogProgressBar.setMax(100);

        Button dialogButton = progressDialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new DismissViewListener(this));

        progressDialog.show();
        new RingtoneDownloadTask().execute("");
    }

    /**
     * Handles the contact picker started with request code 4444 by the actionType 2 branch, and
     * writes ringtoneFile's path as that contact's custom_ringtone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == 4444) && (resultCode == RESULT_OK)) {
            try {
                Uri contactData = data.getData();
                // The last path segment of the picked contact Uri is stored as the raw_contact_id
                // value.
                String rawId = contactData.getLastPathSegment();
                String[] projection = {
                        ContactsContract.Contacts._ID,
                        ContactsContract.Contacts.DISPLAY_NAME,
                        ContactsContract.Contacts.HAS_PHONE_NUMBER};
                try (Cursor cursor = getContentResolver().query(contactData, projection, null, null, null)) {
                    // If the cursor is empty, the getString calls below throw, and the outer catch
                    // reports the message in a toast.
                    cursor.moveToFirst();
                    String contactId = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String name = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts.DISPLAY_NAME));
                    // The update targets the contact row at CONTENT_URI plus the _ID read from the
                    // cursor.
                    Uri lookupUri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, contactId);
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("raw_contact_id", rawId);
                    contentValues.put("custom_ringtone", ringtoneFile.getAbsolutePath());
                    getContentResolver().update(lookupUri, contentValues, null, null);
                    Toast.makeText(this, "Ringtone assigned to: " + name, Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Downloads downloadUrl to Downloads/fileName unless that file already exists; errStr stays
     * null on success, and onPostExecute uses it to decide whether to apply the action.
     */
    public class RingtoneDownloadTask extends AsyncTask {
        /**
         * Holds the Downloads directory at first and is then replaced by the target file once the
         * name passes the path check.
         */
        public File outputFile;
        /**
         * Percentage written on the background thread and read by onProgressUpdate on the UI
         * thread.
         */
        public int progress;
        public String errStr;

        @Override
        public void onPreExecute() {
        }

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                Log.d("GGG", "asy 1");
                try {
                    String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).toString();
                    outputFile = new File(path);
                    outputFile.mkdirs();
                    File target = new File(path + "/" + fileName);
                    // The canonical check rejects names such as "../x.mp3" that resolve outside
                    // Downloads; the trailing separator also rejects a sibling such as
                    // "Downloads2/x.mp3".
                    if (!target.getCanonicalPath().startsWith(outputFile.getCanonicalPath() + File.separator)) {
                        throw new IOException("Invalid file name: " + fileName);
                    }
                    outputFile = target;
                    // Assigned before the existence check, so the cached-file path also leaves
                    // ringtoneFile pointing at the target.
                    ringtoneFile = outputFile;
                    // An existing file skips the network; onPostExecute reads errStr, not the
                    // returned "OK", so this path still counts as success.
                    if (!ringtoneFile.exists()) {
                        System.out.println("Downloading");
                        URL url = new URL(downloadUrl);
                        URLConnection connection = url.openConnection();
                        connection.connect();
                        int fileLength = connection.getContentLength();

                        try (InputStream input = new BufferedInputStream(connection.getInputStream(), 8192);
                             OutputStream output = new FileOutputStream(outputFile)) {
                            byte data[] = new byte[1024];
                            long total = 0;
                            int count;
                            Log.d(logTag, input.available() + "-----");
                            while ((count = input.read(data)) != -1) {
                                total += count;
                                // For example, with fileLength 200000 and total 50000 the result
                                // is (50000 / 200000) * 100 = 25.
                                progress = (int) (((total) / (float) fileLength) * 100);
                                Log.d(logTag, input.available() + "-----" + total);
                                output.write(data, 0, count);
                                // The passed value is ignored; onProgressUpdate reads the progress
                                // field instead.
                                publishProgress("");
                            }

                            output.flush();
                        }
                    } else {
                        return "OK";
                    }
                } catch (Exception e) {
                    Log.e("Error: ", e.getMessage());
                    errStr = "Download failed: " + e.getMessage();
                    if (outputFile.isFile()) {
                        outputFile.delete();
                    }
                }
            } catch (Exception e) {
                // Reached only if the inner handler itself throws; errStr then holds that message.
                e.printStackTrace();
                errStr = e.getMessage();
                Log.d("GGG", "ER " + errStr);
            }
            return errStr;
        }

        @Override
        public void onProgressUpdate(Object[] values) {
            dialogProgressBar.setProgress(progress);
        }

        /**
         * Dismisses the dialog, shows the interstitial if it is ready, even after an error, and
         * then applies the download according to actionType.
         */
        @Override
        public void onPostExecute(Object o) {
            progressDialog.dismiss();
            vu0 adState = interstitialAd.a;
            boolean loaded;
            try {
                // A null field or a RemoteException both count as not loaded, so
                // interstitialAd.e() is called only when this check yields true.
                if (adState.e != null) {
                    loaded = adState.e.w();
                } else {
                    loaded = false;
                }
            } catch (RemoteException ex) {
                j.M1("#008 Must be called on the main UI thread.", ex);
                loaded = false;
            }
            if (loaded) {
                interstitialAd.e();
            }
            // On error nothing is written to the media store or contacts.
            if (errStr != null) {
                Toast.makeText(MainActivity.this, errStr, Toast.LENGTH_LONG).show();
                return;
            }
            if (actionType == 1) {
                ContentValues values = new ContentValues();
                // Each run of this branch inserts a new media row for the file and makes its Uri
                // the default ringtone.
                values.put(MediaStore.MediaColumns.DATA, outputFile.getAbsolutePath());
                values.put(MediaStore.MediaColumns.TITLE, outputFile.getName());
                values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                values.put(MediaStore.Audio.Media.ARTIST, "artist");
                values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                values.put(MediaStore.Audio.Media.IS_ALARM, false);
                values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                Uri uri = MediaStore.Audio.Media.getContentUriForPath(outputFile.getAbsolutePath());
                Uri newUri = MainActivity.this.getContentResolver().insert(uri, values);
                RingtoneManager.setActualDefaultRingtoneUri(
                        MainActivity.this, RingtoneManager.TYPE_RINGTONE,
                        newUri);
                Toast.makeText(MainActivity.this, "Ringtone Added", Toast.LENGTH_SHORT).show();
            } else if (actionType == 2) {
                // The actual assignment happens later in onActivityResult with request code 4444.
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK);
                contactPickerIntent.setType(ContactsContract.Contacts.CONTENT_TYPE);
                startActivityForResult(contactPickerIntent, 4444);
            } else if (actionType == 3) {
                try {
                    String[] projection = {
                            MediaStore.MediaColumns._ID
                    };
                    // Looks up an existing media row with the same file path and reuses its id, so
                    // repeating the alarm action does not insert a second row.
                    String selection = MediaStore.MediaColumns.DATA + " = ? ";
                    String[] selectionArgs = {
                            ringtoneFile.getAbsolutePath()
                    };
                    ContentResolver cr = MainActivity.this.getContentResolver();
                    Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    Cursor cursor = cr.query(uri, projection, selection, selectionArgs, null);
                    Uri alarmUri;
                    if ((cursor != null) && (cursor.getCount() >= 1)) {
                        cursor.moveToNext();
                        long id = cursor.getLong(0);
                        alarmUri = ContentUris.withAppendedId(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                id);
                    } else {
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.MediaColumns.DATA, ringtoneFile.getAbsolutePath());
                        values.put(MediaStore.MediaColumns.TITLE, ringtoneFile.getName());
                        values.put(MediaStore.MediaColumns.SIZE, 215454);
                        values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/*");
                        values.put(MediaStore.Audio.Media.ARTIST, "artist");
                        values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
                        values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
                        values.put(MediaStore.Audio.Media.IS_ALARM, false);
                        values.put(MediaStore.Audio.Media.IS_MUSIC, false);
                        Uri insertUri = MediaStore.Audio.Media.getContentUriForPath(
                                ringtoneFile.getAbsolutePath());
                        alarmUri = getApplicationContext().getContentResolver().insert(insertUri, values);
                    }
                    // The cursor is closed after both branches, since the insert branch may also
                    // have received a non-null but empty cursor.
                    if (cursor != null) {
                        cursor.close();
                    }
                    RingtoneManager.setActualDefaultRingtoneUri(getApplicationContext(), RingtoneManager.TYPE_ALARM, alarmUri);
                    Toast.makeText(MainActivity.this, "Alarm Updated", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Back with an empty licenseKey shows a rating dialog and consumes the key; with a licenseKey
     * the activity is finished and the key still goes on to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (licenseKey.length() == 0) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                alertDialogBuilder.setTitle("Rate this App");
                alertDialogBuilder.setMessage("Rate this App...");
                alertDialogBuilder.setPositiveButton("Rate This", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        // Opens the app's store page by package name, then closes this activity.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                        finish();
                    }
                });
                alertDialogBuilder.setNegativeButton("Exit Now", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        finish();
                    }
                });
                alertDialogBuilder.show();
                return true;
            } else
                finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 is the one used in onCreate, and grantResults follows the order of that
        // request array.
        switch (requestCode) {
            case 1: {
                // Only the storage permission (second entry) is required
                if (grantResults.length > 0
                        && grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "Need Permission For Write into Storage...", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }
}
