// Stand-in for the Tapsell SDK's reward listener: told how each ad show ended.
package ir.tapsell.sdk;

public interface TapsellRewardListener {
    void onAdShowFinished(TapsellAd ad, boolean completed);
}
