/*
 * Static helpers for screens and app setup: they apply fonts from the assets folder to text views,
 * convert sizes between dp and pixels, open help screens gated by a flag in the database's setting
 * table, read the intro flag, and store and compare the installed version code with a stored one.
 * They also format byte counts with a unit label. Each database helper opens its own DataBase,
 * runs one statement and closes it. Shared state sits in public static fields that any caller can
 * read or change.
 */
package galvovel.quran_baran_rahmat.Desin;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.widget.EditText;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.HelpActivity;
import galvovel.quran_baran_rahmat.HelpWebViewActivity;

import java.io.File;

public class General {
	public static boolean RestartQuran = false;
	public static boolean RestartTafsir = false;
	/**
	 * Holds 0 until DpToPxByInch2 first runs; that method then stores the screen diagonal, rounded
	 * down to whole inches, and reuses it on later calls.
	 */
	public static double diagonalInches = 0;
	public static double diagonalInches2 = 0;
	public static String DefaultFolder = "baran_rahmat";
	public static final String PREFS_NAME = "baran_rahmat";
	
	
public static void setTypeFace(Context context,TextView txtView,String FontName,int style){  
 			// The font path is "fonts/" plus FontName inside the assets, and every call builds a
 			// new Typeface.
 			Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/"+FontName);
 			txtView.setTypeface(tf,style);
}  

public static void setTypeFace(Context context,TextView txtView,String FontName){  
		Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/"+FontName);
		txtView.setTypeface(tf);
}

public static void setTypeFaceBold(Context context,TextView txtView,String FontName){  
		Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/"+FontName);
		txtView.setTypeface(tf,Typeface.BOLD);
}

public static void setTypeFaceEditText(Context context,EditText editText,String FontName){  
	Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/"+FontName);
	editText.setTypeface(tf);
}

/**
 * Multiplies by density and rounds up: at density 1.5, 10 dp gives 15 and 7 dp gives ceil(10.5) =
 * 11.
 */
public static int DpToPx(Context context, int DP){
 return (int) Math.ceil(DP * context.getResources().getDisplayMetrics().density);
}  

/**
 * If checkDB is true, the help activity starts only when the setting row keyed by HelpPageName
 * holds 0. If checkDB is false, it always starts. Any exception is swallowed after closing the
 * database, such as a missing row making str[0] go out of range or a non-numeric value.
 */
public static void ViewHelp(Context context, Boolean checkDB,String HelpPageName,String Value,int Picture){
	DataBase db_help = null;
	try{
			if(checkDB){
				db_help = new DataBase(context);
		    	db_help.open();
		    	
		    	String[] str = db_help.getQueryArrayString("select value from setting where key='" + HelpPageName + "'");
		    		if(Integer.valueOf(str[0])==0){
		    			Intent helpIntent = new Intent(context, HelpActivity.class);
						helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						helpIntent.putExtra("HelpPageName", HelpPageName);
						helpIntent.putExtra("Value",Value);
						helpIntent.putExtra("Picture", Picture);
						context.startActivity(helpIntent);
		    		}	
		    				
		    				
		    		db_help.close();	
			}else{
				Intent helpIntent = new Intent(context, HelpActivity.class);
				helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				helpIntent.putExtra("HelpPageName", HelpPageName);
				helpIntent.putExtra("Value",Value);
				helpIntent.putExtra("Picture", Picture);
				context.startActivity(helpIntent);
			}
	}
	catch(Exception e){
		if(db_help != null) db_help.close();
	}
}

/**
 * Returns true only when the ShowIntro setting parses to 1. No row, or any exception, gives false.
 */
public static boolean ShowIntro(Context context){
	boolean result=false;
	try{
		DataBase db_help = new DataBase(context);
    	db_help.open();
    	String[] str = db_help.getQueryArrayString("select value from setting where key='ShowIntro'");
    		db_help.close();
    		if(str.length==0) return result;
    		if(Integer.valueOf(str[0])==1) result = true;
    		
	}
	catch(Exception e){
	}
	return result;
}

/**
 * Same gating as ViewHelp, but it starts HelpWebViewActivity and passes a FileName extra instead
 * of a picture id.
 */
public static void ViewHelpWebView(Context context, Boolean checkDB,String HelpPageName,String Value,String FileName){
	DataBase db_help = null;
	try{
			if(checkDB){
				db_help = new DataBase(context);
		    	db_help.open();
		    	
		    	String[] str = db_help.getQueryArrayString("select value from setting where key='" + HelpPageName + "'");
		    		if(Integer.valueOf(str[0])==0){
		    			Intent helpIntent = new Intent(context, HelpWebViewActivity.class);
						helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						helpIntent.putExtra("HelpPageName", HelpPageName);
						helpIntent.putExtra("Value",Value);
						helpIntent.putExtra("FileName", FileName);
						context.startActivity(helpIntent);
		    		}	
		    				
		    				
		    		db_help.close();	
			}else{
				Intent helpIntent = new Intent(context, HelpWebViewActivity.class);
				helpIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				helpIntent.putExtra("HelpPageName", HelpPageName);
				helpIntent.putExtra("Value",Value);
				helpIntent.putExtra("FileName", FileName);
				context.startActivity(helpIntent);
			}
	}
	catch(Exception e){
		if(db_help != null) db_help.close();
	}
}

/**
 * Returns true only when three things hold: the database folder exists, a LastVersionCode row
 * exists, and its value equals the installed versionCode. If the package lookup fails, the value
 * is compared with 0.
 */
public static boolean CheckDBLastVersion(Context context){
	String path =	"/data/data/"+ context.getPackageName() +"/database";
	File dir = new File(path);
	if(dir.exists())
	{
		DataBase db_con = new DataBase(context);
		db_con.open();
		String[] str = db_con.getQueryArrayString("select value from setting where key='LastVersionCode'");
		db_con.close();
		if(str.length==0) return false;
		int verCode=0;
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			verCode = pInfo.versionCode;
		    } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if(Integer.valueOf(str[0])==verCode) return true;
	}
return false;
}

