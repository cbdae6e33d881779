/*
 * Shows a help page from the app's assets in a WebView and can mark it as seen. FileName names an
 * HTML file under help_html in the assets. When Value is "change", the setting row keyed by
 * HelpPageName is set to 1, the same update HelpActivity makes.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;

@SuppressLint("NewApi")
public class HelpWebViewActivity extends Activity {
  
  WebView webviewHelp;
  String HelpPageName = "", Value = "", FileName = "";
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help_webview);
    
    webviewHelp = (WebView) findViewById(R.id.helpWebView);
    // A transparent background lets the layout's own background show behind the page.
    webviewHelp.setBackgroundColor(Color.TRANSPARENT);
    
    Bundle extras = getIntent().getExtras();
    HelpPageName = extras.getString("HelpPageName");
    Value = extras.getString("Value");
    FileName = extras.getString("FileName");
    
    // Android serves files under android_asset from the app's assets folder.
    webviewHelp.loadUrl("file:///android_asset/help_html/" + FileName);
    
    if (Value.equals("change")) {
      DataBase db = new DataBase(this);
      db.open();
      // Doubling single quotes keeps the key inside the SQL string literal.
      String query = "update setting set value='1' where key='" + String.valueOf(HelpPageName).replace("'", "''") + "'";
      db.executeSql(query);
      db.close();
    }
    // The WebView is made visible only after the page load and the setting update have been
    // started.
    webviewHelp.setVisibility(View.VISIBLE);
    
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
