/*
 * Main menu screen of the app. It wires each menu button to the screen it opens and shows a badge
 * with the count of unread, undeleted rows in the local notification table. When a network is up
 * at start-up, it starts a set of background jobs. These jobs pull new rows for the notification,
 * spanser and update_data tables from a web service and run the returned SQL text against the
 * local database, report install and online-user data, and choose between an ad prompt and a
 * version check. Each job guards itself with a Boolean flag on the MyApplication object: null
 * counts as false, the flag is set before the request and cleared in onPostExecute, so while one
 * run is in flight a second returns an empty result. The storage folder for downloaded data is
 * resolved once and kept in the static data_path.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.farsitel.bazaar.IUpdateCheckService;

import ir.talriza.client.Adad;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.DataBAse.ExternalStorage;
import galvovel.quran_baran_rahmat.Desin.General;

import java.io.File;
import java.util.Map;

/**
 * The suppressed lint checks cover the hard-coded storage path and the Toast created in onCreate
 * without show().
 */
@SuppressLint({"SdCardPath", "ShowToast"})
public class MainActivity extends Activity implements View.OnClickListener {
    // Remote update-check interface, set when the store app's service connects and cleared on
    // disconnect; only read inside onServiceConnected.
    IUpdateCheckService service;
    // Connection handed to bindService in initService; releaseService unbinds it and then sets it
    // to null.
    UpdateServiceConnection connection;
    private static final String TAG = "UpdateCheck";
    // Filled by SoftNeedToUpdateVersion and read right after in the same background task to pass
    // to MsgLastVersionActivity; empty string whenever no update is needed.
    String UrlForLastVersion;
    Toast t;
    // Static base context captured in onCreate; the static setDataFilesPath and Msgupdateversion
    // open the database through it, so neither may run before onCreate has set it.
    private static Context mContext;
    // Base folder for downloaded files, ending in a slash once resolved, e.g.
    // "/mnt/sdcard/baran_rahmat/"; stays empty if the setting is empty and no storage location
    // could be prepared.
    public static String data_path = "";

    // Screen size in pixels, filled by getScreenSize during onCreate; zero until then, or for good
    // if the lookup throws.
    public int screenWidth = 0;
    public int screenHeight = 0;
    // Set from the server reply in CheckAdvertAndUpdateVersion; false means banner ads are
    // switched off and the version check runs instead of the ad prompt.
    boolean EnableAdvert = false;
    boolean runFirst = false;
    // Both flags are true only during the two-second window after a first Back press; the delayed
    // runnable in onBackPressed resets them.
    boolean doubleBackToExitPressedOnce = false;
    boolean isShowmessageText = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad library is initialized with the application context before anything else, so it
        // is ready before the later disableBannerAds call.
        Adad.initialize(getApplicationContext());

        t = Toast.makeText(getBaseContext(), "", Toast.LENGTH_SHORT);

        // Must be assigned before setDataFilesPath below, which opens the database through
        // mContext.
        mContext = getBaseContext();
        setContentView(R.layout.activity_main);
        // get screen size
        getScreenSize();
        // One typeface is loaded from assets and shared by the text buttons; buttons that never
        // get setTypeface keep the default font.
        Typeface tf = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
        Button btnSoreList = (Button) findViewById(R.id.btnSoreList);
        btnSoreList.setTypeface(tf);
        btnSoreList.setOnClickListener(this);

        Button btnBookmark = (Button) findViewById(R.id.btnBookmark);
        btnBookmark.setTypeface(tf);
        btnBookmark.setOnClickListener(this);

        Button btnSearch = (Button) findViewById(R.id.btnSearch);
        btnSearch.setTypeface(tf);
        btnSearch.setOnClickListener(this);

        Button btnSetting = (Button) findViewById(R.id.btnSetting);
        btnSetting.setTypeface(tf);
        btnSetting.setOnClickListener(this);

        Button btnAboutUs = (Button) findViewById(R.id.btnAboutUs);
        btnAboutUs.setTypeface(tf);
        btnAboutUs.setOnClickListener(this);

        Button btnSendComment = (Button) findViewById(R.id.btnSendComment);
        btnSendComment.setTypeface(tf);
        btnSendComment.setOnClickListener(this);

        Button btnShareApplication = (Button) findViewById(R.id.btnShareApplication);
        btnShareApplication.setOnClickListener(this);

        Button btnRateApplication = (Button) findViewById(R.id.btnRateApplication);
        btnRateApplication.setOnClickListener(this);

        Button btnTelegram = (Button) findViewById(R.id.btnTelegram);
        btnTelegram.setOnClickListener(this);

