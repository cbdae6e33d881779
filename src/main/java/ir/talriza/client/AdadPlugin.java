package ir.talriza.client;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * Adad Plugin.
 * <p>
 * For logs, use the Adad log tag
 */
public class AdadPlugin {

    protected AdadPlugin() {

    }

    private static int getVerticalPosition(String positionString) {
        int gravity = Gravity.BOTTOM;
        if ("top".equalsIgnoreCase(positionString)) {
            gravity = Gravity.TOP;
        } else if ("bottom".equalsIgnoreCase(positionString)) {
            gravity = Gravity.BOTTOM;
        }
        return gravity;
    }

    private static int getHorizontalPosition(String positionString) {
        // Null or unrecognised strings keep CENTER. That includes CENTER_VERTICAL, which a TOP or
        // BOTTOM value overrides when the two are combined.
        int gravity = Gravity.CENTER;

        if ("right".equalsIgnoreCase(positionString)) {
            gravity = Gravity.RIGHT;
        } else if ("left".equalsIgnoreCase(positionString)) {
            gravity = Gravity.LEFT;
        } else if ("center".equalsIgnoreCase(positionString)) {
            gravity = Gravity.CENTER;
        }
        return gravity;
    }

    /**
     * Prepare an interstitial ad for display
     */
    public void prepareInterstitial(InterstitialAdListener mInterstitialListener) {
        Adad.prepareInterstitialAd(mInterstitialListener);
    }

    /**
     * Display the prepared interstitial ad to the user
     */
    public void showInterstitial(Context activityContext) {
        Adad.showInterstitialAd(activityContext);
    }

    /**
     * Prepare a video ad for display
     */
    public void prepareVideo(VideoAdListener videoAdListener) {
        Adad.prepareVideoAd(videoAdListener);
    }

    /**
     * Display the prepared video ad to the user
     */
    public void showVideo(Activity activityContext) {
        Adad.showVideoAd(activityContext);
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
     * Add a banner to the current activity
     *
     * @param activity           The current activity
     * @param horizontalposition left | right | center |
     * @param verticalposition   | top | bottom |
     */
    public void createBannerAds(final Activity activity, final String horizontalposition, final String verticalposition, final AdListener adListener) {
        // Changes to the view hierarchy must happen on the UI thread, so the caller may be on any
        // thread. The banner is created later, not when this method returns.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Banner banner = new Banner(activity);
                FrameLayout frameLayout = new FrameLayout(activity);
                int gravity = getHorizontalPosition(horizontalposition) | getVerticalPosition(verticalposition);
                frameLayout.addView(banner, new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
                // A full-screen FrameLayout is layered over the activity content, and gravity
                // places the banner inside it. Each call adds another layer and another banner.
                activity.addContentView(frameLayout, new FrameLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
                // The listener is attached after the banner is already in the window.
                banner.setAdListener(adListener);
            }
        });

    }

}
