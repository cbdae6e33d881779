/*
 * Runs the app's audio paths end to end: the reader's play button fetches a reciter's page audio
 * into a .itb file, plays each verse through Robolectric's MediaPlayer shadow and moves on to the
 * next page. Other tests cover repeat and seek controls, background play, the sura download
 * manager, and the Qaraati audio tafsir download and player. setUp reinstalls the app, starts the
 * test server and gives every media source a 1000 ms length, and tearDown drains pending work.
 * openPage1 keeps the reader's controller and intent in fields for download() and the lifecycle
 * test, and assertPlays is static and also called from SettingsJobsTest.
 */
package galvovel.quran_baran_rahmat;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * Audio jobs with the server replacement: verse-by-verse recitation (J19-J22), sura downloads (J24)
 * and the Qaraati audio tafsir (J10).
 */
@RunWith(RobolectricTestRunner.class)
public class SoundJobsTest {
    /**
     * Message expected whenever audio is needed offline; the reader and the verse menu both give
     * it.
     */
    static final String OFFLINE = "خطا در اتصال به اینترنت . لطفا دستگاه خود را به اینترنت متصل نمایید";
    /**
     * Set by openPage1; download() and the background test use it to pause, resume or destroy the
     * same reader.
     */
    ActivityController<ViewPageByGrid> controller;
    /**
     * Kept so the background test can rebuild the reader from the same intent.
     */
    Intent readerIntent;

