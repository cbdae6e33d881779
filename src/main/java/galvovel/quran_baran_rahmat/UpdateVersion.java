/*
 * Downloads an update package in the background, shows its progress in a notification and, when
 * the download ends, opens the package installer or shows an error notification. The constructor
 * stores the context and application, onPreExecute takes a wake lock, and doInBackground checks
 * the application's updating flag and streams the URL into the external "download" folder.
 * onProgressUpdate throttles notification updates, and onPostExecute or onCancelled releases the
 * lock and sets ProccessIsEnd. The static notify and Notificationcancel methods share one
 * notification id and the static context.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.PowerManager;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

class UpdateVersion extends AsyncTask<String, Integer, String> {

    /**
     * Static, so the static notify and Notificationcancel methods can use it; each constructor
     * call overwrites it for all instances, so one must run before those methods are used.
     */
    private static Context context;
    /**
     * Last path segment of the downloaded URL on success and empty on failure; notify reads it to
     * build the installer path.
     */
    private static String SavedFileName;
    /**
     * False from onPreExecute until onPostExecute or onCancelled sets it true.
     */
    public boolean ProccessIsEnd;
    public MyApplication MyApplicationMain;
    /**
     * Set when the task is constructed, so progress arriving within 55 ms of construction is not
     * shown.
     */
    private Long time_previous_progress = Calendar.getInstance().getTimeInMillis();
    /**
     * Every notification here uses this one id, so each call replaces the previous notification.
     */
    static final int NOTIFY_ME_ID = 123555;
    private PowerManager.WakeLock mWakeLock;
    private int download_progress;
    /**
     * Bytes written so far and the size of the last chunk read; the background loop writes them
     * and onProgressUpdate reads them on the UI thread.
     */
    long total;
    int count;

    public UpdateVersion(Context appContext, MyApplication myApplication) {
        context = appContext;
        MyApplicationMain = myApplication;
    }

    /**
     * Returns false when the lookup throws. The name is the last "/" segment of the path, and
     * trailing empty segments are dropped, so "a/b/app.apk" and "a/app.apk/" both check "app.apk".
     */
    public boolean fileExist(String PathToDownload) {
        boolean fileExist = false;
        try {
            String[] result = PathToDownload.split("/");
            String PATH = Environment.getExternalStorageDirectory() + "/download/" + result[result.length - 1];
            File file = new File(PATH);
            fileExist = file.exists();
        } catch (Exception e) {
        }
        return fileExist;
    }

    @Override
    protected String doInBackground(String... sUrl) {
        // if an update is already running, do not continue: this task ends as cancelled, so it
        // leaves the running update's flag and notification alone
        if (MyApplicationMain.getVersionUpdateing()) {
            cancel(false);
            return null;
        }

        // Claims the update slot before any network work; onPostExecute clears it.
        MyApplicationMain.setVersionUpdateing(true);

        InputStream input = null;
        FileOutputStream output = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(sUrl[0]);
            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(10000);
            connection.connect();
            // expect HTTP 200 OK, so we don't mistakenly save error report
            // instead of the file
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // A non-null result makes onPostExecute show the error notification.
                return "Server returned HTTP " + connection.getResponseCode()
                        + " " + connection.getResponseMessage();
            }
            // this will be useful to display download percentage
            // might be -1: server did not report the length
            int fileLength = connection.getContentLength();
            // save file

            // download the file
            input = connection.getInputStream();
            String PATH = Environment.getExternalStorageDirectory() + "/download/";
            final File file = new File(PATH);
            file.mkdirs();// mkdir path to save file if not exist

            // Saves under the same last-segment name that fileExist checks and that the install
            // intent later reads from SavedFileName.
            String[] result = sUrl[0].split("/");
            File outputFile = new File(file, result[result.length - 1]);
            // Removes any earlier copy before the stream is opened.
            if (fileExist(sUrl[0])) outputFile.delete();
            output = new FileOutputStream(outputFile);

            byte data[] = new byte[4096];
            total = 0;
            count = 0;
            // At this point count and total are 0, so the last argument is 1. notify treats a
            // total of 1 or less as the start, showing its alternate message and a bar at 0 of
            // 100.
            notify(context, download_progress, download_progress, (int) total + count + 1, true); //first show

            while ((count = input.read(data)) != -1) {
                // allow canceling
                if (isCancelled()) {
                    input.close();
                    SavedFileName = "";
                    return null;
                }
                total += count;
                // publishing the progress....
                publishProgress((int) (total * 100 / fileLength));
                download_progress = (int) (total * 100 / fileLength);
                output.write(data, 0, count);
            }
        } catch (Exception e) {
            // Any failure, from a malformed URL to a write error, clears the saved name and
            // returns a non-null result, so the error notification follows.
            SavedFileName = "";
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

        // Reached only when the read loop finishes normally; setting the name here is what makes
        // onPostExecute show completion.
        String[] result = sUrl[0].split("/");
        SavedFileName = result[result.length - 1];
        return null;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // get a wake lock when the asynchronous task starts running,
        // and release it when it is done
        PowerManager pm = (PowerManager) context
                .getSystemService(Context.POWER_SERVICE);
        mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK,
                getClass().getName());
        // Keeps the CPU awake for the download; onPostExecute or onCancelled releases it.
        mWakeLock.acquire();
        ProccessIsEnd = false;
    }

    @Override
    protected void onPostExecute(String result) {
        mWakeLock.release();
        MyApplicationMain.setVersionUpdateing(false);
        // A non-null result shows the error notification. A null result with a saved name shows
        // completion at 100, which starts the installer. A null result with an empty name also
        // shows the error notification.
        if (result != null) {
            Notificationcancel();
        } else {
            if (!SavedFileName.equals("")) {
                // A download_count of 100 makes notify build the install intent, and setOngoing
                // false lets the user dismiss the notification.
                notify(context, download_progress, 100, 100, false);
            } else {
                Notificationcancel();
            }
        }
        ProccessIsEnd = true;
    }

    @Override
    protected void onCancelled() {
        // Only the lock and the end flag change here; no notification is posted.
        mWakeLock.release();
        ProccessIsEnd = true;
    }

    @Override
    protected void onProgressUpdate(Integer... progress) {
        super.onProgressUpdate(progress);

        long time_now = Calendar.getInstance().getTimeInMillis();
        // Updates only when at least 55 ms have passed, progress is between 0 and 99, and it
        // differs from the last shown value. Completion at 100 is left to onPostExecute.
        if (!(time_now - time_previous_progress < 55) && (progress[0] >= 0 && progress[0] < 100) && !progress[0].equals(download_progress)) {
            time_previous_progress = time_now;
            download_progress = progress[0];
            int download_counter = count;
            int download_total = (int) total;
            // The last argument is the last chunk size plus bytes so far, which is above 1 once
            // data arrives, so the regular progress message is chosen.
            notify(context, download_progress, download_progress, download_counter + download_total, true);
        }
    }

    @SuppressLint("InlinedApi")
    public static int notify(Context context, Integer progress, Integer download_count, Integer download_total, boolean setOngoing) {
        String notif_title = "";
        String notif_msg = "";
        String notif_ticker = "";
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.small_app_32);
        PendingIntent pendingIntent_click = null;
        notif_title = "\u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0627\u0631\u0627\u0646 \u0631\u062d\u0645\u062a";
        String notif_progress = "\u062f\u0631\u0635\u062f \u0628\u0647 \u0631\u0648\u0632 \u0631\u0633\u0627\u0646\u06cc \u0627\u0646\u062c\u0627\u0645 \u0634\u062f\u0647.";
        // The ticker and the message come from the same template formatted with the two counts.
        notif_ticker = String.format(notif_progress, download_count, download_total);
        notif_msg = String.format(notif_progress, download_count, download_total);
        if (download_total <= 1) notif_msg = "\u062f\u0631 \u062d\u0627\u0644 \u062f\u0631\u06cc\u0627\u0641\u062a \u062f\u06cc\u062a\u0627";
        // Only the completion call passes 100. It starts the installer immediately and also keeps
        // a PendingIntent to open it again from the notification.
        if (download_count == 100) {
            Intent intent_click;

            intent_click = new Intent(Intent.ACTION_INSTALL_PACKAGE);
            intent_click.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/download/" + SavedFileName)), "application/vnd.android.package-archive");
            intent_click.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent_click);
            intent_click.putExtra("notification_clicked", true);
            pendingIntent_click = PendingIntent.getActivity(context, 0, intent_click, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        int pro_max = 100;
        int pro_cur = progress;
        // A value above 100 hides the bar; for example 150 gives max 0 and current 0.
        if (progress > 100) {// no progress bar
            pro_cur = 0;
            pro_max = 0;
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setTicker(notif_ticker)
                .setContentTitle(notif_title)
                .setContentText(notif_msg)
                .setNumber(download_count)
                .setSmallIcon(R.drawable.small_app_32)
                .setLargeIcon(bm)
                .setAutoCancel(true)
                .setOngoing(setOngoing)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setWhen(Calendar.getInstance().getTimeInMillis())
                .setProgress(pro_max, pro_cur, false);
        // Set the intent that will fire when the user taps the notification
        if (download_count == 100)
            builder.setContentIntent(pendingIntent_click);

        Notification notification = builder.build();
        // Later updates under the same id stay silent instead of replaying the default sound each
        // time.
        notification.flags |= Notification.FLAG_ONLY_ALERT_ONCE;

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ME_ID, notification);
        return NOTIFY_ME_ID;
    }

    /**
     * Replaces whatever is shown under the shared id with a dismissible error notification that
     * has no progress bar; it depends on the static context set by a constructor.
     */
    static void Notificationcancel() {
        String notif_title = "";
        String notif_content = "";
        Bitmap bm = BitmapFactory.decodeResource(context.getResources(), R.drawable.small_app_32);
        notif_title = "\u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0646\u0631\u0645 \u0627\u0641\u0632\u0627\u0631 \u0628\u0627\u0631\u0627\u0646 \u0631\u062d\u0645\u062a";
        notif_content = "\u062e\u0637\u0627\u06cc\u06cc \u062f\u0631 \u0647\u0646\u06af\u0627\u0645 \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0633\u062e\u0647 \u062c\u062f\u06cc\u062f \u0631\u062e \u062f\u0627\u062f\u0647 .";
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setContentTitle(notif_title)
                .setContentText(notif_content)
                .setSmallIcon(R.drawable.small_app_32)
                .setLargeIcon(bm)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_SOUND);
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFY_ME_ID, builder.build());
    }
}
