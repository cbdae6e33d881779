/*
 * Shows a title-less confirmation screen and reports the user's choice to whoever started it,
 * through setResult before finishing. onCreate reads up to three string extras into the public
 * fields, sets the message in the BZar font, hides any button whose flag is exactly "0", and then
 * wires both buttons. The outcome only reaches the caller if it was started for a result.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;

/**
 * Generic confirm dialog. Its text and button visibility come from extras, and it returns RESULT_OK
 * for accept and 0 for cancel.
 */
public class MsgConfirmActivity extends Activity
{
    TextView textView1;
    public String confirmText="";
    /**
     * Both button flags default to "1", which means shown; any value other than "0", including an
     * empty string, keeps the button visible.
     */
    public String ConfirmBtnAccept="1";
    public String ConfirmBtnCancel="1";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The window feature has to be requested before any content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_confirm);
        // Callers must pass at least one extra, because getExtras() is null on an intent that has
        // none. Each missing key leaves its field at the default above.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("ConfirmText") != null)
            confirmText = extras.getString("ConfirmText");
        if (extras.getString("ConfirmBtnAccept") != null)
            ConfirmBtnAccept = extras.getString("ConfirmBtnAccept");
        if (extras.getString("ConfirmBtnCancel") != null)
            ConfirmBtnCancel = extras.getString("ConfirmBtnCancel");

        textView1 = (TextView)findViewById(R.id.txt_activity_msg_update_version_details);

        General.setTypeFace(getBaseContext(), textView1, "BZar.ttf");
        textView1.setText(confirmText);

        ImageView btnupdate = (ImageView) findViewById(R.id.btnUpdate);
        // Only the exact string "0" hides a button. A hidden button still gets its listener below,
        // but it cannot be tapped while it is GONE.
        if (ConfirmBtnAccept.equals("0"))
            btnupdate.setVisibility(View.GONE);

        ImageView btncancel = (ImageView) findViewById(R.id.btnCancel);
        if (ConfirmBtnCancel.equals("0"))
            btncancel.setVisibility(View.GONE);

        btnupdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent returnIntent = new Intent();
                // RESULT_OK is what SettingActivity.onActivityResult waits for. The back key yields
                // RESULT_CANCELED, the same as Cancel.
                setResult(RESULT_OK,returnIntent);
                finish();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                Intent returnIntent = new Intent();
                setResult(RESULT_CANCELED,returnIntent);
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
