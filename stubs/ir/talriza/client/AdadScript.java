// Stand-in for the Adad SDK's script host: holds the application context given to Adad.initialize.
package ir.talriza.client;

import android.content.Context;

class AdadScript {
    private static volatile AdadScript sInstance;
    private final Context mContext;

    private AdadScript(Context context) {
        mContext = context;
    }

    static void init(Context context) {
        sInstance = new AdadScript(context);
    }

    /** Null until Adad.initialize runs. */
    static AdadScript getInstance() {
        return sInstance;
    }

    Context getApplicationContext() {
        return mContext;
    }
}
