/*
 * Shows one help image that closes on tap, and can mark that help page as seen. The caller passes
 * the drawable id in Picture, the setting key in HelpPageName, and Value. Only when Value is
 * "change" is that key's row in the setting table set to 1.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;

public class HelpActivity extends Activity {
  
  ImageView ImageName;
  String HelpPageName = "";
  String Value = "";
  int picture = 0;
  
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_help);
    ImageName = (ImageView) findViewById(R.id.helpImageView);
    ImageName.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        finish();
      }
    });
    
    Bundle extras = getIntent().getExtras();
    HelpPageName = extras.getString("HelpPageName");
    Value = extras.getString("Value");
    picture = extras.getInt("Picture");
    
    try {
      // A bad resource id shows the exception message as a toast and the activity stays open.
      ImageName.setImageResource(picture);
    } catch (Exception ex) {
      Toast.makeText(this, ex.getMessage(), Toast.LENGTH_LONG).show();
    }
    
    // Any other Value, such as "no_change", leaves the setting table untouched.
    if (Value.equals("change")) {
      DataBase db = new DataBase(this);
      db.open();
      // Doubling single quotes keeps the key inside the SQL string literal.
      String query = "update setting set value='1' where key='" + String.valueOf(HelpPageName).replace("'", "''") + "'";
      db.executeSql(query);
      db.close();
    }
    
  }
  
  @Override
  public void onDestroy() {
    super.onDestroy();
  }
}
