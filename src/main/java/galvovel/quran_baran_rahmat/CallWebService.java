/*
 * Wraps each web-service method as one public method that hands its form fields to call. call
 * reads the base address from the setting table, posts the URL-encoded pairs to that address plus
 * the method name, and reads the whole reply as UTF-8. Each request opens and closes its own
 * database handle and connection, so calls share no state.
 */
package galvovel.quran_baran_rahmat;

import android.content.Context;
import android.os.Build;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Client of the app's web service. Each call is an HTTP POST of form fields to the address in the
 * setting BaseUrlWebService followed by the method name, and returns the reply text. It never
 * returns null and never throws: any failure gives "". Callers run it off the UI thread.
 */
public class CallWebService {

    /**
     * lastId goes to the server as is; GetSpanser and GetUpdateData send the same single field
     * under other method names.
     */
    public String GetNotification(Context context, String lastId) {
        return call(context, "GetNotification", "lastId", lastId);
    }

    public String GetSpanser(Context context, String lastId) {
        return call(context, "GetSpanser", "lastId", lastId);
    }

    public String GetUpdateData(Context context, String lastId) {
        return call(context, "GetUpdateData", "lastId", lastId);
    }

    public String SaveUsersInstallApp(Context context) {
        // The version code comes from getVersionCode, so a failed package lookup sends "0";
        // Build.MODEL names the device.
        return call(context, "SaveUsersInstallApp", "packageName", context.getPackageName(), "versionCode", getVersionCode(context), "device", Build.MODEL);
    }

    public String SaveOnlineUserApp(Context context) {
        return call(context, "SaveOnlineUserApp", "packageName", context.getPackageName(), "versionCode", getVersionCode(context), "device", Build.MODEL);
    }

    public String GetLatestVersion(Context context) {
        return call(context, "GetLatestVersion", "packageName", context.getPackageName(), "versionCode", getVersionCode(context));
    }

    public String CheckAdvert(Context context) {
        return call(context, "CheckAdvert", "packageName", context.getPackageName(), "versionCode", getVersionCode(context));
    }

    /**
     * The reply is shown to the user as is, so a failure gives a readable text instead of "".
     */
    public String SendSuggest(Context context, String subject, String content, String name, String email, String tel) {
        String result = call(context, "SendSuggest", "subject", subject, "content", content, "name", name, "email", email, "tel", tel);
        // A server that answers 200 with an empty body also counts as a failure here.
        return result.equals("") ? "خطا در اتصال" : result;
    }

    private String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (Exception e) {
            return "0";
        }
    }

    /**
     * Params holds field names and values in turn.
     */
    private String call(Context context, String method, String... params) {
        HttpURLConnection connection = null;
        try {
            DataBase db = new DataBase(context);
            db.open();
            // If the query gives no row, indexing [0] throws and the catch turns the whole call
            // into "".
            String baseUrl = db.getQueryArrayString("select `value` from setting where key='BaseUrlWebService' limit 1")[0];
            db.close();

            StringBuilder body = new StringBuilder();
            // Fields go in name, value order, so params must have an even length. For "subject","a
            // b" the body is subject=a+b, since URLEncoder writes a space as '+'. A null value
            // makes encode throw, which also ends in "".
            for (int i = 0; i < params.length; i += 2) {
                if (i > 0) body.append('&');
                body.append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            }
            connection = (HttpURLConnection) new URL(baseUrl + method).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream output = connection.getOutputStream();
            output.write(body.toString().getBytes("UTF-8"));
            output.close();
            // Any status other than 200 counts as failure; the finally block still disconnects on
            // this early return.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                return "";

            InputStream input = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] data = new byte[4096];
            int count;
            // The reply is collected as raw bytes and decoded once at the end, so a multi-byte
            // UTF-8 char split across two reads stays whole.
            while ((count = input.read(data)) != -1)
                reply.write(data, 0, count);
            input.close();
            return reply.toString("UTF-8");
        } catch (Exception e) {
            return "";
        } finally {
            if (connection != null)
                connection.disconnect();
        }
    }
}
