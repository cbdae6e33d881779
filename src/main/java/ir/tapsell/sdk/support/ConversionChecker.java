/*
 * A thread that checks whether apps tied to pending conversions are now installed and reports each
 * match to the server. startIfDue gates starts on a persisted daily time and a five-minute
 * in-memory time. run hands the work to TaskExecutor, which loads pending conversions from
 * ConversionStore, checks each type-1 entry against installed packages and sends matches through
 * RemoteService. A successful send tells ConversionStore the conversion was reported. The
 * persisted time advances only when the whole pass finishes without throwing.
 */
package ir.tapsell.sdk.support;

import android.content.Context;
import android.content.pm.PackageInfo;

import ir.tapsell.sdk.ConversionStore;
import ir.tapsell.sdk.SdkPreferences;
import ir.tapsell.sdk.logger.ErrorLogger;
import ir.tapsell.sdk.models.PendingConversion;
import ir.tapsell.sdk.network.remote.RemoteService;
import ir.tapsell.sdk.utils.TaskExecutor;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ConversionChecker extends Thread {

    private Context context;
    /**
     * Shared by every instance in the process; starting at 0 lets the first call pass the
     * five-minute gate.
     */
    private static volatile Long lastCheckTime = 0L;

    public ConversionChecker(Context context) {
        this.context = context;
    }

    /**
     * Scans all installed packages and reports at most one match per call. A numericVersion of 0
     * accepts any installed version.
     */
    private void checkAndReport(int numericVersion, String packageName, UUID suggestionId, UUID callToActionId) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        for (PackageInfo pack : packages){
            if (pack.packageName.equals(packageName) && pack.versionCode >= numericVersion) {
                reportConversion(suggestionId, callToActionId);
                break;
            }
        }
    }

    /**
     * Example: a persisted check 90,000,000 ms old passes the daily gate, but if lastCheckTime was
     * set 200,000 ms ago nothing starts, since that is under 300,000. synchronized keeps two
     * callers from both passing the in-memory gate.
     */
    public static synchronized void startIfDue(Context context) {
        Long lastCheckInPreferences = SdkPreferences.getInstance().getLastConversionCheckTime(context);
        // at most once a day, and not again within five minutes of the last run
        if (lastCheckInPreferences == null || lastCheckInPreferences + 86400000L <= new Date().getTime()) {
            if (lastCheckTime + 300000L <= new Date().getTime()) {
                lastCheckTime = new Date().getTime();
                new ConversionChecker(context).start();
            }
        }
    }

    private void reportConversion(final UUID suggestionId, final UUID callToActionId) {
        Map params = new HashMap<>();
        params.put("suggestionId", suggestionId);
        params.put("callToActionId", callToActionId);
        // On failure nothing is marked, so ConversionStore is not told of the report.
        RemoteService.sendConversion(context, params, new RemoteService.Callback<String>() {
            @Override
            public void onStart() {}

            @Override
            public void onSuccess(String response) {
                TaskExecutor.execute(new Runnable() {
                    public void run() {
                        ConversionStore.getInstance().onConversionReported(context, suggestionId);
                    }
                });
            }

            @Override
            public void onFailure(int attemptsCount, Throwable t) {
            }
        });
    }

    @Override
    public void run() {
        super.run();
        // The thread only hands the work to TaskExecutor, so the check itself runs on the
        // executor.
        TaskExecutor.execute(new Runnable() {
            public void run() {
                try {
                    lastCheckTime = new Date().getTime();
                    PendingConversion[] incompleteApps = ConversionStore.getInstance().getPendingConversions(context);

                    if (incompleteApps == null || incompleteApps.length == 0) {
                        return;
                    }

                    for (PendingConversion app : incompleteApps) {
                        // Entries missing any field the check needs are skipped.
                        if (app == null || app.getConversionInfo() == null || app.getConversionInfo().getConversionType() == null || app.getSuggestionId() == null || app.getCallToActionId() == null) {
                            continue;
                        }
                        // Only conversion type 1 is checked; a null minimum version becomes 0.
                        if (app.getConversionInfo().getConversionType() == 1) {
                            int numericVersion = (app.getConversionInfo().getMinVersionCode() == null) ? 0 : app.getConversionInfo().getMinVersionCode();
                            checkAndReport(numericVersion, app.getConversionInfo().getPackageName(), app.getSuggestionId(), app.getCallToActionId());
                        }
                    }

                    // Reached only after the loop completes; any throw skips it, so the daily gate
                    // does not advance.
                    SdkPreferences.getInstance().setLastConversionCheckTime(context, new Date().getTime());
                } catch (Throwable e) {
                    ErrorLogger.logException(e);
                }
            }
        });
    }
}
