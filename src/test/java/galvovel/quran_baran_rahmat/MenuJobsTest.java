/*
 * Covers the launcher's remaining buttons against a fresh install and the local test server: news
 * items, sponsors, donation, suggestions, share, rate and channel links, the about and help
 * screens, and leaving with two back presses. Helpers keep a single launcher per test. They tap
 * one of its buttons and read the intent it started, then build that screen from the intent with
 * Robolectric. Lifecycle restarts make screens reload from the database, and queries against the
 * installed database check what a tap stored. After each test, tearDown drains pending background
 * work so none of it carries into the next test.
 */
package galvovel.quran_baran_rahmat;

import static galvovel.quran_baran_rahmat.TestApp.next;
import static galvovel.quran_baran_rahmat.TestApp.query;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListNotification;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The main menu's other jobs: news (J36-J38), sponsors (J39), donate (J40), suggestion (J42), J43-J48. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    private Application app;
    private ActivityController<MainActivity> launcher;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Every test reinstalls the shipped database and starts the test server; the application
        // is kept to build intents and read resources and assets.
        app = TestApp.reinstall();
        TestApp.server();
    }

    @After
    public void tearDown() {
        // Work still queued by a screen, such as a server sync or a suggestion send, is run to the
        // end before the next test reinstalls.
        TestApp.drain();
    }

    /** The launcher, online (it syncs with the server) or offline; the screens it opened itself are set aside. */
    private void launch(boolean online) {
        // Offline must be set before the launcher is built, because it checks the connection while
        // being created.
        if (!online) TestApp.offline();
        launcher = Robolectric.buildActivity(MainActivity.class).setup();
        main = launcher.get();
        // Draining first lets an online launcher finish its sync. Clearing the started record
        // afterwards keeps screens the launcher opened on its own from being mistaken for a tap's
        // result.
        TestApp.drain();
        TestApp.started();
    }

    private Intent tap(int id) {
        main.findViewById(id).performClick();
        // Returns null when the click started nothing, which the channel test relies on.
        return shadowOf(main).getNextStartedActivity();
    }

    private static void restart(ActivityController<?> screen) {
        // Going through pause, stop and restart makes the screen run its resume-time reload, as it
        // would when the user comes back to it.
        screen.pause().stop().restart().resume();
    }

    private static View row(ListView list, int position) {
        // Robolectric lays out no list rows by itself; populating them first is what makes
        // getChildAt return a row.
        shadowOf(list).populateItems();
        return list.getChildAt(position);
    }

    @Test
    public void newsItemOpenedIsMarkedReadAndDeletedOneLeavesTheList() throws Exception {
        launch(true);
        Intent intent = tap(R.id.btnNotificationList_main_activity_number);
        ActivityController<NotificationActivity> news = Robolectric.buildActivity(NotificationActivity.class, intent).setup();
        ListView list = news.get().findViewById(R.id.lv_bookmark);
        TextView title = row(list, 0).findViewById(R.id.txt1_two_line_list_itemBookmark);
        // The trailing marker in the title shows the item is still unread. After it is opened and
        // the list restarts, the title loses the marker.
        assertEquals("  تفسیر صوتی (جدید) ", title.getText().toString());
        // The news list comes from the launcher's online sync, which is why this test launches
        // online.
        assertEquals(3, list.getAdapter().getCount());

        shadowOf(list).performItemClick(0);
        ShowNotifyActivity item = (ShowNotifyActivity) next(news.get());
        // The item's page is loaded as HTML data into the web view, so the test reads the last
        // loadDataWithBaseURL call rather than a URL.
        String page = shadowOf((WebView) item.findViewById(R.id.webViewShowNotify)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<b style='text-align:center'>تفسیر صوتی</b>"));
        restart(news);
        list = news.get().findViewById(R.id.lv_bookmark);
        assertEquals("  تفسیر صوتی", ((TextView) row(list, 0).findViewById(R.id.txt1_two_line_list_itemBookmark)).getText().toString());

        // J38: delete the second item.
        row(list, 1).findViewById(R.id.btnDeleteBookmark).performClick();
        // Deleting only flags the row in the database. The adapter drops it at once, taking the
        // count from 3 to 2.
        assertEquals("1", query("select is_deleted from notification where id=?", "2"));
        assertEquals(2, list.getAdapter().getCount());
        // A row's selection toggles on and off.
        ((CustomListNotification) list.getAdapter()).changeSelectedPositions(0);
        ((CustomListNotification) list.getAdapter()).changeSelectedPositions(0);
        // With one item read and another deleted, the launcher's badge reads 1 once it resumes.
        restart(launcher);
        assertEquals("1", ((TextView) main.findViewById(R.id.btnNotificationList_main_activity_number)).getText().toString());

        // Another type than a news item shows an empty page.
        item = Robolectric.buildActivity(ShowNotifyActivity.class,
                new Intent(app, ShowNotifyActivity.class).putExtra("ID", "1").putExtra("TYPE", "other")).setup().get();
        // No load call at all means the screen showed nothing for a type it does not handle. The
        // record with ID 1 stays unread.
        assertNull(shadowOf((WebView) item.findViewById(R.id.webViewShowNotify)).getLastLoadDataWithBaseURL());
        assertEquals("0", query("select is_read from notification where id=?", "1"));
    }

    @Test
    public void sponsorsListShowsLogosAndOpensTheLink() throws Exception {
        launch(true);
        // A third sponsor is added after the sync, with a logo string that cannot be decoded as an
        // image, to exercise the failure path.
        TestApp.exec("insert into spanser(id,name,logo,link,pay) values(?,?,?,?,?)", 3, "bad logo", "A", "https://example.net/", 50);
        SpanserActivity sponsors = Robolectric.buildActivity(SpanserActivity.class, tap(R.id.btnSpanser)).setup().get();
        // Opening the sponsors screen also starts a confirm screen whose text is the sponsors
        // title.
        assertEquals(app.getString(R.string.title_activity_spanser_title),
                TestApp.started().get("MsgConfirmActivity").getStringExtra("ConfirmText"));
        ListView list = sponsors.findViewById(R.id.lv_spanser);
        assertEquals(3, list.getAdapter().getCount());
        ImageView logo = row(list, 0).findViewById(R.id.imgSpanserImage);
        // The first logo decodes to a bitmap 32 pixels wide.
        assertEquals(32, ((BitmapDrawable) logo.getDrawable()).getBitmap().getWidth());
        // A logo that does not decode leaves its row without a picture.
        assertNull(((ImageView) row(list, 2).findViewById(R.id.imgSpanserImage)).getDrawable());
        // A row scrolled into a recycled view shows its own sponsor's logo, not the first one's.
        ImageView recycled = list.getAdapter().getView(1, row(list, 0), list).findViewById(R.id.imgSpanserImage);
        // Passing row 0's view as the convertView to position 1 imitates recycling. Different
        // corner pixels show the row's own logo was set, not left from the reused view.
        assertNotEquals(((BitmapDrawable) logo.getDrawable()).getBitmap().getPixel(0, 0),
                ((BitmapDrawable) recycled.getDrawable()).getBitmap().getPixel(0, 0));

        shadowOf(list).performItemClick(0);
        Intent link = shadowOf(sponsors).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/", link.getDataString());
    }

    @Test
    public void donateOpensBazaarInstallPageOrThePaymentThatAnswersUnpaid() throws Exception {
        launch(false);
        // Offline, with no store app, the donate button opens the store's install page instead of
        // the donation screen.
        assertEquals(Uri.parse("https://cafebazaar.ir/install/"), tap(R.id.btnDonate_main_activity).getData());

        // With the store app present, the same button leads to the donation screen, and a payment
        // attempt there reports failure.
        TestApp.bazaar(1);
        Activity donate = Robolectric.buildActivity(SpanserPepoleActivity.class, tap(R.id.btnDonate_main_activity)).setup().get();
        donate.findViewById(R.id.btnDonate).performClick();
        assertEquals("پرداخت انجام نشد.", ((TextView) donate.findViewById(R.id.txt_title)).getText().toString());
        donate.findViewById(R.id.btnCancel).performClick();
        assertTrue(donate.isFinishing());
    }

    @Test
    public void suggestionIsSentStoredAndAnsweredButNotEmptyOrOffline() throws Exception {
        launch(false);
        SuggestActivity form = Robolectric.buildActivity(SuggestActivity.class, tap(R.id.btnSendComment)).setup().get();
        View send = form.findViewById(R.id.btn_send_activity_suggest);
        send.performClick();
        // Offline, the send fails before the fields are checked, so the error asks for a
        // connection.
        assertEquals("خطای ارسال . لطفا دستگاه را به اینترنت متصل نمایید", shadowOf(form).getNextStartedActivity().getStringExtra("ConfirmText"));

        TestApp.online();
        // The server's suggestion count before sending is the index where the new one will land.
        int stored = appserver.AppServer.suggestions.size();
        send.performClick();
        // Online with empty fields, the form asks for a subject and a description instead.
        assertEquals("خطای ارسال . لطفا فیلدهای عنوان و توضیحات را وارد نمایید", shadowOf(form).getNextStartedActivity().getStringExtra("ConfirmText"));

        String[] values = {"Page colours", "A darker page at night.", "Sara", "sara@example.org", "0123"};
        int[] fields = {R.id.etxtSubject, R.id.etxtContent, R.id.etxtName, R.id.etxtEmail, R.id.etxtTel};
        for (int i = 0; i < fields.length; i++)
            ((EditText) form.findViewById(fields[i])).setText(values[i]);
        send.performClick();
        // While sending, the button is disabled and a status message shows. Draining the
        // background work completes the send.
        assertFalse(send.isEnabled());
        assertEquals(View.VISIBLE, form.findViewById(R.id.txt_activity_suggest_msg).getVisibility());
        TestApp.drain();
        // The confirmation text is the server's suggest_ok setting, and the form clears its fields
        // and finishes.
        assertEquals(appserver.AppServer.settings.get("suggest_ok"), shadowOf(form).getNextStartedActivity().getStringExtra("ConfirmText"));
        assertTrue(form.isFinishing());
        assertEquals("", ((EditText) form.findViewById(R.id.etxtSubject)).getText().toString());
        Map<String, String> sent = appserver.AppServer.suggestions.get(stored);
        // All five fields reach the server under the keys subject, content, name, email and tel.
        assertEquals(Map.of("subject", values[0], "content", values[1], "name", values[2], "email", values[3], "tel", values[4]), sent);
    }

    @Test
    public void shareRateAndChannelOpenTheirPages() throws Exception {
        launch(false);
        Intent chooser = tap(R.id.btnShareApplication);
        assertEquals("به اشتراک گذاری قرآن صوتی باران رحمت :", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share intent streams the app's own installed package file, from the application's
        // sourceDir.
        assertEquals(Uri.fromFile(new java.io.File(app.getApplicationInfo().sourceDir)), share.getParcelableExtra(Intent.EXTRA_STREAM));

        // Without the store app, rating uses a generic market URI. With it, rating uses the
        // store's own scheme and package with ACTION_EDIT.
        assertEquals("market://details?id=galvovel.quran_baran_rahmat", tap(R.id.btnRateApplication).getDataString());
        TestApp.bazaar(1);
        Intent rate = tap(R.id.btnRateApplication);
        assertEquals(Intent.ACTION_EDIT, rate.getAction());
        assertEquals("bazaar://details?id=galvovel.quran_baran_rahmat", rate.getDataString());
        assertEquals("com.farsitel.bazaar", rate.getPackage());

        assertEquals("https://sapp.ir/baran_rahmat_app", tap(R.id.btnTelegram).getDataString());
        // No app to open the channel: nothing happens.
        shadowOf(app).checkActivities(true);
        // Once activity resolution is checked, no installed app handles the channel link, so the
        // tap records no start and returns null.
        assertNull(tap(R.id.btnTelegram));
    }

    @Test
    public void aboutHelpTopicsAndExitWithTwoBacks() throws Exception {
        launch(false);
        Activity about = Robolectric.buildActivity(AboutActivity.class, tap(R.id.btnAboutUs)).setup().get();
        about.findViewById(R.id.ll_center_about_activity).performClick();
        // The centre of the about screen opens the developer site and leaves the screen open,
        // while the top area closes it.
        assertEquals("http://developer-site.example", shadowOf(about).getNextStartedActivity().getDataString());
        assertFalse(about.isFinishing());
        about.findViewById(R.id.ll_top_about_activity).performClick();
        assertTrue(about.isFinishing());

        Activity topics = Robolectric.buildActivity(HelpManageActivity.class, tap(R.id.btnHelpManage_main_activity)).setup().get();
        int[] rows = {R.id.txtHelp_main_page, R.id.txtHelp_setting_page, R.id.txtHelp_select_tarjome, R.id.txtHelp_select_ghari,
                R.id.txtHelp_sore_list, R.id.txtHelp_sound_download_manager, R.id.txtHelp_file_explore, R.id.txtHelp_quran_by_grid};
        String[] files = {"help_main_page", "help_setting", "help_setting_tarjome", "help_setting_ghari",
                "help_sore_list", "help_setting_download", "help_file_explore", "help_page_by_grid"};
        for (int i = 0; i < rows.length; i++) {
            topics.findViewById(rows[i]).performClick();
            WebView page = next(topics).findViewById(R.id.helpWebView);
            assertEquals("file:///android_asset/help_html/" + files[i] + ".html", shadowOf(page).getLastLoadedUrl());
            // Opening each asset proves the help file the web view was given really ships with the
            // app.
            app.getAssets().open("help_html/" + files[i] + ".html").close();
        }
        // Reading a topic does not count as the first-start help.
        assertEquals("0", query("select value from setting where key=?", "HelpPageByGrid"));

        // The first back press only warns with a toast, and a second press finishes the launcher.
        main.onBackPressed();
        assertEquals("برای خروج دوباره بازگشت را بزنید", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
