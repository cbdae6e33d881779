/*
 * This screen shows a sample line in the selected font for the "Tarjome", "Tafsir" or "Quran"
 * type, and a seek bar sets its text size. onCreate reads the font name for the current
 * SelectTypeView mode and the saved size from the setting table, then applies both to the preview.
 * Each time the user lets go of the bar, the preview takes the new size. The size is then written
 * back if it differs, which sets General.RestartQuran or RestartTafsir.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Menu;
import android.widget.SeekBar;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.ArabicUtilitiesUthmani;
import galvovel.quran_baran_rahmat.Desin.General;

public class SettingActivitySelectFontSize extends Activity {
	Typeface tfTitle,tfItem;
	private SeekBar volume_bar = null;
	private TextView txtValue = null;
	TextView txtSelectFontSize;
	String type="";
	String keyValueFontName  ="";
	String keyValueFontSize ="";
	String typeView="";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_activity_select_font_size);
		tfTitle = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
		tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BMitra.ttf");
		// Declared final so the seek bar listener can reopen the same DataBase each time the bar
		// is released.
		final DataBase db = new DataBase(this);
		db.open();
		typeView = db.getQueryArrayString("select value from setting where key='SelectTypeView'")[0];
		// Only rows for the exact mode match here; rows tagged ALL are not included.
		String whereCluse = "";
		if(typeView.equals("NOGRID")){
			whereCluse = " and (typeView='NOGRID')";
		}else{
			whereCluse = " and (typeView='BYGRID')";
		}
		volume_bar = (SeekBar) findViewById(R.id.volume_bar);
		txtValue = (TextView) findViewById(R.id.txtSettingFontSizeValue);
	 	txtSelectFontSize = (TextView) findViewById(R.id.txtSelectFontSize); 
	 	txtSelectFontSize.setTypeface(tfTitle);
		setTitle("اندازه قلم");
		type = String.valueOf(getIntent().getExtras().getString("type"));
		String matn ="";
		if(type.equals("Tarjome")){
			txtSelectFontSize.setText("اندازه قلم ترجمه");
			matn ="به نام خداوند رحمتگر مهربان";
			keyValueFontName ="selectTarjomeFontName";
			keyValueFontSize="selectTarjomeFontSize";
		}else if(type.equals("Tafsir")){
			txtSelectFontSize.setText("اندازه قلم تفسیر");
			matn ="به نام خداوند رحمتگر مهربان";
			keyValueFontName ="selectTafsirFontName";
			keyValueFontSize ="selectTafsirFontSize";
			// Tafsir's font name is looked up without the mode filter.
			whereCluse = "";
		}else if(type.equals("Quran")){
			txtSelectFontSize.setText("اندازه قلم قرآن");
			matn="\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650";
			keyValueFontName ="selectQuranFontName";
			keyValueFontSize ="selectQuranFontSize";
		} 
		    // The font name row must exist; str[0] is used both for reshaping and for the
		    // typeface.
		    String query = "select value from setting where key='"+keyValueFontName+"'"+whereCluse;
			 String[] str =db.getQueryArrayString(query);
			  if(type.equals("Quran")){
				// For Quran, the static font path is set before the sample is reshaped.
				ArabicUtilitiesUthmani.FONTS_LOCATION_PATH = str[0];
				matn =ArabicUtilitiesUthmani.reshape(matn);		
				}
		   txtValue.setText(matn);
		   General.setTypeFace(SettingActivitySelectFontSize.this,txtValue,str[0]);
		   
		   // The size row is read without the mode condition, and its value must parse as an
		   // integer; for example, "24" gives progress 24 and a preview of 24 scaled pixels.
		   String str1=db.getQueryArrayString("select value from setting  where key='"+keyValueFontSize +"'")[0];
		   // setProgress runs before the listener is attached, so it triggers no save.
		   volume_bar.setProgress(Integer.valueOf(str1));
		   txtValue.setTextSize(Integer.valueOf(str1));
		   db.close();
				
		volume_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			
			// This starts at the loaded size, so letting go without moving the bar matches the
			// stored value and writes nothing.
			int progressChanged = volume_bar.getProgress();
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,boolean fromUser) {
				// Only records the value; the preview and the database change when the bar is
				// released.
				progressChanged=progress;
				
			}
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {}
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				txtValue.setTextSize(progressChanged);
				db.open();
					if(type.equals("Tarjome")){
						String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectTarjomeFontSize' ")[0];
						// The values are compared as strings: a stored "24" and progress 24 match,
						// so there is no update and no restart flag.
						if(!OldSelected.equals(String.valueOf(progressChanged))){
							keyValueFontSize="selectTarjomeFontSize";
							db.executeSql("update setting set value='"+String.valueOf(progressChanged)+"' where key='"+keyValueFontSize+"'");
							General.RestartQuran=true;
						}
					}else if(type.equals("Tafsir")){
						String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectTafsirFontSize' ")[0];
						if(!OldSelected.equals(String.valueOf(progressChanged))){
							keyValueFontSize ="selectTafsirFontSize";
							db.executeSql("update setting set value='"+String.valueOf(progressChanged)+"' where key='"+keyValueFontSize+"'");
							General.RestartTafsir=true;
						}				
					}else{
						String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectQuranFontSize' ")[0];
						if(!OldSelected.equals(String.valueOf(progressChanged))){
							keyValueFontSize ="selectQuranFontSize";
							db.executeSql("update setting set value='"+String.valueOf(progressChanged)+"' where key='"+keyValueFontSize+"'");
							General.RestartQuran=true;
						}				
					}
				db.close();
			}
		});
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		return true;
		}
	public void onDestroy() {
		super.onDestroy();
	}
}
