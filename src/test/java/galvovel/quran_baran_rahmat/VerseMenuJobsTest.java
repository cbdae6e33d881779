/*
 * Robolectric tests that drive the verse menu end to end: they open sura 2 from the sura list,
 * long-press a verse row to start MenuQuranActivity, and then use its tafsir, share and bookmark
 * actions. Each test starts from TestApp.reinstall and TestApp.offline. The static helpers baqara,
 * longPress and downloadTafsir chain through ReaderJobsTest and TestApp, so a test can open the
 * menu from the same reader several times. text reads a row's TextView by adapter position.
 */
package galvovel.quran_baran_rahmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListBookmark;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** C-MENU with J09, J11 and J12-J15: the verse menu, tafsir, sharing and bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class VerseMenuJobsTest {
    @Before
    public void setUp() {
        // Runs before every test, so a test that needs the server turns it on itself, as
        // downloadTafsir does.
        TestApp.reinstall();
        TestApp.offline();
    }

    /** Sura 2 from the sura list: row 0 is the besmellah, row N is verse N. */
    static ViewPageByGrid baqara() throws Exception {
        // Row index 1 of lv_Sore is sura 2, so that list starts at sura 1 in row 0.
        return ReaderJobsTest.tapRow(ReaderJobsTest.openLists(), R.id.lv_Sore, 1);
    }

    /** A long press on a row of the reader's verse list, and the menu it opens (or null). */
    static MenuQuranActivity longPress(ViewPageByGrid reader, int position) throws Exception {
        TestApp.started();
        ListView list = reader.findViewById(R.id.lv_ViewSore);
        // Scrolled into view first, as a finger can only press a row on screen.
        list.setSelection(position);
        // Idling lets the list lay out after setSelection, so child 0 is the selected row when the
        // listener is called.
        shadowOf(Looper.getMainLooper()).idle();
        // The listener is called directly with the row position as both position and id. The
        // verse's text id comes from the app's data, not from this argument: row 2 gives idJari 9.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), position, position);
        // Null when the press started nothing, as for row 0, the besmellah. The helper then
        // returns null instead of building a menu.
        Intent menu = shadowOf(reader).getNextStartedActivity();
        return menu == null ? null : Robolectric.buildActivity(MenuQuranActivity.class, menu).setup().get();
    }

    /** Downloads and unpacks the served tafsir through the tafsir selection screen's download button. */
    static void downloadTafsir(Activity select) throws Exception {
        TestApp.server();
        // Overrides the offline state from setUp for the rest of the calling test.
        TestApp.online();
        ListView list = select.findViewById(R.id.lv_ListTafsir);
        // Only the first tafsir row's download icon is pressed, so the served sample has to be
        // listed first.
        list.getChildAt(0).findViewById(R.id.imgDownload).performClick();
        // The icon opens a dialog, and its btnUpdate button starts the download.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate).performClick();
        // Blocks until FileDownloader.DownloadLevel reaches 2, before the unpack step is idled.
        TestApp.waitFor(() -> FileDownloader.DownloadLevel == 2);
        // The screen's poll redraws the list, and drawing the row unpacks the zip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The unpacked tf_sample.itb under data_path shows that the tafsir is installed.
        assertTrue(new File(MainActivity.data_path + "tafsir/tf_sample.itb").isFile());
    }

    @Test
    public void verseMenuPromptsForTafsirDownloadThenShowsTheVersesTafsir() throws Exception {
        ViewPageByGrid reader = baqara();
        // Row 0 is the besmellah and opens no menu. Row 2 is verse 2, whose text id is 9.
        assertNull(longPress(reader, 0));
        MenuQuranActivity menu = longPress(reader, 2);
        assertEquals("2", menu.soreJari);
        assertEquals("2", menu.ayeJari);
        assertEquals("9", menu.idJari);
        menu.findViewById(R.id.txtShowTafsir).performClick();
        Activity prompt = TestApp.next(menu);
        assertTrue(prompt instanceof MsgDownloadTafsirActivity);
        // The menu stays open behind the prompt, which is what lets the same menu be tapped again
        // after the download.
        assertFalse(menu.isFinishing());
        prompt.findViewById(R.id.btnDownloadTafsir).performClick();
        assertTrue(prompt.isFinishing());
        downloadTafsir(TestApp.next(prompt));

        menu.findViewById(R.id.txtShowTafsir).performClick();
        // Once the tafsir is present, the tap finishes the menu and opens ViewTafsirActivity
        // instead of the prompt.
        assertTrue(menu.isFinishing());
        ViewTafsirActivity tafsir = (ViewTafsirActivity) TestApp.next(menu);
        // The header pairs the tafsir's title with the verse range 1 to 5 of sura Baqara, the
        // range that holds verse 2, so a whole passage is shown rather than the single verse.
        String title = "تفسیر آزمایشی -  آیات 1 تا 5 سوره بقره";
        assertEquals(title, ((TextView) tafsir.findViewById(R.id.txt_HeaderSore_nameSore)).getText().toString());
        // The page is read from the WebView's last loadDataWithBaseURL call. It repeats the header
        // before an hr and uses the BZar font file.
        String page = shadowOf((WebView) tafsir.findViewById(R.id.txtTafsirView)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains(title + "</span><hr/>تفسير آيات ۱ تا ۵ سوره بقره"));
        assertTrue(page.contains("fonts/BZar.ttf"));
    }

    @Test
    public void verseIsSharedAsTextWithItsTranslation() throws Exception {
        MenuQuranActivity menu = longPress(baqara(), 2);
        menu.findViewById(R.id.txtShareAye).performClick();
        // The share is wrapped in a chooser whose title is the app name.
        Intent chooser = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("نرم افزار قرآنی باران رحمت", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertEquals("سوره مبارکه بقره", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text is a header line, then the Matn_simple verse text, then the q_t_makarem
        // translation, both for ID 9, with a space before each newline.
        assertEquals("سوره مبارکه بقره آیه 2 \n" + TestApp.query("select Matn_simple from quran where ID=9") + " \n"
                + TestApp.query("select Tarjome from q_t_makarem where ID=9"), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void bookmarksAreSavedListedReopenedMovedAndDeleted() throws Exception {
        ViewPageByGrid reader = baqara();
        MenuQuranActivity menu = longPress(reader, 2);
        // Not opened from a bookmark: "save in this bookmark" is inactive.
        assertFalse(menu.findViewById(R.id.txtSaveAye).hasOnClickListeners());
        ((TextView) menu.findViewById(R.id.editTextSaveAyeNew)).setText("نشانه من");
        // A save with a title finishes the menu.
        menu.findViewById(R.id.btnSaveAyeNew).performClick();
        assertTrue(menu.isFinishing());
        // A second save, at verse 5 and with no title typed, gets the default title. Ids run seven
        // above verse numbers in this sura, as 2 gives 9 and 5 gives 12.
        longPress(reader, 5).findViewById(R.id.btnSaveAyeNew).performClick();
        assertEquals("فاقد عنوان", TestApp.query("select title from bookmark where quranID=12"));
        assertEquals("page", TestApp.query("select type from bookmark where quranID=9"));
        // type page with pos 2 stores the reader's list position for verse 2.
        assertEquals("2", TestApp.query("select pos from bookmark where quranID=9"));

        // A bookmark whose verse is not in the text is left out of the list.
        TestApp.exec("insert into bookmark(title,type,pos,quranID) values('x','page',0,99999)");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnBookmark).performClick();
        ActivityController<BookmarkActivity> controller = Robolectric.buildActivity(BookmarkActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        BookmarkActivity bookmarks = controller.get();
        ListView list = bookmarks.findViewById(R.id.lv_bookmark);
        // The 99999 bookmark is dropped, so two of the three rows are listed.
        assertEquals(2, list.getCount());
        assertEquals("  نشانه من", text(list, 0, R.id.txt1_two_line_list_itemBookmark));
        // The second line names the sura, then the verse number in Persian digits.
        assertEquals("  سوره بقره,آیه۲,ج۱,ص۲", text(list, 0, R.id.txt1_two_line_list_itemBookmark2));

        // Reopened on its verse; from there the bookmark moves to verse 3.
        list.performItemClick(null, 0, 0);
        // Paused and stopped as while the reader is in front, then restarted later so the list
        // shows the move.
        controller.pause().stop();
        reader = (ViewPageByGrid) TestApp.next(bookmarks);
        // The reader reopens on text id 9, the saved verse.
        assertEquals(9, reader.idJari);
        menu = longPress(reader, 3);
        // Opened from a bookmark, txtSaveAye is active, and it moves that bookmark to verse 3
        // instead of adding one.
        menu.findViewById(R.id.txtSaveAye).performClick();
        assertTrue(menu.isFinishing());
        controller.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("  سوره بقره,آیه۳,ج۱,ص۲", text(list, 0, R.id.txt1_two_line_list_itemBookmark2));

        list.getChildAt(0).findViewById(R.id.btnDeleteBookmark).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // One row is listed, but two rows remain in the table: the untitled bookmark and the 99999
        // one, which is never listed.
        assertEquals(1, list.getCount());
        assertEquals("  فاقد عنوان", text(list, 0, R.id.txt1_two_line_list_itemBookmark));
        assertEquals("2", TestApp.query("select count(*) from bookmark"));
        // A row's selection toggles on and off.
        ((CustomListBookmark) list.getAdapter()).changeSelectedPositions(0);
        ((CustomListBookmark) list.getAdapter()).changeSelectedPositions(0);
    }

    static String text(ListView list, int position, int id) {
        // getChildAt counts only views on screen, so the first visible position is subtracted. A
        // position off screen gives a null child and the call throws.
        return ((TextView) list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(id)).getText().toString();
    }
}
