/*
 * Downloads a batch of audio files described by static parallel arrays that a caller fills before
 * starting this screen, and shows progress while it runs. It can also move each downloaded mp3
 * into a database blob. onCreate clears old mp3 files from the first target directory, sizes the
 * progress bar to the number of links and starts DownloadFileFromURL with the link array. The task
 * walks every array by the same index, skips files already on disk and reports each index as it
 * goes. onPostExecute sets the static ReplaySound flag for two named caller activities when no
 * error occurred, then closes the screen.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

	public class SoundVerseByVerseDownloderActivity extends Activity {
		
		/**
		 * Entry i of each array describes one file: its URL, base name, label, target directory,
		 * extension and blob flag, so each array must be at least as long as DownloadLink. The
		 * existence check and saveSoundFileInDataBase join directory and name by plain
		 * concatenation, so a directory needs a trailing separator to match the file written by
		 * new File(dir, name).
		 */
		public static String[] DownloadLink,FileName,Subject,DirectoryPath,FileType,DownloadIsRename;
		public boolean Error=false;
		public int CountDownloadFile=0;
		ProgressBar progresbar;
		TextView txtTitle;
		TextView txtState;
		/**
		 * One-based index of the Subject label on screen, advanced only by onProgressUpdate.
		 */
		int NextDownload=1;
		DownloadFileFromURL downloadAsync;
		/**
		 * db_path and db_name pick the database that receives sound blobs; ActivityName decides
		 * whether a successful batch sets ReplaySound.
		 */
		public static String db_path,db_name,ActivityName="";
		/**
		 * Static result flag, reset in onCreate and set true only by onPostExecute after an
		 * error-free finish.
		 */
		public static boolean ReplaySound=false;
		Context mainContext;
		

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			// Must run before setContentView, which is called below.
			requestWindowFeature(Window.FEATURE_NO_TITLE); 
			ReplaySound=false;
			// Read before anything else uses the arrays, so DownloadLink must be set before launch
			// or this throws.
			CountDownloadFile=DownloadLink.length;
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_sound_verse_by_verse_downloder);
			mainContext=this;
			Bundle extras = getIntent().getExtras();

			// Matches by substring, so any file whose name contains "mp3" in that directory is
			// removed, including finished downloads that the task would otherwise skip.
			deleteTemp(DirectoryPath[0],"mp3");
			
			txtTitle=(TextView)findViewById(R.id.txt_sound_downloader__title);
			General.setTypeFace(getBaseContext(),txtTitle,"BZar.ttf");
			if (extras.getString("Title")!=null)
			{
				txtTitle.setText(extras.getString("Title"));
			}
			txtState=(TextView)findViewById(R.id.txt_sound_downloader__state);
			General.setTypeFace(getBaseContext(),txtState,"BZar.ttf");
			progresbar=(ProgressBar)findViewById(R.id.sound_downloader__progresbar);
			progresbar.setMax(CountDownloadFile);
			downloadAsync=new DownloadFileFromURL(); 
			downloadAsync.execute(DownloadLink);
			ImageView btncancel=(ImageView)findViewById(R.id.btnCancel);
			btncancel.setOnClickListener(new View.OnClickListener() 
			{				
				@Override
				public void onClick(View v) 
				{ 
					// The download loop checks isCancelled between chunks and deletes the partial
					// file before returning.
					downloadAsync.cancel(true);
					finish(); 
				} 
			});
		}

		@Override 
		public boolean onTouchEvent(MotionEvent event) 
		{	
			// Outside touches are left unconsumed; every other touch event is consumed by this
			// activity.
			if (event.getAction()==MotionEvent.ACTION_OUTSIDE)
				return false;
			else
				return true;
		}
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
			// Stops the background task so it does not keep writing files after the screen is
			// gone.
			downloadAsync.cancel(true);
		}
		
		/**
		 * Any exception while checking is treated as "does not exist".
		 */
		public boolean fileExist(String Path)
		{
			boolean exist=false;
			try{
					File f = new File(Path);
					if(f.exists()) 
					{
						exist=true;
					} 
				}
				catch (Exception e)
				{}
			return exist;
		}
		
		/**
		 * A missing or unreadable folder makes listFiles fail, and the catch turns that into a
		 * silent no-op.
		 */
		public void deleteTemp(String TempFolder,String FileType)
	 	{
			try
			{
				File f = new File(TempFolder);
				if(f.isDirectory()) 
				{
					File[] Childs=f.listFiles();
					for (int i = 0; i < Childs.length; i++) 
					{
						String fileName=Childs[i].getName();
						if (Childs[i].isFile() && fileName.contains(FileType))
						{
							Childs[i].delete();
						}
					}
				}
			}
			catch (Exception ex){}
		}
		
		/**
		 * Reads the downloaded file whole, stores it as a blob keyed by the numeric file name,
		 * then deletes the file; returns true only if that delete succeeded.
		 */
		public boolean saveSoundFileInDataBase(int CurrentFile) 
		{
	        boolean Result=false;
	        try {

	            FileInputStream instream = new FileInputStream(DirectoryPath[CurrentFile]+FileName[CurrentFile]+"."+FileType[CurrentFile]);
	            BufferedInputStream bif = new BufferedInputStream(instream);
	            byte soundBytes[] = new byte[bif.available()];
	            bif.read(soundBytes);
	            DataBase dbSound=new DataBase(mainContext,db_path,db_name);
	            dbSound.open();
	            // FileName must be a decimal integer; a NumberFormatException is not caught here
	            // and reaches doInBackground's catch, which sets Error and stops the batch.
	            dbSound.UpdateSoundBlob(Integer.parseInt(FileName[CurrentFile]), soundBytes);
	            dbSound.close();
	            File file = new File(DirectoryPath[CurrentFile],FileName[CurrentFile]+"."+FileType[CurrentFile]);
	            Result=file.delete();
	            instream.close();
	            bif.close();
	        } catch (IOException e) {
	        }
	        return Result;
	    }
		
		class DownloadFileFromURL extends AsyncTask<String, Integer, String>  
		{

			@Override
			protected void onPreExecute() {
				super.onPreExecute();
			} 

			@Override
			protected String doInBackground(String... f_url) {
				try 
				{
					int count;
					for (int i=0;i<f_url.length;i++)
					{
						// Files already present are not fetched again but are still reported as
						// progress.
						if (!fileExist(DirectoryPath[i]+FileName[i]+"."+FileType[i]))
						{
							String urls=PersianReshape.EngishNumber(f_url[i]);
							URL url = new URL(urls);
							HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
							// The 10000 ms limit covers only opening the connection.
							urlConnection.setConnectTimeout(10000);
							urlConnection.connect();
							int serverResponseCode = urlConnection.getResponseCode();
							// Any status other than 200 ends the whole batch; the non-null return
							// keeps onPostExecute from setting ReplaySound.
							if(serverResponseCode != HttpURLConnection.HTTP_OK)
							{
								Error=true;
								return "Server returned HTTP " + urlConnection.getResponseCode() + " " + urlConnection.getResponseMessage();
							}
					
							// download the file
							InputStream input = urlConnection.getInputStream();
				
							//Create DownLoad dir
							File mydir = new File(DirectoryPath[i]);
							mydir.mkdirs();
							
							//File name in sdcard
							File file= new File(mydir,FileName[i]+"."+FileType[i]);

							FileOutputStream output = new FileOutputStream(file);

							byte data[] = new byte[4096];
							while ((count = input.read(data)) != -1) {
								// Cancellation is noticed at most one 4096-byte chunk late.
								if (isCancelled())
								{
									// drop the partial file
									input.close();
									output.close();
									file.delete();
									ReplaySound=false;
									return null;
								}
								output.write(data, 0, count);
							}
							output.close();
							input.close();
							urlConnection.disconnect();
							if (SoundVerseByVerseDownloderActivity.db_path!="" && FileType[i]=="mp3" && DownloadIsRename[i]=="1")
							{
								if (!saveSoundFileInDataBase(i))
									Error=true;
							}
								
							// Reports the zero-based index of the file just finished.
							publishProgress(i);
							progresbar.setProgress(i);
						}
						else
						{
							publishProgress(i);
							progresbar.setProgress(i);
						}
					}
				}catch (Exception e)
				{
					// Any exception ends the loop, so later files in the batch are not attempted.
					Error=true;
				}
				return null;
			}

		    @Override
		    protected void onProgressUpdate(Integer... progress) 
		    {
		    	// Trace with NextDownload=1: index 0 shows Subject[0] and changes nothing; index 1
		    	// sets progress 0, makes NextDownload 2 and shows Subject[1]; index 2 then shows
		    	// Subject[2]. So after index i the label shows Subject[i].
		    	txtState.setText(Subject[NextDownload-1]);
		    	if (progress[0]==NextDownload)
		    	{
		    		progresbar.setProgress(NextDownload-1);
		    		NextDownload=progress[0]+1;
		    		txtState.setText(Subject[NextDownload-1]);
		    	}
		    }

		    @Override
			protected void onPostExecute(String file_url) 
			{
		    	// A null result means the loop ran to its end; a cancelled task goes to
		    	// onCancelled instead of here.
		    	if (file_url==null 
		    		&& ( ActivityName.equals("ViewPageByGrid") || ActivityName.equals("ViewQuranUthmaniByImage2"))
		    		&& !Error)
		    	{
		    		ReplaySound=true;
		    	}
		    	if (Error)
		    	{
		    		Toast.makeText(mainContext, "خطایی در هنگام دانلود رخ داده است . مجددا تلاش نمایید", Toast.LENGTH_SHORT).show();
		    		ReplaySound=false;
		    	}
		    	// The task is already done, so the cancel call has no effect on it before the
		    	// screen closes.
		    	cancel(true);
		    	finish();
			}

		}
	}
