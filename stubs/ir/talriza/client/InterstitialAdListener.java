// Stand-in for the Adad SDK's interstitial ad listener.
package ir.talriza.client;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialAdDisplayed();

    void onInterstitialClosed();
}
