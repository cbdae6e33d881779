// Stand-in for the Tapsell SDK's debug logger.
package ir.tapsell.sdk.logger;

import android.util.Log;

public class DebugLogger {
    public static void log(String message) {
        Log.d("Tapsell", message);
    }
}
