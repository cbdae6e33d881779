package galvovel.quran_baran_rahmat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A first start installs the shipped database before the launcher's first query; a second start
 * with the same version leaves it alone.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {
    private static final File APP_DIR = new File("/data/data/galvovel.quran_baran_rahmat");
    private static final File DB_FILE = new File(APP_DIR, "database/dataQuran");

    /**
     * Runs before MyApplication.onCreate: a fresh install, with only the app's data directory.
     */
    @BeforeClass
    public static void freshInstall() {
        TestApp.delete(APP_DIR);
        assertTrue(APP_DIR.mkdirs());
    }


    private static MainActivity startLauncherOffline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }


    @Test
    public void firstStartInstallsDatabaseAndSecondStartKeepsIt() {
        MyApplication application = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(DB_FILE.isFile());
        assertTrue(General.CheckDBLastVersion(application));

        MainActivity activity = startLauncherOffline();
        for (int id : new int[]{R.id.btnSoreList, R.id.btnBookmark, R.id.btnSearch, R.id.btnSetting,
                R.id.btnAboutUs, R.id.btnSendComment, R.id.btnExit, R.id.btnDonate_main_activity})
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.btnNotificationList_main_activity_number).getVisibility());
        // The launcher stored the data folder in the installed database.
        String dataPath = TestApp.query("select value from setting where key=?", "LocationFile");
        assertTrue(dataPath.endsWith("/baran_rahmat/"));

        // Second start with the same version: nothing is copied over the database.
        long stamp = DB_FILE.lastModified() - 60000;
        assertTrue(DB_FILE.setLastModified(stamp));
        application.onCreate();
        startLauncherOffline();
        assertEquals(stamp, DB_FILE.lastModified());
        assertEquals(dataPath, TestApp.query("select value from setting where key=?", "LocationFile"));
    }
}
