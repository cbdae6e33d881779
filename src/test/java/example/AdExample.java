/*
 * Runs the ad libraries inside a Robolectric activity. It initializes Adad with the application
 * context and asks an empty AdadPlugin subclass for a banner at left/top. It then subscribes a
 * printing listener for zone-1 and offers that zone an ad. The last line prints how many children
 * the content view holds afterwards.
 */
package example;

import android.app.Activity;
import android.os.Looper;
import ir.talriza.client.Adad;
import ir.talriza.client.AdadPlugin;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.support.DirectAdDispatcher;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

/** README example: a host app placing an Adad banner and hearing a Tapsell zone. Run: mvn -q test -Dtest=AdExample */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AdExample {
    @Test
    public void run() {
        // setup() drives the activity through create, start and resume, so it has a window and a
        // content view for the banner.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Adad.initialize(activity.getApplicationContext());
        new AdadPlugin() {}.createBannerAds(activity, "left", "top", null);

        DirectAdDispatcher.getInstance().subscribeRequestCallbacks("zone-1", new TapsellAdRequestListener() {
            public void onAdAvailable(TapsellAd ad) { System.out.println("ad " + ad.getId() + " ready in " + ad.getZoneId()); }
            public void onNoAdAvailable() { System.out.println("no ad"); }
            public void onNoNetwork() { System.out.println("no network"); }
            public void onExpiring(TapsellAd ad) { System.out.println("ad " + ad.getId() + " expiring"); }
            public void onError(String message) { System.out.println("error: " + message); }
        });
        DirectAdDispatcher.getInstance().notifyDirectAdAvailable("zone-1", new TapsellAd("ad-7", "zone-1"));
        // idle runs whatever is queued on the main looper, so callbacks posted there by the
        // dispatch reach the listener before the count is printed.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("content layers: " + ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
