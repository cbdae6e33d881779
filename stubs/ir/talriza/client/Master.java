// Stand-in for the Adad SDK's ad coordinator: the activity that started a rich ad, and showing it once ready.
package ir.talriza.client;

import android.app.Activity;

class Master {
    static volatile Activity sInitiator;

    static Activity getRichInitiatorActivity() {
        return sInitiator;
    }

    static void richAdSlaveIsReady(String initParams, Rich rich) {
        rich.showRichAd();
    }
}
