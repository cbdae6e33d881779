// Stand-in for the Adad SDK's ad view: a web view that is shown on presentAd and runs the ad's script.
package ir.talriza.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.WebView;

abstract class AdView extends WebView {
    Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mShown;

    AdView(Context context) {
        super(context);
    }

    AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    AdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    abstract String getRole();

    /** The ad's script is ready; subclasses take it from here. */
    void clientStatedReady() {
    }

    void presentAd() {
        setVisibility(VISIBLE);
        mShown = true;
    }

    boolean isAdViewWindowBeingShown() {
        return mShown;
    }

    /** Callers may be on any thread, so the script always runs on the main looper. */
    void runJavaScriptCommand(final String js) {
        mHandler.post(new Runnable() {
            public void run() {
                evaluateJavascript(js, null);
            }
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        mShown = false;
        super.onDetachedFromWindow();
    }
}
