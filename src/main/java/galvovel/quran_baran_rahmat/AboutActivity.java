/*
 * Shows an about screen built from five LinearLayout regions, each wired in onCreate to this
 * activity's single onClick handler. Tapping the centre region opens a fixed web address through
 * an ACTION_VIEW intent. Tapping the top, right, left or bottom region closes the screen with
 * finish(). convertFromDp is a standalone density helper that this class never calls.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

public class AboutActivity extends Activity implements View.OnClickListener {
   
    LinearLayout
            ll_buttom_about_activity,
            ll_center_about_activity,
            ll_top_about_activity,
            ll_right_about_activity,
            ll_left_about_activity;

    @SuppressLint("NewApi") 
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before setContentView, so the title bar is removed before
        // the layout is attached.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        ll_center_about_activity = (LinearLayout)
                findViewById(R.id.ll_center_about_activity);
        ll_center_about_activity.setOnClickListener(this);

        ll_top_about_activity = (LinearLayout)
                findViewById(R.id.ll_top_about_activity);
        ll_top_about_activity.setOnClickListener(this);

        ll_right_about_activity = (LinearLayout)
                findViewById(R.id.ll_right_about_activity);
        ll_right_about_activity.setOnClickListener(this);

        ll_left_about_activity = (LinearLayout)
                findViewById(R.id.ll_left_about_activity);
        ll_left_about_activity.setOnClickListener(this);
        
        ll_buttom_about_activity = (LinearLayout)
                findViewById(R.id.ll_buttom_about_activity);
        ll_buttom_about_activity.setOnClickListener(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy( );
    }
    
    public float convertFromDp(int input) {
        float scale = this.getResources().getDisplayMetrics().density;
        // Subtracts half a pixel and divides by screen density; for example, input 10 at density
        // 2.0 gives (10 - 0.5) / 2.0 = 4.75.
        return (input - 0.5f) / scale;
    }


  //------------ Event hendler
    public void onClick(View v) {
        // Dispatches by view id; ids not listed fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.ll_center_about_activity:
              btnOpenSite_onClick();
                break;
            case R.id.ll_top_about_activity:
                finish();
                break;
            case R.id.ll_right_about_activity:
                finish();
                break;
            case R.id.ll_left_about_activity:
                finish();
                break;
            case R.id.ll_buttom_about_activity:
                finish();
                break;
        }
    }    

    private void btnOpenSite_onClick() {
        String url = "http://developer-site.example";
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }
   
}
