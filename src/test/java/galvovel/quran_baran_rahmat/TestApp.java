package galvovel.quran_baran_rahmat;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.io.File;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Shared steps of the job tests: a fresh install, the server replacement, taps that start screens. */
final class TestApp {
    static final File APP_DIR = new File("/data/data/galvovel.quran_baran_rahmat");
    static final File DB_FILE = new File(APP_DIR, "database/dataQuran");

    /** Installs the shipped database afresh, as a first start of the app does, in a new process. */
    static MyApplication reinstall() {
        drain();
        FileDownloader.DownloadLevel = 0;
        delete(new File(APP_DIR, "database"));
        APP_DIR.mkdirs();
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.onCreate();
        return app;
    }

    /** The server replacement, started once for the whole test run on the port the settings name. */
    static void server() throws Exception {
        if (System.getProperty("appserver.running") == null) {
            appserver.AppServer.start(8765);
            System.setProperty("appserver.running", "1");
        }
    }

    static void offline() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds (background tasks post their results there). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** Opens the screen that the activity started last, as the system would. */
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    static String query(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_FILE.getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor cur = db.rawQuery(sql, args)) {
            return cur.moveToFirst() ? cur.getString(0) : null;
        } finally {
            db.close();
        }
    }

    /** Writes to the installed DB, as a change made elsewhere would. */
    static void exec(String sql, Object... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_FILE.getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }

    /** A connected network again, after offline(). */
    static void online() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    /** Bazaar installed, its update service (bound as the app binds it) answering this version code. */
    static void bazaar(long versionCode) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = "com.farsitel.bazaar";
        shadowOf(app.getPackageManager()).installPackage(info);
        Intent bind = new Intent("com.farsitel.bazaar.service.UpdateCheckService.BIND").setPackage("com.farsitel.bazaar");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new android.content.ComponentName("com.farsitel.bazaar", "UpdateCheckService"),
                new com.farsitel.bazaar.IUpdateCheckService.Stub() {
                    public long getVersionCode(String packageName) {
                        return packageName.equals(app.getPackageName()) ? versionCode : 0;
                    }
                });
    }

    /** Waits until the background tasks queued so far, and those they queue, have run and posted their results. */
    static void drain() {
        for (int round = 0; round < 2; round++) {
            java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
            android.os.AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
            waitFor(done::get);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes every screen started so far: the newest intent of each, by its simple class name. */
    static java.util.Map<String, Intent> started() {
        java.util.Map<String, Intent> found = new java.util.HashMap<>();
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null)
                found.putIfAbsent(i.getComponent().getShortClassName().replaceFirst(".*\\.", ""), i);
        return found;
    }

    static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null)
            for (File child : children)
                delete(child);
        file.delete();
    }
}
