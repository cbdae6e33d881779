// Stand-in for the Adad SDK's settings: a public release is a host app not built debuggable.
package ir.talriza.client;

import android.content.pm.ApplicationInfo;

class AdadSettings {
    private static final AdadSettings INSTANCE = new AdadSettings();

    static AdadSettings getSingleton() {
        return INSTANCE;
    }

    /** False until Adad is initialized. Must not log through AdadLog. */
    boolean isPublicRelease() {
        AdadScript script = AdadScript.getInstance();
        return script != null
                && (script.getApplicationContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0;
    }
}
