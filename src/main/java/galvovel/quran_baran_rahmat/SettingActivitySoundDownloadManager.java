/*
 * Lets the user pick a reciter from the ghari table and queue verse-by-verse audio downloads for
 * the surahs checked in a grid. onCreate reads the base download URL and the reciter list from the
 * database, fills a spinner, and rebuilds the grid adapter whenever the reciter changes. The
 * download button calls checkDownloadSoundInPage, which builds six parallel lists (link, rename
 * flag, folder, subject, file name, file type) and hands them through static fields to
 * SoundVerseByVerseDownloderActivity. onResume rebuilds the adapter and uses setScroll to jump
 * back to the position that the scroll listener last recorded in the adapter.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.DataBAse.CustomListSore;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;

import java.io.File;
import java.util.ArrayList;

public class SettingActivitySoundDownloadManager extends Activity {
	Context mainContext;
	Spinner spinnerItems;
    /**
     * Persian and English names of the reciter chosen when the screen opens; the English name is
     * also the folder and file name used on the server and on disk.
     */
    String SelectedStringFaItem = "";
    String SelectedStringEnItem = "";
    /**
     * English reciter name passed in the "ghari_selected" extra; empty when no extra is given.
     */
    String ExtrasSelectedGhari = "";
    int SelectedStringPosition = 0;
    Typeface tfItem;
    Typeface tfTitle;
    GridView lv_sore;
    CustomListSore cu;
    Button btnDownloadSelected;
    Button btnSelectAll;
    String DownloadBaseUrl = "";
    DataBase db;
    public MyApplication MyApplicationMain;
    /**
     * Persian (str) and English (str_en) reciter names, kept in the same order as the ghari rows
     * so that one spinner index addresses both lists.
     */
    ArrayList<String> str;
    ArrayList<String> str_en;
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_activity_sound_download_manager);
	    tfTitle = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
	    tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BMitra.ttf");
	    TextView txtSelectSoundTitle=(TextView)findViewById(R.id.txtSelectSoundTitle);
	    txtSelectSoundTitle.setTypeface(tfTitle);
		mainContext=this;
		setTitle(getBaseContext().getResources().getString(R.string.title_txtSettingSoundDownloadManager));
		try{
			Bundle extras = getIntent().getExtras();
			// A missing extras Bundle throws here, and the catch resets the value to empty, so the
			// default reciter is used.
			ExtrasSelectedGhari = extras.getString("ghari_selected");
		}
	    catch(Exception ex){
	    	ExtrasSelectedGhari = "";
	    }