    @Before
    public void setUp() throws Exception {
        TestApp.reinstall();
        TestApp.server();
        // Robolectric's player stands in for the device's: any source the app hands it lasts 1 s.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The launcher's server tasks must not run on into the next test's fresh install. */
    @After
    public void tearDown() {
        TestApp.drain();
    }

    /** Launcher, sura list, page 1 (C-PAGE). */
    ViewPageByGrid openPage1() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSoreList).performClick();
        Activity list = TestApp.next(main);
        // The shadow's performItemClick(0) opens the first page; its intent is kept in
        // readerIntent before the reader is built from it.
        shadowOf((ListView) list.findViewById(R.id.lv_safhe)).performItemClick(0);
        readerIntent = shadowOf(list).getNextStartedActivity();
        controller = Robolectric.buildActivity(ViewPageByGrid.class, readerIntent).setup();
        return controller.get();
    }

    /** Runs the downloader the reader opened, then returns to the reader. */
    Activity download(Activity from) throws Exception {
        // Fails unless the next screen is the verse-by-verse downloader, waits until it finishes,
        // then pauses and resumes the reader as on returning to it; the downloader is returned for
        // checks of its views.
        Activity downloader = TestApp.next(from);
        assertTrue(downloader instanceof SoundVerseByVerseDownloderActivity);
        TestApp.waitFor(downloader::isFinishing);
        controller.pause().resume();
        return downloader;
    }

    /**
     * Checks that the player is playing, that its source is sound/temp/<id>.mp3, and that this
     * file holds the same bytes as the server's copy. The id packs sura and verse: 1003 is sura 1,
     * verse 3, served from menshavi/1/003.mp3.
     */
    static void assertPlays(ViewPageByGrid reader, String reciter, int id) throws Exception {
        String temp = MainActivity.data_path + "sound/temp/" + id + ".mp3";
        assertTrue(reader.mp.isPlaying());
        assertEquals(DataSource.toDataSource(temp), shadowOf(reader.mp).getDataSource());
        String served = String.format("stubs/appserver/files/%s/%d/%03d.mp3", reciter, id / 1000, id % 1000);
        assertArrayEquals(Files.readAllBytes(Paths.get(served)), Files.readAllBytes(Paths.get(temp)));
    }

    /**
     * Fires the player's completion listener as if the clip had ended, which moves playback on.
     */
    static void complete(ViewPageByGrid reader) {
        shadowOf(reader.mp).invokeCompletionListener();
    }

    static String shownMessage(Activity from) throws Exception {
        Activity msg = TestApp.next(from);
        assertTrue(msg instanceof MsgConfirmActivity);
        return ((TextView) msg.findViewById(R.id.txt_activity_msg_update_version_details)).getText().toString();
    }

    @Test
    public void playDownloadsPageAudioThenPlaysVerseByVerseOntoNextPage() throws Exception {
        ViewPageByGrid reader = openPage1();
        reader.findViewById(R.id.imgFooterPlaySound).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ln_FooterPlaySound).getVisibility());
        reader.findViewById(R.id.imgPlayPause).performClick();
        TextView title = download(reader).findViewById(R.id.txt_sound_downloader__title);
        assertEquals(" در حال دانلود صوت منشاوی ... ", title.getText().toString());
        // The reciter's .itb now holds the page's seven verses; the fetched mp3s are gone.
        File itb = new File(MainActivity.data_path + "sound/menshavi.itb");
        assertTrue(itb.isFile());
        // No 1001.mp3 left in sound/ shows the fetched clips were packed into the .itb instead of
        // kept as files.
        assertFalse(new File(MainActivity.data_path + "sound/1001.mp3").exists());
        assertTrue(reader.statePlay);
        // For verses 1 to 7 the playing clip is 1000+aye and the selected row is aye-1, since row
        // 0 holds verse 1.
        for (int aye = 1; aye <= 7; aye++) {
            assertPlays(reader, "menshavi", 1000 + aye);
            assertEquals(aye - 1, reader.cu.mSelected);
            complete(reader);
        }
        // Past the last verse the reader turns to page 2 and plays its besmellah row.
        assertEquals(2, reader.pageJari);
        // Page 2 starts again from clip 1001 on row 0.
        assertPlays(reader, "menshavi", 1001);
        assertEquals(0, reader.cu.mSelected);
        // Sura 2's audio is not on the server: the download stops with a message and play is off.
        complete(reader);
        // Completing on page 2 needs sura 2's audio, so the downloader opens again.
        download(reader);
        assertEquals("خطایی در هنگام دانلود رخ داده است . مجددا تلاش نمایید", ShadowToast.getTextOfLatestToast());
        assertFalse(reader.statePlay);
    }

    @Test
    public void playOfflineWithoutAudioSaysSo() throws Exception {
        TestApp.offline();
        ViewPageByGrid reader = openPage1();
        reader.findViewById(R.id.imgFooterPlaySound).performClick();
        reader.findViewById(R.id.imgPlayPause).performClick();
        // No network and no audio on disk: the message screen opens and neither play state nor
        // player is running.
        assertEquals(OFFLINE, shownMessage(reader));
        assertFalse(reader.statePlay);
        assertFalse(reader.mp.isPlaying());
    }

    @Test
    public void repeatForwardBackAndDoubleTapMovePlayback() throws Exception {
        ViewPageByGrid reader = openPage1();
        reader.findViewById(R.id.imgFooterPlaySound).performClick();
        reader.findViewById(R.id.imgPlayPause).performClick();
        download(reader);
        // Back on row 0 of page 1 does nothing.
        reader.findViewById(R.id.imgBackward).performClick();
        assertEquals(1, reader.pageJari);
        // Still on row 0 after Back, and verse 1 still playing.
        assertPlays(reader, "menshavi", 1001);
        TextView repeat = reader.findViewById(R.id.txtRepeat);
        // Each tap advances the repeat count from 1 to 8 and then wraps to 1, so ten taps end on
        // 2.
        for (String count : new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "1", "2"}) {
            reader.findViewById(R.id.imgRepeat).performClick();
            assertEquals(count, repeat.getText().toString());
        }
        // With a count of 2, the first completion replays verse 1 and the second moves on to 1002.
        complete(reader);
        assertPlays(reader, "menshavi", 1001);
        complete(reader);
        assertPlays(reader, "menshavi", 1002);
        reader.findViewById(R.id.imgForward).performClick();
        assertPlays(reader, "menshavi", 1003);
        reader.findViewById(R.id.imgBackward).performClick();
        assertPlays(reader, "menshavi", 1002);
        ListView rows = reader.findViewById(R.id.lv_ViewSore);
        // The first click on row 5 leaves verse 2 playing; a second click on the same row starts
        // 1006 and selects row 5.
        shadowOf(rows).performItemClick(5);
        assertPlays(reader, "menshavi", 1002);
        shadowOf(rows).performItemClick(5);
        assertPlays(reader, "menshavi", 1006);
        assertEquals(5, reader.cu.mSelected);
        // Paused part-way, then moved on: play starts the new verse.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        reader.findViewById(R.id.imgPlayPause).performClick();
        reader.findViewById(R.id.imgForward).performClick();
        reader.findViewById(R.id.imgPlayPause).performClick();
        assertPlays(reader, "menshavi", 1007);
    }

    /** C-SET: the launcher's settings, where a checkbox of the sound section is clicked. */
    static void tickSetting(int checkbox) throws Exception {
        // Builds a separate launcher, opens its settings and clicks the given checkbox there,
        // leaving any reader already open untouched.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSetting).performClick();
        TestApp.next(main).findViewById(checkbox).performClick();
    }

    @Test
    public void translationAudioFollowsEachVerse() throws Exception {
        // Settings hides the row of this switch (lnlayeSound), so the setting is turned on in the DB.
        TestApp.exec("update setting set value=? where key=?", "1", "playTarjome");
        ViewPageByGrid reader = openPage1();
        reader.findViewById(R.id.imgFooterPlaySound).performClick();
        reader.findViewById(R.id.imgPlayPause).performClick();
        download(reader);
        // The translation reciter's audio is fetched the same way before the first verse.
        download(reader);
        assertTrue(new File(MainActivity.data_path + "sound/gooya_kabiri.itb").isFile());
        // Each verse plays the recitation and then the translation clip with the same id, with the
        // selected row unchanged in between, so after verse 2's translation comes 1003's
        // recitation.
        for (int aye = 1; aye <= 2; aye++) {
            assertPlays(reader, "menshavi", 1000 + aye);
            complete(reader);
            assertPlays(reader, "gooya_kabiri", 1000 + aye);
            assertEquals(aye - 1, reader.cu.mSelected);
            complete(reader);
        }
        assertPlays(reader, "menshavi", 1003);
    }

    @Test
    public void backgroundSettingDecidesWhetherLeavingPauses() throws Exception {
        ViewPageByGrid reader = openPage1();
        reader.findViewById(R.id.imgFooterPlaySound).performClick();
        reader.findViewById(R.id.imgPlayPause).performClick();
        download(reader);
        complete(reader);
        // Idling 400 ms into verse 2 gives the player a non-zero position to compare after the
        // rebuild.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(400));
        int at = reader.mp.getCurrentPosition();
        assertTrue(at > 0);
        // Off (as installed): leaving pauses; the restored reader plays on from the same place.
        Bundle state = new Bundle();
        // The reader is paused with its state saved, stopped and destroyed, then rebuilt from the
        // same intent and Bundle through the whole create-to-visible sequence.
        controller.pause().saveInstanceState(state).stop();
        assertFalse(reader.mp.isPlaying());
        controller.destroy();
        controller = Robolectric.buildActivity(ViewPageByGrid.class, readerIntent)
                .create(state).start().restoreInstanceState(state).postCreate(state).resume().visible();
        reader = controller.get();
        assertPlays(reader, "menshavi", 1002);
        // The rebuilt reader plays the same verse from at least the saved position, with the play
        // bar shown.
        assertTrue(reader.mp.getCurrentPosition() >= at);
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ln_FooterPlaySound).getVisibility());
        // On: leaving lets it play on.
        tickSetting(R.id.chkSettingPlaySoundInBackGround);
        controller.pause().saveInstanceState(new Bundle()).stop();
        assertPlays(reader, "menshavi", 1002);
    }

    @Test
    public void downloadManagerFetchesTickedSurasAndRecounts() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSetting).performClick();
        Activity setting = TestApp.next(main);
        setting.findViewById(R.id.txtSettingSoundDownloadManager).performClick();
        // The manager is built from the intent Settings started, so the test holds its controller
        // and can pause and resume it to recount.
        ActivityController<SettingActivitySoundDownloadManager> manager = Robolectric.buildActivity(
                SettingActivitySoundDownloadManager.class, shadowOf(setting).getNextStartedActivity()).setup();
        manager.get().findViewById(R.id.btnDownloadSelected).performClick();
        assertEquals("لطفا سوره های مورد نظر خود را انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        // Before any download, Fatiha's row reads 7/0 for its seven verses.
        View fatiha = firstRow(manager.get());
        assertEquals("7/0", ((TextView) fatiha.findViewById(R.id.txtCountDownloaded)).getText().toString());
        fatiha.findViewById(R.id.imageSelectSore).performClick();
        manager.get().findViewById(R.id.btnDownloadSelected).performClick();
        Activity downloader = TestApp.next(manager.get());
        TestApp.waitFor(downloader::isFinishing);
        android.database.sqlite.SQLiteDatabase itb = android.database.sqlite.SQLiteDatabase.openDatabase(
                MainActivity.data_path + "sound/menshavi.itb", null, 0);
        // The reciter's .itb is opened as SQLite; id/1000=1 uses integer division to pick sura 1's
        // rows, 1001 to 1007, so all seven are counted.
        assertEquals(7, android.database.DatabaseUtils.longForQuery(itb, "select count(value) from tb where id/1000=1", null));
        itb.close();
        // The pause and resume make the manager recount, so the row reads 7/7 and a tap only
        // toasts.
        manager.pause().resume();
        fatiha = firstRow(manager.get());
        assertEquals("7/7", ((TextView) fatiha.findViewById(R.id.txtCountDownloaded)).getText().toString());
        fatiha.performClick();
        assertEquals("این سوره بطور کامل دانلود شده است", ShadowToast.getTextOfLatestToast());
    }

    static View firstRow(Activity manager) {
        // The main looper is idled first so the grid has laid out its children; getChildAt(0) then
        // gives the attached first row.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((android.widget.GridView) manager.findViewById(R.id.lv_Sore)).getChildAt(0);
    }

    /** C-MENU: a long press on a row of the reader opens the verse menu. */
    static Activity menu(ViewPageByGrid reader, int row) throws Exception {
        ListView rows = reader.findViewById(R.id.lv_ViewSore);
        // Calls the long-click listener with a null view and the row as both position and id, then
        // returns the screen it started.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, row, row);
        return TestApp.next(reader);
    }

    /** Launcher, sura list, then the reader opened from the given row of one of its lists. */
    static ViewPageByGrid openFromList(int listId, int row) throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSoreList).performClick();
        Activity list = TestApp.next(main);
        // Clicks the given row through the list's shadow and casts the next screen to the reader.
        shadowOf((ListView) list.findViewById(listId)).performItemClick(row);
        return (ViewPageByGrid) TestApp.next(list);
    }

    @Test
    public void qaraatiTafsirIsDownloadedOnceAndPlayed() throws Exception {
        // Position 113 of the zero-based sura list is sura 114, which matches the downloaded path
        // 114/001-005.mp3.
        ViewPageByGrid reader = openFromList(R.id.lv_Sore, 113);
        Activity menu = menu(reader, 13);
        menu.findViewById(R.id.txtPlayTafsirQraati).performClick();
        Activity downloader = TestApp.next(menu);
        assertTrue(downloader instanceof SoundTafsirDownloderActivity);
        TestApp.waitFor(downloader::isFinishing);
        // The menu looks once a second and plays the file once it is there.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        String file = MainActivity.data_path + "sound/qaraati/114/001-005.mp3";
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/appserver/files/tafsir_qaraati/114/001-005.mp3")),
                Files.readAllBytes(Paths.get(file)));
        // The player screen is built from the intent the menu started, giving the test its
        // controller to destroy later.
        ActivityController<SoundTafsirPlayerActivity> playerScreen =
                Robolectric.buildActivity(SoundTafsirPlayerActivity.class, shadowOf(menu).getNextStartedActivity()).setup();
        SoundTafsirPlayerActivity player = playerScreen.get();
        assertEquals("تفسیر آیات 1 تا 5 سوره ناس", ((TextView) player.findViewById(R.id.txt_Title)).getText().toString());
        assertEquals(DataSource.toDataSource(file), shadowOf(player.player).getDataSource());
        assertTrue(player.player.isPlaying());
        // btnPause toggles: the first click pauses and the second resumes.
        player.findViewById(R.id.btnPause).performClick();
        assertFalse(player.player.isPlaying());
        player.findViewById(R.id.btnPause).performClick();
        assertTrue(player.player.isPlaying());
        android.widget.SeekBar bar = player.findViewById(R.id.volume_bar);
        android.widget.SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();
        // The finger holds the thumb at 600 for over a second before letting go.
        bar.setPressed(true);
        drag.onStartTrackingTouch(bar);
        bar.setProgress(600);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        bar.setPressed(false);
        drag.onStopTrackingTouch(bar);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(600, player.player.getCurrentPosition());
        // Cancel stops the player and finishes the screen; destroying it then leaves the player in
        // the END state.
        player.findViewById(R.id.btnCancel).performClick();
        assertTrue(player.isFinishing());
        assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(player.player).getState());
        playerScreen.destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player.player).getState());
        // Once downloaded it plays straight away.
        menu = menu(reader, 15);
        menu.findViewById(R.id.txtPlayTafsirQraati).performClick();
        assertTrue(TestApp.next(menu) instanceof SoundTafsirPlayerActivity);
        // Offline, a verse whose tafsir is not downloaded gives the message.
        TestApp.offline();
        menu = menu(reader, 17);
        menu.findViewById(R.id.txtPlayTafsirQraati).performClick();
        assertEquals(OFFLINE, shownMessage(menu));
        // Online, a verse that no audio tafsir range holds closes the menu.
        TestApp.online();
        // With sura 114's rows gone from q_tf_qaraati no tafsir range holds the verse, so the menu
        // only finishes.
        TestApp.exec("delete from q_tf_qaraati where Sore=114");
        menu = menu(reader, 17);
        menu.findViewById(R.id.txtPlayTafsirQraati).performClick();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void qaraatiTafsirTheServerLacksEndsTheDownload() throws Exception {
        // The first entry of the page list opens a reader whose row-1 menu asks for the tafsir at
        // qaraati/2/001-005.mp3.
        Activity menu = menu(openFromList(R.id.lv_safhe, 1), 1);
        // Sura 2's tafsir is not on the server: the download screen closes and saves nothing.
        menu.findViewById(R.id.txtPlayTafsirQraati).performClick();
        Activity downloader = TestApp.next(menu);
        TestApp.waitFor(downloader::isFinishing);
        File file = new File(MainActivity.data_path + "sound/qaraati/2/001-005.mp3");
        assertFalse(file.exists());
        // A tafsir already on disk is done at once, not fetched again.
        file.getParentFile().mkdirs();
        file.createNewFile();
        // A new downloader built from the previous one's intent finds the empty file already in
        // place and finishes with DownloadLevel 2.
        downloader = Robolectric.buildActivity(SoundTafsirDownloderActivity.class, downloader.getIntent()).setup().get();
        TestApp.waitFor(downloader::isFinishing);
        assertEquals(2, SoundTafsirDownloderActivity.DownloadLevel);
    }
}
