/*
 * Tests ConversionChecker, which reports pending install conversions from ConversionStore to
 * RemoteService. The store's list and RemoteService.SENT are shared static state, cleared in
 * setUp, and a game at versionCode 12 is installed before each test. check runs the checker and
 * then waits for the work it handed to TaskExecutor, so the sent parameter maps can be read right
 * after.
 */
package ir.tapsell.sdk.support;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;

import ir.tapsell.sdk.ConversionStore;
import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.models.PendingConversion;
import ir.tapsell.sdk.models.PendingConversion.ConversionInfo;
import ir.tapsell.sdk.network.remote.RemoteService;
import ir.tapsell.sdk.utils.TaskExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConversionCheckerTest {
    private static final String GAME = "com.example.game";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Direct handle on the singleton's pending list. Items added here are what the checker sees.
     */
    private final List<PendingConversion> store = ConversionStore.getInstance().pending;

    @Before
    public void setUp() {
        store.clear();
        RemoteService.SENT.clear();
        PackageInfo game = new PackageInfo();
        game.packageName = GAME;
        game.versionCode = 12;
        shadowOf(app.getPackageManager()).installPackage(game);
    }

    private PendingConversion pending(Integer type, String packageName, Integer minVersion) {
        PendingConversion conversion = new PendingConversion(UUID.randomUUID(), UUID.randomUUID(),
                new ConversionInfo(type, packageName, minVersion));
        store.add(conversion);
        return conversion;
    }

    /** Waits until the tasks queued so far, and those they queue, have run. */
    private static void waitForTasks() throws InterruptedException {
        // Two rounds: a latch task queued behind the first round's work runs after it, and the
        // second round covers tasks that work queued. This relies on TaskExecutor running tasks in
        // queue order.
        for (int round = 0; round < 2; round++) {
            CountDownLatch done = new CountDownLatch(1);
            TaskExecutor.execute(done::countDown);
            assertTrue(done.await(5, SECONDS));
        }
    }

    private void check() throws InterruptedException {
        new ConversionChecker(app).run();
        waitForTasks();
    }

    private List<Object> sentSuggestions() {
        List<Object> ids = new ArrayList<>();
        for (Map params : RemoteService.SENT) ids.add(params.get("suggestionId"));
        return ids;
    }

    @Test
    public void dueInstallConversionIsReportedOnceAndMarkedReported() throws Exception {
        PendingConversion due = pending(1, GAME, 12);
        check();
        // The second check sends nothing more, since the reported conversion has left the store.
        check();
        assertEquals(List.of(due.getSuggestionId()), sentSuggestions());
        assertEquals(due.getCallToActionId(), RemoteService.SENT.get(0).get("callToActionId"));
        assertEquals(List.of(), store);
        // A check time is saved once a pending conversion has been handled.
        assertNotNull(SdkPreferences.getInstance().getLastConversionCheckTime(app));
    }

    @Test
    public void onlyInstalledTypeOneConversionsAtTheMinimumVersionAreReported() throws Exception {
        // Not reported: a null call-to-action id, a null type, a minimum version 13 above the
        // installed 12, type 2 and an absent package.
        store.add(new PendingConversion(UUID.randomUUID(), null, new ConversionInfo(1, GAME, null)));
        pending(null, GAME, null);
        pending(1, GAME, 13);
        pending(2, GAME, null);
        pending(1, "com.example.absent", null);
        PendingConversion anyVersion = pending(1, GAME, null);
        check();
        assertEquals(List.of(anyVersion.getSuggestionId()), sentSuggestions());
        // Six were added and one was reported and removed, leaving 5.
        assertEquals(5, store.size());
    }

    @Test
    public void emptyStoreLeavesCheckTimeUnsetAndARecentCheckIsNotDue() throws Exception {
        check();
        // An empty store leaves the check time unset.
        assertNull(SdkPreferences.getInstance().getLastConversionCheckTime(app));

        pending(1, GAME, null);
        // A check time of now makes startIfDue skip the run, so the pending conversion stays
        // unsent. The sleep gives any started work time to queue before waitForTasks.
        SdkPreferences.getInstance().setLastConversionCheckTime(app, System.currentTimeMillis());
        ConversionChecker.startIfDue(app);
        Thread.sleep(100);
        waitForTasks();
        assertEquals(List.of(), RemoteService.SENT);
    }
}
