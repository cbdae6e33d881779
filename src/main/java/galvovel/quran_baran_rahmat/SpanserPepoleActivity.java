/*
 * Donation screen with two buttons. Donate calls BazaarBilling.purchase for the product "donate"
 * and, from its boolean result, writes a thanks or a failure line into the title. Cancel closes
 * the screen.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.farsitel.bazaar.BazaarBilling;

import galvovel.quran_baran_rahmat.Desin.General;

/**
 * Donation screen. The payment goes through Bazaar's billing, and its answer is shown in the
 * title text.
 */
public class SpanserPepoleActivity extends Activity
{
    TextView textView1;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spanser_pepole);
        textView1 = (TextView)findViewById(R.id.txt_title);
        General.setTypeFace(getBaseContext(), textView1, "BZar.ttf");

        Button btnDonate = (Button) findViewById(R.id.btnDonate);
        btnDonate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The screen stays open after either outcome, so the user can read the message or
                // try again; only cancel or back closes it.
                if (BazaarBilling.purchase(SpanserPepoleActivity.this, "donate"))
                    textView1.setText("با تشکر از حمایت شما");
                else
                    textView1.setText("پرداخت انجام نشد.");
            }
        });
        Button btnCancel = (Button) findViewById(R.id.btnCancel);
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
