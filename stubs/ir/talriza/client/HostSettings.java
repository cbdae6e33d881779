// Stand-in for the Adad SDK's host settings: reads the host app's manifest meta-data.
package ir.talriza.client;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

class HostSettings {
    /**
     * The meta-data value as text, or defaultValue when it is missing or Adad is not initialized.
     * Never null, and never logs through AdadLog (AdadLog calls this while it is being built).
     */
    static String readFromManifest(String key, String defaultValue, boolean unused) {
        AdadScript script = AdadScript.getInstance();
        if (script == null) return defaultValue;
        try {
            Context context = script.getApplicationContext();
            Bundle metaData = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = metaData == null ? null : metaData.get(key);
            return value == null ? defaultValue : String.valueOf(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
