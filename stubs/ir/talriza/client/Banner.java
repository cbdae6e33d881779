// Stand-in for the Adad SDK's banner view: hidden while banners are disabled.
package ir.talriza.client;

import android.content.Context;

class Banner extends AdView {
    Banner(Context context) {
        super(context);
        setVisibility(Adad.sBannersEnabled ? VISIBLE : GONE);
    }

    /** No ad is ever loaded here, so the listener has nothing to hear. */
    void setAdListener(AdListener listener) {
    }

    @Override
    String getRole() {
        return "banner";
    }
}
