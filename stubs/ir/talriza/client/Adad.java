// Stand-in for the Adad SDK's public facade: keeps the context, listeners and initiator activity; it has no ads of its own.
package ir.talriza.client;

import android.app.Activity;
import android.content.Context;

import java.util.Collections;

public class Adad {
    static volatile boolean sBannersEnabled = true;
    static volatile InterstitialAdListener sInterstitialListener;

    public static void initialize(Context context) {
        AdadScript.init(context);
    }

    public static void prepareInterstitialAd(InterstitialAdListener listener) {
        sInterstitialListener = listener;
    }

    public static void showInterstitialAd(Context context) {
        if (context instanceof Activity) Master.sInitiator = (Activity) context;
    }

    public static void prepareVideoAd(VideoAdListener listener) {
        Video.setListener(listener);
    }

    /** This stand-in has no ad to show: the prepared video listener hears that none could be loaded. */
    public static void showVideoAd(Activity activity) {
        if (activity != null) Master.sInitiator = activity;
        Video.processClientCommand(Collections.<String, Object>singletonMap(Video.KEY_ORDER_TYPE, Video.VALUE_VIDEO_AD_FAILED));
    }

    public static void enableBannerAds() {
        sBannersEnabled = true;
    }

    public static void disableBannerAds() {
        sBannersEnabled = false;
    }
}
