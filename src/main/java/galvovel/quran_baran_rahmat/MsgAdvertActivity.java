/*
 * Dialog offering three choices. The ad button prepares and shows a video ad, and the dialog
 * closes when that ad ends, is skipped or fails to load. The support button opens
 * SpanserPepoleActivity and closes the dialog, and cancel only closes it. Extras are read once in
 * onCreate, before the buttons are found and hidden.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import org.json.JSONObject;

import galvovel.quran_baran_rahmat.Desin.General;
import ir.talriza.client.Adad;
import ir.talriza.client.VideoAdListener;

/**
 * Asks whether the user will watch an ad or support the app. The text comes in the TitleText extra,
 * and BtnAdvert, BtnHemayat and BtnCancel equal to "0" hide their buttons.
 */
public class MsgAdvertActivity extends Activity
{
    TextView textView1;
    public String TitleText="";
    public String BtnAdvert="1";
    public String BtnHemayat="1";
    public String BtnCancel="1";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // requestWindowFeature has to come before setContentView, since the window features can no
        // longer change once content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_advert);
        // The starting intent must carry an extras bundle, as it is used directly; each absent key
        // keeps its field default, which shows the button.
        Bundle extras = getIntent().getExtras();
        if (extras.getString("TitleText") != null)
            TitleText = extras.getString("TitleText");
        if (extras.getString("BtnAdvert") != null)
            BtnAdvert = extras.getString("BtnAdvert");
        if (extras.getString("BtnHemayat") != null)
            BtnHemayat = extras.getString("BtnHemayat");
        if (extras.getString("BtnCancel") != null)
            BtnCancel = extras.getString("BtnCancel");

        textView1 = (TextView)findViewById(R.id.txt_title);
        General.setTypeFace(getBaseContext(), textView1, "BZar.ttf");
        textView1.setText(TitleText);

        Button btnAdvert = (Button) findViewById(R.id.btnAdvert);
        // Only the exact text "0" hides a button; "false", "" or any other value leaves it shown.
        if (BtnAdvert.equals("0"))
            btnAdvert.setVisibility(View.GONE);
        Button btnHemayat = (Button) findViewById(R.id.btnHemayat);
        if (BtnHemayat.equals("0"))
            btnHemayat.setVisibility(View.GONE);
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
        if (BtnCancel.equals("0"))
            btnCancel.setVisibility(View.GONE);

        btnAdvert.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The screen closes once the video ends, is skipped or cannot be loaded.
                Adad.prepareVideoAd(new VideoAdListener()
                {
                    @Override
                    public void onVideoAdFinishedPlaying() { finish(); }

                    @Override
                    public void onVideoSkipped() { finish(); }

                    @Override
                    public void onAdFailedToLoad() { finish(); }

                    // Invalidation, opening, loading and messages are ignored, so the dialog stays
                    // open while the video plays or after it is invalidated.
                    @Override
                    public void onVideoAdInvalidated() { }

                    @Override
                    public void onVideoAdOpened() { }

                    @Override
                    public void onAdLoaded() { }

                    @Override
                    public void onMessageReceive(JSONObject message) { }

                    @Override
                    public void onRemoveAdsRequested() { }
                });
                // showVideoAd is called right after the listener is set, in the same click; the
                // activity closes only through the three listener callbacks above.
                Adad.showVideoAd(MsgAdvertActivity.this);
            }
        });
        btnHemayat.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                startActivity(new Intent(MsgAdvertActivity.this, SpanserPepoleActivity.class));
                // finish removes this dialog, so going back from the donation screen does not
                // return to it.
                finish();
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
    }
}