        Button btnSpanser = (Button) findViewById(R.id.btnSpanser);

        btnSpanser.setOnClickListener(this);

        Button btnExit = (Button) findViewById(R.id.btnExit);
        btnExit.setTypeface(tf);
        btnExit.setOnClickListener(this);

        Button btnHelpManage = (Button) findViewById(R.id.btnHelpManage_main_activity);
        btnHelpManage.setOnClickListener(this);

        // The badge container and its count text both use this activity as listener, and onClick
        // routes both to the same handler, so tapping either opens the notification list.
        LinearLayout btnNotificationList_main_activity = (LinearLayout) findViewById(R.id.btnNotificationList_main_activity);
        btnNotificationList_main_activity.setOnClickListener(this);
        TextView btnNotificationList_main_activity_number = (TextView) findViewById(R.id.btnNotificationList_main_activity_number);
        btnNotificationList_main_activity_number.setOnClickListener(this);
        Button btnDonate_main_activity = (Button) findViewById(R.id.btnDonate_main_activity);
        btnDonate_main_activity.setOnClickListener(this);

        // Resolves and caches the storage folder before any screen that reads data_path can be
        // opened.
        setDataFilesPath();
        // Each job is started in its own try block so a failure while starting one does not stop
        // the rest. With the network down none of them is started here. AsyncTask.execute uses a
        // single serial executor on current platform versions, so the jobs run one after another
        // in this order.
        if (isNetworkAvailable()) {
            try {
                CheckAdvertAndUpdateVersion();
            } catch (Exception ex) {
            }
            try {
                SaveOnlineUser();
            } catch (Exception ex) {
            }
            try {
                UpdateTb_Notofication();
            } catch (Exception ex) {
            }
            try {
                UpdateTb_Spanser();
            } catch (Exception ex) {
            }
            try {
                UpdateTb_update_data();
            } catch (Exception ex) {
            }
            try {
                Send_device_data();
            } catch (Exception ex) {
            }
        }

        DataBase db = new DataBase(this);
        db.open();
        // count(*) always yields exactly one row, so index 0 always exists; the value comes back
        // as text, hence the comparison with the string "0". INVISIBLE keeps the badge's space in
        // the layout.
        String value1 = db.getQueryArrayString("select count(*) count from notification where is_read <> 1 and is_deleted<>1")[0];
        if (value1.equals("0")) {
            btnNotificationList_main_activity_number.setVisibility(View.INVISIBLE);
        } else {
            btnNotificationList_main_activity_number.setVisibility(View.VISIBLE);
            btnNotificationList_main_activity_number.setText(value1);
        }
        db.close();

        General.ViewHelp(this, true, "HelpMainPage", "change", R.drawable.help_main_page);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // The badge is recomputed on return because the notification list screen or the background
        // job may have changed is_read or is_deleted meanwhile; any failure leaves the badge as it
        // was.
        try {
            LinearLayout btnNotificationList_main_activity = (LinearLayout) findViewById(R.id.btnNotificationList_main_activity);
            btnNotificationList_main_activity.setOnClickListener(this);
            TextView btnNotificationList_main_activity_number = (TextView) findViewById(R.id.btnNotificationList_main_activity_number);
            btnNotificationList_main_activity_number.setOnClickListener(this);
            DataBase db = new DataBase(this);
            db.open();
            String value1 = db.getQueryArrayString("select count(*) count from notification where is_read <> 1 and is_deleted<>1")[0];
            if (value1.equals("0")) {
                btnNotificationList_main_activity_number.setVisibility(View.INVISIBLE);
            } else {
                btnNotificationList_main_activity_number.setVisibility(View.VISIBLE);
                btnNotificationList_main_activity_number.setText(value1);
            }
            db.close();
        } catch (Exception ex) {

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No items are added, so the menu that may be shown is empty.
        return true;
    }

    // Binds to the store app's update-check service by explicit action and package; the result
    // arrives later in UpdateServiceConnection.onServiceConnected. BIND_AUTO_CREATE starts the
    // service if it is not already running.
    private void initService() {

        connection = new UpdateServiceConnection();

        Intent i = new Intent(
                "com.farsitel.bazaar.service.UpdateCheckService.BIND");
        i.setPackage("com.farsitel.bazaar");
        bindService(i, connection, Context.BIND_AUTO_CREATE);

    }

    // Called from onDestroy. unbindService throws when this activity never bound, for example when
    // the check took the web path, so the exception is swallowed; connection is set to null only
    // after a successful unbind.
    private void releaseService() {


        try {

            unbindService(connection);


            connection = null;
        } catch (Exception e) {

        }
    }

