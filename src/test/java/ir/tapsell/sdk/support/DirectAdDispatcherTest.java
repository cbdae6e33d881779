/*
 * Checks that the DirectAdDispatcher singleton delivers each notify call to the listener
 * registered for a zone, and only once the main looper runs. It also checks that available,
 * expiring and show-finished notices fill or empty DirectAdCache while the service's caching flag
 * is set. Each Listener writes "zone:event" into heard, so one list comparison checks both who
 * heard a notice and in what order.
 */
package ir.tapsell.sdk.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import ir.tapsell.sdk.DirectAdCache;
import ir.tapsell.sdk.DirectCommunicationService;
import ir.tapsell.sdk.TapsellAd;
import ir.tapsell.sdk.TapsellAdRequestListener;
import ir.tapsell.sdk.TapsellAdShowListener;
import ir.tapsell.sdk.TapsellInjector;
import ir.tapsell.sdk.TapsellRewardListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DirectAdDispatcherTest {
    private final DirectAdDispatcher dispatcher = DirectAdDispatcher.getInstance();
    private final DirectCommunicationService service = new TapsellInjector().getDirectCommunicationService();
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * The zone is z1: the expected list shows expiring, opened and closed notices for this ad
     * reaching z1, even when expiring is sent with z2.
     */
    private final TapsellAd ad = new TapsellAd("ad1", "z1");
    private final List<String> heard = new ArrayList<>();

    /** Records each callback as "zone:event". */
    private class Listener implements TapsellAdRequestListener, TapsellAdShowListener, TapsellRewardListener {
        private final String zone;

        Listener(String zone) {
            this.zone = zone;
        }

        private void hear(String event) {
            heard.add(zone + ":" + event);
        }

        public void onAdAvailable(TapsellAd ad) { hear("available " + ad.getId()); }
        public void onNoAdAvailable() { hear("none"); }
        public void onNoNetwork() { hear("no network"); }
        public void onExpiring(TapsellAd ad) { hear("expiring " + ad.getId()); }
        public void onError(String message) { hear("error " + message); }
        public void onOpened(TapsellAd ad) { hear("opened " + ad.getId()); }
        public void onClosed(TapsellAd ad) { hear("closed " + ad.getId()); }
        public void onAdShowFinished(TapsellAd ad, boolean completed) { hear("finished " + completed); }
    }

    @Before
    public void subscribe() {
        // Set before every test because the cache test turns caching off at its end.
        service.caching = true;
        for (String zone : new String[] {"z1", "z2"}) {
            dispatcher.subscribeRequestCallbacks(zone, new Listener(zone));
            // Request and show listeners share one zone label, so the list tells zones apart but
            // not which kind of listener heard a notice.
            dispatcher.subscribeShowCallbacks(zone, new Listener(zone));
        }
        // Show-finished notices reach this one reward listener rather than a zone listener.
        dispatcher.setRewardListener(new Listener("reward"));
    }

    private void idle() {
        // Runs all work posted to the main looper so far; the notify calls only queue it, so heard
        // stays empty until this runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachNotifyReachesTheZoneListenerOnTheMainLooper() {
        dispatcher.notifyDirectAdAvailable("z1", ad);
        dispatcher.notifyNoAdAvailable("z1");
        dispatcher.notifyNoNetwork("z1");
        dispatcher.notifyDirectAdExpiring("z2", ad);
        // An error names no zone: the expected list has it at both z1 and z2, with the message
        // "down" but not the code.
        dispatcher.notifyError("500", "down");
        dispatcher.notifyDirectAdOpened(ad);
        dispatcher.notifyDirectAdClosed(context, ad);
        dispatcher.notifyAdShowFinished(context, ad, true);
        assertEquals("nothing runs before the main looper does", List.of(), heard);
        idle();
        assertEquals(List.of("z1:available ad1", "z1:none", "z1:no network", "z1:expiring ad1", "z1:error down",
                "z2:error down", "z1:opened ad1", "z1:closed ad1", "reward:finished true"), heard);

        heard.clear();
        // After removal, an available notice for z1 reaches no listener even once the looper
        // idles.
        dispatcher.removeZoneListener("z1");
        dispatcher.notifyDirectAdAvailable("z1", ad);
        idle();
        assertEquals(List.of(), heard);
    }

    @Test
    public void cacheIsUsedWhenTheServiceAsksForIt() {
        dispatcher.notifyDirectAdAvailable("z1", ad);
        idle();
        assertSame(ad, DirectAdCache.getAd("ad1"));
        dispatcher.notifyDirectAdExpiring("z1", ad);
        idle();
        assertNull(DirectAdCache.getAd("ad1"));
        dispatcher.notifyDirectAdAvailable("z1", ad);
        // Both are queued before idling; once they have run, the finished show has taken the ad
        // out of the cache again.
        dispatcher.notifyAdShowFinished(context, ad, false);
        idle();
        assertNull(DirectAdCache.getAd("ad1"));

        // With caching off, an available notice stores nothing.
        service.caching = false;
        dispatcher.notifyDirectAdAvailable("z1", ad);
        idle();
        assertNull(DirectAdCache.getAd("ad1"));
    }
}
