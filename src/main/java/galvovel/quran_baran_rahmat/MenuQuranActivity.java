/*
 * Shows a small popup menu for one aya of the Quran, opened with intent extras that give the sura,
 * aya, quran row id, position, bookmark type and bookmark id. onCreate applies a font to each
 * option, sends every click to the shared onClick switch, and adds touch listeners that swap an
 * option's background while it is pressed. Each option reads or writes the local database through
 * DataBase, then starts another activity, updates or inserts a bookmark row, or opens a share
 * chooser. The Qaraati audio option plays a local mp3 when present. Otherwise it passes the
 * download job to SoundTafsirDownloderActivity through static fields and polls its DownloadLevel
 * until it becomes 2, then runs itself again.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;

/**
 * The touch listeners only recolor an option and return false, so the event goes on to the click
 * listener handled in onClick; the lint warning about performClick is suppressed for them.
 */
@SuppressLint("ClickableViewAccessibility")
public class MenuQuranActivity extends Activity implements OnClickListener 
{
	/**
	 * Filled from the intent extras in onCreate; soreJari and ayeJari are parsed as integers for
	 * the audio lookup, while idJari and posJari are written into bookmark rows and keys the quran
	 * and translation lookups.
	 */
	String ayeJari = "" , ayeCount = "" , soreJari = "" , nameSore = "" , idJari = "" , posJari = ""  ; 
	TextView txtShowTafsir , txtShareAye , txtPlayTafsirQraati , txtSaveAye ;
	EditText editTextSaveAyeNew ;
	ImageView btnSaveAyeNew ;
	/**
	 * An empty bookmarkID means the menu was not opened for an existing bookmark, and onCreate
	 * then leaves the save option grey and without listeners.
	 */
	String type = "" , bookmarkID = "";
	/**
	 * Set to this activity in onCreate and used for the database, resource and startActivity calls
	 * below.
	 */
	public Context mainContext ;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		// Window features must be requested before setContentView adds content, so this call comes
		// first.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu_quran);
		mainContext=this ;
		
		// Every value is read as a String, even the numeric sura and aya.
		Bundle extras = getIntent().getExtras();
		soreJari = extras.getString("soreJari");
		nameSore = extras.getString("NameSore");
		ayeJari = extras.getString("AyeJari");
		ayeCount = extras.getString("AyeCount");
		idJari = extras.getString("idJari");
		posJari = extras.getString("posJari");
		type = extras.getString("type");
		bookmarkID = extras.getString("bookmarkID");
		
		txtShowTafsir = (TextView)findViewById(R.id.txtShowTafsir);
		General.setTypeFace(getBaseContext(), txtShowTafsir, "BZar.ttf");
		txtShowTafsir.setOnClickListener(this);
    	txtShowTafsir.setOnTouchListener(new View.OnTouchListener() 
    	{
    		@Override
    		public boolean onTouch(View view, MotionEvent event) {
				setColorTextView(txtShowTafsir, event.getAction());
    			return false;
    		}
    	});
		
		txtShareAye = (TextView)findViewById(R.id.txtShareAye);
		General.setTypeFace(getBaseContext(), txtShareAye, "BZar.ttf");
		txtShareAye.setOnClickListener(this);
    	txtShareAye.setOnTouchListener(new View.OnTouchListener() 
    	{
    		@Override
    		public boolean onTouch(View view, MotionEvent event) {
				setColorTextView(txtShareAye, event.getAction());
    			return false;
    		}
    	});
		
		txtPlayTafsirQraati = (TextView)findViewById(R.id.txtPlayTafsirQraati);
		General.setTypeFace(getBaseContext(), txtPlayTafsirQraati, "BZar.ttf");
		txtPlayTafsirQraati.setOnClickListener(this);
    	txtPlayTafsirQraati.setOnTouchListener(new View.OnTouchListener() 
    	{
    		@Override
    		public boolean onTouch(View view, MotionEvent event) {
				setColorTextView(txtPlayTafsirQraati, event.getAction());
    			return false;
    		}
    	});
		
