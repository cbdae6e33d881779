// Stand-in for the Tapsell SDK's listener to one zone's ad being shown.
package ir.tapsell.sdk;

public interface TapsellAdShowListener {
    void onOpened(TapsellAd ad);

    void onClosed(TapsellAd ad);
}
