/*
 * Drives the app's settings through its screens under Robolectric. Each test starts the launcher,
 * taps through to a settings or selection screen and changes a choice. It then checks the stored
 * value in the setting, motarjem, tafsir or ghari tables and what the reader, tafsir page or
 * downloader shows afterwards. launcher() starts MainActivity offline and then restores the
 * network saved in setUp, tap() clicks a view and returns the screen that click opened, reader()
 * walks from the launcher to page 1 and keeps the reader as a controller, and resume() cycles that
 * controller after settings were changed over it. setUp reinstalls the app and starts the test
 * server before each test.
 */
package galvovel.quran_baran_rahmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.ArabicUtilitiesUthmani;
import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.ZipUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowTypeface;

/**
 * The settings jobs (J06-J08, J23, J25, J26, J28-J32), each run from the launcher through Settings
 * with a user's taps, the server replacement answering the downloads.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {
    /**
     * Active network info read in setUp once the test server is up; online() puts this same object
     * back after TestApp.offline() has been used.
     */
    private NetworkInfo network;

    /**
     * Order matters: the reinstall and server come first, and only then is the active network
     * read, so network holds the state present after that setup.
     */
    @Before
    public void setUp() throws Exception {
        TestApp.reinstall();
        TestApp.server();
        network = connectivity().getActiveNetworkInfo();
    }

    /**
     * Looked up from the application on each call, so every caller sees the connectivity shadow's
     * current state.
     */
    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * Reinstates the network captured in setUp through the connectivity shadow, so the app's later
     * network checks find it again.
     */
    private void online() {
        shadowOf(connectivity()).setActiveNetworkInfo(network);
    }

    /** The launcher, started offline so that its server sync stays out of the way; the network then comes up. */
    private MainActivity launcher() {
        TestApp.offline();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        online();
        return main;
    }

    /**
     * Clicks the view with that id and returns what TestApp.next yields for the screen, which
     * callers treat as the screen the click opened. Nesting reaches deeper screens in one
     * expression, e.g. tap(tap(main, btnSetting), txtSettingSelectTarjome) gives the translation
     * picker.
     */
    private static Activity tap(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        return TestApp.next(screen);
    }

    /** Launcher, sura list, page 1: the reader, kept as a controller so that it can be left and resumed. */
    private static ActivityController<ViewPageByGrid> reader(MainActivity main) throws Exception {
        // Item 0 of the page list is clicked with a null view; the intent it started is read from
        // the list's shadow and a ViewPageByGrid is built and set up from it, so the caller holds
        // the controller rather than only the activity.
        Activity list = tap(main, R.id.btnSoreList);
        ((ListView) list.findViewById(R.id.lv_safhe)).performItemClick(null, 0, 0);
        return Robolectric.buildActivity(ViewPageByGrid.class, shadowOf(list).getNextStartedActivity()).setup();
    }

    /** Back to the reader from the screens opened over it. */
    private static void resume(ActivityController<?> reader) {
        // The full pause, stop, restart, start, resume sequence runs the reader's lifecycle
        // callbacks as on coming back to the foreground; the tests assert the changed settings
        // only after this cycle.
        reader.pause().stop().restart().start().resume();
    }

    /**
     * Builds a fresh row from the adapter with no recycled view, so it reflects the adapter's
     * current data; it is not the view attached to the list, so each call returns a new object.
     */
    private static View row(Activity screen, int listId, int position) {
        ListView list = screen.findViewById(listId);
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Passes the freshly built row as the clicked view and the position as both position and id,
     * so the list's item-click listener runs as for a tap on that row.
     */
    private static void choose(Activity screen, int listId, int position) {
        ((ListView) screen.findViewById(listId)).performItemClick(row(screen, listId, position), position, position);
    }

    /** The hardware Back key, which the selection screens save on. */
    private static void back(Activity screen) {
        // A down event then an up event is sent, as a real key press produces both; the tests read
        // the database right after, so the choice must be stored by then.
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** Downloads a tafsir from its selection screen. */
    private static void download(Activity select, int position) {
        // Taps the download marker on the row, confirms through the latest dialog's btnUpdate,
        // then waits until FileDownloader.DownloadLevel is 2, the level the tests wait for before
        // checking files.
        row(select, R.id.lv_ListTafsir, position).findViewById(R.id.imgDownload).performClick();
        shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.btnUpdate);
        TestApp.waitFor(() -> FileDownloader.DownloadLevel == 2);
    }

    /**
     * Fails unless the next screen is a MsgConfirmActivity and returns its detail text, so
     * messages are compared as plain strings.
     */
    private static String confirmText(Activity from) throws Exception {
        Activity msg = TestApp.next(from);
        assertTrue(msg instanceof MsgConfirmActivity);
        return ((TextView) msg.findViewById(R.id.txt_activity_msg_update_version_details)).getText().toString();
    }

    private static void exec(String sql) {
        // Opens the app's database file directly read-write, runs the one statement and closes it,
        // so tests can set rows the screens read when they next load.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(TestApp.DB_FILE.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL(sql);
        db.close();
    }

    private static String setting(String key) {
        // Reads one value from the key/value setting table through a bound parameter.
        return TestApp.query("select value from setting where key=?", key);
    }

    private static TextView verse(ViewPageByGrid reader, int viewId) {
        // Row 0 of the reader's verse list, built fresh by the adapter, so its text, typeface and
        // size follow the reader's current settings.
        return row(reader, R.id.lv_ViewSore, 0).findViewById(viewId);
    }

    private static String translation(ViewPageByGrid reader) {
        TextView view = verse(reader, R.id.txtTARJOME);
        // A hidden translation view counts as empty text, so a switched-off translation compares
        // equal to the empty string.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : "";
    }

    /** Long-press on the first verse, then the menu's tafsir row (the downloaded sample tafsir is unpacked first). */
    private static String tafsirPage(ViewPageByGrid reader, boolean unpack) throws Exception {
        // With unpack set, the sample tafsir archive under stubs/appserver is extracted into the
        // data folder's tafsir directory, for tests that did not download it through the screens.
        if (unpack)
            ZipUtils.unzipFile("stubs/appserver/files/tafsir/tf_sample.zip", MainActivity.data_path + "tafsir/", null, null);
        ListView list = reader.findViewById(R.id.lv_ViewSore);
        // The long-click listener is invoked directly with row 0's view; the menu it opens is
        // tapped on its tafsir entry, and the HTML last loaded into the tafsir WebView is returned
        // for substring checks.
        list.getOnItemLongClickListener().onItemLongClick(list, row(reader, R.id.lv_ViewSore, 0), 0, 0);
        Activity tafsir = tap(TestApp.next(reader), R.id.txtShowTafsir);
        return shadowOf((WebView) tafsir.findViewById(R.id.txtTafsirView)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Flipping every status with 1-status turns the default translation off and the other on; the
     * reader still shows the English text, which is then hidden by the checkbox and shown again by
     * its text label.
     */
    @Test
    public void j06TranslationSwitchShowsAndHidesIt() throws Exception {
        // The French translation is the active one but its file is missing: the built-in one is shown.
        exec("update motarjem set status=1-status");
        ActivityController<ViewPageByGrid> reader = reader(launcher());
        assertTrue(translation(reader.get()).startsWith("In the name of Allah"));

        // The settings screen opened over the reader is kept and reused for both toggles.
        Activity settings = tap(reader.get(), R.id.imgHeaderSetting);
        settings.findViewById(R.id.chkSettingActiveTarjome).performClick();
        resume(reader);
        assertEquals("", translation(reader.get()));

        // The label is clicked rather than the checkbox; the assertion after the resume shows it
        // toggles the same switch.
        settings.findViewById(R.id.txtSettingActiveTarjome).performClick();
        resume(reader);
        assertTrue(translation(reader.get()).startsWith("In the name of Allah"));
    }

    /**
     * Walks the translation picker through each failure before a real download: choosing an
     * undownloaded translation only toasts, offline gives the network message, the built-in row's
     * marker gives a connection error, and an empty data_path asks for a folder.
     */
    @Test
    public void j07TranslationDownloadedChosenAndShown() throws Exception {
        MainActivity main = launcher();
        Activity select = tap(tap(main, R.id.btnSetting), R.id.txtSettingSelectTarjome);
        // This marker view of row 1 is clicked several times below; it stays a detached view, so
        // its visibility is re-read from a newly built row after the download.
        View french = row(select, R.id.lv_ListTarjome, 1).findViewById(R.id.imgDownload);
        assertEquals(View.VISIBLE, french.getVisibility());
        choose(select, R.id.lv_ListTarjome, 1);
        assertEquals("لطفا ابتدا ترجمه  ترجمه فرانسوی (حمیدالله) را دانلود نمایید ", ShadowToast.getTextOfLatestToast());

        TestApp.offline();
        french.performClick();
        assertEquals("خطای ارسال . لطفا دستگاه را به اینترنت متصل نمایید", confirmText(select));
        online();
        // The built-in translation has no link (its marker is hidden).
        row(select, R.id.lv_ListTarjome, 0).findViewById(R.id.imgDownload).performClick();
        assertEquals("خطا در اتصال", confirmText(select));
        // No storage found: no data folder.
        String dataPath = MainActivity.data_path;
        // data_path is blanked for one click and restored straight after, since the download and
        // file check below need the real folder.
        MainActivity.data_path = "";
        french.performClick();
        assertEquals("لطفا به قسمت تنظیمات رفته و گزینه مسیر فایلها را تعیین نمایید.", confirmText(select));
        MainActivity.data_path = dataPath;

        // The first click opens the confirm dialog whose btnUpdate starts the download; the second
        // click while it runs gives the in-progress message instead.
        french.performClick();
        shadowOf(ShadowDialog.getLatestDialog()).clickOn(R.id.btnUpdate);
        french.performClick();
        assertEquals("در حال دریافت دیتا...", confirmText(select));
        TestApp.waitFor(() -> FileDownloader.DownloadLevel == 2);
        // A newly built row is needed because the held marker view is not refreshed; once the file
        // exists the marker is INVISIBLE.
        assertEquals(View.INVISIBLE, row(select, R.id.lv_ListTarjome, 1).findViewById(R.id.imgDownload).getVisibility());
        assertTrue(new File(dataPath + "translate/q_t_french.itb").isFile());

        choose(select, R.id.lv_ListTarjome, 1);
        back(select);
        // Choosing row 1 and then Back leaves exactly one motarjem row with status 1, and its id
        // is 2.
        assertEquals("2", TestApp.query("select id from motarjem where status=1"));
        // A new reader opened from the same launcher shows the French text for verse 1.
        assertTrue(translation(reader(main).get()).startsWith("Au nom d'Allah"));
    }

    /**
     * The tafsir flow mirrors the translation one: a toast before download, the download, the
     * choice stored on Back, and the tafsir page showing the sample's title and text for verses 1
     * to 5.
     */
    @Test
    public void j08TafsirDownloadedChosenAndShownInTheTafsirView() throws Exception {
        MainActivity main = launcher();
        Activity select = tap(tap(main, R.id.btnSetting), R.id.txtSettingSelectTafsir);
        choose(select, R.id.lv_ListTafsir, 1);
        assertEquals("لطفا ابتدا تفسیر نمونه را دانلود نمایید ", ShadowToast.getTextOfLatestToast());

        download(select, 1);
        assertEquals(View.INVISIBLE, row(select, R.id.lv_ListTafsir, 1).findViewById(R.id.imgDownload).getVisibility());
        choose(select, R.id.lv_ListTafsir, 1);
        back(select);
        // group_concat over the active rows gives "2" only when id 2 is the single active tafsir;
        // two active rows would give "1,2".
        assertEquals("2", TestApp.query("select group_concat(id) from tafsir where status=1"));
        String page = tafsirPage(reader(main).get(), false);
        assertTrue(page.contains("تفسیر نمونه -  آیات 1 تا 5 سوره فاتحه</span><hr/>شرح آيات ۱ تا ۵ سوره فاتحه"));

        // A zip that lists a file in a folder but no entry of the folder itself.
        File zip = new File(MainActivity.data_path + "tafsir/tf_sub.zip");
        // The archive holds only the nested file entry and no directory entry, so unzipFile has to
        // create sub/ itself for the file check to pass.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("sub/tf_sub.itb"));
            out.write(1);
        }
        assertTrue(ZipUtils.unzipFile(zip.getPath(), MainActivity.data_path + "tafsir/", null, null));
        assertTrue(new File(MainActivity.data_path + "tafsir/sub/tf_sub.itb").isFile());
    }

    /**
     * Every media source lasts 1000 ms. Choosing reciter row 1 stores ghari id 2; after the
     * resume, play opens the downloader titled with that reciter, and once it finishes the reader
     * plays 1001 from that reciter's files.
     */
    @Test
    public void j23ReciterChosenIsDownloadedAndPlayedByTheNextPlayback() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ActivityController<ViewPageByGrid> reader = reader(launcher());
        Activity select = tap(tap(reader.get(), R.id.imgHeaderSetting), R.id.txtSettingSelectSound);
        choose(select, R.id.lv_ListGhari, 1);
        back(select);
        assertEquals("2", TestApp.query("select group_concat(id) from ghari where status=1"));
        resume(reader);

        reader.get().findViewById(R.id.imgFooterPlaySound).performClick();
        reader.get().findViewById(R.id.imgPlayPause).performClick();
        Activity download = TestApp.next(reader.get());
        assertEquals(" در حال دانلود صوت عبدالباسط ... ",
                ((TextView) download.findViewById(R.id.txt_sound_downloader__title)).getText().toString());
        TestApp.waitFor(download::isFinishing);
        // The reader is paused and resumed as on returning from the downloader, and assertPlays
        // then compares the temp mp3 with the server's copy.
        reader.pause().resume();
        SoundJobsTest.assertPlays(reader.get(), "abdulbasit", 1001);
    }

    @Test
    public void j25ScriptChosenAndFollowedByTheReader() throws Exception {
        MainActivity main = launcher();
        ActivityController<ViewPageByGrid> reader = reader(main);
        // The default script's text of verse 1, kept to show that the choice below changes it.
        String uthmani = verse(reader.get(), R.id.txtMATN).getText().toString();
        Activity settings = tap(reader.get(), R.id.imgHeaderSetting);
        Activity select = tap(settings, R.id.txtSettingSelectQuranRasmAlKhat);
        choose(select, R.id.lv_ListFont, 2);
        back(select);
        // Row 2 of the font list stores SIMPLE under selectQuranRasmAlKhat.
        assertEquals("SIMPLE", setting("selectQuranRasmAlKhat"));
        resume(reader);
        String simple = verse(reader.get(), R.id.txtMATN).getText().toString();
        assertNotEquals(uthmani, simple);
        // The expected text is the Matn_simple column of ID 1 passed through reshape, not the raw
        // column.
        assertEquals(ArabicUtilitiesUthmani.reshape(TestApp.query("select Matn_simple from quran where ID=1")), simple);

        // Image mode: the open reader fetches its page and hands over to the image reader.
        select = tap(settings, R.id.txtSettingSelectQuranRasmAlKhat);
        // Row 1 selects image mode; the settings screen from earlier is reused.
        choose(select, R.id.lv_ListFont, 1);
        back(select);
        resume(reader);
        assertTrue(TestApp.next(reader.get()) instanceof ImageDownloderActivity);
        TestApp.waitFor(() -> ImageDownloderActivity.DownloadLevel == 2);
        // The main looper is advanced one second after the page download reports level 2, and only
        // then is the image reader expected to have started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Activity image = TestApp.next(reader.get());
        assertTrue(image instanceof ViewQuranUthmaniByImage2);
        assertTrue(((ImageView) image.findViewById(R.id.imgQuranPage)).getDrawable() != null);
    }

    @Test
    public void j26PageImagesDownloadedForImageMode() throws Exception {
        MainActivity main = launcher();
        // All pages but the first two are already there.
        for (int page = 3; page <= 604; page++)
            new File(String.format("%simage/page%03d.img", MainActivity.data_path, page)).createNewFile();
        // Pages 3 to 604 exist as empty files, so only page001 and page002 are missing.
        Activity settings = tap(main, R.id.btnSetting);
        Activity select = tap(settings, R.id.txtSettingSelectQuranRasmAlKhat);
        // With two pages missing, the image row's marker is VISIBLE.
        View marker = row(select, R.id.lv_ListFont, 1).findViewById(R.id.imgDownload);
        assertEquals(View.VISIBLE, marker.getVisibility());
        // The same on the view of row 0 (which has no marker) when the list hands it back for row 1.
        ListView fonts = select.findViewById(R.id.lv_ListFont);
        // Row 0's view is passed as the view to reuse, so the adapter must make the marker visible
        // again when it fills that view for row 1.
        assertEquals(View.VISIBLE, fonts.getAdapter().getView(1, row(select, R.id.lv_ListFont, 0), fonts).findViewById(R.id.imgDownload).getVisibility());

        TestApp.offline();
        marker.performClick();
        assertEquals("خطا در اتصال به اینترنت . لطفا دستگاه خود را به اینترنت متصل نمایید", confirmText(select));
        online();
        // Online, the marker opens SoundVerseByVerseDownloderActivity; once it finishes, both
        // missing pages must be non-empty files.
        marker.performClick();
        Activity downloader = TestApp.next(select);
        assertTrue(downloader instanceof SoundVerseByVerseDownloderActivity);
        TestApp.waitFor(downloader::isFinishing);
        assertTrue(new File(MainActivity.data_path + "image/page001.img").length() > 0);
        assertTrue(new File(MainActivity.data_path + "image/page002.img").length() > 0);

        // Reopening the picker after Back shows the marker GONE, since every page now exists.
        back(select);
        select = tap(settings, R.id.txtSettingSelectQuranRasmAlKhat);
        assertEquals(View.GONE, row(select, R.id.lv_ListFont, 1).findViewById(R.id.imgDownload).getVisibility());
        // The next reader opened starts no recitation by itself.
        reader(main);
        // TestApp.started() must hold no entry for the verse-by-verse downloader after the new
        // reader opens.
        assertFalse(TestApp.started().containsKey("SoundVerseByVerseDownloderActivity"));
    }

    /**
     * Reads the family name Robolectric's ShadowTypeface records for the view's typeface; the
     * tests compare it with an asset path such as fonts/BMitra.ttf.
     */
    private static String font(TextView view) {
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    /**
     * Setting translation 1's type to FA makes the translation font apply to it. Backing out of
     * the Quran font picker without a choice must leave General.RestartQuran false; then row 1 is
     * chosen in all three font pickers and verse, translation and tafsir all use BMitra.
     */
    @Test
    public void j28FontsChosenAndUsed() throws Exception {
        // The translation font applies to Persian translations.
        exec("update motarjem set type='FA' where id=1");
        ActivityController<ViewPageByGrid> reader = reader(launcher());
        Activity settings = tap(reader.get(), R.id.imgHeaderSetting);
        back(tap(settings, R.id.txtSettingSelectFontQuran));
        assertFalse(General.RestartQuran);
        // The three pickers share the lv_ListFont id, so one choose call serves each of them.
        for (int id : new int[]{R.id.txtSettingSelectFontQuran, R.id.txtSettingSelectFontTarjome, R.id.txtSettingSelectFontTafsir}) {
            Activity select = tap(settings, id);
            choose(select, R.id.lv_ListFont, 1);
            back(select);
        }
        resume(reader);
        assertEquals("fonts/BMitra.ttf", font(verse(reader.get(), R.id.txtMATN)));
        assertEquals("fonts/BMitra.ttf", font(verse(reader.get(), R.id.txtTARJOME)));
        assertTrue(tafsirPage(reader.get(), true).contains("fonts/BMitra.ttf"));
    }

    /** The bar dragged to a value and released. */
    private static int drag(SeekBar bar, int value) {
        // setProgress moves the bar and only onStopTrackingTouch is then called, as on release;
        // the value is returned so the caller can keep what it set.
        bar.setProgress(value);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        return value;
    }

    @Test
    public void j29SizesChangedAndUsed() throws Exception {
        MainActivity main = launcher();
        ActivityController<ViewPageByGrid> reader = reader(main);
        Activity settings = tap(reader.get(), R.id.imgHeaderSetting);
        int[] rows = {R.id.txtSettingSelectFontSizeQuran, R.id.txtSettingSelectFontSizeTarjome, R.id.txtSettingSelectFontSizeTafsir};
        int[] sizes = new int[3];
        // Touched and let go without a move: the size stays.
        drag((SeekBar) tap(settings, rows[0]).findViewById(R.id.volume_bar), 24);
        // Setting 24 and releasing must leave selectQuranFontSize at 24.
        assertEquals("24", setting("selectQuranFontSize"));
        // Sizes 30, 31 and 32 go to the Quran, translation and tafsir bars in that order, and each
        // picker's preview text takes the size at once.
        for (int i = 0; i < 3; i++) {
            Activity select = tap(settings, rows[i]);
            sizes[i] = drag((SeekBar) select.findViewById(R.id.volume_bar), 30 + i);
            assertEquals(sizes[i], ((TextView) select.findViewById(R.id.txtSettingFontSizeValue)).getTextSize(), 0);
        }
        // The Quran size stored is 30, from the first pass of the loop.
        assertEquals("30", setting("selectQuranFontSize"));
        resume(reader);
        assertEquals(sizes[0], verse(reader.get(), R.id.txtMATN).getTextSize(), 0);
        assertEquals(sizes[1], verse(reader.get(), R.id.txtTARJOME).getTextSize(), 0);
        // The tafsir size appears in the page HTML as a pixel rule, e.g. font-size:32px.
        assertTrue(tafsirPage(reader.get(), true).contains("font-size:" + sizes[2] + "px"));

        // In list view the Quran and translation sizes are greyed out, and a tap says why.
        exec("update setting set value='NOGRID' where key='SelectTypeView'");
        // The view type is set to NOGRID in the database before this Settings screen opens from
        // the launcher.
        settings = tap(main, R.id.btnSetting);
        View quranSize = settings.findViewById(R.id.txtSettingSelectFontSizeQuran);
        // Greyed out here means the row's background is a ColorDrawable in the LightGrey colour.
        assertEquals(settings.getColor(R.color.LightGrey), ((ColorDrawable) quranSize.getBackground()).getColor());
        // A down then an up touch at the same point, 10 ms apart, reach the row through
        // dispatchTouchEvent rather than performClick.
        quranSize.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        quranSize.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("متاسفیم\nاین گزینه در حالت نمایش بصورت لیست فعال می باشد", confirmText(settings));
    }

    private static void open(ListView folders, String name) {
        // Clicks each adapter item equal to name; when no item matches, nothing is clicked.
        for (int i = 0; i < folders.getAdapter().getCount(); i++)
            if (folders.getAdapter().getItem(i).equals(name))
                folders.performItemClick(null, i, i);
    }

    @Test
    public void j30DataFolderChosenThenDownloadsGoThere() throws Exception {
        MainActivity main = launcher();
        // Other is made beside the current data folder, in its parent directory.
        File other = new File(new File(MainActivity.data_path).getParentFile(), "Other");
        other.mkdirs();
        Activity settings = tap(main, R.id.btnSetting);
        Activity explore = tap(settings, R.id.txtSettingSaveDataPath);
        ListView folders = explore.findViewById(R.id.listDir);
        // Item 0 is clicked to go up one level, so Other becomes visible in the list.
        folders.performItemClick(null, 0, 0);
        open(folders, "Other");
        explore.findViewById(R.id.btnConfirm).performClick();
        assertTrue(explore.isFinishing());
        // The confirmed folder gets baran_rahmat/ appended, and that full path is what
        // LocationFile stores.
        String chosen = other.getPath() + "/baran_rahmat/";
        assertEquals(chosen, setting("LocationFile"));

        // The next tafsir download, row 0, lands in the newly chosen folder.
        download(tap(settings, R.id.txtSettingSelectTafsir), 0);
        assertTrue(new File(chosen + "tafsir/tf_sample.zip").isFile());

        // Up to the root, then into a folder that can't be written.
        explore = tap(settings, R.id.txtSettingSaveDataPath);
        folders = explore.findViewById(R.id.listDir);
        TextView path = explore.findViewById(R.id.txtPath);
        // Item 0 is clicked until the path label shows /, at most 30 times, so the loop ends even
        // if the root is never reached.
        for (int i = 0; i < 30 && !path.getText().toString().equals("/"); i++)
            folders.performItemClick(null, 0, 0);
        // proc is a folder the app may not write to; confirming it gives the error and
        // LocationFile keeps the earlier choice.
        open(folders, "proc");
        explore.findViewById(R.id.btnConfirm).performClick();
        assertEquals("خطا در انتخاب مسیر فایل ها. شما نمی توانید این مسیر را انتخاب نمایید", confirmText(explore));
        assertEquals(chosen, setting("LocationFile"));
    }

    /** Answers the confirm dialog that Settings started for a result, and hands the result back. */
    private static void answer(Activity settings, int button) {
        // Settings is expected to have started MsgConfirmActivity for a result. That screen is
        // built from the request, the given button clicked, and its result code and data are
        // handed back through receiveResult.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        Activity confirm = Robolectric.buildActivity(MsgConfirmActivity.class, request.intent).setup().get();
        confirm.findViewById(button).performClick();
        shadowOf(settings).receiveResult(request.intent, shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
    }

    @Test
    public void j31RestoreDefaultsOnConfirmOnly() throws Exception {
        Activity settings = tap(launcher(), R.id.btnSetting);
        settings.findViewById(R.id.chkSettingActiveTarjome).performClick();
        exec("insert into bookmark(title) values('mine')");
        settings.findViewById(R.id.txtSettingReturnBaseSeeting).performClick();
        // Cancel leaves the unticked translation switch at 0 and Settings still open.
        answer(settings, R.id.btnCancel);
        assertEquals("0", setting("showTarjome"));
        assertFalse(settings.isFinishing());

        settings.findViewById(R.id.txtSettingReturnBaseSeeting).performClick();
        // Confirm restores the defaults: showTarjome is 1 again, bookmarks are emptied, data_path
        // ends with /baran_rahmat/, and Settings finishes.
        answer(settings, R.id.btnUpdate);
        assertEquals("1", setting("showTarjome"));
        assertEquals("0", TestApp.query("select count(*) from bookmark"));
        assertTrue(MainActivity.data_path.endsWith("/baran_rahmat/"));
        assertTrue(settings.isFinishing());
    }

    private static List<String> started() {
        List<String> names = new ArrayList<>();
        // Empties the application's queue of started intents and returns their short class names,
        // e.g. .MsgLastVersionActivity; a later call sees only the starts made since.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            names.add(i.getComponent().getShortClassName());
        return names;
    }

    @Test
    public void j32UpdateCheckSwitchGovernsTheStartPrompt() throws Exception {
        Activity settings = tap(launcher(), R.id.btnSetting);
        settings.findViewById(R.id.chkSettingUpdateVersion).performClick();
        assertEquals("0", setting("AlowAutoVersionUpdate"));
        // Called only to discard earlier starts, so the next check sees this launch alone.
        started();
        // Online start: the launch tasks run in turn, the news last; no update prompt.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the notification table has rows, the point the test takes as the launch
        // tasks having reached the news.
        TestApp.waitFor(() -> !TestApp.query("select count(*) from notification").equals("0"));
        assertFalse(started().contains(".MsgLastVersionActivity"));

        settings = tap(main, R.id.btnSetting);
        settings.findViewById(R.id.txtSettingUpdateVersion).performClick();
        assertEquals("1", setting("AlowAutoVersionUpdate"));
        Robolectric.buildActivity(MainActivity.class).setup();
        List<String> names = new ArrayList<>();
        // names gathers across polls because each started() call drains the queue; addAll returns
        // false when nothing new came, so the wait goes on until the update prompt appears.
        TestApp.waitFor(() -> names.addAll(started()) && names.contains(".MsgLastVersionActivity"));
    }
}
