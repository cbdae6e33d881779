/*
 * Asks the user whether to fetch a new app version and, if they accept, starts an UpdateVersion
 * task with the "url" extra, then closes at once. The process-wide VersionUpdateing flag in
 * MyApplication keeps a second download from starting while one runs, and every failure path
 * clears it. A 30-second watchdog pair, ping and scheduleNext, cancels a stalled download and
 * posts a failure notification through the download's notification ID.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.Desin.General;

public class MsgLastVersionActivity extends Activity
{
    public static final int DIALOG_DOWNLOAD_PROGRESS = 0;
    Toast t;
    TextView textView1;
    private ProgressDialog mProgressDialog;
    private UpdateVersion downloadTask;
    private boolean NetIsNotFind;
    Handler mHandler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        if (((MyApplication) this.getApplication()).getVersionUpdateing() == null)
            ((MyApplication)this.getApplication()).setVersionUpdateing(false);

        setContentView(R.layout.activity_msg_last_version);
        textView1 = (TextView)findViewById(R.id.txt_activity_msg_update_version_details);
        General.setTypeFace(getBaseContext(),textView1,"BZar.ttf");
        // The Persian prompt offers the new version and asks the user to confirm the download.
        textView1.setText("نسخه جدید نرم افزار قرآنی باران رحمت موجود می باشد . آیا مایل به دریافت این نسخه از نرم افزار هستید ؟ ");

        ImageView btnupdate = (ImageView) findViewById(R.id.btnUpdate);
        ImageView btncancel = (ImageView) findViewById(R.id.btnCancel);
        btnupdate.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The "url" extra must be present, because equals is called on it. An empty string
                // means no download link was available, so the user gets a connection-error alert
                // instead of a download.
                Bundle bundle=getIntent().getExtras();
                if (bundle.getString("url").equals("")){
                    AlertDialog.Builder builber = new AlertDialog.Builder(MsgLastVersionActivity.this);
                    builber.setMessage("خطا در اتصال");
                    builber.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            ((MyApplication)MsgLastVersionActivity.this.getApplication()).setVersionUpdateing(false);
                            finish();
                        }
                    });
                    AlertDialog alert = builber.create();
                    alert.show();

                    ((MyApplication)MsgLastVersionActivity.this.getApplication()).setVersionUpdateing(false);

                }else if (((MyApplication)MsgLastVersionActivity.this.getApplication()).getVersionUpdateing()){
                    AlertDialog.Builder builber = new AlertDialog.Builder(MsgLastVersionActivity.this);
                    builber.setMessage("در حال بروز رسانی نسخه نرم افزار...");
                    builber.setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                    AlertDialog alert = builber.create();
                    alert.show();
                }else {
                    // Resets the watchdog flag so the first tick after this start only arms it and
                    // does not cancel.
                    NetIsNotFind=false;
                    // The task gets the base context and the application, not the activity,
                    // because finish() follows immediately and the task keeps running after this
                    // screen is gone.
                    downloadTask = new UpdateVersion(getBaseContext(),(MyApplication)MsgLastVersionActivity.this.getApplication());
                    downloadTask.execute(new String[]{bundle.getString("url")});
                    finish();
                }
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });


    }
    /**
     * Builds the dialog for id 0 as a horizontal, non-cancelable progress bar. Any other id
     * returns null, which means there is no dialog for it.
     */
    @Override
    protected Dialog onCreateDialog(int id)
    {
        switch (id)
        {
            case DIALOG_DOWNLOAD_PROGRESS: //we set this to 0
                mProgressDialog = new ProgressDialog(this);
                mProgressDialog.setMessage("Downloading file..");
                mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
                return mProgressDialog;
            default:
                return null;
        }
    }
    /**
     * Keeps the watchdog loop alive only while the task has not set ProccessIsEnd. Once it has,
     * the loop stops posting.
     */
    private void ping() {
        if (!downloadTask.ProccessIsEnd)
            scheduleNext();
    }

    // Cancels the download if no progress was seen since the previous check
    private void scheduleNext() {
        // Trace: tick one at time t sets NetIsNotFind to true. If nothing clears it by t+30s, tick
        // two cancels the task, notifies the user, resets the flag and clears the app flag. After
        // that, the next ping sees ProccessIsEnd as true and stops.
        if (NetIsNotFind){
            downloadTask.ProccessIsEnd = true;
            downloadTask.cancel(true);
            Notificationcancel();
            NetIsNotFind = false;
            ((MyApplication)this.getApplication()).setVersionUpdateing(false);
        }else
            NetIsNotFind = true;

        // The handler was created on the main thread, so each check runs there, 30000 ms after the
        // previous one.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ping();
            }
        }, 30000);
    }
    /**
     * Clears the update flag and posts a sound-only failure notification that goes away when it is
     * tapped.
     */
    private void Notificationcancel(){
        ((MyApplication)this.getApplication()).setVersionUpdateing(false);
        Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.main_icon);
        String notif_title = "دریافت نسخه جدید نرم افزار باران رحمت";
        String notif_content = "خطایی در هنگام دریافت نسخه جدید رخ داده .";

        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(this)
                        .setContentTitle(notif_title)
                        .setContentText(notif_content)
                        .setSmallIcon(R.drawable.main_icon)
                        .setLargeIcon(bm)
                        .setAutoCancel(true)
                        .setDefaults(Notification.DEFAULT_SOUND);


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The download's own ID, so this replaces its progress notification, and a repeated
        // failure replaces the earlier one instead of stacking.
        notificationManager.notify(UpdateVersion.NOTIFY_ME_ID, builder.build());
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

    }
}
