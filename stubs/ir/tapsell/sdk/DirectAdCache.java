// Stand-in for the Tapsell SDK's direct-ad cache, keyed by ad id.
package ir.tapsell.sdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DirectAdCache {
    private static final Map<String, TapsellAd> ADS = new ConcurrentHashMap<>();

    public static void cacheAd(TapsellAd ad) {
        ADS.put(ad.getId(), ad);
    }

    public static void removeAd(TapsellAd ad) {
        ADS.remove(ad.getId());
    }

    public static TapsellAd getAd(String id) {
        return ADS.get(id);
    }
}
