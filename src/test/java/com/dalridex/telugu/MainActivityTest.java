package com.dalridex.telugu;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.ListAdapter;

import c.b.b.a.e.a.wu0;

import host.CatalogServer;
import host.MediaContactsProvider;
import host.Start;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ContentResolver resolver = context.getContentResolver();
    private CatalogServer server;

    @Before
    public void setUp() throws Exception {
        // The ads SDK's settings manager is kept for the process: each test launches the app anew
        wu0.c = null;
        server = CatalogServer.startAsProxy(Paths.get("stubs/catalog"));
        ProviderInfo info = new ProviderInfo();
        info.authority = "media;com.android.contacts";
        Robolectric.buildContentProvider(MediaContactsProvider.class).create(info);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private MainActivity launch(Intent intent) throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Start.idleUntil(() -> activity.listView.getAdapter() != null);
        // What the tests look for comes after the permission request that the launch starts
        shadowOf(activity).clearNextStartedActivities();
        return activity;
    }

    private MainActivity launchTop() throws InterruptedException {
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private static List<String> items(Adapter adapter) {
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(String.valueOf(adapter.getItem(i)));
        }
        return items;
    }

    private static AlertDialog tapSong(MainActivity activity, String name) {
        shadowOf(activity.listView).clickFirstItemContainingText(name);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void awaitToast() throws InterruptedException {
        Start.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    private static List<String> adsLog() {
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void launchListsTheTopOfTheCatalog() throws Exception {
        MainActivity activity = launchTop();
        assertEquals("Telugu Ringtone", activity.getTitle().toString());
        assertEquals(List.of("Flute.mp3", "Melody.mp3", "Movies"), items(activity.listView.getAdapter()));
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertTrue(adsLog().containsAll(List.of("app id " + activity.getString(R.string.appid), "banner loaded", "interstitial loaded")));
        assertTrue(activity.interstitialAd.a.e.w());
    }

    @Test
    public void unreachableCatalogListsNothing() throws Exception {
        System.clearProperty("http.proxyHost");
        MainActivity activity = launchTop();
        assertEquals("Telugu Ringtone", activity.getTitle().toString());
        assertEquals(0, activity.listView.getAdapter().getCount());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
    }

    @Test
    public void tappingAFolderListsIt() throws Exception {
        MainActivity top = launchTop();
        shadowOf(top.listView).clickFirstItemContainingText("Movies");
        Intent folder = shadowOf(top).getNextStartedActivity();
        assertEquals("/Movies", folder.getStringExtra("LIC"));
        assertEquals(List.of("Theme1.mp3", "Theme2.mp3"), items(launch(folder).listView.getAdapter()));
    }

    @Test
    public void tappingASongOffersItsOptions() throws Exception {
        MainActivity activity = launchTop();
        AlertDialog options = tapSong(activity, "Melody.mp3");
        assertEquals("http://files.example/media/RS//Melody.mp3", activity.downloadUrl);
        assertEquals("Melody.mp3", activity.fileName);
        assertEquals("Select Option", shadowOf(options).getTitle().toString());
        assertEquals(List.of("Play", "Set Ringtone", "Set to Contacts"), items(shadowOf(options).getAdapter()));
        assertEquals("cancel", options.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    @Test
    public void playOpensTheSongAsAudio() throws Exception {
        MainActivity activity = launchTop();
        shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(0);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals(Uri.parse("http://files.example/media/RS//Flute.mp3"), play.getData());
        assertEquals("audio/*", play.getType());
    }

    @Test
    public void setRingtoneWithoutWriteSettingsAsksForIt() throws Exception {
        AppOpsManager appOps = context.getSystemService(AppOpsManager.class);
        shadowOf(appOps).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity activity = launchTop();

        shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Need Permission for set Ringtone", shadowOf(ask).getTitle().toString());
        click(ask, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(ask.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(1);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        click(ask, DialogInterface.BUTTON_POSITIVE);
        assertFalse(ask.isShowing());
        IntentForResult settings = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, settings.intent.getAction());
        assertEquals("package:com.dalridex.telugu", settings.intent.getDataString());
        assertEquals(200, settings.requestCode);
        assertNull(activity.progressDialog);
    }

    @Test
    public void setRingtoneDownloadsTheSongAndMakesItTheRingtone() throws Exception {
        MainActivity activity = launchTop();
        shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(1);
        assertTrue(activity.progressDialog.isShowing());
        assertEquals(activity.dialogProgressBar, activity.progressDialog.findViewById(R.id.prog));
        awaitToast();

        assertEquals("Ringtone Added", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Flute.mp3");
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/catalog/Flute.mp3")), Files.readAllBytes(saved.toPath()));
        Uri ringtone = Uri.parse(Settings.System.getString(resolver, Settings.System.RINGTONE));
        try (Cursor row = resolver.query(ringtone, new String[] {"_data", "mime_type", "title"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            assertEquals(saved.getAbsolutePath(), row.getString(0));
            assertEquals("audio/*", row.getString(1));
            assertEquals("Flute.mp3", row.getString(2));
        }
        List<String> log = adsLog();
        assertEquals(List.of("interstitial shown", "interstitial loaded"), log.subList(log.size() - 2, log.size()));
    }

    /** A proxy whose answers send the first bytes of a file and then drop the connection. */
    private static ServerSocket droppingServer() throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(() -> {
            while (true) {
                try (Socket client = socket.accept()) {
                    BufferedReader request = new BufferedReader(new InputStreamReader(client.getInputStream(), ISO_8859_1));
                    for (String line = request.readLine(); line != null && !line.isEmpty(); line = request.readLine()) {
                    }
                    client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n4\r\nID3\u0004\r\n".getBytes(ISO_8859_1));
                } catch (IOException e) {
                    return;
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
        return socket;
    }

    @Test
    public void brokenDownloadSetsNoRingtoneAndIsDownloadedAgain() throws Exception {
        MainActivity activity = launchTop();
        String catalogPort = System.getProperty("http.proxyPort");
        try (ServerSocket dropping = droppingServer()) {
            System.setProperty("http.proxyPort", String.valueOf(dropping.getLocalPort()));
            shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(1);
            awaitToast();
        }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Download failed"));
        assertNull(Settings.System.getString(resolver, Settings.System.RINGTONE));
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Flute.mp3");
        assertFalse(saved.exists());

        System.setProperty("http.proxyPort", catalogPort);
        shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(1);
        Start.idleUntil(() -> "Ringtone Added".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/catalog/Flute.mp3")), Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void setToContactsGivesThePickedContactTheSong() throws Exception {
        MainActivity activity = launchTop();
        shadowOf(tapSong(activity, "Melody.mp3")).clickOnItem(2);
        assertTrue(activity.progressDialog.isShowing());
        Start.idleUntil(() -> shadowOf(activity).peekNextStartedActivityForResult() != null);
        IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(4444, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(ContactsContract.Contacts.CONTENT_TYPE, pick.intent.getType());

        ContentValues ravi = new ContentValues();
        ravi.put(ContactsContract.Contacts.DISPLAY_NAME, "Ravi");
        ravi.put(ContactsContract.Contacts.HAS_PHONE_NUMBER, 1);
        Uri contact = resolver.insert(ContactsContract.Contacts.CONTENT_URI, ravi);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(contact));
        assertEquals("Ringtone assigned to: Ravi", ShadowToast.getTextOfLatestToast());
        try (Cursor row = resolver.query(contact, new String[] {"custom_ringtone"}, null, null, null)) {
            assertTrue(row.moveToFirst());
            File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Melody.mp3");
            assertEquals(saved.getAbsolutePath(), row.getString(0));
            assertTrue(saved.exists());
        }

        Uri missing = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "99");
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(missing));
        assertEquals("After last row.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadDialogButtonClosesIt() throws Exception {
        MainActivity activity = launchTop();
        shadowOf(tapSong(activity, "Flute.mp3")).clickOnItem(1);
        activity.progressDialog.findViewById(R.id.btn_dialog).performClick();
        assertFalse(activity.progressDialog.isShowing());
        awaitToast();
    }

    @Test
    public void backAtTheTopAsksForARatingAndBackInAFolderFinishes() throws Exception {
        MainActivity rated = launchTop();
        rated.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        rated.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Rate this App", shadowOf(rate).getTitle().toString());
        assertTrue(rate.isShowing());
        assertFalse(rated.isFinishing());
        click(rate, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.dalridex.telugu"), shadowOf(rated).getNextStartedActivity().getData());
        assertTrue(rated.isFinishing());

        MainActivity exited = launchTop();
        exited.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertNull(shadowOf(exited).getNextStartedActivity());
        assertTrue(exited.isFinishing());

        MainActivity folder = launch(new Intent(context, MainActivity.class).putExtra("LIC", "/Movies"));
        folder.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(folder.isFinishing());
    }

    @Test
    public void refusedStorageFinishesTheApp() throws Exception {
        MainActivity activity = launchTop();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        int granted = PackageManager.PERMISSION_GRANTED;
        activity.onRequestPermissionsResult(1, asked, new int[] {granted, granted});
        assertFalse(activity.isFinishing());
        activity.onRequestPermissionsResult(1, asked, new int[] {granted, PackageManager.PERMISSION_DENIED});
        assertEquals("Need Permission For Write into Storage...", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