    // Detects an installed package by asking PackageManager for its info: NameNotFoundException
    // means it is absent. The argument is a package name.
    private boolean appInstalledOrNot(String uri) {
        PackageManager packageManager = getPackageManager();
        boolean app_installed;
        try {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    // Runs the version check only when the setting AlowAutoVersionUpdate is "1". With the store
    // app installed and CheckWithMarket true it binds to that app's service. Otherwise it starts a
    // task that asks the web service and, when a newer version exists, opens
    // MsgLastVersionActivity with the download URL. It is called from the background thread of
    // CheckAdvertAndUpdateVersion.
    @SuppressLint("StaticFieldLeak")
    void Msgupdateversion(final boolean CheckWithMarket) {

        // Uses the static mContext rather than this, so the database is reachable however this
        // method is reached.
        DataBase db = new DataBase(mContext);
        db.open();
        String value1 = db.getQueryArrayString("select value from setting where key='AlowAutoVersionUpdate'")[0];
        db.close();
        if (value1.equals("1")) {
            if (appInstalledOrNot("com.farsitel.bazaar") && CheckWithMarket) {
                initService();

            } else {
                AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                    @Override
                    protected void onPreExecute() {
                        super.onPreExecute();

                    }

                    @Override
                    protected String doInBackground(Void... params) {

                        try {
                            if (isNetworkAvailable()) {
                                // The flag is a Boolean object that starts as null on the
                                // application; null is normalized to false so the unboxing in the
                                // next check cannot throw.
                                if (((MyApplication) getApplication()).getVersionUpdateing() == null) {

                                    ((MyApplication) getApplication()).setVersionUpdateing(false);

                                }

                                // Set before the network call and cleared in onPostExecute, so a
                                // check started elsewhere while this one runs skips the server.
                                if (!((MyApplication) getApplication()).getVersionUpdateing()) {
                                    ((MyApplication) getApplication()).setVersionUpdateing(true);
                                    if (SoftNeedToUpdateVersion()) {
                                        // NEW_TASK is needed because the activity is started
                                        // through the application context, not an activity.
                                        Intent intent = new Intent(getBaseContext(), MsgLastVersionActivity.class);
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        intent.putExtra("url", UrlForLastVersion);
                                        getApplication().startActivity(intent);

                                    }
                                }
                            }


                        } catch (Exception ex) {

                        }

                        return "";
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        ((MyApplication) getApplication()).setVersionUpdateing(false);

                    }
                };
                task.execute();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the binding made by initService so the service connection does not outlive this
        // activity.
        releaseService();
    }


    @SuppressLint("StaticFieldLeak")
    void UpdateTb_Notofication() {
        try {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    try {
                        if (!isNetworkAvailable()) {
                            return "";
                        } else {
                            if (((MyApplication) getApplication()).getNotification() == null) {

                                ((MyApplication) getApplication()).setNotification(false);

                            }


                            if (!((MyApplication) getApplication()).getNotification()) {
                                ((MyApplication) getApplication()).setNotification(true);

                                CallWebService com = new CallWebService();
                                // With an empty table the query returns no rows and "0" is sent,
                                // asking for everything; with local ids 1 to 7, "7" is sent.
                                String LastNotoficationID = "0";
                                DataBase db = new DataBase(getBaseContext());
                                db.open();
                                String[] data = db.getQueryArrayString("select id from notification ORDER BY id DESC limit 1");
                                // The database is closed before the network call so it is not held
                                // open for the length of the request.
                                db.close();
                                if (data.length > 0)
                                    LastNotoficationID = data[0];
                                s = com.GetNotification(getBaseContext(), LastNotoficationID);
                            } else {
                                return "";

                            }
                        }
                    } catch (Exception ex) {
                        return "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String result) {
                    ((MyApplication) getApplication()).setNotification(false);
                    // The flag is cleared above before any early return, so the next run is never
                    // blocked by this one.
                    if (result.equals(""))
                        return;

                    if (result.equals("NO DATA"))
                        return;

                    DataBase db = new DataBase(getBaseContext());
                    db.open();
                    // The reply is executed as-is; it is expected to insert the new rows that the
                    // next query reads back.
                    db.executeSql(result);

                    String Title = "";
                    String Title2 = "";
                    String ID = "";
                    // Only the highest-id row is announced, so one system notification is posted
                    // per batch even when several rows arrived.
                    Cursor cur = db.getQueryRetCurser("select title,title2,id from notification ORDER BY id DESC limit 1");
                    if (cur.moveToFirst()) {
                        Title = cur.getString(0);
                        Title2 = cur.getString(1);
                        ID = cur.getString(2);

                    }
                    cur.close();

                    // Both title and id are required; the id becomes the notification id and
                    // request code in showNotification, where it is parsed as an integer.
                    if (!Title.equals("") && !ID.equals("")) {
                        // Same badge refresh as in onCreate, repeated here because new unread rows
                        // may have just been inserted.
                        TextView btnNotificationList_main_activity_number = (TextView) findViewById(R.id.btnNotificationList_main_activity_number);
                        String value1 = db.getQueryArrayString("select count(*) count from notification where is_read <> 1 and is_deleted<>1")[0];
                        if (value1.equals("0")) {
                            btnNotificationList_main_activity_number.setVisibility(View.INVISIBLE);
                        } else {
                            btnNotificationList_main_activity_number.setVisibility(View.VISIBLE);
                            btnNotificationList_main_activity_number.setText(value1);
                        }
                        db.close();

                        String Type = "notification";
                        Intent notificationIntent = new Intent(
                                getApplicationContext(), ShowNotifyActivity.class);

                        // ShowNotifyActivity receives the row id and the type string, so that
                        // screen can load the specific row.
                        notificationIntent.putExtra("ID", ID);
                        notificationIntent.putExtra("TYPE", Type);

                        showNotification(Title, Title2, ID, Type, notificationIntent);
                    }
                    db.close();

                }
            };
            task.execute();
        } catch (Exception ex) {

        }
    }

    @SuppressLint("StaticFieldLeak")
    void UpdateTb_Spanser() {
        try {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    try {
                        if (!isNetworkAvailable()) {
                            return "";
                        } else {

                            if (((MyApplication) getApplication()).getSpanser() == null) {

                                ((MyApplication) getApplication()).setSpanser(false);

                            }

                            if (!((MyApplication) getApplication()).getSpanser()) {
                                ((MyApplication) getApplication()).setSpanser(true);

                                CallWebService com = new CallWebService();
                                String LastSpanserID = "0";
                                DataBase db = new DataBase(getBaseContext());
                                db.open();
                                String[] data = db.getQueryArrayString("select id from spanser ORDER BY id DESC limit 1");
                                db.close();
                                if (data.length > 0)
                                    LastSpanserID = data[0];
                                // Sends the highest local id, or "0" for an empty table, so the
                                // server can answer with newer rows only.
                                s = com.GetSpanser(getBaseContext(), LastSpanserID);
                            } else {
                                return "";
                            }

                        }
                    } catch (Exception ex) {
                        return "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String result) {
                    ((MyApplication) getApplication()).setSpanser(false);
                    if (result.equals(""))
                        return;

                    if (result.equals("NO DATA"))
                        return;

                    DataBase db = new DataBase(getBaseContext());
                    db.open();
                    db.executeSql(result);
                    db.close();


                }
            };
            task.execute();
        } catch (Exception ex) {

        }
    }


    @SuppressLint("StaticFieldLeak")
    void UpdateTb_update_data() {
        try {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    try {
                        if (!isNetworkAvailable()) {
                            return "";
                        } else {

                            if (((MyApplication) getApplication()).getUpdateData() == null) {

                                ((MyApplication) getApplication()).setUpdateData(false);

                            }

                            if (!((MyApplication) getApplication()).getUpdateData()) {
                                ((MyApplication) getApplication()).setUpdateData(true);


                                CallWebService com = new CallWebService();
                                String LastUpdateDataID = "0";
                                DataBase db = new DataBase(getBaseContext());
                                db.open();
                                String[] data = db.getQueryArrayString("select id from update_data ORDER BY id DESC limit 1");
                                db.close();
                                if (data.length > 0)
                                    LastUpdateDataID = data[0];
                                s = com.GetUpdateData(getBaseContext(), LastUpdateDataID);
                            } else {
                                return "";
                            }
                        }

                    } catch (Exception ex) {
                        return "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String result) {
                    ((MyApplication) getApplication()).setUpdateData(false);
                    if (result.equals(""))
                        return;

                    if (result.equals("NO DATA"))
                        return;

                    DataBase db = new DataBase(getBaseContext());
                    db.open();
                    db.executeSql(result);
                    db.close();


                }
            };
            task.execute();
        } catch (Exception ex) {

        }
    }

