/*
 * Tests the version check in Settings, the download of a new version from the server, and the
 * store page offered as an alternative. Before each test the app is reinstalled and taken offline,
 * and Settings is reached by tapping its button on the main screen. check() taps the update label,
 * drains background work and returns the screen that Settings opened. The server's latest_version
 * setting decides the answer; tests change it, and tearDown puts it back to "2". The store's
 * update service is faked through TestApp.bazaar.
 */
package galvovel.quran_baran_rahmat;

import static galvovel.quran_baran_rahmat.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowToast;

/** Settings' check for a new version (J33), the download from the server (J34) and Bazaar's page (J35). */
@RunWith(RobolectricTestRunner.class)
public class UpdateJobsTest {
    /**
     * The confirm text expected when the installed version is already the newest one.
     */
    private static final String LATEST = "شما آخرین نسخه نرم افزار را در اختیار دارید";
    private Application app;
    private SettingActivity settings;

    /** Main screen (offline, so it asks the server nothing itself), then Settings. */
    @Before
    public void openSettings() throws Exception {
        app = TestApp.reinstall();
        TestApp.server();
        // Offline, so the main screen makes no server requests of its own while Settings is being
        // reached.
        TestApp.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Empties the screens recorded at launch, so next() cannot fall back to one of them
        // instead of Settings.
        TestApp.started();
        main.findViewById(R.id.btnSetting).performClick();
        settings = (SettingActivity) TestApp.next(main);
    }

    @After
    public void tearDown() {
        TestApp.drain();
        appserver.AppServer.settings.put("latest_version", "2");
    }

    /** Taps 'check for a new version' and returns what it opens. */
    private Intent check() {
        settings.findViewById(R.id.txtUpdateVersion).performClick();
        TestApp.drain();
        // Null when the tap opened nothing, which the assertion below turns into a test failure.
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertNotNull(opened);
        return opened;
    }

    @Test
    public void checkWithoutBazaarAnswersLatestOrErrorAndNeedsTheNetwork() {
        assertEquals("نسخه نرم افزار : 1.0", ((TextView) settings.findViewById(R.id.txtVersionName)).getText().toString());
        // While offline, the check answers with a request to connect instead of asking the server.
        assertEquals("لطفا دستگاه را به اینترنت متصل نمایید.", check().getStringExtra("ConfirmText"));

        TestApp.online();
        // A latest version of "1" equals the installed 1.0, so the answer is the already-latest
        // message.
        appserver.AppServer.settings.put("latest_version", "1");
        Intent answer = check();
        assertEquals(MsgConfirmActivity.class.getName(), answer.getComponent().getClassName());
        assertEquals(LATEST, answer.getStringExtra("ConfirmText"));

        // With "-1" the check ends in the error confirm asserted below.
        appserver.AppServer.settings.put("latest_version", "-1");
        settings.findViewById(R.id.txtUpdateVersion).performClick();
        // A second tap while the check runs only says so.
        settings.findViewById(R.id.txtUpdateVersion).performClick();
        // The second tap starts no second check; it only shows this toast.
        assertEquals("در حال به روز رسانی نسخه نرم افزار.", ShadowToast.getTextOfLatestToast());
        TestApp.drain();
        assertEquals("خطا", shadowOf(settings).getNextStartedActivity().getStringExtra("ConfirmText"));
    }

    @Test
    public void newerVersionDownloadsWithProgressThenStartsTheInstall() throws Exception {
        // With the default latest_version of "2", newer than 1.0, the check opens the update
        // prompt.
        TestApp.online();
        Intent prompt = check();
        MsgLastVersionActivity update = Robolectric.buildActivity(MsgLastVersionActivity.class, prompt).setup().get();
        assertTrue(((TextView) update.findViewById(R.id.txt_activity_msg_update_version_details)).getText().toString()
                .startsWith("نسخه جدید نرم افزار قرآنی باران رحمت موجود می باشد"));
        update.findViewById(R.id.btnUpdate).performClick();
        assertTrue(update.isFinishing());

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Waits up to 20 seconds of real time for the installer intent, because the download runs
        // in the background.
        TestApp.waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        // The download progress notification is posted under id 123555 and reaches 100 when it is
        // done.
        Notification progress = shadowOf(notifications).getNotification(123555);
        assertEquals("دریافت نسخه جدید نرم افزار باران رحمت", progress.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(100, progress.extras.getInt(Notification.EXTRA_PROGRESS));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/quran_baran_rahmat.apk");
        // Checks the first byte of the file, so the test needs the download to have actually
        // written content.
        assertEquals('P', Files.readAllBytes(apk.toPath())[0]);
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_INSTALL_PACKAGE, install.getAction());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The wake lock taken for the download is released when it finishes.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        // A download started while another runs leaves that one be: no second installer, flag kept.
        ((MyApplication) app).setVersionUpdateing(true);
        new UpdateVersion(app, (MyApplication) app).execute(prompt.getStringExtra("url"));
        TestApp.drain();
        // The running download's flag stays set, and no second installer intent is started.
        assertTrue(((MyApplication) app).getVersionUpdateing());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        ((MyApplication) app).setVersionUpdateing(false);

        // No address: a connection error instead of a download.
        update = Robolectric.buildActivity(MsgLastVersionActivity.class, new Intent(app, MsgLastVersionActivity.class).putExtra("url", "")).setup().get();
        // An empty url produces a connection-error dialog instead of starting a download.
        update.findViewById(R.id.btnUpdate).performClick();
        assertEquals("خطا در اتصال", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void checkWithBazaarOpensItsPageForANewerVersion() throws Exception {
        // The store reports version 1, the same as the installed one, so the answer is the
        // already-latest message.
        TestApp.bazaar(1);
        assertEquals(LATEST, check().getStringExtra("ConfirmText"));

        // Installing the fake again makes the store's service answer 2, a newer version, so the
        // store prompt opens.
        TestApp.bazaar(2);
        Intent prompt = check();
        Activity bazaarPrompt = Robolectric.buildActivity(MsgLastVersionBazaarActivity.class, prompt).setup().get();
        bazaarPrompt.findViewById(R.id.btnUpdate).performClick();
        Intent store = shadowOf(bazaarPrompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is built from the app's package id and is aimed at the store package.
        assertEquals("bazaar://details?id=galvovel.quran_baran_rahmat", store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());
        assertTrue(bazaarPrompt.isFinishing());
    }
}