/**
 * Writes the installed versionCode into the LastVersionCode row. Nothing is done if the database
 * folder is absent, and an absent row is left unchanged by the update.
 */
public static void SaveDBLastVersion(Context context){
	String path =	"/data/data/"+ context.getPackageName() +"/database";
	File dir = new File(path);
	if(dir.exists())
	{
	int verCode=0;
	try {
		PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		verCode = pInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
    		DataBase db_con = new DataBase(context);
    		db_con.open();
    		db_con.executeSql("update setting set value='"+String.valueOf(verCode)+"' where key='LastVersionCode'");
    		db_con.close();
	}
}

/**
 * Binary size steps (K = 1024, M = 1,048,576, and so on) that convertToStringRepresentation uses
 * as dividers.
 */
private static final long K = 1024;  
private static final long M = K * K;   
private static final long G = M * K;   
private static final long T = G * K;   

/**
 * Divides by density and rounds up, exactly like PxToDp: 30 at density 2.0 gives 15.
 */
public static int DpToPxWebView(Context context, int DP){
	 return (int) Math.ceil(DP / context.getResources().getDisplayMetrics().density);
	}  


/**
 * Scales DP by the whole-inch screen diagonal. For example, 1080x1920 pixels at 440 dpi gives 2.45
 * by 4.36 inches, a diagonal of 5.007 floored to 5, so DP 3 returns 15. A diagonal under one inch
 * floors to 0, so it is computed again on every call.
 */
public static float DpToPxByInch2(Context context, float DP){
	if(General.diagonalInches2==0){
		float dpiX, dpiY;
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    dpiX = displayMetrics.xdpi;
	    dpiY = displayMetrics.ydpi;
	    float widthInches = displayMetrics.widthPixels / dpiX;
	    float heightInches = displayMetrics.heightPixels / dpiY;
	    General.diagonalInches2 = Math.floor( Math.sqrt( (widthInches * widthInches) + (heightInches * heightInches) ));
	}
	 return (float) Math.ceil(General.diagonalInches2 * DP);
	}  

public static int PxToDp(Context context, int PX){
	 return (int) Math.ceil(PX / context.getResources().getDisplayMetrics().density);
	}

/**
 * Scans the dividers from largest to smallest and uses the first one not above value. For example,
 * 1536 matches K and prints "1.5" with the kilobyte label, while 500 falls to divider 1 and prints
 * "500.0" with the byte label. A value below 1 throws.
 */
public static String convertToStringRepresentation(final long value){            
    final long[] dividers = new long[] { T, G, M, K, 1 };
    final String[] units = new String[] { "ترابایت", "گیگا بایت", "مگابایت", "کیلوبایت", "بایت" };
    if(value < 1)
        throw new IllegalArgumentException("Invalid file size: " + value);
    String result = null;
    for(int i = 0; i < dividers.length; i++){
      final long divider = dividers[i];
      if(value >= divider){
         result = format(value, divider, units[i]);
         break;
      }
    }
    return result;
  }

private static String format(final long value,
    final long divider,
    final String unit){
  final double result =
      divider > 1 ? (double) value / divider : value;
      // String.format uses the default locale, so the decimal separator follows the device
      // settings.
      return String.format("%.1f %s", result, unit);
  }
}
