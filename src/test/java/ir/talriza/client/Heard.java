/*
 * Heard is an ArrayList of strings that also implements both ad listener interfaces, so one object
 * can be passed as either listener and then compared directly with an expected list of names.
 * Callbacks the two interfaces share, such as onAdLoaded, add the same name whichever ad raised
 * them. order builds the one-entry map that tests pass to Video.processClientCommand.
 */
package ir.talriza.client;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Test listener: records each ad callback by name. */
class Heard extends ArrayList<String> implements InterstitialAdListener, VideoAdListener {
    /** A client command with the given order type. */
    static Map<String, Object> order(String type) {
        // Returns an immutable single-entry map under the key sd20.
        return Collections.singletonMap("sd20", type);
    }

    public void onAdLoaded() { add("loaded"); }
    public void onAdFailedToLoad() { add("failed"); }
    public void onMessageReceive(JSONObject message) { add("message"); }
    public void onRemoveAdsRequested() { add("remove"); }
    public void onInterstitialAdDisplayed() { add("displayed"); }
    public void onInterstitialClosed() { add("closed"); }
    public void onVideoAdFinishedPlaying() { add("finished"); }
    public void onVideoAdInvalidated() { add("invalidated"); }
    public void onVideoAdOpened() { add("opened"); }
    public void onVideoSkipped() { add("skipped"); }
}
