// Stand-in for the Tapsell SDK's preferences, kept in SharedPreferences "tapsell_sdk".
package ir.tapsell.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the last conversion check time in a private SharedPreferences file; a permission mode
 * never stored reads as 0.
 */
public class SdkPreferences {
    public static final String FILE = "tapsell_sdk";
    public static final String LAST_CONVERSION_CHECK = "lastConversionCheckTime";
    public static final String PERMISSION_REQUEST_MODE = "permissionRequestMode";
    private static final SdkPreferences INSTANCE = new SdkPreferences();

    public static SdkPreferences getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Null when no check was ever stored. */
    public Long getLastConversionCheckTime(Context context) {
        SharedPreferences p = prefs(context);
        return p.contains(LAST_CONVERSION_CHECK) ? p.getLong(LAST_CONVERSION_CHECK, 0) : null;
    }

    public void setLastConversionCheckTime(Context context, long time) {
        prefs(context).edit().putLong(LAST_CONVERSION_CHECK, time).apply();
    }

    public int getPermissionRequestMode(Context context) {
        return prefs(context).getInt(PERMISSION_REQUEST_MODE, 0);
    }
}
