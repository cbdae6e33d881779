/*
 * Launches whatever activity the manifest marks as the launcher under Robolectric, with the local
 * server replacement listening on port 8765 for the whole run. The main looper is paused, so the
 * test idles it repeatedly while background work finishes. It then prints the activity's class
 * name and every visible non-empty text in the window's view tree. Finally it lays the window out
 * at exactly 480 by 800 pixels and saves the drawn result as a PNG, stopping the server in the
 * finally block even if any step throws.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The program's start (README): runs the app under Robolectric with the server replacement, opens
 * the launcher activity through the manifest's MAIN/LAUNCHER intent, prints the texts it shows and
 * saves a picture of its window as target/start.png. Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class Start {

    /** Android makes the app's data folder before the app starts, and the app installs its database there. */
    @BeforeClass
    public static void dataFolder() {
        // Must run before the application starts in the test, because the database copy needs this
        // folder to exist.
        new File("/data/data/galvovel.quran_baran_rahmat").mkdirs();
    }

    @Test
    public void start() throws Exception {
        appserver.AppServer server = appserver.AppServer.start(8765);
        try {
            Context app = RuntimeEnvironment.getApplication();
            // The launch intent is resolved from the manifest's MAIN/LAUNCHER entry, so the test
            // never names the activity class itself.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start, resume and visible before the
            // window is read.
            Activity activity = Robolectric.buildActivity(cls, launch).setup().get();
            // In paused looper mode, posted results run only when idle() is called. Twenty rounds
            // of 100 ms give background threads about 2000 ms of real time to post their results.
            for (int i = 0; i < 20; i++) {
                Thread.sleep(100);
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName());
            // Printing happens before the forced measure and layout below, so it reflects the view
            // tree as the activity built it.
            print(root);
            // EXACTLY fixes the root at 480x800 whatever its content asks for, matching the bitmap
            // size below.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            // Without a layout pass, children keep zero bounds and nothing would be drawn.
            root.layout(0, 0, 480, 800);
            // ARGB_8888 holds 4 bytes per pixel, so 480*800*4 = 1,536,000 bytes.
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File out = new File("target/start.png");
            out.getParentFile().mkdirs();
            try (FileOutputStream stream = new FileOutputStream(out)) {
                // PNG is lossless, so the quality value of 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            }
            System.out.println("Picture: " + out.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out so that only visible wording is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        // Children are visited depth-first in index order, so the output follows the layout's
        // nesting.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                print(((ViewGroup) view).getChildAt(i));
    }
}
