/*
 * Shows the same update prompt layout as MsgLastVersionActivity. Here, accepting opens the app's
 * details page in the store app named by setPackage instead of downloading a file. Both buttons
 * close the screen, and no download state or application flag is touched.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;

public class MsgLastVersionBazaarActivity extends Activity
{
    TextView textView1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_last_version);
        textView1 = (TextView)findViewById(R.id.txt_activity_msg_update_version_details);
        General.setTypeFace(getBaseContext(),textView1,"BZar.ttf");
        textView1.setText("نسخه جدید نرم افزار قرآنی باران رحمت موجود می باشد . آیا مایل به دریافت این نسخه از نرم افزار هستید ؟ ");

        ImageView btnupdate = (ImageView) findViewById(R.id.btnUpdate);
        ImageView btncancel = (ImageView) findViewById(R.id.btnCancel);
        btnupdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("bazaar://details?id=galvovel.quran_baran_rahmat"));
                // setPackage limits the VIEW intent to that one app. If that app is not installed,
                // no activity matches and startActivity throws ActivityNotFoundException.
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
                // Finishing after the launch means that coming back from the store does not show
                // the prompt again.
                finish();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }
}