    @SuppressLint("StaticFieldLeak")
    void Send_device_data() {
        try {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    try {
                        if (!isNetworkAvailable()) {
                            return "";
                        } else {
                            if (((MyApplication) getApplication()).getSendDeviceData() == null) {

                                ((MyApplication) getApplication()).setSendDeviceData(false);

                            }


                            if (!((MyApplication) getApplication()).getSendDeviceData()) {
                                ((MyApplication) getApplication()).setSendDeviceData(true);


                                CallWebService com = new CallWebService();
                                s = com.SaveUsersInstallApp(getBaseContext());
                            } else {
                                return "";
                            }

                        }

                    } catch (Exception ex) {
                        return "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String result) {
                    ((MyApplication) getApplication()).setSendDeviceData(false);
                }
            };
            task.execute();
        } catch (Exception ex) {

        }
    }

    @SuppressLint("StaticFieldLeak")
    void SaveOnlineUser() {
        try {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    try {

                        if (!isNetworkAvailable()) {
                            return "";
                        } else {

                            if (((MyApplication) getApplication()).getSaveOnlineUserApp() == null) {

                                ((MyApplication) getApplication()).setSaveOnlineUserApp(false);

                            }


                            if (!((MyApplication) getApplication()).getSaveOnlineUserApp()) {
                                ((MyApplication) getApplication()).setSaveOnlineUserApp(true);
                                CallWebService com = new CallWebService();
                                s = com.SaveOnlineUserApp(getBaseContext());
                            } else {
                                return "";
                            }

                        }


                    } catch (Exception ex) {
                        return "";
                    }
                    return s;
                }

                @Override
                protected void onPostExecute(String result) {
                    ((MyApplication) getApplication()).setSaveOnlineUserApp(false);
                }
            };
            task.execute();
        } catch (Exception ex) {

        }
    }

    // Posts a system notification with the default sound that opens openIntent when tapped and
    // then clears itself. For type "notification" the row id is the notification id, so each row
    // gets its own entry: id "42" posts notification 42. Any other type shares the fixed id 12346,
    // so a later one replaces an earlier one.
    private void showNotification(String Title, String Title2, String ID, String type, Intent openIntent) {

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.small_app_32)
                .setContentTitle(Title)
                .setContentText(Title2)
                .setDefaults(Notification.DEFAULT_SOUND);
        int NOTIFICATION_ID = 0;
        if (type.equals("notification"))
            NOTIFICATION_ID = Integer.parseInt(ID);
        else
            NOTIFICATION_ID = 12346;
        // Reusing the notification number as request code keeps pending intents for different rows
        // apart; FLAG_UPDATE_CURRENT refreshes the extras of one with the same code, and
        // FLAG_ONE_SHOT lets it fire only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID, openIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID,
                builder.build());

    }

    // Makes a blocking network call, so it runs off the main thread inside Msgupdateversion's
    // task. The reply is split on "###": a first field of "-1" or "0" means no update, and
    // anything else means an update whose URL is the second field, so "5###u" gives true and
    // UrlForLastVersion "u". An empty reply also means no update.
    public boolean SoftNeedToUpdateVersion() {
        boolean res;
        CallWebService com = new CallWebService();
        String Response = com.GetLatestVersion(getBaseContext());
        if (!Response.equals("")) {

            String[] separated = Response.split("###");

            if (separated[0].equals("-1")) {
                res = false;
                UrlForLastVersion = "";
            } else if (separated[0].equals("0")) {
                res = false;
                UrlForLastVersion = "";
            } else {
                res = true;
                // A non-zero first field with no "###" has no second field; the index then throws,
                // the caller's catch absorbs it and no prompt appears.
                UrlForLastVersion = separated[1];
            }

        } else {
            res = false;
            UrlForLastVersion = "";
        }
        return res;
    }

    @SuppressLint("StaticFieldLeak")
    public void CheckAdvertAndUpdateVersion() {


        try {
            AsyncTask<Void, Void, String> task = new AsyncTask<Void, Void, String>() {

                @Override
                protected void onPreExecute() {
                    super.onPreExecute();

                }

                @Override
                protected String doInBackground(Void... params) {
                    String s = "";
                    try {
                        if (!isNetworkAvailable()) {
                            return "";
                        } else {
                            SharedPreferences settings = getSharedPreferences("baran_rahmat", MODE_PRIVATE);
                            // Only whether the key exists matters; the stored "1" is not read back
                            // anywhere here.
                            String restoredText = settings.getString("EnableAdvert", null);
                            if (restoredText == null) {
                                SharedPreferences.Editor editor = getSharedPreferences("baran_rahmat", MODE_PRIVATE).edit();
                                editor.putString("EnableAdvert", "1");
                                editor.commit();

                            } else {
                                CallWebService com = new CallWebService();
                                String Response = com.CheckAdvert(getBaseContext());
                                if (!Response.equals("")) {
                                    String[] separated = Response.split("###");

                                    // A reply of "true###..." sets EnableAdvert, while "-1",
                                    // "false" or any other first field clears it.
                                    if (separated[0].equals("-1"))
                                        EnableAdvert = false;
                                    else if (separated[0].equals("true"))
                                        EnableAdvert = true;
                                    else
                                        EnableAdvert = false;
                                } else
                                    EnableAdvert = false;
                            }
                            // With ads enabled, the prompt screen opens with all three of its
                            // buttons turned on and the version check is skipped for this start.
                            // Otherwise banner ads are switched off and the version check runs,
                            // preferring the store app's service.
                            if (EnableAdvert) {
                                Intent intent = new Intent(getBaseContext(), MsgAdvertActivity.class);
                                intent.putExtra("TitleText", "آیا جهت حمایت از نرم افزار باران رحمت حاضرید تبلیغ ببینید");

                                intent.putExtra("BtnAdvert", "1");
                                intent.putExtra("BtnHemayat", "1");
                                intent.putExtra("BtnCancel", "1");
                                startActivity(intent);
                            } else {
                                Adad.disableBannerAds();
                                Msgupdateversion(true);
                            }
                        }
                    } catch (Exception ex) {

                    }

                    return s;
                }

                @Override
                protected void onPostExecute(String result) {
                    ((MyApplication) getApplication()).setSendDeviceData(false);
                }
            };
            task.execute();
        } catch (Exception ex) {

        }
    }


    // Only the active network is considered; a null result, as with no connection at all, or a
    // network not yet connected both count as offline.
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; the badge container and its count share one handler, and ids
        // without a case are ignored.
        switch (v.getId()) {
            case R.id.btnSoreList:
                btnSoreList_onClick();
                break;
            case R.id.btnBookmark:
                btnBookmark_onClick();
                break;
            case R.id.btnSearch:
                btnSearch_onClick();
                break;
            case R.id.btnSetting:
                btnSetting_onClick();
                break;
            case R.id.btnAboutUs:
                btnAboutUs_onClick();
                break;
            case R.id.btnSendComment:
                btnSendComment_onClick();
                break;
            case R.id.btnShareApplication:
                btnShareApplication_onClick();
                break;
            case R.id.btnRateApplication:
                btnRateApplication_onClick();
                break;
            case R.id.btnTelegram:
                btnTelegram_onClick();
                break;
            case R.id.btnSpanser:
                btnSpanser_onClick();
                break;
            case R.id.btnExit:
                btnExit_onClick();
                break;
            case R.id.btnHelpManage_main_activity:
                btnHelpManage_onClick();
                break;
            case R.id.btnNotificationList_main_activity:
                btnNotificationList_main_activity_onClick();
                break;
            case R.id.btnNotificationList_main_activity_number:
                btnNotificationList_main_activity_onClick();
                break;
            case R.id.btnDonate_main_activity:
                btnDonate_main_activity_onClick();
                break;
            default:
                break;
        }

    }

    // With the store app installed, the in-app supporters screen opens; otherwise the store's
    // install page opens in a browser so the user can get the app first.
    private void btnDonate_main_activity_onClick() {
        try {
            if (appInstalledOrNot("com.farsitel.bazaar")) {
                Intent settingIntent = new Intent(this, SpanserPepoleActivity.class);
                startActivity(settingIntent);
                overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
            } else {
                String str = "https://cafebazaar.ir/install/";
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(str)));

            }
        } catch (Exception ex) {
        }

    }

    private void btnNotificationList_main_activity_onClick() {
        try {
            Intent settingIntent = new Intent(this, NotificationActivity.class);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        } catch (Exception ex) {

        }
    }

    public void btnSoreList_onClick() {
        try {
            Intent mainIntent = new Intent(this, ListSoreActivity.class);
            // CLEAR_TOP reuses an instance of the target already in the back stack and removes the
            // screens above it instead of stacking another copy.
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fadein, R.anim.fade_out);
        } catch (Exception ex) {

        }
    }

    public void btnBookmark_onClick() {
        try {
            Intent mainIntent = new Intent(this, BookmarkActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fadein, R.anim.fade_out);
        } catch (Exception ex) {

        }
    }

    public void btnSearch_onClick() {
        try {
            Intent mainIntent = new Intent(this, SearchActivity.class);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(mainIntent);
            overridePendingTransition(R.anim.fadein, R.anim.fade_out);
        } catch (Exception ex) {

        }
    }

    public void btnSetting_onClick() {
        try {
            Intent settingIntent = new Intent(this, SettingActivity.class);
            // The "isView" extra is sent as the string "true", not as a boolean.
            settingIntent.putExtra("isView", "true");
            settingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        } catch (Exception ex) {

        }
    }

    public void btnAboutUs_onClick() {
        try {
            Intent settingIntent = new Intent(this, AboutActivity.class);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        } catch (Exception ex) {
        }
    }

    public void btnSpanser_onClick() {
        try {
            Intent settingIntent = new Intent(this, SpanserActivity.class);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        } catch (Exception ex) {
        }
    }

    public void btnSendComment_onClick() {
        try {
            Intent settingIntent = new Intent(this, SuggestActivity.class);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        } catch (Exception ex) {
        }
    }

    // Finishing here closes the main screen at once, while the Back button path needs the double
    // press in onBackPressed.
    public void btnExit_onClick() {
        try {
            finish();
        } catch (Exception ex) {
        }
    }

    // Shares the installed package file itself, taken from sourceDir, through the system chooser;
    // the wildcard type lets any receiving app offer itself.
    public void btnShareApplication_onClick() {
        try {
            ApplicationInfo app = getApplicationContext().getApplicationInfo();
            String filePath = app.sourceDir;
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_STREAM,Uri.fromFile(new File(filePath)));
            startActivity(Intent.createChooser(intent, "به اشتراک گذاری قرآن صوتی باران رحمت :"));
        } catch (Exception ex) {
        }
    }

    // With the store app installed, the details page opens inside it through its own URI scheme
    // and package. Otherwise a generic market URI goes to whichever app handles it. Any failure,
    // such as no handler, is swallowed.
    public void btnRateApplication_onClick() {
        try {

            if (appInstalledOrNot("com.farsitel.bazaar")) {
                Intent intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=galvovel.quran_baran_rahmat"));
                intent.setPackage("com.farsitel.bazaar");
                startActivity(intent);
            } else {
                String str = "market://details?id=galvovel.quran_baran_rahmat";
                startActivity(new Intent("android.intent.action.VIEW",
                        Uri.parse(str)));

            }
        } catch (Exception ex) {
        }
    }

    public void btnTelegram_onClick() {
        try {
            // Opens the channel address in whatever app handles web links; a missing handler is
            // swallowed by the catch.
            Intent intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://sapp.ir/baran_rahmat_app"));
            startActivity(intent);
        } catch (Exception ex) {
        }
    }

    public void btnHelpManage_onClick() {
        try {
            Intent settingIntent = new Intent(this, HelpManageActivity.class);
            startActivity(settingIntent);
            overridePendingTransition(R.anim.fade_in, R.anim.push_up_out);
        } catch (Exception ex) {

        }
    }

    // Returns the base folder for downloaded files and stores it in data_path. A non-empty
    // LocationFile setting is used as is. Otherwise a baran_rahmat folder with sound, tafsir,
    // translate and image subfolders is created on each storage location found, and the setting is
    // written with that path plus a trailing slash. When both the internal and external card
    // exist, both are prepared and the external one is written last, so it wins.
    public static String setDataFilesPath() {
        DataBase db = new DataBase(mContext);
        db.open();

        // The setting's value, not the row's presence, decides whether folders are created; the
        // row must exist for index 0 to be valid.
        data_path = db.getQueryArrayString("select value from setting where key='LocationFile'")[0];
        db.close();

        if (data_path.equals("")) {
            Map<String, File> externalLocations = ExternalStorage.getAllStorageLocations();
            // Either location may be null when the map has no entry for it; that location is then
            // skipped.
            File sdCard = externalLocations.get("sdCard");
            File externalSdCard = externalLocations.get("externalSdCard");

            String pathBaran_rahmat = "/baran_rahmat";
            String pathBaran_rahmatSound = "/baran_rahmat/sound";
            String pathBaran_rahmatTafsir = "/baran_rahmat/tafsir";
            String pathBaran_rahmatTranslate = "/baran_rahmat/translate";
            String pathBaran_rahmatImage = "/baran_rahmat/image";
            if (sdCard != null) {
                try {
                    pathBaran_rahmat = sdCard.getAbsolutePath() + pathBaran_rahmat;
                    File path = new File(pathBaran_rahmat);
                    // mkdir creates one level only, so the base folder must exist before its
                    // subfolders; the exists check also passes when the folder was already there.
                    path.mkdir();
                    if (path.exists()) {
                        pathBaran_rahmatSound = sdCard.getAbsolutePath() + pathBaran_rahmatSound;
                        File path1 = new File(pathBaran_rahmatSound);
                        path1.mkdir();

                        pathBaran_rahmatTafsir = sdCard.getAbsolutePath() + pathBaran_rahmatTafsir;
                        File path2 = new File(pathBaran_rahmatTafsir);
                        path2.mkdir();

                        pathBaran_rahmatTranslate = sdCard.getAbsolutePath() + pathBaran_rahmatTranslate;
                        File path3 = new File(pathBaran_rahmatTranslate);
                        path3.mkdir();

                        pathBaran_rahmatImage = sdCard.getAbsolutePath() + pathBaran_rahmatImage;
                        File path4 = new File(pathBaran_rahmatImage);
                        path4.mkdir();

                        db.open();
                        db.executeSql("update setting set value='" + pathBaran_rahmat + "/" + "' where key='LocationFile'");
                        // The path is read back from the database, so data_path matches exactly
                        // what was stored, e.g. "/mnt/sdcard/baran_rahmat/".
                        data_path = db.getQueryArrayString("select value from setting where key='LocationFile'")[0];
                        db.close();

                    }
                } catch (Exception ex) {

                }
            }
            if (externalSdCard != null) {
                try {
                    // Literal suffixes are used here because the local path strings may already
                    // hold the internal card's full paths from the branch above.
                    pathBaran_rahmat = externalSdCard.getAbsolutePath() + "/baran_rahmat";
                    File path = new File(pathBaran_rahmat);
                    path.mkdir();
                    if (path.exists()) {
                        pathBaran_rahmatSound = externalSdCard.getAbsolutePath() + "/baran_rahmat/sound";
                        File path1 = new File(pathBaran_rahmatSound);
                        path1.mkdir();

                        pathBaran_rahmatTafsir = externalSdCard.getAbsolutePath() + "/baran_rahmat/tafsir";
                        File path2 = new File(pathBaran_rahmatTafsir);
                        path2.mkdir();

                        pathBaran_rahmatTranslate = externalSdCard.getAbsolutePath() + "/baran_rahmat/translate";
                        File path3 = new File(pathBaran_rahmatTranslate);
                        path3.mkdir();

                        pathBaran_rahmatImage = externalSdCard.getAbsolutePath() + "/baran_rahmat/image";
                        File path4 = new File(pathBaran_rahmatImage);
                        path4.mkdir();

                        db.open();
                        db.executeSql("update setting set value='" + pathBaran_rahmat + "/" + "' where key='LocationFile'");

                        data_path = db.getQueryArrayString("select value from setting where key='LocationFile'")[0];
                        db.close();
                    }
                } catch (Exception ex) {

                }
            }
        }
        // Returns whatever was resolved, possibly an empty string when the setting was empty and
        // no location could be prepared.
        return data_path;
    }

    @SuppressLint("NewApi")
    public void getScreenSize() {
        // getSize exists from API 13; older devices fall back to the deprecated width and height
        // getters. Any exception leaves both fields at zero.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            try {
                Point size = new Point();
                this.getWindowManager().getDefaultDisplay().getSize(size);
                screenWidth = size.x;
                screenHeight = size.y;
            } catch (Exception ex) {

            }
        } else {
            try {
                Display display = this.getWindowManager().getDefaultDisplay();
                screenWidth = display.getWidth();
                screenHeight = display.getHeight();
            } catch (Exception ex) {

            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back exits only when pressed twice within two seconds. The first press arms the flag and
        // shows a toast, and a delayed runnable disarms it again. isShowmessageText stops the
        // toast from repeating within that window.
        if (doubleBackToExitPressedOnce) {
            super.onBackPressed();
        } else {

            doubleBackToExitPressedOnce = true;
            if (!isShowmessageText) {
                Toast.makeText(this, "برای خروج دوباره بازگشت را بزنید", Toast.LENGTH_SHORT).show();
                isShowmessageText = true;
            }
            // The Handler is created on the main thread, so the reset runs there too and cannot
            // race the flag check in onBackPressed.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                    isShowmessageText = false;
                }
            }, 2000);
        }
    }


    // Receives the store app's update-check binder. On connect it compares the store's version
    // code for this package with the installed one, and only when the store's is higher it opens
    // MsgLastVersionBazaarActivity. Remote or package lookup failures are printed and otherwise
    // ignored.
    class UpdateServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder boundService) {

            service = IUpdateCheckService.Stub.asInterface(boundService);
            try {
                Log.e(TAG, "onServiceConnected(): Connected");

                long vOnlineCode = service.getVersionCode("galvovel.quran_baran_rahmat");
                PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                long verCode = pInfo.versionCode;
                // With a store version of 12 and an installed version of 11 the prompt opens; an
                // equal or lower store version does nothing.
                if (vOnlineCode > verCode) {
                    Intent intent = new Intent(getBaseContext(), MsgLastVersionBazaarActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getApplication().startActivity(intent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

            // Cleared when the remote service goes away; the binding itself stays until
            // releaseService unbinds it.
            service = null;
        }

    }

}
