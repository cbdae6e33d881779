/*
 * Robolectric tests for AdadB4APlugin, which passes ad callbacks on as named events with a sender.
 * The lambda given to BA appends each sender and event to two parallel lists, and the tests
 * compare those lists in order. The banner tests call the static initializeBannerAd and read the
 * gravity of the Banner in the last layer added to the content view. The ad tests go through Adad
 * and also fire the listener callbacks by hand.
 */
package ir.talriza.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdadB4APluginTest {
    private final List<String> events = new ArrayList<>();
    private final List<Object> senders = new ArrayList<>();
    /**
     * Both lists are appended in the same call, so index n of events and index n of senders belong
     * together, which the sender loop relies on.
     */
    private final BA ba = new BA((sender, event) -> {
        senders.add(sender);
        events.add(event);
    });
    private final AdadB4APlugin plugin = new AdadB4APlugin();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Arguments are vertical then horizontal, the reverse of AdadPlugin.createBannerAds. The last
     * child of the content view is taken, so each call is read from its own new layer.
     */
    private int bannerGravity(String vertical, String horizontal) {
        AdadB4APlugin.initializeBannerAd(activity, vertical, horizontal);
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout layer = (FrameLayout) content.getChildAt(content.getChildCount() - 1);
        return ((FrameLayout.LayoutParams) ((Banner) layer.getChildAt(0)).getLayoutParams()).gravity;
    }

    @Test
    public void initializeAdadAndBannerAd() {
        AdadB4APlugin.initializeAdad(activity);
        // initializeAdad hands AdadScript the application context, not the activity.
        assertSame(activity.getApplicationContext(), AdadScript.getInstance().getApplicationContext());
        assertEquals(Gravity.RIGHT | Gravity.TOP, bannerGravity("top", "right"));
    }

    @Test
    public void bannerPositionsIgnoreCaseAndUnknownOnesGiveCentreBottom() {
        assertEquals(Gravity.LEFT | Gravity.BOTTOM, bannerGravity("BOTTOM", "Left"));
        // A null vertical and an unknown horizontal value both fall back, giving centre horizontal
        // at the bottom.
        assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, bannerGravity(null, "middle"));
    }

    @Test
    public void prepareAndShowGoThroughAdad() {
        AdadB4APlugin.initializeAdad(activity);
        plugin.prepareVideo(ba);
        plugin.showVideo();
        // showVideo records the initialised activity as the rich initiator.
        assertSame(activity, Master.getRichInitiatorActivity());
        Video.processClientCommand(Heard.order("sd22"));

        plugin.prepareInterstitial(ba);
        plugin.showInterstitial();
        // The expected list starts with video_failed, raised while the video is shown. sd22 then
        // adds video_loaded, and this direct call adds interstitial_loaded.
        Adad.sInterstitialListener.onAdLoaded();
        assertEquals(List.of("video_failed", "video_loaded", "interstitial_loaded"), events); // the stand-in has no ad
    }

    @Test
    public void eachCallbackRaisesItsEvent() {
        plugin.prepareInterstitial(ba);
        InterstitialAdListener i = Adad.sInterstitialListener;
        i.onInterstitialAdDisplayed();
        i.onMessageReceive(null);
        i.onRemoveAdsRequested();
        i.onAdLoaded();
        i.onAdFailedToLoad();
        i.onInterstitialClosed();
        // The video listener is read from the plugin's field, while the interstitial one is the
        // listener Adad stored.
        VideoAdListener v = plugin.videoAdListener;
        v.onVideoAdFinishedPlaying();
        v.onVideoAdInvalidated();
        v.onVideoAdOpened();
        v.onVideoSkipped();
        v.onAdLoaded();
        v.onAdFailedToLoad();
        v.onMessageReceive(null);
        // The video listener's onRemoveAdsRequested raises no event, so these fourteen calls give
        // thirteen events ending in message.
        v.onRemoveAdsRequested();
        assertEquals(List.of("interstitial_displayed", "message", "interstitial_remove", "interstitial_loaded",
                "interstitial_failed", "interstitial_closed", "video_finished", "video_invalidated", "video_opened",
                "video_skipped", "video_loaded", "video_failed", "message"), events);
        // Every sender is Common.Null except index 11, the video listener's onAdFailedToLoad,
        // which passes v itself.
        for (int n = 0; n < senders.size(); n++) {
            assertSame(events.get(n), n == 11 ? v : Common.Null, senders.get(n));
        }
    }

    @Test
    public void theLatestPrepareReceivesEveryEvent() {
        List<String> first = new ArrayList<>();
        plugin.prepareVideo(new BA((sender, event) -> first.add(event)));
        // Preparing the interstitial with ba replaces the BA given to prepareVideo, so later video
        // events reach ba and none reach first.
        plugin.prepareInterstitial(ba);
        plugin.videoAdListener.onVideoAdOpened();
        assertEquals(List.of(), first);
        assertEquals(List.of("video_opened"), events);
    }
}
