/*
 * Drives the reading path offline from a fresh install, starting at the launcher's list screen.
 * That screen lists suras, pages and juz, and it filters them through one search box. A tapped row
 * opens the grid reader, which is checked for its header, footer, current verse, page turning,
 * full screen and settings on return. Helpers open the lists, tap a row and take the reader from
 * the recorded starts. They also find a verse's row by subtracting the list's first visible
 * position. The help pictures and the Uthmani letter shaping are checked at the end.
 */
package galvovel.quran_baran_rahmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.ArabicUtilitiesUthmani;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** J01-J05 and A5: the sura, page and juz lists, the page reader and its first-time help. */
@RunWith(RobolectricTestRunner.class)
public class ReaderJobsTest {
    @Before
    public void setUp() {
        // Offline keeps the launcher from syncing, so only the shipped database feeds the screens.
        TestApp.reinstall();
        TestApp.offline();
    }

    /** The launcher, then its sura/page/juz list screen. */
    static ListSoreActivity openLists() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnSoreList).performClick();
        // The list screen is started by the button, so it is taken from the launcher's recorded
        // starts.
        return (ListSoreActivity) TestApp.next(main);
    }

    static ViewPageByGrid tapRow(Activity from, int listId, int position) throws Exception {
        ListView list = from.findViewById(listId);
        list.performItemClick(null, position, position);
        return (ViewPageByGrid) TestApp.next(from);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The reader's row views for a list position, as drawn. */
    static View row(ViewPageByGrid reader, int position) {
        ListView list = reader.findViewById(R.id.lv_ViewSore);
        // Rows are views of the visible window only, so the position is made relative to the first
        // visible row.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    @Test
    public void suraFromTheListOpensItsPageWithHeaderFooterNumbersAndTranslation() throws Exception {
        // Row 1 of the sura list is the second sura, whose verse count, number, page and juz the
        // header and footer show in Persian digits.
        ViewPageByGrid reader = tapRow(openLists(), R.id.lv_Sore, 1);
        assertEquals(" سوره بقره", text(reader, R.id.txt_HeaderSore_nameSore));
        assertEquals("۲۸۶", text(reader, R.id.txt_HeaderSore_tedadAye));
        assertEquals("۲", text(reader, R.id.txt_HeaderSore_shomareSore));
        assertEquals(" صفحه ۲", text(reader, R.id.txtFooterPageNumber));
        assertEquals(" جزء ۱", text(reader, R.id.txtFooterShomareJoze));
        // The reader keeps the screen on while open.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // The besmellah row comes first, then verse 1 of the sura, where the reader stands.
        assertEquals("0", reader.results.get(0).getID());
        // ID 0 is the besmellah row. The first sura's seven verses take IDs 1 to 7, so verse 1 of
        // the second sura is ID 8.
        assertEquals(8, reader.idJari);
        View verse1 = row(reader, reader.posisionJari);
        assertEquals("﴾۱﴿", ((TextView) verse1.findViewById(R.id.txtAye)).getText().toString());
        TextView translation = verse1.findViewById(R.id.txtTARJOME);
        assertEquals(View.VISIBLE, translation.getVisibility());
        assertEquals("Alif, Lam, Meem", translation.getText().toString());
        assertTrue(((TextView) verse1.findViewById(R.id.txtMATN)).getText().length() > 0);
    }

    @Test
    public void listsFilterByNameAndByNumber() throws Exception {
        ListSoreActivity lists = openLists();
        TextView box = lists.findViewById(R.id.txtSearchSore_list_sore);
        ListView sura = lists.findViewById(R.id.lv_Sore), page = lists.findViewById(R.id.lv_safhe), juz = lists.findViewById(R.id.lv_joze);
        // Typed with the Arabic yeh, matched against the Persian one.
        box.setText("يونس");
        // Filtering runs off the main thread, so the test waits for the counts instead of reading
        // them at once.
        TestApp.waitFor(() -> sura.getCount() == 1);
        assertEquals("۱۰ . یونس", sura.getItemAtPosition(0));
        box.setText("12");
        // For "12", the page list has eleven rows ending with 129 at position 10, consistent with
        // pages 12 and 120 to 129. Juz 12 is the one juz row, and the sura list has two rows, 112
        // being the second.
        TestApp.waitFor(() -> page.getCount() == 11 && juz.getCount() == 1);
        assertEquals(2, sura.getCount());
        assertEquals("۱۱۲ . اخلاص", sura.getItemAtPosition(1));
        assertEquals("۱۲۹", page.getItemAtPosition(10));
        box.setText("");
        // Clearing the box restores all 114 suras, 604 pages and 30 juz.
        TestApp.waitFor(() -> page.getCount() == 604 && juz.getCount() == 30);
        assertEquals(114, sura.getCount());
    }

    @Test
    public void pageOpensByNumberAndJuzAtEachOfItsHizbs() throws Exception {
        // Position 49 opens page 50, and the reader stands on that page's first row.
        ViewPageByGrid reader = tapRow(openLists(), R.id.lv_safhe, 49);
        assertEquals(" صفحه ۵۰", text(reader, R.id.txtFooterPageNumber));
        assertEquals(reader.results.get(0).getID(), String.valueOf(reader.idJari));

        ListSoreActivity lists = openLists();
        String[] labels = {"حزب اول - (۵)", "حزب دوم - (۶)", "حزب سوم - (۷)", "حزب چهارم - (۸)"};
        int[] hezbs = {R.id.txtHezb1, R.id.txtHezb2, R.id.txtHezb3, R.id.txtHezb4};
        // Juz row 1 is the second juz, whose four hizb entries are hizbs 5 to 8. Each entry must
        // open the reader at the lowest verse ID of its hizb, on that verse's page.
        for (int i = 0; i < 4; i++) {
            ((ListView) lists.findViewById(R.id.lv_joze)).performItemClick(null, 1, 1);
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView hezb = dialog.findViewById(hezbs[i]);
            assertEquals(labels[i], hezb.getText().toString());
            hezb.performClick();
            reader = (ViewPageByGrid) TestApp.next(lists);
            String first = TestApp.query("select min(ID) from quran where Hezb=?", String.valueOf(5 + i));
            assertEquals(first, String.valueOf(reader.idJari));
            assertEquals(" صفحه " + PersianReshape.persianNumber(TestApp.query("select page from quran where ID=?", first)),
                    text(reader, R.id.txtFooterPageNumber));
        }
    }

    @Test
    public void pagesTurnBothWaysWithinTheBookFullScreenAndSettingsApplyOnReturn() throws Exception {
        ListSoreActivity lists = openLists();
        ((ListView) lists.findViewById(R.id.lv_safhe)).performItemClick(null, 0, 0);
        ActivityController<ViewPageByGrid> controller = Robolectric.buildActivity(ViewPageByGrid.class,
                shadowOf(lists).getNextStartedActivity()).setup();
        ViewPageByGrid reader = controller.get();
        // Back on page 1 stays on page 1. Next then reaches page 2, where row 1 belongs to the
        // second sura.
        reader.findViewById(R.id.imgFooterBackPage).performClick();
        assertEquals(" صفحه ۱", text(reader, R.id.txtFooterPageNumber));
        reader.findViewById(R.id.imgFooterNextPage).performClick();
        assertEquals(" صفحه ۲", text(reader, R.id.txtFooterPageNumber));
        assertEquals("2", reader.results.get(1).getSore());
        reader.findViewById(R.id.imgFooterBackPage).performClick();
        assertEquals(" صفحه ۱", text(reader, R.id.txtFooterPageNumber));
        ViewPageByGrid last = tapRow(lists, R.id.lv_safhe, 603);
        last.findViewById(R.id.imgFooterNextPage).performClick();
        // Position 603 is page 604, and next on the last page stays there.
        assertEquals(" صفحه ۶۰۴", text(last, R.id.txtFooterPageNumber));

        // Full screen hides the header and footer and shows a button to leave it. That button
        // restores both bars and hides itself.
        reader.findViewById(R.id.imgHeaderFullScreen).performClick();
        assertEquals(View.GONE, reader.findViewById(R.id.ln_HeaderSore).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.ln_FooterSore).getVisibility());
        reader.findViewById(R.id.imgFullScreen).performClick();
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ln_HeaderSore).getVisibility());
        assertEquals(View.VISIBLE, reader.findViewById(R.id.ln_FooterSore).getVisibility());
        assertEquals(View.GONE, reader.findViewById(R.id.imgFullScreen).getVisibility());

        // Settings: the translation switched off there is gone from the page on return.
        reader.findViewById(R.id.imgHeaderSetting).performClick();
        // The reader is paused and stopped while settings is open, so it can run its return path
        // when restarted.
        controller.pause().stop();
        Activity settings = TestApp.next(reader);
        settings.findViewById(R.id.chkSettingActiveTarjome).performClick();
        assertEquals("0", TestApp.query("select value from setting where key='showTarjome'"));
        settings.finish();
        controller.restart().start().resume();
        // The reload on return posts work to the main looper, which must be idled before the rows
        // reflect the changed setting.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.GONE, row(reader, 1).findViewById(R.id.txtTARJOME).getVisibility());
        assertEquals(" صفحه ۱", text(reader, R.id.txtFooterPageNumber));
    }

    @Test
    public void helpPicturesShowOnceInTheListAndTheReader() throws Exception {
        ListSoreActivity lists = openLists();
        Intent help = shadowOf(lists).getNextStartedActivity();
        // On first use, the list screen and the reader each start a help picture screen. Tapping
        // the picture closes it and stores 1 in that screen's help setting.
        assertEquals(R.drawable.help_sore_list, help.getIntExtra("Picture", 0));
        ViewPageByGrid reader = tapRow(lists, R.id.lv_safhe, 0);
        Intent readerHelp = shadowOf(reader).getNextStartedActivity();
        assertEquals(R.drawable.help_page_by_grid, readerHelp.getIntExtra("Picture", 0));
        for (Intent intent : new Intent[]{help, readerHelp}) {
            Activity picture = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
            picture.findViewById(R.id.helpImageView).performClick();
            assertTrue(picture.isFinishing());
        }
        assertEquals("1", TestApp.query("select value from setting where key='HelpSoreList'"));
        assertEquals("1", TestApp.query("select value from setting where key='HelpPageByGrid'"));
        // Opened again: no help; nor with a setting that is not a number.
        TestApp.exec("update setting set value='x' where key='HelpMainPage'");
        // Clearing the started record first means a null next start below really shows no help was
        // opened.
        TestApp.started();
        lists = openLists();
        assertNull(shadowOf(lists).getNextStartedActivity());
        tapRow(lists, R.id.lv_safhe, 0);
        assertNull(shadowOf(lists).getNextStartedActivity());
    }

    /**
     * Calls the reshaping routine directly with two escaped inputs and compares its output with
     * expected presentation forms.
     */
    @Test
    public void quranTextLettersTakeTheFormsOfTheirNeighbours() {
        // Marks are passed over when looking for a neighbour, and stay where they are.
        assertEquals("\uFE91\u0650\uFEB4\u0652\uFEE2\u0650", ArabicUtilitiesUthmani.reshape("\u0628\u0650\u0633\u0652\u0645\u0650"));
        // Alef joins only the letter before it; lam + alef is one ligature, joined or not.
        assertEquals("\uFED7\uFE8E\uFEDD \uFED7\uFEFC \uFEF5", ArabicUtilitiesUthmani.reshape("\u0642\u0627\u0644 \u0642\u0644\u0627 \u0644\u0622"));
    }
}
