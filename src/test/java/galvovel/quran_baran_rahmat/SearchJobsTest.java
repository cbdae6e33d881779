/*
 * Tests the search screen in three modes picked by its spinner: the Quran text, the active
 * translation and the active tafsir. The search helper selects a mode, types the term, taps search
 * and waits for the background search before idling the main looper. It then returns the result
 * list, whose rows load 20 at a time. scrollToEnd holds the serial AsyncTask queue so the next
 * batch of rows is fetched while the list measures and lays out. Tapping a result opens the grid
 * reader at the verse or the tafsir screen at its span, with verse IDs checked against their
 * numbers.
 */
package galvovel.quran_baran_rahmat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View.MeasureSpec;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J16-J18: search in the Quran text, the active translation and the active tafsir. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    @Before
    public void setUp() {
        TestApp.reinstall();
        TestApp.offline();
    }

    static SearchActivity openSearch() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSearch).performClick();
        return (SearchActivity) TestApp.next(main);
    }

    /** Picks the spinner entry, types the term, taps search and waits for the rows. */
    static ListView search(SearchActivity screen, int entry, String term) {
        ((Spinner) screen.findViewById(R.id.spinner_select)).setSelection(entry);
        ((TextView) screen.findViewById(R.id.txtSearchSore_list_sore)).setText(term);
        screen.findViewById(R.id.imgSearch).performClick();
        // The flag clears when the background search ends, but its results are posted to the main
        // thread, hence the idle after the wait.
        TestApp.waitFor(() -> !screen.isRunningSearch);
        shadowOf(Looper.getMainLooper()).idle();
        return screen.findViewById(R.id.lv_bookmark);
    }

    static String count(SearchActivity screen) {
        return ((TextView) screen.findViewById(R.id.txt_search_count)).getText().toString();
    }

    /** Scrolls to the end of the rows, which loads the next 20 while a frame measures and lays out the list. */
    static void scrollToEnd(ListView rows) throws Exception {
        CountDownLatch hold = new CountDownLatch(1), searched = new CountDownLatch(1);
        // The serial executor runs one task at a time. Blocking it here makes any search the
        // scroll triggers queue behind this task, so the measure below happens while that search
        // is still pending.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { hold.await(); } catch (InterruptedException e) { } });
        rows.smoothScrollToPosition(rows.getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        rows.requestLayout();
        rows.measure(MeasureSpec.makeMeasureSpec(rows.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(rows.getHeight(), MeasureSpec.EXACTLY));
        hold.countDown();
        // Queued after the search, this task runs only once the search is done, so awaiting it
        // means the new rows are ready before layout.
        AsyncTask.SERIAL_EXECUTOR.execute(searched::countDown);
        searched.await();
        rows.layout(rows.getLeft(), rows.getTop(), rows.getRight(), rows.getBottom());
    }

    @Test
    public void quranTextSearchCountsPagesByTwentyAndOpensTheVerse() throws Exception {
        SearchActivity screen = openSearch();
        assertEquals("جستجو در متن قرآن", ((Spinner) screen.findViewById(R.id.spinner_select)).getSelectedItem());
        // Typed with the Persian ye, which the search maps to the ye of the shipped text.
        ListView rows = search(screen, 0, "موسی");
        // The count covers all 131 matches, but only the first 20 rows are in the list until the
        // end is reached.
        assertEquals("تعداد نتایج : ۱۳۱ مورد  ", count(screen));
        assertEquals(20, rows.getCount());
        scrollToEnd(rows);
        // Reaching the end appends the next 20, bringing the list to 40.
        TestApp.waitFor(() -> !screen.isRunningSearch && rows.getCount() == 40);
        rows.performItemClick(null, 0, 0);
        ViewPageByGrid reader = (ViewPageByGrid) TestApp.next(screen);
        // IDs in the second sura follow the first sura's seven verses, so a match at verse 51 of
        // the second sura opens at ID 7 + 51 = 58.
        assertEquals(7 + 51, reader.idJari);

        // A one-letter term yields no rows and a count of zero.
        assertEquals(0, search(screen, 0, "ا").getCount());
        assertEquals("تعداد نتایج : ۰ مورد  ", count(screen));
    }

    @Test
    public void activeTranslationSearchOpensTheVerse() throws Exception {
        SearchActivity screen = openSearch();
        ListView rows = search(screen, 1, "mercy");
        assertEquals("تعداد نتایج : ۱۴۳ مورد  ", count(screen));
        assertEquals("۱ - سوره بقره ، آیه۶۴ ، جزء 1 ، صفحه 10", VerseMenuJobsTest.text(rows, 0, R.id.txt1_one_line_list_itemsearch));
        rows.performItemClick(null, 0, 0);
        // The first row is verse 64 of the second sura, as its label says, so the reader opens at
        // ID 7 + 64 = 71.
        assertEquals(7 + 64, ((ViewPageByGrid) TestApp.next(screen)).idJari);
    }

    @Test
    public void activeTafsirSearchOpensTheTafsir() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSetting).performClick();
        Activity settings = TestApp.next(main);
        settings.findViewById(R.id.txtSettingSelectTafsir).performClick();
        // The tafsir must first be chosen and downloaded through settings; only then does the
        // spinner offer a third entry named after it.
        VerseMenuJobsTest.downloadTafsir(TestApp.next(settings));

        SearchActivity screen = openSearch();
        assertEquals("جستجو در تفسیر تفسیر آزمایشی", ((Spinner) screen.findViewById(R.id.spinner_select)).getItemAtPosition(2));
        ListView rows = search(screen, 2, "سوره بقره");
        // Tafsir rows cover spans of verses, such as 1 to 5 in the first row.
        assertEquals("تعداد نتایج : ۵۸ مورد  ", count(screen));
        assertEquals("۱ - سوره بقره ، از آیه ۱ ، تا آیه ۵ ، جزء 1 ، صفحه 2", VerseMenuJobsTest.text(rows, 0, R.id.txt1_one_line_list_itemsearch));
        // Row 1 is the next span, verses 6 to 10, which the tafsir screen's header names.
        rows.performItemClick(null, 1, 1);
        ViewTafsirActivity tafsir = (ViewTafsirActivity) TestApp.next(screen);
        assertEquals("تفسیر آزمایشی -  آیات 6 تا 10 سوره بقره",
                ((TextView) tafsir.findViewById(R.id.txt_HeaderSore_nameSore)).getText().toString());
    }
}
