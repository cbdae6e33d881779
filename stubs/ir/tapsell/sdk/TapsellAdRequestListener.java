// Stand-in for the Tapsell SDK's listener to one zone's ad requests.
package ir.tapsell.sdk;

public interface TapsellAdRequestListener {
    void onAdAvailable(TapsellAd ad);

    void onNoAdAvailable();

    void onNoNetwork();

    void onExpiring(TapsellAd ad);

    void onError(String message);
}
