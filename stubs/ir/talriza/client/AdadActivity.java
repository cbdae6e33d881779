// Stand-in for the Adad SDK's ad activity: hosts a Rich view and starts the job passed in its intent.
package ir.talriza.client;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;

public class AdadActivity extends Activity {
    private static AdadActivity sInstance;

    static AdadActivity getInstance() {
        return sInstance;
    }

    static void tellUserAboutManifest() {
        AdadLog.user(AdadLog.LoggingLevel.Error, "Declare ir.talriza.client.AdadActivity in AndroidManifest.xml");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sInstance = this;
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        String params = getIntent().getStringExtra(Rich.KEY_RICH_PARAMS);
        if (params != null) new Rich(this).startJob(layout, params);
    }

    @Override
    protected void onDestroy() {
        if (sInstance == this) sInstance = null;
        super.onDestroy();
    }

    void continueFinish() {
        finish();
    }
}