		txtSaveAye = (TextView)findViewById(R.id.txtSaveAye);
		General.setTypeFace(getBaseContext(), txtSaveAye, "BZar.ttf");
		// Only a menu opened for an existing bookmark can overwrite that bookmark's position.
		if(!bookmarkID.equals(""))//---------- into bookmark
		{
			txtSaveAye.setOnClickListener(this);
	    	txtSaveAye.setOnTouchListener(new View.OnTouchListener() 
	    	{
	    		@Override
	    		public boolean onTouch(View view, MotionEvent event) {
					setColorTextView(txtSaveAye, event.getAction());
	    			return false;
	    		}
	    	});
		}
		else
		{
			txtSaveAye.setTextColor(Color.GRAY);
		}
		
		editTextSaveAyeNew = (EditText)findViewById(R.id.editTextSaveAyeNew);
		General.setTypeFaceEditText(getBaseContext(), editTextSaveAyeNew, "BZar.ttf");
		
		btnSaveAyeNew = (ImageView)findViewById(R.id.btnSaveAyeNew);
		btnSaveAyeNew.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) 
	{
		// Dispatches by view id; the save option only reaches here when a bookmark id was given,
		// since only then was its listener set.
		switch (v.getId())
		{
		case R.id.txtShowTafsir:
				txtShowTafsir_click();
			break;
		case R.id.txtShareAye:
				txtShareAye_click();
			break;
		case R.id.txtPlayTafsirQraati:
				txtPlayTafsirQraati_click();
			break;
		case R.id.txtSaveAye:
				txtSaveAye_click();
			break;
		case R.id.btnSaveAyeNew:
				SaveAyeNew_click();
			break;
		}
		
	}

	/**
	 * Opens the text commentary only when the active commentary file is on disk; otherwise
	 * checkDownloadTafsir has already started the download prompt and this menu stays open.
	 */
	public void txtShowTafsir_click() 
	{
		if(checkDownloadTafsir())
		{
			Intent in =new Intent(this,ViewTafsirActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
			in.putExtra("sore", soreJari);
			in.putExtra("nameSore", nameSore);
			in.putExtra("aye", ayeJari);
			in.putExtra("idAye", idJari);
			startActivity(in);
			finish();
		}
		
	}

	/**
	 * Reads the commentary rows marked status=1; if several match, the last row read decides the
	 * download link. The file name is the link's last path segment with a .zip ending changed to
	 * .itb, checked under data_path plus tafsir/.
	 */
	public boolean checkDownloadTafsir() 
	{
		boolean ret = true ;
		DataBase db=new DataBase(mainContext) ;
		db.open();
		String query="select table_Name,tafsir_name,download_link from tafsir where status=1";
		Cursor cur = db.getQueryRetCurser(query);
		String Table_name="" , DownloadLinkTemp = "" ;
		if (cur.moveToFirst()) 
		{
			do 
			{
				Table_name =  cur.getString(0) ;
				DownloadLinkTemp =  cur.getString(2) ;
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		
		String Tafsir_file_name = "";
		String[] arr = DownloadLinkTemp.split("/");
		DownloadLinkTemp = arr[arr.length-1];
		// For a link ending in /abc.zip the segment is abc.zip, length 7, so substring(0, 4) gives
		// abc. and the name becomes abc.itb.
		if(DownloadLinkTemp.endsWith(".zip"))
			Tafsir_file_name = DownloadLinkTemp.substring(0, DownloadLinkTemp.length()-3) + "itb";
		
		String Path = MainActivity.data_path+"tafsir/";
    	File f = new File(Path+Tafsir_file_name);
    	// A missing file makes the method return false and opens MsgDownloadTafsirActivity
    	// instead.
    	if(! f.exists())
    	{
    		ret = false ;
    		Intent intent=new Intent(mainContext,MsgDownloadTafsirActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
			mainContext.startActivity(intent);		
    	}
    	return ret ;
	}

	/**
	 * Finds the q_tf_qaraati row whose FromAye to ToAye range contains the current aya, builds the
	 * mp3 name from that range, and plays it if present; otherwise it downloads the file and calls
	 * itself again once the download level reports done.
	 */
	public void txtPlayTafsirQraati_click() 
	{
		DataBase db=new DataBase(mainContext) ;
		String Sore = "" , FromAye = "" , ToAye = "" ;
		String query;
		db.open();
		try
		{
			// parseInt makes a non-numeric sura or aya throw, which the catch below turns into
			// closing the menu; the numbers are concatenated as integers, so they need no quoting.
			query="select Sore,FromAye,ToAye from q_tf_qaraati where Sore="+Integer.parseInt(soreJari)+" and "+Integer.parseInt(ayeJari)+" between FromAye and ToAye ";
			Cursor cur = db.getQueryRetCurser(query);
			if (cur.moveToFirst()) 
			{
				do 
				{
					// If several ranges match, the last row read is the one used.
					Sore =  cur.getString(0) ;
					FromAye =  cur.getString(1) ;
					ToAye =  cur.getString(2) ;
				} while (cur.moveToNext());
			}
			cur.close();
			db.close();
			// No range holds this aya: like a failed query, the menu closes without playing.
			if(Sore.equals(""))
			{
				finish();
				return ;
			}
		}
		catch(Exception ex)
		{
			db.close();	
			finish();
			return ;
		}
		String AyeTemp = "" ;
		// Numbers are zero-padded to three digits: a single aya 5 gives 005.mp3, and the range 12
		// to 15 gives 012-015.mp3; numbers with three or more digits are used unchanged.
		if(FromAye.equals(ToAye))
		{
			if(FromAye.length() == 1)	
				AyeTemp = "00"+FromAye+".mp3";
			else if(FromAye.length() == 2)	
				AyeTemp = "0"+FromAye+".mp3";
			else 
				AyeTemp = FromAye+".mp3";    
		}
		else
		{
			if(FromAye.length() == 1)	
				AyeTemp = "00"+FromAye;
			else if(FromAye.length() == 2)	
				AyeTemp = "0"+FromAye;
			else 
				AyeTemp = FromAye;
			//------------------ToAye
			if(ToAye.length() == 1)	
				AyeTemp += "-00"+ToAye+".mp3";
			else if(ToAye.length() == 2)	
				AyeTemp += "-0"+ToAye+".mp3";
			else 
				AyeTemp += "-"+ToAye+".mp3";
		}
		// The local copy lives at data_path plus sound/qaraati/, the sura number and the built
		// file name.
		if(fileExist(MainActivity.data_path+"sound/qaraati/"+Sore+"/"+AyeTemp))
		{
			Intent in =new Intent(this,SoundTafsirPlayerActivity.class);
			in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP) ;
			in.putExtra("FilePath", MainActivity.data_path+"sound/qaraati/"+Sore+"/"+AyeTemp);
			
			if(FromAye.equals(ToAye))
				in.putExtra("Message","تفسیر آیه "+FromAye+" سوره "+mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(Sore)-1]);
			else
				in.putExtra("Message","تفسیر آیات "+FromAye+" تا "+ToAye+" سوره "+mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(Sore)-1]);	        		
			startActivity(in);
			finish();
		}
		else
		{
			// Without a connection a confirm screen with an error text opens and this menu stays
			// open.
			if(! isNetworkAvailable())
			{
				Intent intent=new Intent(mainContext,MsgConfirmActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
				intent.putExtra("ConfirmText","خطا در اتصال به اینترنت . لطفا دستگاه خود را به اینترنت متصل نمایید");
        		intent.putExtra("ConfirmBtnAccept","0");
        		intent.putExtra("ConfirmBtnCancel","1");        		
    			mainContext.startActivity(intent);	
			}
			else
			{
				db.open();
				String BaseUrl = "";
				// The base URL comes from the BaseUrlFile setting; if the row is missing BaseUrl
				// stays empty and the link is only the relative path.
				query="select `value` from setting where key='BaseUrlFile' limit 1";
				Cursor cur = db.getQueryRetCurser(query);
				if (cur.moveToFirst()) 
				{
					do 
					{
						BaseUrl = cur.getString(0) ;
					} while (cur.moveToNext());
				}
				cur.close();
				db.close();
						
			 	String[] DownloadLink ;
		        DownloadLink = new String[1];
		        // For sura 2 and range 12 to 15 the link is the base URL followed by
		        // tafsir_qaraati/2/012-015.mp3.
		        DownloadLink[0] = BaseUrl+"tafsir_qaraati/"+Sore+"/"+AyeTemp ;
	        
		        String[] Subject ;
		        Subject = new String[1];
		        if(FromAye.equals(ToAye))
					Subject[0] = "دانلود تفسیر صوتی آیه "+FromAye+" سوره "+mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(Sore)-1];
				else
					Subject[0] = "دانلود تفسیر صوتی آیات "+FromAye+" تا "+ToAye+" سوره "+mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(Sore)-1];
	        
		        String[] DirectoryPath ;
		        DirectoryPath = new String[1];
		        DirectoryPath[0] = "sound/qaraati/"+Sore ;
	        
		        String[] FileName ;
		        FileName = new String[1];
		        FileName[0] = AyeTemp ;

		        // The downloader takes its job from these one-element static arrays, so they are
		        // set before it starts; DownloadLevel is set to 1 here and the poll below treats 2
		        // as finished.
		        SoundTafsirDownloderActivity.DownloadLevel = 1;
		        SoundTafsirDownloderActivity.ActivityName = "MenuQuranActivity";
		        
		        SoundTafsirDownloderActivity.DownloadLink = DownloadLink;
		        SoundTafsirDownloderActivity.DirectoryPath = DirectoryPath;
		        SoundTafsirDownloderActivity.Subject = Subject;
		        SoundTafsirDownloderActivity.FileName = FileName;

				Intent intent=new Intent(mainContext,SoundTafsirDownloderActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) ;
				intent.putExtra("Title"," در حال دانلود تفسیر صوتی حاج آقای قرائتی  ... ");        		
				try
				{
					// A failure to start the downloader is ignored, and polling still begins.
					mainContext.startActivity(intent);
				}
				catch(Exception ex)
				{
				}
				// poll every second until the download finishes, then play it
				final Handler timerHandler = new Handler();
				Runnable timerRunnable = new Runnable() 
		        {
		            @Override
		            public void run() 
		            {
		            	if(SoundTafsirDownloderActivity.DownloadLevel == 2)
		            	{
		                	// Calling the handler again rechecks the file, which leads to the
		                	// player branch once the download has saved it.
		                	txtPlayTafsirQraati_click();
		                	// Passing null clears every pending post on this handler, ending the
		                	// poll.
		                	timerHandler.removeCallbacksAndMessages(null);
		            	}
		            	else if(!isDestroyed())
		            		timerHandler.postDelayed(this, 1000);
		            }
		        };
   	 			// The first check runs at once, then it repeats every 1000 ms until the level is
   	 			// 2, or until this menu is destroyed.
   	 			timerRunnable.run();		        	             	
			}
		}
		
	}

	/**
	 * Any exception from building or checking the File is swallowed and reported as false.
	 */
	public static boolean fileExist(String Path) 
	{
		boolean ret =false ;
		try
		{
			File file=new File(Path);
			if(file.exists())
				ret = true ;
		}
		catch(Exception ex)
		{
		}
		return ret;	
	}	

	/**
	 * True only when an active network exists and reports itself connected; a null NetworkInfo
	 * means there is no active network.
	 */
	private boolean isNetworkAvailable() 
	{
		ConnectivityManager connectivityManager  = (ConnectivityManager) mainContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
	    return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}	

	/**
	 * Points the bookmark row with id bookmarkID at this aya's position and quran row, then closes
	 * the menu.
	 */
	public void txtSaveAye_click()
	{
		DataBase db = new DataBase(this) ;
		db.open();
		String sql ;
		sql = "update bookmark set pos='"+sqlText(posJari)+"' , quranID='"+sqlText(idJari)+"' where id='"+sqlText(bookmarkID)+"'" ;
		db.executeSql(sql);
		db.close();

		finish();
	}
	/**
	 * Builds the shared text from the quran row with id idJari: sura name and aya number, the
	 * simple text, then the active translation.
	 */
	public void txtShareAye_click() {
		DataBase db = new DataBase(this) ;
		db.open();
		String query = " select id,aye,Sore,Matn_simple,NameSore from quran  where id='"+sqlText(idJari)+"' ";
		String ShareBody = "" , Subject = "" ;
		Cursor cur = db.getQueryRetCurser(query);
		if (cur.moveToFirst()) 
		{
			do 
			{
				Subject = "سوره مبارکه "+cur.getString(4);
				ShareBody = "سوره مبارکه " + cur.getString(4) + " آیه "+cur.getString(1)+" \n";
				ShareBody += cur.getString(3)+" \n";
			} while (cur.moveToNext());
		}
		cur.close();
		
		query = " select table_name from motarjem where status=1";
		// The first row of each query is taken, so the table name and link belong to the first
		// active translator returned.
		String TranslateTableName = db.getQueryArrayString(query)[0];
		query = " select download_link from motarjem where status=1";
		String TranslateDownloadLink = db.getQueryArrayString(query)[0];
		db.close();
		// Passing "1" selects the translation branch of GetAyeTranslate, so a translation is
		// always looked up for sharing.
		ShareBody += GetAyeTranslate ("1" , TranslateDownloadLink , TranslateTableName ,idJari) ;
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,Subject);
		sharingIntent.putExtra(Intent.EXTRA_TEXT, ShareBody);
		startActivity(Intent.createChooser(sharingIntent, "نرم افزار قرآنی باران رحمت"));
	}

	/**
	 * Inserts a new bookmark for this aya under the typed title, or a default title when the box
	 * is empty, then closes the menu.
	 */
	public void SaveAyeNew_click()
	{
		String sql = "" ;
		String title = editTextSaveAyeNew.getText().toString() ;

		if(title.equals(""))
			title = "فاقد عنوان" ;
		
		DataBase db = new DataBase(this) ;
		db.open();
		// escape quotes in the user's title for the SQL literal
		sql = "insert into bookmark(title,type,pos,quranID)values('"+title.replace("'", "''")+"','"+sqlText(type)+"','"+sqlText(posJari)+"','"+sqlText(idJari)+"')" ;
		db.executeSql(sql);
		db.close();
		finish();
	}

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal, turning it's into
	 * it''s; String.valueOf turns null into the text null.
	 */
	private static String sqlText(String value)
	{
		return String.valueOf(value).replace("'", "''");
	}

	/**
	 * Shows the pressed drawable on touch down and restores the normal one on up or cancel; other
	 * actions such as move leave the background alone.
	 */
	public void setColorTextView(TextView txtView, int action)
	{
        switch (action)
        {
        case MotionEvent.ACTION_DOWN:
        	txtView.setBackgroundResource(R.drawable.setting_button_hover);
          break;
        case MotionEvent.ACTION_UP:
        	txtView.setBackgroundResource(R.drawable.setting_button);
          break;
        case MotionEvent.ACTION_CANCEL:
        	txtView.setBackgroundResource(R.drawable.setting_button);
            break;
        }		
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
		getMenuInflater().inflate(R.menu.menu_quran, menu);
		return true;
	}

	@Override
	public void onDestroy()
	{
		// Only the default cleanup runs; the poll in txtPlayTafsirQraati_click stops rescheduling
		// itself once isDestroyed is true.
		super.onDestroy() ;
	}	
	
	/**
	 * Returns one quran row's translation, or an empty string. An empty download link means the
	 * table lives in the main database; otherwise the downloaded .itb file under translate/ is
	 * read, and when it is missing q_t_makarem in the main database is used. A result is used only
	 * when exactly one row comes back, and any exception yields empty.
	 */
	public String GetAyeTranslate(String ShowTranslate , String DownloadLink , String TableName , String QuranID )
	{
		String ret = "";
		if(ShowTranslate.equals("1"))			        			 	
		{
			try 
			{
				if(DownloadLink.equals(""))
				{
					DataBase db = new DataBase(mainContext);
					db.open();
					String[] s=db.getQueryArrayString("select Tarjome from "+TableName+" where ID='"+sqlText(QuranID)+"'");
					db.close();
					if(s.length == 1)
						ret = s[0];
				}
				else
				{
					String FileName = "";
					String[] arr = DownloadLink.split("/");
					// The file name comes from the link just as in checkDownloadTafsir, with a
					// .zip ending turned into .itb.
					FileName = arr[arr.length-1];
					
					if(FileName.endsWith(".zip"))
						FileName = FileName.substring(0, FileName.length()-3) + "itb";
					
					String Path = MainActivity.data_path+"translate/";
			    	File f = new File(Path+FileName);
			    	if(f.exists())
			    	{
			    		// This DataBase is opened with the translate/ folder and the file name,
			    		// separate from the main database used elsewhere.
			    		DataBase dbTranslate = new DataBase(getBaseContext(),"translate/",FileName);
			    		dbTranslate.open();
			    		String[] s=dbTranslate.getQueryArrayString("select Tarjome from "+TableName+" where ID='"+sqlText(QuranID)+"'");
			    		dbTranslate.close();
			    		if(s.length == 1)
			    			ret = s[0];
			    	}
			    	else
			    	{
						DataBase db = new DataBase(mainContext);
						db.open();
						String[] s=db.getQueryArrayString("select Tarjome from q_t_makarem where ID='"+sqlText(QuranID)+"'");
						db.close();
						if(s.length == 1)
							ret = s[0];			    		
			    	}		    		
				}				
			} 
			catch (Exception e)
			{
			}			
		}
		return ret ;
	}

}
