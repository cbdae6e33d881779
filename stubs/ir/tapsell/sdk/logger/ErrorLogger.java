// Stand-in for the Tapsell SDK's error logger.
package ir.tapsell.sdk.logger;

import android.util.Log;

public class ErrorLogger {
    public static void logException(Throwable t) {
        Log.e("Tapsell", "error", t);
    }
}
