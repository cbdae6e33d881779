/*
 * Downloads one file, from the first entry of the static DownloadLink array, into
 * MainActivity.data_path plus DirectoryPath[0] under the name FileName[0], then closes itself. The
 * caller must fill the static arrays DownloadLink, Subject, FileName and DirectoryPath before
 * starting the activity, because onCreate reads DownloadLink.length straight away. An AsyncTask
 * streams the bytes into a temporary file named FileName[0] + "Tump" and renames it to the final
 * name only after the whole body has been read. The static DownloadLevel records the outcome: 0
 * after onCreate, 1 once the task starts, and 2 after the rename step. Error is set when the
 * server answers with a non-200 status.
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

public class SoundTafsirDownloderActivity extends Activity {

    /**
     * Kept as a field so both the cancel button and onDestroy can cancel the running task.
     */
    DownloadFileFromURL downloadAsync;
    public boolean Error = false;
    /**
     * Static inputs set by the caller; only index 0 of each array is ever read.
     */
    public static String[] DownloadLink, Subject, FileName, DirectoryPath;
    public static String ActivityName = "";
    /**
     * Static, so other code can read it after this activity finishes: 0 means reset, 1 means
     * started, 2 means the rename step was reached.
     */
    public static int DownloadLevel = 0;
    public int CountDownloadFile = 0;
    private static String SavedFileName;
    int NextDownload = 1;
    TextView txtTitle, txtState;
    int TotalSize = 0;
    int CurrentSize = 0;
    ProgressBar progresbar;
    Context mainContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // First progress maximum is the number of links; once the server reports a content length,
        // doInBackground replaces it with that byte count.
        CountDownloadFile = DownloadLink.length;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sound_tafsir_downloader);
        mainContext = this;

        Bundle extras = getIntent().getExtras();
        DownloadLevel = 0;
        txtTitle = (TextView) findViewById(R.id.txt_sound_downloader__title);
        General.setTypeFace(getBaseContext(), txtTitle, "BZar.ttf");
        // The Title extra is optional; when it is absent, the layout's own text stays.
        if (extras.getString("Title") != null) {
            txtTitle.setText(extras.getString("Title"));
        }

        txtState = (TextView) findViewById(R.id.txt_sound_downloader__state);
        General.setTypeFace(getBaseContext(), txtState, "BZar.ttf");
        progresbar = (ProgressBar) findViewById(R.id.sound_downloader__progresbar);
        progresbar.setMax(CountDownloadFile);

        downloadAsync = new DownloadFileFromURL();
        // The whole array is passed, but doInBackground reads only f_url[0].
        downloadAsync.execute(DownloadLink);

        ImageView btncancel = (ImageView) findViewById(R.id.btnCancel);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadAsync.cancel(true);
                finish();
            }
        });

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch except ACTION_OUTSIDE, which returns false.
        switch (event.getAction()) {
            case MotionEvent.ACTION_OUTSIDE:
                return false;
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        downloadAsync.cancel(true);
    }

    /**
     * Returns false instead of throwing when the File cannot be built or checked.
     */
    public boolean fileExist(String pathFile) {
        boolean ExistFile;
        try {
            File file = new File(pathFile);
            ExistFile = file.exists();
        } catch (Exception e) {
            ExistFile = false;
        }

        return ExistFile;
    }

    /**
     * Integer division truncates: Current 1,572,864 with "kb" gives "1536", while any other Type
     * gives megabytes, "1".
     */
    public String GetSizeDownload(int Current, String Type) {
        String Return = "";
        if ("kb".equals(Type))
            Return = String.valueOf(Current / 1024);
        else
            Return = String.valueOf(Current / 1024 / 1024);

        return Return;
    }

    class DownloadFileFromURL extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            DownloadLevel = 1;
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream output = null;
            File outputFile;

            String Result = null;


            // The label lets the already-downloaded case leave the try with break. The finally
            // block still runs, and so does the rename step below, which sets DownloadLevel to 2;
            // renaming the absent temp file fails and leaves the existing file untouched.
            download:
            try {

                // already present: skip the download and go on to finishing up
                if (fileExist(new File(MainActivity.data_path + DirectoryPath[0], FileName[0]).getPath())) {
                    publishProgress(0);
                    progresbar.setProgress(0);
                    break download;
                }

                String downloadUrl = f_url[0];
                downloadUrl = PersianReshape.EngishNumber(downloadUrl);

                URL url = new URL(downloadUrl);

                // download the file

                connection = (HttpURLConnection) url.openConnection();

                // A connect that takes longer than 10000 ms throws, which lands in the catch block
                // and yields "error".
                connection.setConnectTimeout(10000);

                connection.connect();

                // expect HTTP 200 OK, so we don't mistakenly save error
                // report
                // instead of the file

                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    // The return happens inside try, so finally still disconnects. DownloadLevel
                    // stays 1, and onPostExecute ignores the message.
                    Error = true;
                    return "Server returned HTTP "
                            + connection.getResponseCode() + " "
                            + connection.getResponseMessage();

                }

                DownloadLevel = 1;

                int fileLength = connection.getContentLength();
                // From here on, the bar counts bytes rather than files.
                progresbar.setMax(fileLength);
                TotalSize = fileLength;


                // download the file
                input = connection.getInputStream();

                File folder = new File(MainActivity.data_path + DirectoryPath[0]);
                folder.mkdirs();
                // Writing to the temporary name keeps a partial download from ever appearing under
                // FileName[0], which the existence check above relies on.
                outputFile = new File(folder, FileName[0] + "Tump");
                output = new FileOutputStream(outputFile);
                int sumDownloadSize = 0;
                byte data[] = new byte[4096];
                while ((count = input.read(data)) != -1) {

                    // allow canceling with back button
                    if (isCancelled()) {
                        // On cancel, the partial temp file is deleted and the method returns
                        // before the rename, so DownloadLevel stays 1.
                        SavedFileName = "";
                        input.close();
                        output.close();
                        outputFile.delete();
                        return null;
                    }
                    sumDownloadSize += count;
                    CurrentSize = sumDownloadSize;
                    // writing buffer data into file
                    output.write(data, 0, count);
                    // The published value is unused; onProgressUpdate reads the TotalSize and
                    // CurrentSize fields instead.
                    publishProgress(0);
                    progresbar.setProgress(sumDownloadSize);
                }


            } catch (Exception e) {
                // On any exception, the temp file is removed and Result becomes "error", which
                // makes the method return before the rename step.
                SavedFileName = "";
                File folder = new File(MainActivity.data_path + DirectoryPath[0]);
                folder.mkdirs();

                // remove the partially downloaded temporary file
                File myFile = new File(folder, FileName[0] + "Tump");
                if (myFile.exists())
                    myFile.delete();

                Result = "error";

            } finally {
                // Runs on every exit path, including the early returns, so the streams and the
                // connection are released.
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

            if (Result != null)
                return Result;

            // The last path segment becomes SavedFileName, for example ".../tafsir/12.mp3" gives
            // "12.mp3"; only its emptiness is checked below.
            String urla[] = f_url[0].split("/");
            SavedFileName = urla[urla.length - 1];


            if (!SavedFileName.equals("")) {
                File folder = new File(MainActivity.data_path + DirectoryPath[0]);
                folder.mkdirs();
                File tempFile = new File(folder, FileName[0]+"Tump");
                File targetFile = new File(folder, FileName[0]);
                // This is the step that makes a completed download visible under its final name.
                tempFile.renameTo(targetFile);

                DownloadLevel = 2;
            }
            return null;
        }

        protected void onProgressUpdate(Integer... progress) {
            try {
                // Shows the subject plus the total and downloaded sizes, formatted by
                // General.convertToStringRepresentation; any failure is swallowed, so a bad update
                // leaves the old text.
                txtState.setText(Subject[0] + "\n حجم فایل : " + General.convertToStringRepresentation(TotalSize)
                        + "\n مقدار دانلود شده : " + General.convertToStringRepresentation(CurrentSize));


            } catch (Exception ignored) {
            }
        }

        @Override
        protected void onPostExecute(String file_url) {
            // Finishes whatever the result; callers must look at DownloadLevel or Error to learn
            // whether the file arrived.
            cancel(true);
            finish();
        }

    }
}
