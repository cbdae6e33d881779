/*
 * Connects the Adad ad calls to a host app through the BA object, turning each interstitial and
 * video callback into a named event raised on that BA. Shared state is split: the static activity,
 * set by initializeAdad, is what showInterstitial and showVideo display into, while the instance
 * ba field is set by prepareInterstitial or prepareVideo and read by both listeners. So
 * initializeAdad must run before any show call, and a prepare call must run before its callbacks
 * can raise events. Banners are placed separately, by gravity inside a full-window layer.
 */
package ir.talriza.client;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import org.json.JSONObject;

/**
 * Adad Plugin for Basic4Android.
 * <p>
 * For logs, use the Adad log tag
 */
@BA.Author("ExampleVendor")
@BA.ShortName("AdadPlugin")
@BA.ActivityObject
public class AdadB4APlugin {
    /**
     * Both listeners share this one field, so events go to whichever BA was passed to the most
     * recent prepare call.
     */
    private BA ba;
    /**
     * Static, so every instance shows ads in the last activity given to initializeAdad.
     */
    private static Activity activity;
    /**
     * Each callback raises a fixed lowercase event name; the JSON in onMessageReceive is not
     * passed on, only the bare "message" event.
     */
    private InterstitialAdListener mInterstitialListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialAdDisplayed() {
            ba.raiseEvent(Common.Null, "interstitial_displayed");
        }

        @Override
        public void onMessageReceive(JSONObject jsonObject) {
            ba.raiseEvent(Common.Null, "message");
        }

        @Override
        public void onRemoveAdsRequested() {
            ba.raiseEvent(Common.Null, "interstitial_remove");
        }

        @Override
        public void onAdLoaded() {
            ba.raiseEvent(Common.Null, "interstitial_loaded");
        }

        @Override
        public void onAdFailedToLoad() {
            ba.raiseEvent(Common.Null, "interstitial_failed");
        }

        @Override
        public void onInterstitialClosed() {
            ba.raiseEvent(Common.Null, "interstitial_closed");
        }
    };

    /**
     * Raises the same "message" event name as the interstitial listener, so a handler cannot tell
     * which of the two ad types sent it.
     */
    VideoAdListener videoAdListener = new VideoAdListener() {
        @Override
        public void onVideoAdFinishedPlaying() {
            ba.raiseEvent(Common.Null, "video_finished");
        }

        @Override
        public void onVideoAdInvalidated() {
            ba.raiseEvent(Common.Null, "video_invalidated");
        }

        @Override
        public void onVideoAdOpened() {
            ba.raiseEvent(Common.Null, "video_opened");
        }

        @Override
        public void onVideoSkipped() {
            ba.raiseEvent(Common.Null, "video_skipped");
        }

        @Override
        public void onAdLoaded() {
            ba.raiseEvent(Common.Null, "video_loaded");
        }

        @Override
        public void onAdFailedToLoad() {
            ba.raiseEvent(this, "video_failed");
        }

        @Override
        public void onMessageReceive(JSONObject message) {
            ba.raiseEvent(Common.Null, "message");
        }


        // Raises no event, unlike the interstitial listener, which raises interstitial_remove
        // here.
        @Override
        public void onRemoveAdsRequested() {
        }
    };

    /**
     * Initializes the Adad SDK with the activity's application context and keeps the activity for showing ads.
     */
    public static void initializeAdad(Activity activ) {
        // The SDK gets the application context; the activity itself is kept only for later show
        // calls.
        Adad.initialize(activ.getApplicationContext());
        activity = activ;
    }

    /**
     * Add a banner to the current activity
     *
     * @param activ              The current activity
     * @param verticalposition   | top | bottom |
     * @param horizontalposition left | right | center |
     */
    public static void initializeBannerAd(Activity activ, String verticalposition, String horizontalposition) {
        Banner banner = new Banner(activ);
        FrameLayout frameLayout = new FrameLayout(activ);
        // Example: "top" and "left" give Gravity.LEFT | Gravity.TOP; unknown or null strings give
        // Gravity.CENTER | Gravity.BOTTOM.
        int gravity = getHorizontalPosition(horizontalposition) | getVerticalPosition(verticalposition);
        frameLayout.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
        // The wrapper fills the window and is added on top of the existing content, so the banner
        // floats at the chosen edge; each call adds another layer.
        activ.addContentView(frameLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    /**
     * Enable loading and displaying banners
     */
    public void enableBannerAds() {
        Adad.enableBannerAds();
    }

    /**
     * Disable from loading and displaying banners
     */
    public void disableBannerAds() {
        Adad.disableBannerAds();
    }

    /**
     * Prepare an interstitial ad for display
     */
    public void prepareInterstitial(final BA ba) {
        // Stored before preparing so callbacks from this load have a BA to raise events on.
        this.ba = ba;
        Adad.prepareInterstitialAd(mInterstitialListener);
    }

    /**
     * Display the prepared interstitial ad to the user
     */
    public void showInterstitial() {
        // Uses the static activity, so initializeAdad must have been called first.
        Adad.showInterstitialAd(activity);
    }

    /**
     * Prepare a video ad for display
     */
    public void prepareVideo(final BA ba) {
        this.ba = ba;
        Adad.prepareVideoAd(videoAdListener);
    }

    /**
     * Display the prepared video ad to the user
     */
    public void showVideo() {
        Adad.showVideoAd(activity);
    }

    /**
     * The literal is the receiver, so a null argument just falls through to Gravity.BOTTOM.
     */
    private static int getVerticalPosition(String positionString) {
        int gravity;
        if ("top".equalsIgnoreCase(positionString)) {
            gravity = Gravity.TOP;
        } else if ("bottom".equalsIgnoreCase(positionString)) {
            gravity = Gravity.BOTTOM;
        } else {
            gravity = Gravity.BOTTOM;
        }
        return gravity;
    }

    /**
     * "center", null and any unmatched string all give Gravity.CENTER.
     */
    private static int getHorizontalPosition(String positionString) {
        int gravity;
        if ("right".equalsIgnoreCase(positionString)) {
            gravity = Gravity.RIGHT;
        } else if ("left".equalsIgnoreCase(positionString)) {
            gravity = Gravity.LEFT;
        } else {
            gravity = Gravity.CENTER;
        }
        return gravity;
    }
}
