/*
 * Tests AdadPlugin, through an empty anonymous subclass, for banner placement and for routing
 * interstitial and video ads through Adad. The banner checks read the gravity of the Banner in the
 * newest layer of the content view after the main looper has run. The ad test passes one Heard as
 * both listeners, so its callbacks can be compared in order.
 */
package ir.talriza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdadPluginTest {
    private final AdadPlugin plugin = new AdadPlugin() { };
    private Activity activity;

    @Before
    public void setUp() {
        Adad.initialize(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Places a banner and returns the gravity it got inside its new top layer. */
    private int bannerGravity(String horizontal, String vertical) {
        // Arguments are horizontal then vertical, and no fourth argument is given.
        plugin.createBannerAds(activity, horizontal, vertical, null);
        // Runs anything createBannerAds queued on the main thread before the layer is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        Banner banner = (Banner) layer.getChildAt(0);
        return ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity;
    }

    @Test
    public void bannerIsPlacedAtTheGravityAsked() {
        assertEquals(Gravity.LEFT | Gravity.TOP, bannerGravity("left", "top"));
    }

    @Test
    public void positionsIgnoreCaseAndUnknownOnesGiveCentreBottom() {
        assertEquals(Gravity.RIGHT | Gravity.BOTTOM, bannerGravity("RIGHT", "Bottom"));
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bannerGravity(null, "middle"));
    }

    @Test
    public void interstitialAndVideoArePreparedAndShownThroughAdad() {
        Heard heard = new Heard();
        plugin.prepareInterstitial(heard);
        plugin.showInterstitial(activity);
        // The listener passed to prepareInterstitial is stored unchanged as
        // Adad.sInterstitialListener.
        assertSame(heard, Adad.sInterstitialListener);

        plugin.prepareVideo(heard);
        plugin.showVideo(activity);
        // Starting the rich advertisement, even with an empty JSON object, launches AdadActivity
        // from the activity given to showVideo.
        Rich.startupAdvertisement("{}");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdadActivity.class.getName(), started.getComponent().getClassName());
        // sd22 adds loaded after the failed raised while the video was shown.
        Video.processClientCommand(Heard.order("sd22"));
        assertEquals(List.of("failed", "loaded"), heard); // the stand-in has no ad: show fails first
    }
}
