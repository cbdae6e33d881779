/*
 * Downloads the file named by the first entry of the static DownloadLink array into
 * MainActivity.data_path plus DirectoryPath[0], under FileName[0], while a progress bar and a text
 * readout show Subject[0] and the sizes. Callers fill the static arrays before starting the
 * activity, because onCreate reads DownloadLink.length straight away. onCreate starts
 * DownloadFileFromURL, which streams the data into a temporary file and renames it when the
 * download succeeds. The static DownloadLevel reports the state: 0 before the task starts, 1 while
 * it runs, 2 when the file is present and -1 on failure. The activity finishes itself when the
 * task ends or when the cancel button is pressed.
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

import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageDownloderActivity extends Activity {
    ProgressBar progresbar;
    TextView txtTitle;
    TextView txtState;
    public static String ActivityName="";
    /**
     * Static so that it can still be read after this activity has finished.
     */
    public static int DownloadLevel = 0;
    /**
     * Parallel arrays filled by the caller; the task reads only index 0 of each.
     */
    public static String[] FileName, Subject,DirectoryPath,DownloadLink;
    DownloadFileFromURL downloadAsync;
    public boolean Error = false;
    /**
     * Holds DownloadLink.length and serves only as the first progress bar maximum, which the task
     * replaces with the byte length.
     */
    public int CountDownloadFile=0;
    int NextDownload=1;
    /**
     * TotalSize and CurrentSize are written by the background task and read in onProgressUpdate to
     * build the size text.
     */
    int TotalSize=0;
    int CurrentSize=0;
    /**
     * Holds the last path segment of the URL, or an empty string after a cancelled or failed
     * download.
     */
    private static String SavedFileName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Runs before super.onCreate, so DownloadLink must already be set by the caller.
        CountDownloadFile=DownloadLink.length;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_tafsir_downloader);
        mainContext=this;
        Bundle extras= getIntent().getExtras();
        // Reset because the static field keeps the value from the previous run.
        DownloadLevel=0;
        txtTitle=(TextView)findViewById(R.id.txt_sound_downloader__title);
        General.setTypeFace(getBaseContext(),txtTitle,"BZar.ttf");
        if(extras.getString("Title") != null)
            txtTitle.setText(extras.getString("Title"));
        txtState=(TextView)findViewById(R.id.txt_sound_downloader__state);
        General.setTypeFace(getBaseContext(),txtState,"BZar.ttf");
        progresbar=(ProgressBar)findViewById(R.id.sound_downloader__progresbar);
        progresbar.setMax(CountDownloadFile);
        downloadAsync=new DownloadFileFromURL();
        // The whole array is passed, but doInBackground reads only f_url[0].
        downloadAsync.execute(DownloadLink);
        ImageView btncancel=(ImageView)findViewById(R.id.btnCancel);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel(true) makes the read loop see isCancelled and delete the partial file.
                downloadAsync.cancel(true);
                finish();
            }
        });

    }
    @Override
    public boolean onTouchEvent(MotionEvent myEvent) {
        // Only ACTION_OUTSIDE is reported as unhandled; every other touch that no view handled is
        // reported as consumed.
        switch (myEvent.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops the read loop at its next chunk if the activity is destroyed during a download.
        downloadAsync.cancel(true);}
    Context mainContext;


    /**
     * Any exception from building the File or from the check is swallowed and reported as false.
     */
    public boolean fileExist(String path){
        boolean exists=false;
        try {
            File f = new File(path);
             exists= f.exists();
        }catch (Exception ex){}
        return exists;
    }

    /**
     * Integer division truncates, so 3,145,728 bytes gives "3072" for "kb" and "3" otherwise; any
     * sizetype other than "kb" means MB.
     */
    public String GetSizeDownload(int size,String sizetype){
        if("kb".equals(sizetype))
            return String.valueOf(size/1024);
        else
            return String.valueOf(size/1024/1024);
    }

    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {



        @Override /* check setup the Download Thread :-) */
        protected void onPreExecute() {
            super.onPreExecute();
            DownloadLevel=1;
        }


        @Override /* this is Download Thread with Error type return :-0 */
        protected String doInBackground(String... f_url) {
            int count;
            InputStream input = null;
            FileOutputStream output = null;
            HttpURLConnection connection = null;
            File ErrorFile=null;
            File file=null;
            File TumpFile=null;
            try {
                // The download runs only when the final file is missing; otherwise the else branch
                // marks it done.
                if(!fileExist(new File(MainActivity.data_path + DirectoryPath[0], FileName[0]).getPath())){
                     // Partial data is written to FileName[0] + "Tump", e.g. "p1.jpgTump"; a
                     // leftover from an interrupted run is removed first.
                     TumpFile = new File(MainActivity.data_path + DirectoryPath[0], FileName[0] + "Tump");
                if (TumpFile.exists())
                    TumpFile.delete();
                String urldown = PersianReshape.EngishNumber(f_url[0]);
                URL url = new URL(urldown);
                connection = (HttpURLConnection) url.openConnection();
                // Only the connect phase has a 10 second limit; no read timeout is set here.
                connection.setConnectTimeout(10000);
                connection.connect();
                // Any status other than 200 sets Error and marks the download failed with -1, and
                // onPostExecute then closes the activity.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK){
                    Error = true;
                    DownloadLevel = -1;
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();}
                DownloadLevel = 1;
                // getContentLength returns -1 when the server sends no length.
                int lenghtOfFile = connection.getContentLength();
                progresbar.setMax(lenghtOfFile);
                TotalSize=lenghtOfFile;
                input = connection.getInputStream();
                file = new File(MainActivity.data_path + DirectoryPath[0]);
                file.mkdirs();
                TumpFile = new File(file, FileName[0] + "Tump");
                output = new FileOutputStream(TumpFile);
                byte[] data = new byte[4096];
                long total = 0;
                // Each pass writes up to 4096 bytes, so a 10,000 byte body takes three reads of
                // 4096, 4096 and 1808.
                while ((count = input.read(data)) != -1) {
                    // Returning here skips the rename below, so a partial file never takes the
                    // final name.
                    if (isCancelled()) {
                        SavedFileName = "";
                        input.close();
                        output.close();
                        TumpFile.delete();
                        return null;
                    }
                    total += count;
                    CurrentSize=(int)total;
                    output.write(data, 0, count);
                    // The value is ignored; the call only schedules onProgressUpdate to refresh
                    // the text.
                    publishProgress(0);
                    progresbar.setProgress((int)total);
                }}else{
                    publishProgress(0);
                    progresbar.setProgress(0);

                    DownloadLevel = 2;

                }
                
            } catch (Exception e) {
                // -1 marks a failed download, and onPostExecute keeps it for this non-null result.
                DownloadLevel = -1;
                SavedFileName = "";
                file = new File(MainActivity.data_path + DirectoryPath[0]);
                file.mkdirs();
                ErrorFile = new File(file,FileName[0]+"Tump");
                if(ErrorFile.exists())
                    ErrorFile.delete();
                return "error";
            } finally {
                try {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } catch (IOException ignored) {
                }

                if (connection != null)
                    connection.disconnect();
            }

            // For ".../img/p1.jpg" the split gives "p1.jpg", which is stored in SavedFileName.
            String[] sFileName=f_url[0].split("/");
            SavedFileName=sFileName[sFileName.length-1];
            if(!SavedFileName.equals("")){
                file = new File(MainActivity.data_path + DirectoryPath[0]);
                file.mkdirs();
                TumpFile = new File(file, FileName[0] + "Tump");
                ErrorFile = new File(file, FileName[0]);
                // When the file already existed, no temp file was written, so there is nothing to
                // move.
                TumpFile.renameTo(ErrorFile);
                DownloadLevel = 2;
            }
            return null;
        }

        @Override/*Itrm Update Tread :-) */
        protected void onProgressUpdate(Integer... progress) {
            try {

                // Any exception while building the text is swallowed, so a bad update is skipped.
                txtState.setText(Subject[0] +
                        "\n حجم فایل : " + General.convertToStringRepresentation(TotalSize) +
                        "\n مقدار دانلود شده : " + General.convertToStringRepresentation(CurrentSize));
            }catch (Exception ex){}
        }

        @Override
        protected void onPostExecute(String file_url) {
            // A null result means success or a file that was already present; an error string
            // leaves the -1 set in doInBackground.
            if (file_url == null)
                DownloadLevel = 2;
            this.cancel(true);
            finish();
        }

    }

}
