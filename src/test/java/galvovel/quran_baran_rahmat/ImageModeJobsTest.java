/*
 * Exercises image-mode reading, where each Quran page is a picture fetched from the test server by
 * a downloader screen before the reader shows it. The download helper drives a started downloader
 * until it finishes, then advances the main looper so the opening screen's poll can react. The
 * first test covers opening a page online, offline and after turning pages. The second covers a
 * server that fails, which must end the download without a reader, and an image already on disk,
 * which must not be fetched again.
 */
package galvovel.quran_baran_rahmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J27: reading in image mode, pages downloaded from the server on demand. */
@RunWith(RobolectricTestRunner.class)
public class ImageModeJobsTest {
    @Before
    public void setUp() throws Exception {
        // Each test starts from a fresh install with the local server running and the network up,
        // then switches the stored script setting to image mode, so every page tap goes through
        // the downloader.
        TestApp.reinstall();
        TestApp.server();
        TestApp.online();
        TestApp.exec("update setting set value='IMAGE' where key='selectQuranRasmAlKhat'");
    }

    /** Runs the page download the screen started, then the screen's once-a-second poll. */
    static void download(Activity from) throws Exception {
        // The screen that needs a page starts the downloader itself, so the test takes it from the
        // recorded starts instead of building it.
        Activity downloader = TestApp.next(from);
        assertTrue(downloader instanceof ImageDownloderActivity);
        TestApp.waitFor(downloader::isFinishing);
        // Advancing one second of main-looper time gives the opening screen one tick of its poll,
        // which is when it acts on the finished download.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    static String page(Activity reader) {
        return ((TextView) reader.findViewById(R.id.txtFooterPageNumber)).getText().toString();
    }

    @Test
    public void pageImagesDownloadAndTurnAndOfflineOfferTheTextScript() throws Exception {
        ListSoreActivity lists = ReaderJobsTest.openLists();
        ListView pages = lists.findViewById(R.id.lv_safhe);
        // Offline the list offers the text script for a page it has no image of.
        TestApp.offline();
        // List position 4 is page 5, which is why the offer carries "5" and the file is named
        // page005.img.
        pages.performItemClick(null, 4, 4);
        Intent offer = shadowOf(lists).getNextStartedActivity();
        assertEquals(MsgChangeRasmolkhatActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("5", offer.getStringExtra("page"));
        TestApp.online();
        pages.performItemClick(null, 4, 4);
        download(lists);
        assertTrue(new File(MainActivity.data_path + "image/page005.img").isFile());
        // The reader is started only after the image is on disk, so it is taken from the list's
        // starts after the download.
        ViewQuranUthmaniByImage2 reader = (ViewQuranUthmaniByImage2) TestApp.next(lists);
        assertEquals(" صفحه ۵", page(reader));
        assertNotNull(((BitmapDrawable) ((ImageView) reader.findViewById(R.id.imgQuranPage)).getDrawable()).getBitmap());

        reader.findViewById(R.id.imgFooterNextPage).performClick();
        download(reader);
        assertEquals(" صفحه ۶", page(reader));
        reader.findViewById(R.id.imgFooterBackPage).performClick();
        assertEquals(" صفحه ۵", page(reader));

        // Offline, a page not yet downloaded offers the text script, which opens at that page.
        TestApp.offline();
        // Back from page 5 is page 4, which was never downloaded, so offline it cannot be shown
        // and the text-script offer appears instead.
        reader.findViewById(R.id.imgFooterBackPage).performClick();
        Activity change = TestApp.next(reader);
        assertTrue(change instanceof MsgChangeRasmolkhatActivity);
        change.findViewById(R.id.btnUpdate).performClick();
        // Confirming the offer rewrites the script setting away from IMAGE and reopens the text
        // reader at the page that had no image.
        assertEquals("Addi", TestApp.query("select value from setting where key='selectQuranRasmAlKhat'"));
        assertEquals(" صفحه ۴", page(TestApp.next(change)));
    }

    @Test
    public void aPageTheServerFailsEndsTheDownloadAndOpensNoReader() throws Exception {
        ListSoreActivity lists = ReaderJobsTest.openLists();
        ListView pages = lists.findViewById(R.id.lv_safhe);
        // A server without the page answers 404; one that is down refuses the connection.
        for (String base : new String[]{"http://127.0.0.1:8765/missing/", "http://127.0.0.1:1/"}) {
            // Both bases fail differently: the running server answers 404 under the missing path,
            // and nothing listens on port 1.
            TestApp.exec("update setting set value=? where key='BaseUrlImageFile'", base);
            pages.performItemClick(null, 4, 4);
            download(lists);
            // A level of -1 is the downloader's failure state, and with it no image reader may be
            // started for the page.
            assertEquals(-1, ImageDownloderActivity.DownloadLevel);
            assertFalse(TestApp.started().containsKey("ViewQuranUthmaniByImage2"));
        }
        // A page already downloaded is not fetched again.
        File page = new File(MainActivity.data_path + "image/page005.img");
        // An empty file stands where the image would go, so any real fetch would give it a nonzero
        // length.
        page.createNewFile();
        ImageDownloderActivity.DownloadLink = new String[]{"http://127.0.0.1:8765/images/width_1024/page005.png"};
        Activity again = Robolectric.buildActivity(ImageDownloderActivity.class, new Intent().putExtra("Title", "")).setup().get();
        TestApp.waitFor(again::isFinishing);
        // The length is still zero, so the downloader saw the existing file and skipped the fetch.
        assertEquals(0, page.length());
    }
}
