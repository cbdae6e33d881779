/*
 * Tests what the app does by itself at start-up: the data folder, syncing news, sponsor and update
 * rows from the server, the help picture, notifications, the advert prompt, the version offer, and
 * the boot or connectivity service. Before each test the shipped database is installed afresh and
 * the shared server is made sure to run. Every launch drains background tasks, and results are
 * read back from the database, the notification manager and the recorded activity intents. Tests
 * that change the server's shared settings or rows restore them, in tearDown or in a finally
 * block.
 */
package galvovel.quran_baran_rahmat;

import static galvovel.quran_baran_rahmat.TestApp.query;
import static galvovel.quran_baran_rahmat.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/** What the app does by itself at start-up (A1-A5), and the advert prompt it opens (J41). */
@RunWith(RobolectricTestRunner.class)
public class StartupJobsTest {
    /**
     * Replaced in each setUp by the freshly reinstalled application.
     */
    private Application app;
    /**
     * Reads posted notifications by id through its shadow.
     */
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Deletes the database folder and runs onCreate again, so each test starts like a first
        // install.
        app = TestApp.reinstall();
        TestApp.server();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        // Waits for queued background tasks, so work from this test cannot finish during the next
        // one.
        TestApp.drain();
        // Several tests turn adverts on, so this resets the setting for the next test.
        appserver.AppServer.settings.put("advert", "false");
    }

    private MainActivity launch() {
        // A fresh MainActivity is built on each call, so calling it twice simulates two separate
        // starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without draining, the server sync and the screens it opens would not have happened yet
        // when the assertions run.
        TestApp.drain();
        return main;
    }

    private void laterRun() {
        // commit() writes synchronously, so the value is already stored when the next launch reads
        // it. Storing "1" copies what a first run leaves behind (see the check on EnableAdvert
        // below), so the next launch counts as a later run.
        app.getSharedPreferences("baran_rahmat", Context.MODE_PRIVATE).edit().putString("EnableAdvert", "1").commit();
    }

    @Test
    public void firstStartMakesDataFolderSyncsNewsAndShowsHelpOnce() throws Exception {
        // Adverts are enabled on the server so that the assertion below proves the first run holds
        // the prompt back for another reason.
        appserver.AppServer.settings.put("advert", "true");
        MainActivity main = launch();

        // A1: the data folder on external storage, with its subfolders.
        String dp = query("select value from setting where key=?", "LocationFile");
        // The stored path ends with a separator, so the subfolder names can be appended to it
        // directly.
        assertEquals(new File(Environment.getExternalStorageDirectory(), "baran_rahmat") + "/", dp);
        for (String sub : new String[]{"sound", "tafsir", "translate", "image"})
            assertTrue(sub, new File(dp, sub).isDirectory());

        // A2: the server's rows arrive; the badge counts the unread news.
        assertEquals("3", query("select count(*) from notification where is_read=?", "0"));
        // The sponsor and update counts of 2 are the rows the server replacement supplies.
        assertEquals("2", query("select count(*) from spanser"));
        assertEquals("2", query("select count(*) from update_data"));
        TextView badge = main.findViewById(R.id.btnNotificationList_main_activity_number);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("3", badge.getText().toString());

        // The status-bar notification of the newest item opens it (J37).
        Notification newest = shadowOf(notifications).getNotification(3);
        assertEquals("تفسیر صوتی", newest.extras.getString(Notification.EXTRA_TITLE));
        // The saved intent is what a tap on the notification would deliver.
        Intent tap = shadowOf(newest.contentIntent).getSavedIntent();
        ShowNotifyActivity shown = Robolectric.buildActivity(ShowNotifyActivity.class, tap).setup().get();
        WebView page = shown.findViewById(R.id.webViewShowNotify);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Audio tafsir of suras 1, 112"));
        // Opening the item marks its row as read in the database.
        assertEquals("1", query("select is_read from notification where id=?", "3"));

        // A3: the advert is not asked on the very first run, which only marks the runs after it.
        Map<String, Intent> screens = started();
        // started() takes every recorded intent, so later calls see only screens opened after this
        // point.
        assertNull(screens.get("MsgAdvertActivity"));
        assertEquals("1", app.getSharedPreferences("baran_rahmat", Context.MODE_PRIVATE).getString("EnableAdvert", null));

        // A5: the main help picture on the first start; a tap closes it.
        Intent help = screens.get("HelpActivity");
        // A default of 0 would never match a real drawable, so a missing extra fails this check.
        assertEquals(R.drawable.help_main_page, help.getIntExtra("Picture", 0));
        HelpActivity helpScreen = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
        assertNotNull(((ImageView) helpScreen.findViewById(R.id.helpImageView)).getDrawable());
        helpScreen.findViewById(R.id.helpImageView).performClick();
        assertTrue(helpScreen.isFinishing());

        // A second start, offline and with no usable storage: no help, nothing asked of the
        // server, and no data folder.
        TestApp.exec("delete from notification");
        // Clearing LocationFile makes the next start choose the data folder again.
        TestApp.exec("update setting set value=? where key=?", "", "LocationFile");
        File notAFolder = new File(dp, "file");
        assertTrue(notAFolder.createNewFile());
        // External storage now points at a regular file, so no folder can be made there, and the
        // stored value is expected to stay empty.
        ShadowEnvironment.setExternalStorageDirectory(notAFolder.toPath());
        // Offline, so the second start fetches nothing and the emptied notification table stays at
        // 0 rows.
        TestApp.offline();
        Robolectric.buildActivity(MainActivity.class).setup();
        TestApp.drain();
        assertNull(started().get("HelpActivity"));
        assertEquals("0", query("select count(*) from notification"));
        assertEquals("", query("select value from setting where key=?", "LocationFile"));
    }

    @Test
    public void laterStartOpensAdvertPromptWhoseButtonsWatchSupportAndCancel() throws Exception {
        // Must precede the launch so that this start counts as a later run.
        laterRun();
        appserver.AppServer.settings.put("advert", "true");
        launch();
        Intent prompt = started().get("MsgAdvertActivity");
        assertNotNull(prompt);

        // The same prompt intent is reused for three fresh activities, one for each button,
        // because every button closes its activity.
        MsgAdvertActivity advert = Robolectric.buildActivity(MsgAdvertActivity.class, prompt).setup().get();
        assertEquals("آیا جهت حمایت از نرم افزار باران رحمت حاضرید تبلیغ ببینید",
                ((TextView) advert.findViewById(R.id.txt_title)).getText().toString());
        advert.findViewById(R.id.btnCancel).performClick();
        assertTrue(advert.isFinishing());

        advert = Robolectric.buildActivity(MsgAdvertActivity.class, prompt).setup().get();
        advert.findViewById(R.id.btnHemayat).performClick();
        assertNotNull(started().get("SpanserPepoleActivity"));
        assertTrue(advert.isFinishing());

        // Watch: the ad service has no ad to show, and the prompt closes.
        advert = Robolectric.buildActivity(MsgAdvertActivity.class, prompt).setup().get();
        advert.findViewById(R.id.btnAdvert).performClick();
        assertTrue(advert.isFinishing());
    }

    @Test
    public void eachNewsNoticeOpensItsOwnItem() {
        laterRun();
        launch();
        // The server's rows list is shared and mutable. The new row follows its column order: id,
        // two titles, text and three dates.
        List<String[]> news = appserver.AppServer.rows.get("notification");
        news.add(new String[]{"4", "خبر تازه", "خبر چهارم", "Fourth item", "2024-05-01", "2024-05-01", "2025-05-01"});
        try {
            launch();
        } finally {
            // Removing index 3 restores the three-row list, even if the launch throws.
            news.remove(3);
        }
        // Each notification is keyed by its row id, and its tap intent carries that same id as the
        // ID extra.
        for (int id = 3; id <= 4; id++)
            assertEquals(String.valueOf(id), shadowOf(shadowOf(notifications).getNotification(id).contentIntent).getSavedIntent().getStringExtra("ID"));
    }

    @Test
    public void laterStartOffersNewerVersionFromServerOrBazaarWhenAllowed() {
        laterRun();
        // With automatic version updates turned off, a later start offers no new version.
        TestApp.exec("update setting set value=? where key=?", "0", "AlowAutoVersionUpdate");
        launch();
        assertNull(started().get("MsgLastVersionActivity"));

        TestApp.exec("update setting set value=? where key=?", "1", "AlowAutoVersionUpdate");
        launch();
        Intent own = started().get("MsgLastVersionActivity");
        // The download address points at the local server on port 8765.
        assertEquals("http://127.0.0.1:8765/files/apk/quran_baran_rahmat.apk", own.getStringExtra("url"));

        // Once the store's update service reports a newer version, its prompt replaces the
        // server-based one, as the two assertions below show.
        TestApp.bazaar(2);
        launch();
        Map<String, Intent> screens = started();
        assertNotNull(screens.get("MsgLastVersionBazaarActivity"));
        assertNull(screens.get("MsgLastVersionActivity"));
    }

    @Test
    public void autoStartRunsTheServiceWhileOnlineAndItSyncsOncePerDay() {
        // The broadcasts the manifest registers AutoStart for.
        TestApp.offline();
        // A boot broadcast arriving while offline starts no service.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // getNextStartedService() also consumes the intent, so the next call sees only services
        // started after this point.
        assertNull(shadowOf(app).getNextStartedService());

        TestApp.online();
        // The connectivity-change broadcast, received while online, is what starts the service.
        app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(QuranService.class.getName(), start.getComponent().getClassName());
        // Flags are 0 and the start id is 1; a second start further down uses id 2.
        QuranService service = Robolectric.buildService(QuranService.class, start).create().startCommand(0, 1).get();
        // Having started the day's updates, the service stops itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
        TestApp.drain();
        assertEquals("3", query("select count(*) from notification"));
        assertEquals("2", query("select count(*) from spanser"));
        Notification newest = shadowOf(notifications).getNotification(3);
        assertEquals("3", shadowOf(newest.contentIntent).getSavedIntent().getStringExtra("ID"));

        // The same day again: nothing is asked.
        TestApp.exec("delete from notification");
        // On the same day the service asks nothing, so the emptied notification table stays at 0
        // rows.
        Robolectric.buildService(QuranService.class, start).create().startCommand(0, 2);
        TestApp.drain();
        assertEquals("0", query("select count(*) from notification"));
    }
}
