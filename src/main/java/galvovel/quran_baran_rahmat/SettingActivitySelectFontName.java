/*
 * This screen picks the font for the "Tarjome", "Tafsir" or "Quran" type named by the intent's
 * "type" extra. FillForm reads candidate font names from setting rows, filtered by the current
 * SelectTypeView mode. It lists each font with a sample line drawn in that font and marks the
 * saved choice as the selected font. A tap only changes the adapter's selection and
 * SelectedNewFont. The choice is written to the setting table when Back is pressed, which also
 * sets General.RestartQuran or RestartTafsir if the value changed.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListFont;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.DataBAse.QuranFontItem;
import galvovel.quran_baran_rahmat.Desin.ArabicUtilitiesUthmani;
import galvovel.quran_baran_rahmat.Desin.General;

import java.util.ArrayList;

public class SettingActivitySelectFontName extends Activity {
	ListView lv_font;
	String [] str;	
	TextView txtSelectFontNameTitle;
	Typeface tfTitle,tfItem;
	TextView txtMessage;
	CustomListFont cu;
	String type="",keyValue ="",typeView="";
	String SelectedNewFont ="";
	DataBase db;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_activity_select_font_name);
		// String.valueOf turns a missing "type" value into "null", which matches none of the three
		// types; the intent must carry extras.
		type = String.valueOf(getIntent().getExtras().getString("type"));
		db = new DataBase(this);
		tfTitle = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
		tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BMitra.ttf");
		FillForm();
	}
	/**  
	 * Fill Form By data  
	 *  
	 */
	  int selectedposion=0;
	/**
	 * FillForm keeps db open for all its queries and closes it before building the adapter.
	 */
	@SuppressLint("ResourceAsColor") 
	public   void FillForm() {
		db.open();
		String ShowTypeKey="";
		// The SelectTypeView row must exist, because [0] of an empty result throws. In NOGRID
		// mode, rows tagged NOGRID or ALL are admitted; in any other mode, rows tagged BYGRID or
		// ALL.
		typeView = db.getQueryArrayString("select value from setting where key='SelectTypeView'")[0];
		String whereCluse = "";
		if(typeView.equals("NOGRID")){
			whereCluse = " and (typeView='NOGRID' or typeView='ALL')";
		}else{
			whereCluse = " and (typeView='BYGRID' or typeView='ALL')";
		}
			txtSelectFontNameTitle = (TextView) findViewById(R.id.txtSelectFontNameTitle); 
			txtSelectFontNameTitle.setTypeface(tfTitle);
			txtMessage = (TextView) findViewById(R.id.txtMessage); 
			txtMessage.setTypeface(tfItem);
		    setTitle("انتخاب قلم");
		    int LayoutResource =R.layout.list_row_layout_font;
	        lv_font = (ListView) findViewById(R.id.lv_ListFont);
	     ArrayList<QuranFontItem> results = new ArrayList<QuranFontItem>();
	    String matn ="";
	    // keyValue picks the rows that list fonts, and ShowTypeKey picks the row that holds the
	    // current choice. Tafsir reuses the tarjomeFont list but clears the filter, so it sees
	    // fonts of every view mode.
	    if(type.equals("Tarjome")){
	    	txtSelectFontNameTitle.setText("انتخاب قلم ترجمه");
	    	keyValue="tarjomeFont";
	    	matn ="به نام خداوند رحمتگر مهربان";
	    	ShowTypeKey="selectTarjomeFontName";
	    }else if(type.equals("Tafsir")){
	    	txtSelectFontNameTitle.setText("انتخاب قلم تفسیر");
	    	keyValue="tarjomeFont";
	    	matn ="به نام خداوند رحمتگر مهربان";
	    	whereCluse = "";
	    	ShowTypeKey="selectTafsirFontName";
	    }else if(type.equals("Quran")){
	    	txtSelectFontNameTitle.setText("انتخاب قلم قرآن");
	    	keyValue="quranFont";
	    	matn ="\u0628\u0650\u0633\u0652\u0645\u0650 \u0627\u0644\u0644\u0651\u064e\u0647\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0652\u0645\u064e\u0646\u0650 \u0627\u0644\u0631\u0651\u064e\u062d\u0650\u064a\u0645\u0650";
	    	ShowTypeKey="selectQuranFontName";
	    }
	    //------- Load Data ---------
	    Cursor cur = db.getQueryRetCurser("SELECT value from setting where key='"+keyValue+"'"+whereCluse);
	    // str holds font names in the same order as the adapter rows, so a tapped position indexes
	    // it directly.
	    str = new String[cur.getCount()]; 
	    int i = 0;
	    if (cur.moveToFirst()) {
	    	  do{
	    		  QuranFontItem quranFontItem = new QuranFontItem();
	    		if(type.equals("Quran")){
	    			 //----------------
	    			ArabicUtilitiesUthmani.FONTS_LOCATION_PATH = cur.getString(0);
	    			  try {
		    			  String HenderMatn = ArabicUtilitiesUthmani.reshape(matn);
		    			  quranFontItem.setMatn(HenderMatn);
					   	   } catch (Exception e1) {
					   		  // If reshaping throws, the plain sample text is shown instead.
					   		  quranFontItem.setMatn(matn);
					   	   }
	    		}else{
	    			quranFontItem.setMatn(matn);
		    	}
	    		quranFontItem.setFont(cur.getString(0));
	    		str[i++] = cur.getString(0);
		        results.add( quranFontItem );
		    }while (cur.moveToNext());
		}
	    cur.close();
	    //----chack Selected Item  
	    if(SelectedNewFont.equals("")){
			Cursor curSelectedFont = db.getQueryRetCurser("SELECT value from setting where key='"+ShowTypeKey+"'"+whereCluse);
		    if (curSelectedFont.moveToFirst()) {
		    	SelectedNewFont = curSelectedFont.getString(0);
		    }
		    curSelectedFont.close();
	    }
	    //--------------------------------------
	    db.close();
	    
		cu =new CustomListFont(SettingActivitySelectFontName.this,results, LayoutResource,SelectedNewFont);
		lv_font.setAdapter(cu);
		lv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		@SuppressLint("ResourceAsColor") 
		@Override
		public void onItemClick(AdapterView<?> parent, final View v, final int position,long id) {
			// On the first tap, selectedposion (still 0) takes the adapter's current position; it
			// is then set to the tapped position.
			if(selectedposion==0){selectedposion = cu.SelecetedItemPosition;}
			cu.SelecetedItemPosition = position;
			// The adapter's position and font name are both updated before notifyDataSetChanged,
			// so the redrawn rows show the new selection.
			cu.selectedfontname = str[position];
		    cu.notifyDataSetChanged();
		    SelectedNewFont = str[position];
		    //-------------------------------------
		    selectedposion = position;
			}});
		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Check if the key event was the Back button
		if ((keyCode == KeyEvent.KEYCODE_BACK )  ){
			if(selectedposion==0){selectedposion = cu.SelecetedItemPosition;}
			db.open();
			if(type.equals("Tarjome")){
				// The old value is read for the exact current mode, not ALL, and the update uses
				// the same typeView, so each mode keeps its own choice. For example, in BYGRID
				// mode a new pick rewrites only the BYGRID row of selectTarjomeFontName.
				String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectTarjomeFontName' and typeView=(select value from setting where key='SelectTypeView')")[0];
				if(!OldSelected.equals(SelectedNewFont)){
					db.executeSql("update setting set value='"+SelectedNewFont+"' where key='selectTarjomeFontName' and typeView='"+typeView+"'");
					General.RestartQuran=true;
				}
			}else if(type.equals("Tafsir")){
				// Tafsir has a single row for every mode, so there is no typeView condition.
				String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectTafsirFontName' ")[0];
				if(!OldSelected.equals(SelectedNewFont)){
					db.executeSql("update setting set value='"+SelectedNewFont+"'  where key='selectTafsirFontName'");
					General.RestartTafsir=true;
				}
			}else if(type.equals("Quran")){
				String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectQuranFontName' and typeView=(select value from setting where key='SelectTypeView')")[0];	
				if(!OldSelected.equals(SelectedNewFont)){
					db.executeSql("update setting set value='"+SelectedNewFont+"'  where key='selectQuranFontName' and  typeView='"+typeView+"'");
					General.RestartQuran=true;
				}
			}
			db.close();
			// Passing the key on lets the normal Back handling close the screen.
			return super.onKeyDown(keyCode, event);
		}else{
		return super.onKeyDown(keyCode, event);
		}
		}
	public void onDestroy() {
		super.onDestroy();
		}
	}
