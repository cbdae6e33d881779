/*
 * Offers to download a tafsir. The download button closes this screen and opens the tafsir
 * selection settings screen with a fade and push-up animation, while the cancel button only closes
 * it. No result is returned to the screen that opened it.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;

public class MsgDownloadTafsirActivity extends Activity
{
    private static Context mContext;
    TextView textView1;
    String viewType="BYGRID";
    String openActivity="";
    String extrasType="page";
    String extrasValue="1";
    String bookmarkPos = "",bookmarkID = "";
    String sore="",aye="",quranID="";
    private String TAG="MsgDownloadTafsirActivity";
    String AdvertCompany="Adad",AdvertType="Video";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_download_tafsir);
        mContext=this;
        textView1 = (TextView)findViewById(R.id.txt_title);
        General.setTypeFace(mContext,textView1,"BZar.ttf");
        Button btnDownloadTafsir = (Button) findViewById(R.id.btnDownloadTafsir);
        btnDownloadTafsir.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // onBackPressed finishes this screen first. finish only schedules the teardown, so
                // startActivity below still runs and the selection screen opens in its place.
                onBackPressed();
                Intent settingIntent = new Intent(MsgDownloadTafsirActivity.this,SettingActivitySelectTafsir.class);
                startActivity(settingIntent);
                // overridePendingTransition is called right after startActivity so that it applies
                // to that transition.
                overridePendingTransition(R.anim.fade_in,R.anim.push_up_out);
            }
        });

        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
    }
}