//======================================Get URL ================================================================			
		db = new DataBase(this);
		db.open();
		// Only the last row read is kept, but the limit 1 means there is at most one row; the URL
		// stays empty if the setting is missing.
		Cursor cur1 = db.getQueryRetCurser("select `value` from setting where key='BaseUrlFile' limit 1");
	    	  if (cur1.moveToFirst()) {
			       do {
			    	   DownloadBaseUrl =cur1.getString(0);
					} while (cur1.moveToNext());
	    	   }
	    cur1.close();
		Cursor cur = db.getQueryRetCurser("select ghari_name,ghari_name_en,status from ghari order by id asc");
		str=new ArrayList<String>();
		str_en=new ArrayList<String>();
	    int counter=0;
	    if (cur.moveToFirst()) {
	       do{
		   	// With no extra, the row whose status is 1 is chosen; with an extra, only the row
		   	// whose English name equals it is chosen and status is ignored. If several rows match,
		   	// the last one wins, and if none match, position 0 stays selected.
		   	if(cur.getInt(2)==1 && ExtrasSelectedGhari.equals("")){
		   		SelectedStringPosition=counter;
		   		SelectedStringFaItem=cur.getString(0);
		   		SelectedStringEnItem=cur.getString(1);
		   	}else if(ExtrasSelectedGhari.equals(cur.getString(1))){
		   		SelectedStringPosition=counter;
		   		SelectedStringFaItem=cur.getString(0);
		   		SelectedStringEnItem=cur.getString(1);
		   	}
		   	str.add(cur.getString(0));
		   	str_en.add(cur.getString(1));
		   	counter++;
	       } while (cur.moveToNext());
	    }
	    cur.close();
		db.close();
		final String[] strSpinner = str.toArray(new String[0]);		
		final String[] strEnSpinner = str_en.toArray(new String[0]);		
	    ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(this, R.layout.spinner_item, strSpinner) {
	         @Override
	         public View getView(int position, View convertView, ViewGroup parent) {
	             View v = super.getView(position, convertView, parent);
		         TextView txt = (TextView) v;
		         txt.setTextColor(Color.BLACK);
		         txt.setTypeface(tfItem);
	             return v;
	         }
	          public View getDropDownView(int position, View convertView,ViewGroup parent) {
	             View v = super.getDropDownView(position, convertView,parent);    
	             TextView txt = (TextView) v;
	             txt.setTypeface(tfItem);
	             txt.setBackgroundColor(Color.parseColor("#BBfef3da"));
	             return v;
	         }
	       };
	       adapterSpinner.setDropDownViewResource(R.layout.spinner_item);
	       spinnerItems = (Spinner) findViewById(R.id.spinner1);
	       spinnerItems.setAdapter(adapterSpinner);
	       // Setting the selection and then the listener still leads the spinner to report the
	       // initial item, so the grid gets its first adapter through onItemSelected.
	       spinnerItems.setSelection(SelectedStringPosition);
	       spinnerItems.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
	          	public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l){
	          		String SelectedGhari=strEnSpinner[i];
	          		lv_sore = (GridView) findViewById(R.id.lv_Sore);
					// Each new reciter gets a new adapter bound to that reciter's English name, so
					// checked boxes from the previous reciter are not carried over.
					cu = new CustomListSore(getBaseContext(),DownloadBaseUrl,SelectedGhari,R.layout.list_row_layout_sore, (MyApplication) getApplication());
	            	lv_sore.setAdapter(cu);
	            	
	            	lv_sore.setOnScrollListener(new AbsListView.OnScrollListener() {
	        			@Override
	        			public void onScrollStateChanged(AbsListView arg0, int arg1) {
	        				
	        			}
	        			
	        			@Override
	        			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	        				// Stores the first visible row in the adapter so that setScroll can
	        				// restore it after this activity resumes.
	        				cu.SelecetedItemPosition=firstVisibleItem;
	        			}
	        		});
	              	
	          	}
	          	public void onNothingSelected(AdapterView<?> adapterView){
	          	}
	        });
	       
	       btnDownloadSelected= (Button) findViewById(R.id.btnDownloadSelected);
	       btnDownloadSelected.setOnClickListener(new View.OnClickListener() {
	           public void onClick(View arg0) {
	        	  // Counts the checked surahs; checkDownloadSoundInPage assumes that at least one
	        	  // is checked, because it trims a trailing comma from the id list.
	        	  int MinOneItemSelected=0;
	        	  for(int i=0;i<cu.getCount();i++){
	        		  if(cu.listSore.get(i).getChecked())
	        			  MinOneItemSelected++;
	        	  }
	        	  if(MinOneItemSelected==0)
	        		  Toast.makeText(mainContext,"لطفا سوره های مورد نظر خود را انتخاب نمایید",Toast.LENGTH_SHORT).show();
	        	  else
	        		  checkDownloadSoundInPage();
	           }
	       });
	       
	       btnSelectAll= (Button) findViewById(R.id.btnSelectAll);
	       btnSelectAll.setOnClickListener(new View.OnClickListener() {
	    	   // Toggle kept per listener: the first click checks every surah that still has
	    	   // undownloaded ayahs, the next click unchecks them, and so on. Surahs whose count
	    	   // is 0 are never changed.
	    	   Boolean selectingAll=false;
	           public void onClick(View arg0){
	        	   for(int i=0;i<cu.getCount();i++){
	        			  if(cu.listSore.get(i).getCountAyeNotDownloaded()>0 && !selectingAll){
	        				  cu.listSore.get(i).setChecked(true);
	        				  cu.notifyDataSetChanged();
	        			  }
	        			  else if(cu.listSore.get(i).getCountAyeNotDownloaded()>0 && selectingAll){
	        				  cu.listSore.get(i).setChecked(false);
	        				  cu.notifyDataSetChanged();
	        			  }

	       		  }
	        	   if(!selectingAll)
	        		   selectingAll=true;
	        	   else
	        		   selectingAll=false;
	           }
	       });
	}
	   
	@SuppressLint("NewApi")
	public void setScroll(){
		// Searches for the item whose ID equals the adapter's recorded position and scrolls to
		// that item's getPos(); if none matches, it scrolls to the top (0).
		int PosItem=0;
    	for(int i=0;i<cu.getCount();i++)
    		if(cu.listSore.get(i).getID()==cu.SelecetedItemPosition)
    			PosItem=cu.listSore.get(i).getPos();
    	lv_sore.setSelection(PosItem);
	}

	@Override
	protected void onResume(){
		super.onResume();
		// Replaces the adapter for the reciter currently shown in the spinner and restores the
		// scroll position. Any exception is ignored, for example when the spinner has no selection
		// and the index is -1.
		try{
          String[] strEnSpinner = str_en.toArray(new String[0]);
      	  String SelectedGhari=strEnSpinner[spinnerItems.getSelectedItemPosition()];
      	  lv_sore = (GridView) findViewById(R.id.lv_Sore);
		  cu = new CustomListSore(getBaseContext(),DownloadBaseUrl,SelectedGhari,R.layout.list_row_layout_sore, (MyApplication) getApplication());
      	  lv_sore.setAdapter(cu);
      	  setScroll();
		}catch(Exception ex){}
	}
	
    /**
     * Returns false when it opened another activity (the offline message or the downloader) and
     * true when nothing needs downloading. Without a network, a confirm screen with a single
     * button is shown instead.
     */
    public boolean checkDownloadSoundInPage(){
    	if(!isNetworkAvailable()){
			final Intent intent= new Intent(mainContext,MsgConfirmActivity.class);
	  		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	  		intent.putExtra("ConfirmText", "خطا در اتصال به اینترنت . لطفا دستگاه خود را به اینترنت متصل نمایید");
	  		intent.putExtra("ConfirmBtnAccept", "0");
	  		intent.putExtra("ConfirmBtnCancel", "1");
			mainContext.startActivity(intent);
			return false;
	    }
    	else{
	    	int position=spinnerItems.getSelectedItemPosition();
		  	final ArrayList<String> DownloadLink = new ArrayList<String>();
			final ArrayList<String> StateDownloadLink = new ArrayList<String>();
			final ArrayList<String> DirectoryPath = new ArrayList<String>();
			final ArrayList<String> Subject = new ArrayList<String>();
			final ArrayList<String> FileName = new ArrayList<String>();
			final ArrayList<String> FileType = new ArrayList<String>();
			// Download title shown to the user, built from the Persian name of the chosen reciter.
			final String Title=" در حال دانلود صوت "+str.get(position)+" ... ";
			String filePath=MainActivity.data_path+"sound/";
			final String db_path="sound/";
			final String db_name=str_en.get(position)+".itb";
	  	  // If the reciter's .itb index file is not on disk yet, it is queued first with rename
	  	  // flag "0", followed by every ayah of the checked surahs. Otherwise the existing .itb is
	  	  // consulted so that only missing ayahs are queued.
	  	  if(!new File(filePath+db_name).exists()){  	  
		  	db.open();
		    Cursor cur1 = db.getQueryRetCurser("select `value` from setting where key='BaseUrlFile' limit 1");
		    String baseUrl="";
	    	  if (cur1.moveToFirst()) {
			       do {
			    	   baseUrl =cur1.getString(0);
					} while (cur1.moveToNext());
	    	   }
	    	  cur1.close();
				DownloadLink.add(baseUrl+str_en.get(position)+"/"+str_en.get(position)+".itb");
				StateDownloadLink.add("0");
				DirectoryPath.add(MainActivity.data_path+"sound/");
				Subject.add("فایل اولیه");
				FileName.add(str_en.get(position));
				FileType.add("itb");
				String SelectedSore="";
		  	  // Walks the first 114 adapter rows and joins the IDs of the checked surahs into a
		  	  // comma list, e.g. "1,2," becomes "1,2" after the trim.
		  	  for(int i=0;i<114;i++)
		  		  if(cu.listSore.get(i).getChecked())
		  			  SelectedSore+=String.valueOf(cu.listSore.get(i).getID())+",";
		  	  SelectedSore=SelectedSore.substring(0,SelectedSore.length()-1);
		  	  Cursor cur = db.getQueryRetCurser("select Sore,Aye from quran where sore in ("+SelectedSore+")");
		  	  String FileID="";
		      if (cur.moveToFirst()) {
			       do {
			    	   String sore=cur.getString(0);
			    	   String aye=cur.getString(1);
			    	   // Surah numbers start at 1 while the name array starts at 0, so surah 2
			    	   // reads index 1.
			    	   String NameSore=mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(sore)-1];  
			    	   // Pads the ayah number to three digits so that file names line up: surah
			    	   // "2", ayah "5" gives aye "005", FileName "2005" and the link
			    	   // base+reciter+"/2/005.mp3".
			    	   if(aye.length()==1)
			    		   aye="00"+aye;
			    	   else if(aye.length()==2)
			    		   aye="0"+aye;
			    	   FileID+=sore+aye+",";
					   DownloadLink.add(baseUrl+str_en.get(position)+"/"+sore+"/"+aye+".mp3");
					   StateDownloadLink.add("1");
					   DirectoryPath.add(MainActivity.data_path+"sound/");
					   // This subject uses the unpadded ayah number taken straight from the
					   // cursor.
					   Subject.add(" سوره "+NameSore+" آیه "+cur.getString(1));
					   FileName.add(sore+aye);
					   FileType.add("mp3");
				       
					} while (cur.moveToNext());
	    	   }
		      cur.close();
	  	  db.close();
	    }
		else{
			db.open();
	    	Cursor cur1 = db.getQueryRetCurser("select `value` from setting where key='BaseUrlFile' limit 1");
	    	String baseUrl="";
	    	if (cur1.moveToFirst()) {
	    		do {
	    			// Concatenates rows, but the limit 1 leaves at most one row, so the result
	    			// equals the single stored URL.
	    			baseUrl =baseUrl+cur1.getString(0);
	    		} while (cur1.moveToNext());
	    	}
	   	    cur1.close();
			String SelectedSore="";
			  	  for(int i=0;i<114;i++)
			  		  if(cu.listSore.get(i).getChecked())
			  			  SelectedSore+=String.valueOf(cu.listSore.get(i).getID())+",";
			  	  SelectedSore=SelectedSore.substring(0,SelectedSore.length()-1);
			  	  Cursor cur = db.getQueryRetCurser("select Sore,Aye from quran where sore in ("+SelectedSore+")");
			  	  String FileID="";
			      if (cur.moveToFirst()) {
				       do {
				    	   String sore=cur.getString(0);
				    	   String aye=cur.getString(1);
				    	   if(aye.length()==1)
				    		   aye="00"+aye;
				    	   else if(aye.length()==2)
				    		   aye="0"+aye;
				    	   FileID+=sore+aye+",";
					   } while (cur.moveToNext());
			      }
			   cur.close();
			db.close();
			// FileID is empty when the selected surahs have no rows in quran; the .itb lookup is
			// skipped and nothing is queued from this branch.
			if(!FileID.equals("")){
				FileID=FileID.substring(0, FileID.length()-1);
				DataBase	dbSound = new DataBase(mainContext,db_path,str_en.get(position)+".itb");
				dbSound.open();
		  	  	// Rows of tb whose value is null are taken as ayahs that have not been downloaded
		  	  	// yet; ids are the surah number followed by the three-digit ayah.
		  	  	Cursor cr = dbSound.getQueryRetCurser("select id from tb where id in("+FileID+") and value is null");
		  	  	if (cr.moveToFirst()) {
				     do{
				    	 String ID=cr.getString(0);
				    	 String Sore;
				    	 String Aye;
				    	 // Splits the id back into surah and ayah by its length: "2005" gives
				    	 // 2/005, "12034" gives 12/034, and a six-digit id such as "114006" gives
				    	 // 114/006.
				    	 if(ID.length()==4){
				    		Sore=ID.substring(0,1);
				    		Aye=ID.substring(1,4);
				    	 }
				    	 else if(ID.length()==5){
				    		Sore=ID.substring(0,2);
				    		Aye=ID.substring(2,5);
				    	 }
				    	 else{
				    		Sore=ID.substring(0,3);
				    		Aye=ID.substring(3);
				    	 }
						 String NameSore=mainContext.getResources().getStringArray(R.array.sura_names)[Integer.parseInt(Sore)-1];  
				    	 DownloadLink.add(baseUrl+str_en.get(position)+"/"+Sore+"/"+Aye+".mp3");
						 StateDownloadLink.add("1");
						 DirectoryPath.add(MainActivity.data_path+"sound/");
						 // parseInt drops the padding, so "005" is shown as 5.
						 Subject.add(" سوره "+NameSore+" آیه "+Integer.parseInt(Aye));
						 FileName.add(Sore+Aye);
						 FileType.add("mp3");
					}while(cr.moveToNext());
		  	  	}
				cr.close();
				dbSound.close();
			}
		}
				// An empty list happens only in the second branch, when every selected ayah
				// already has a value in the .itb.
				if(DownloadLink.size()==0){
					return true;
				}
				else{
					final Intent intent= new Intent(mainContext,SoundVerseByVerseDownloderActivity.class);
			  		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			  		// The downloader reads its inputs from these static fields rather than from
			  		// the intent, so all of them must be set before startActivity. Entry i of each
			  		// array describes the same file.
			  		SoundVerseByVerseDownloderActivity.ActivityName="SettingActivitySoundDownloadManager";
					SoundVerseByVerseDownloderActivity.ReplaySound=false;
					SoundVerseByVerseDownloderActivity.DownloadLink=DownloadLink.toArray(new String[0]);
					SoundVerseByVerseDownloderActivity.DownloadIsRename=StateDownloadLink.toArray(new String[0]);
					SoundVerseByVerseDownloderActivity.DirectoryPath=DirectoryPath.toArray(new String[0]);
					SoundVerseByVerseDownloderActivity.Subject=Subject.toArray(new String[0]);
					SoundVerseByVerseDownloderActivity.FileName=FileName.toArray(new String[0]);
					SoundVerseByVerseDownloderActivity.FileType=FileType.toArray(new String[0]);
					SoundVerseByVerseDownloderActivity.db_path=db_path;
					SoundVerseByVerseDownloderActivity.db_name=db_name;
					intent.putExtra("Title", Title);
					mainContext.startActivity(intent);
					return false;
	    }
      }
    }
    
    /**
     * True only when an active network exists and reports itself as connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager 
              = (ConnectivityManager) mainContext.getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
    
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}
	
	@Override
	public void onDestroy()
	{	
		super.onDestroy();
	}
}
