// Stand-in for the Tapsell SDK's ad: an ad id and the zone it belongs to.
package ir.tapsell.sdk;

public class TapsellAd {
    private final String id;
    private final String zoneId;

    public TapsellAd(String id, String zoneId) {
        this.id = id;
        this.zoneId = zoneId;
    }

    public String getId() {
        return id;
    }

    public String getZoneId() {
        return zoneId;
    }
}
