package galvovel.quran_baran_rahmat;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a translation or tafsir file into MainActivity.data_path + LocalSaveFilePath, under
 * the last segment of the URL. A zip is left as it is: CustomListString.fileExist unpacks it.
 * DownloadLevel is 1 while running and 2 at the end, also after a failure, so the screens that
 * poll it stop.
 */
public class FileDownloader extends AsyncTask<String, Integer, String> {

    public static int DownloadLevel = 0;
    private Context context;
    public MyApplication MyApplicationMain;
    private String LocalSaveFilePath;
    private String Title;

    public FileDownloader(Context appContext, MyApplication myApplication, String localSaveFilePath, String fileType, String title) {
        context = appContext;
        MyApplicationMain = myApplication;
        LocalSaveFilePath = localSaveFilePath;
        Title = title;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        DownloadLevel = 1;
        MyApplicationMain.setDownloadingFile(true);
    }

    @Override
    protected String doInBackground(String... sUrl) {
        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;
        File TumpFile = null;
        try {
            URL url = new URL(PersianReshape.EngishNumber(sUrl[0]));
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.connect();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "Server returned HTTP " + connection.getResponseCode();

            input = connection.getInputStream();
            File file = new File(MainActivity.data_path + LocalSaveFilePath);
            file.mkdirs();
            // Data goes to <name>Tump and is renamed at the end, so a broken download never
            // appears under the name fileExist looks for.
            String[] result = sUrl[0].split("/");
            TumpFile = new File(file, result[result.length - 1] + "Tump");
            output = new FileOutputStream(TumpFile);
            byte data[] = new byte[4096];
            int count;
            while ((count = input.read(data)) != -1)
                output.write(data, 0, count);
            output.close();
            output = null;
            TumpFile.renameTo(new File(file, result[result.length - 1]));
        } catch (Exception e) {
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
            // Left over only when the download failed.
            if (TumpFile != null)
                TumpFile.delete();
        }
        return null;
    }

    @Override
    protected void onPostExecute(String result) {
        MyApplicationMain.setDownloadingFile(false);
        DownloadLevel = 2;
        if (result == null)
            Toast.makeText(context, "دریافت " + Title + " انجام شد", Toast.LENGTH_SHORT).show();
        else
            Toast.makeText(context, "خطا در دریافت " + Title, Toast.LENGTH_SHORT).show();
    }
}
