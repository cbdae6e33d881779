// Stand-in for the Adad SDK's base ad listener: the callbacks every ad type shares.
package ir.talriza.client;

import org.json.JSONObject;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onMessageReceive(JSONObject message);

    void onRemoveAdsRequested();
}
