/*
 * Shows commentary text for one position, given by the intent extras sore and aye, as a styled
 * right-to-left HTML page in a WebView, with nameSore used in the title. fillData reads the font
 * settings and the tafsir row with status=1 from the main DataBase. It then opens the matching
 * downloaded file under MainActivity.data_path + "tafsir/" and selects the rows whose
 * FromAye..ToAye range contains aye. If any step fails, the activity finishes and shows a toast.
 * The header bar can slide away behind a floating button, and onRestart reloads the text when the
 * static flag General.RestartTafsir has been set.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.ArabicUtilitiesUthmani;
import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;

public class ViewTafsirActivity  extends Activity{


    RelativeLayout rl_activity_view_sore;
    TextView txt_HeaderSore_nameSore;
    LinearLayout ln_HeaderSore;
    ImageButton imgHeaderSetting;
    ImageButton imgHeaderFullScreen;
    ImageButton imgFullScreen;
    public Context mainContext;
    /**
     * sore and aye are pasted as text into the SQL built in fillData, so they must be valid
     * numeric literals there, such as "2" and "255".
     */
    String sore="";
    String aye="";
    String nameSore="";
    String query="";
    /**
     * Both values come from the setting table. tafsirFontSize must parse as an integer, because
     * fillData doubles it for the line height.
     */
    String tafsirFontName="";
    String tafsirFontSize="";
    ProgressBar progressBarUpdate;
    WebView myWebView;

    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_tafsir);
        mainContext=getBaseContext();
        // Clearing the flag here means that only a change made after this screen opened makes
        // onRestart reload the text.
        General.RestartTafsir=false;

        progressBarUpdate=(ProgressBar)findViewById(R.id.progressBarUpdate);
        progressBarUpdate.setVisibility(android.view.View.VISIBLE);
        myWebView = (WebView)findViewById(R.id.txtTafsirView);
        myWebView.setBackgroundColor(Color.TRANSPARENT);
        try {
            // Any exception from switching to a software layer is ignored, so the page still loads
            // with the default layer type.
            myWebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null);
        }catch (Exception err){}

        myWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        myWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // Hides the progress bar that fillData makes visible once the generated page has rendered.
        myWebView.setWebViewClient(new WebViewClient()
        {
            public void onPageFinished(WebView view, String url)
            {
                progressBarUpdate.setVisibility(android.view.View.INVISIBLE);

            }
        });

        rl_activity_view_sore=(RelativeLayout)findViewById(R.id.rl_activity_view_sore);
        ln_HeaderSore= (LinearLayout)findViewById(R.id.ln_HeaderSore);
        imgHeaderSetting=(ImageButton)findViewById(R.id.imgHeaderSetting);
        imgHeaderFullScreen=(ImageButton)findViewById(R.id.imgHeaderFullScreen);
        imgFullScreen=(ImageButton)findViewById(R.id.imgFullScreen);
        // The floating button starts hidden and only appears through hideheader, so exactly one of
        // it and the header is visible at a time.
        imgFullScreen.setVisibility(View.GONE);
        imgFullScreen.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {
                showheader();
            }
        });
        imgHeaderFullScreen.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {
                hideheader();
            }
        });

        imgHeaderSetting.setOnClickListener(new android.view.View.OnClickListener() {
            public void onClick(View arg0) {
                Intent next = new Intent(getBaseContext(),SettingActivity.class);
                next.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ViewTafsirActivity.this.startActivity(next);
                ViewTafsirActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
            }
        });


        txt_HeaderSore_nameSore=(TextView)findViewById(R.id.txt_HeaderSore_nameSore);
        Typeface tf =Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf"); //select Titr Font
        txt_HeaderSore_nameSore.setTypeface(tf);
        // getExtras returns null when the intent carries no extras, and the reads below would then
        // throw, so callers must supply all three keys.
        Bundle extras=getIntent().getExtras();
        nameSore=extras.getString("nameSore");
        sore=extras.getString("sore");
        aye=extras.getString("aye");

        // Only the background drawable depends on orientation. The text itself is not reloaded
        // here or in onConfigurationChanged.
        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE)
            portOrLandView(false);
        else
            portOrLandView(true);

        fillData();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so no menu items appear.
        return true;
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            portOrLandView(false);
        else
            portOrLandView(true);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // A settings change made while this screen was stopped is applied by reloading once, and
        // the flag is reset so later restarts skip the reload.
        if (General.RestartTafsir==true){
            General.RestartTafsir=false;
            fillData();
        }
    }

    public void showheader()
    {
        Animation slide_ln_HeaderSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        ln_HeaderSore.startAnimation(slide_ln_HeaderSore);
        ln_HeaderSore.setVisibility(View.VISIBLE);

        Animation slide_ln_fullcreen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        imgFullScreen.startAnimation(slide_ln_fullcreen);
        imgFullScreen.setVisibility(View.GONE);
    }

    public void hideheader()
    {
        Animation slide_ln_HeaderSore = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up);
        ln_HeaderSore.startAnimation(slide_ln_HeaderSore);
        ln_HeaderSore.setVisibility(View.GONE);
        Animation slide_ln_fullcreen = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_down);
        imgFullScreen.startAnimation(slide_ln_fullcreen);
        imgFullScreen.setVisibility(View.VISIBLE);

    }

    public void fillData(){
        progressBarUpdate.setVisibility(android.view.View.VISIBLE);
        DataBase db = new DataBase(mainContext);
        db.open();
        // The [0] index assumes each setting key exists, otherwise the lookup cannot return a
        // first element.
        tafsirFontName=db.getQueryArrayString("select value from setting where key='selectTafsirFontName'")[0];
        tafsirFontSize=db.getQueryArrayString("select value from setting where key='selectTafsirFontSize'")[0];
        String Table_Name="";
        String Tafsir_name_fa="";
        String DownloadLink="";
        String query="select table_Name,tafsir_name,download_link from tafsir where status=1";
        Cursor cur= db.getQueryRetCurser(query);
        // If several tafsir rows have status=1, the loop leaves the values of the last one
        // returned.
        if(cur.moveToFirst()) {
            do {
                Table_Name=cur.getString(0);
                Tafsir_name_fa=cur.getString(1);
                DownloadLink=cur.getString(2);
            }while(cur.moveToNext());
        }
        cur.close();
        db.close();

        String data="";
        String FromAye="";
        String ToAye="";
        if (!DownloadLink.equals("")){
            // Keeps only the last path segment of the link and renames a .zip to .itb. For
            // example, ".../abc.zip" becomes "abc." + "itb" = "abc.itb", the name expected in the
            // tafsir folder.
            String[] arr = DownloadLink.split("/");
            DownloadLink= arr[arr.length-1];
            if (DownloadLink.endsWith(".zip")){
                DownloadLink=DownloadLink.substring(0, DownloadLink.length() - 3)+"itb";
            }
        }else{
            // finish does not stop this method, so the return after the toast is what prevents the
            // rest of the load.
            finish();
            SetMessage("تفسیر انتخابی شما دانلود نشده است . لطفا ابتدا تفسیر انتخابی خود را از قسمت تنظیمات دانلود نمایید");
            return;
        }

        String Path = MainActivity.data_path+"tafsir/";

        if (new File(Path + DownloadLink).exists()==false){
            finish();
            SetMessage("تفسیر انتخابی شما دانلود نشده است . لطفا ابتدا تفسیر انتخابی خود را از قسمت تنظیمات دانلود نمایید");
            return;
        }

        DataBase dbTafsir = new DataBase(getBaseContext(),"tafsir/",DownloadLink);
        dbTafsir.open();
        // Selects rows whose verse range covers aye. With aye 5, a row with FromAye 3 and ToAye 7
        // matches. Table_Name comes from the active tafsir row.
        query="select Tafsir,FromAye,ToAye from "+Table_Name+" where Sore="+sore+" and "+aye+" between FromAye and ToAye ";
        // Publishes the chosen font file name through a static field of ArabicUtilitiesUthmani,
        // which outlives this activity.
        ArabicUtilitiesUthmani.FONTS_LOCATION_PATH=tafsirFontName;
        try{

            cur= dbTafsir.getQueryRetCurser(query);
            if(cur.moveToFirst()) {
                do {
                    // The text of all matching rows is concatenated. FromAye and ToAye keep the
                    // values of the last row only, and the title is built from them.
                    data=data+cur.getString(0);
                    FromAye=cur.getString(1);
                    ToAye=cur.getString(2);
                }while(cur.moveToNext());
            }
            cur.close();
        }
        catch (Exception ex){
            dbTafsir.close();
            finish();
            SetMessage("تفسیر انتخابی شما دانلود نشده است . لطفا ابتدا تفسیر انتخابی خود را از قسمت تنظیمات دانلود نمایید");
            return;
        }
        dbTafsir.close();


        // An empty result means no row covered aye, which is reported with the same message as a
        // missing download.
        if (data.equals("")){
            finish();
            SetMessage("تفسیر انتخابی شما دانلود نشده است . لطفا ابتدا تفسیر انتخابی خود را از قسمت تنظیمات دانلود نمایید");
        }else{
            String txtTitleTafsir;
            // A single-verse range gets the singular title form, and a wider range shows both
            // bounds, for example 3 and 7.
            if(FromAye.equals(ToAye)){
                txtTitleTafsir=Tafsir_name_fa+" -  آیه "+FromAye+  " سوره "+nameSore;
            }else{
                txtTitleTafsir=Tafsir_name_fa+" -  آیات "+FromAye+  " تا "+ToAye+  " سوره "+nameSore;
            }
            txt_HeaderSore_nameSore.setText(txtTitleTafsir);
            // The line height is twice the font size, so a size of "18" gives 36px. A non-integer
            // setting throws NumberFormatException here.
            int tafsirLineHeight=Integer.parseInt(tafsirFontSize)*2;
            // Plain newlines in the stored text become <br/> because HTML would otherwise collapse
            // them. The bold title is prepended above a rule.
            data="<span style='font-family:TafsirTitle;font-weight: bold;'>"+txtTitleTafsir+"</span><hr/>"+(data.replace("\n","<br/>"));
            
            // The title font and the body font are both loaded from the app's asset fonts folder,
            // with the body font file named by the setting value.
            data=("<html><head><style>@font-face {font-family: 'TafsirTitle';src: url(\"file:///android_asset/fonts/BTitrBd.ttf\")} @font-face {font-family: TafsirFont;src: url(\"file:///android_asset/fonts/"+tafsirFontName+"\")}</style></head><body style='direction:rtl;color:black;font-family:TafsirFont;text-align:justify;font-size:"+tafsirFontSize+"px;line-height:"+String.valueOf(tafsirLineHeight)+"px'>"+data+"</body></html>");
            myWebView.loadDataWithBaseURL(null,data, "text/html", "UTF-8",null);

        }

    }


    @SuppressLint("NewApi")
    public void portOrLandView(boolean isPort)
    {
        // isPort selects the portrait or landscape page drawable as the root background.
        if (isPort)
        {
            rl_activity_view_sore.setBackgroundResource(R.drawable.quran_page);
        }
        else
        {
            rl_activity_view_sore.setBackgroundResource(R.drawable.quran_page_land);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    public void SetMessage(String Message){
        // The toast uses the base context saved in onCreate, so it can be shown right after finish
        // has been called.
        Toast.makeText(mainContext, Message, Toast.LENGTH_LONG).show();
    }

}
