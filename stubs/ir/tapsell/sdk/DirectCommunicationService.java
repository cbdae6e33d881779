// Stand-in for the Tapsell SDK's direct-ad service: routes each zone's events to that zone's listeners.
package ir.tapsell.sdk;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds one request and one show listener per zone, a later subscribe replacing the earlier, and
 * one reward listener; open and close find their listener by the ad's own zone, and events for a
 * zone without a listener are dropped.
 */
public class DirectCommunicationService {
    /** Whether DirectAdDispatcher keeps ads in DirectAdCache. */
    public volatile boolean caching = true;
    private final Map<String, TapsellAdRequestListener> requestListeners = Collections.synchronizedMap(new HashMap<>());
    private final Map<String, TapsellAdShowListener> showListeners = Collections.synchronizedMap(new HashMap<>());
    private volatile TapsellRewardListener rewardListener;

    public boolean needsDirectAdCaching() {
        return caching;
    }

    public void subscribeDirectAdRequestCallbacks(String zoneId, TapsellAdRequestListener listener) {
        requestListeners.put(zoneId, listener);
    }

    public void subscribeDirectAdShowCallbacks(String zoneId, TapsellAdShowListener listener) {
        showListeners.put(zoneId, listener);
    }

    public void setDirectAdRewardCallback(TapsellRewardListener listener) {
        rewardListener = listener;
    }

    /** The zone's ad is being shown, so it makes no more requests. */
    public void removeZoneListenerAfterDirectAdShowingWasCalled(String zoneId) {
        requestListeners.remove(zoneId);
    }

    public void onDirectAdAvailable(String zoneId, TapsellAd ad) {
        TapsellAdRequestListener l = requestListeners.get(zoneId);
        if (l != null) l.onAdAvailable(ad);
    }

    public void onDirectNoAdAvailable(String zoneId) {
        TapsellAdRequestListener l = requestListeners.get(zoneId);
        if (l != null) l.onNoAdAvailable();
    }

    public void onDirectNoNetwork(String zoneId) {
        TapsellAdRequestListener l = requestListeners.get(zoneId);
        if (l != null) l.onNoNetwork();
    }

    public void onDirectAdExpiring(String zoneId, TapsellAd ad) {
        TapsellAdRequestListener l = requestListeners.get(zoneId);
        if (l != null) l.onExpiring(ad);
    }

    /** An error names no zone, so every waiting request hears it. */
    public void onDirectError(String errorCode, String errorMessage) {
        for (TapsellAdRequestListener l : new ArrayList<>(requestListeners.values())) l.onError(errorMessage);
    }

    public void onDirectAdOpened(String adId, TapsellAd ad) {
        TapsellAdShowListener l = showListeners.get(ad.getZoneId());
        if (l != null) l.onOpened(ad);
    }

    public void onDirectAdClosed(String adId, TapsellAd ad) {
        TapsellAdShowListener l = showListeners.get(ad.getZoneId());
        if (l != null) l.onClosed(ad);
    }

    public void onDirectAdShowFinished(String zoneId, TapsellAd ad, boolean wasSuccessful) {
        TapsellRewardListener l = rewardListener;
        if (l != null) l.onAdShowFinished(ad, wasSuccessful);
    }
}
