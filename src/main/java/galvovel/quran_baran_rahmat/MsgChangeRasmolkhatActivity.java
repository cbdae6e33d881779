/*
 * Writes 'Addi' into the selectQuranRasmAlKhat setting, then restarts the page reader at the page
 * it was given, copying the incoming extras across one by one. It shares the layout of
 * MsgConfirmActivity, so the message goes into the view whose id names the update message.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;

/**
 * Shown when a page image is missing and there is no network. Accept switches the Quran script to
 * the text one ('Addi') and opens ViewPageByGrid at the same page with the extras this screen got.
 * Cancel only closes it.
 */
public class MsgChangeRasmolkhatActivity extends Activity
{
    TextView textView1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_confirm);
        // Declared final so the click listener can read the extras later; the intent must carry a
        // bundle, since it is used directly.
        final Bundle extras = getIntent().getExtras();

        textView1 = (TextView)findViewById(R.id.txt_activity_msg_update_version_details);
        General.setTypeFace(getBaseContext(), textView1, "BZar.ttf");
        textView1.setText("تصویر این صفحه دریافت نشده و دستگاه به اینترنت متصل نیست. آیا مایلید قرآن با رسم الخط عادی نمایش داده شود؟");

        ImageView btnupdate = (ImageView) findViewById(R.id.btnUpdate);
        btnupdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The setting is written and the database closed before the reader starts. If
                // ViewQuranUthmaniByImage2.onResume runs again, it then reads a value other than
                // IMAGE and also hands over to ViewPageByGrid.
                DataBase db = new DataBase(MsgChangeRasmolkhatActivity.this);
                db.open();
                db.executeSql("update setting set value='Addi'  where key='selectQuranRasmAlKhat'");
                db.close();

                // Callers send "value" but not always "page", so the page comes from "value".
                Intent in = new Intent(MsgChangeRasmolkhatActivity.this, ViewPageByGrid.class);
                // CLEAR_TOP closes the activities above an existing ViewPageByGrid in the task, so
                // the reader is not stacked twice.
                in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                in.putExtra("type", "page");
                in.putExtra("value", extras.getString("value"));
                in.putExtra("page", extras.getString("value"));
                // Keys absent from the incoming extras arrive as null, since getString gives null
                // for a missing key.
                in.putExtra("bookmark", extras.getString("bookmark"));
                in.putExtra("bookmarkID", extras.getString("bookmarkID"));
                in.putExtra("quranID", extras.getString("quranID"));
                in.putExtra("sore", extras.getString("sore"));
                in.putExtra("aye", extras.getString("aye"));
                in.putExtra("viewType", extras.getString("viewType"));
                startActivity(in);
                finish();
            }
        });
        ImageView btncancel = (ImageView) findViewById(R.id.btnCancel);
        btncancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
