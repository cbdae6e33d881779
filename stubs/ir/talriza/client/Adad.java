// Stand-in for the Adad SDK's public facade: keeps the context, listeners and initiator activity.
package ir.talriza.client;

import android.app.Activity;
import android.content.Context;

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

    public static void showVideoAd(Activity activity) {
        if (activity != null) Master.sInitiator = activity;
    }

    public static void enableBannerAds() {
        sBannersEnabled = true;
    }

    public static void disableBannerAds() {
        sBannersEnabled = false;
    }
}
