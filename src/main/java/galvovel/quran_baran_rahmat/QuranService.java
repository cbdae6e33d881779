/*
 * Once per day of the week, this service starts four background jobs that pull new rows from a web
 * service into local tables and report the install, then stops itself. scheduleNext compares
 * today's Calendar.DAY_OF_WEEK with the day kept in MyApplication. On the first start, or when the
 * two differ, it stores today and queues the jobs. Three jobs send the newest id of the
 * notification, spanser or update_data table to CallWebService and run the returned text as SQL in
 * onPostExecute on the main thread. The notification job then posts a system notification for the
 * newest notification row, which opens ShowNotifyActivity.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.NotificationCompat;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;

import java.util.Calendar;

@SuppressLint("ShowToast")
public class QuranService extends Service {
	//--------------------
	int TimerRunService=30000;
	/**
	 * Created with the service and released in onDestroy.
	 */
	public MediaPlayer mp=new MediaPlayer();
	
	//-----------------------
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind, so the service only runs through start
		// requests handled in onStart.
		return null;
	}
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		mHandler = new Handler();
		// Each start request repeats the day check, so further starts on the same weekday do
		// nothing.
		scheduleNext();
	
	}
	public void onDestroy() {
		super.onDestroy();
		mp.release();
	}
	// Runs the updates at most once per day of the week
	private void scheduleNext(){
		// DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so only a change of weekday counts; a
		// start exactly seven days after the last run has the same value and is skipped.
		int day =Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// A null stored day means no run has been recorded yet; this branch and the next one do
		// the same work.
		if(((MyApplication)getApplication()).getLastRunService()==null){
			((MyApplication)getApplication()).setLastRunService(day);
			// Each job has its own try, so a failure while starting one still lets the others
			// start; each call returns as soon as its AsyncTask is queued.
			try {UpdateTb_Notofication();	} catch (Exception e) {}
			try {UpdateTb_Spanser();	} catch (Exception e) {}
			try {UpdateTb_update_data();	} catch (Exception e) {}
			try {Send_device_data();} catch(Exception e){}
			// stopSelf is called as soon as the tasks are queued, not when they complete.
			stopSelf();
		}else if(((MyApplication)getApplication()).getLastRunService()!=day){
			((MyApplication)getApplication()).setLastRunService(day);
			try {UpdateTb_Notofication();	} catch (Exception e) {}
			try {UpdateTb_Spanser();	} catch (Exception e) {}
			try {UpdateTb_update_data();	} catch (Exception e) {}
			try {Send_device_data();} catch(Exception e){}
			stopSelf();
		}
	}
	Handler mHandler;
	
	/**
	 * Posts a notification that opens openintent and is removed when tapped. For Type
	 * "notification" the numeric ID becomes both the notification id and the PendingIntent request
	 * code, so each row gets its own slot; any other Type shares the fixed id 12346 and replaces
	 * the one before. An ID that is not numeric makes Integer.parseInt throw
	 * NumberFormatException.
	 */
	private void showNotification(String Title,String Title2,String ID,String Type,Intent openintent) {
		NotificationCompat.Builder builder =
		        new NotificationCompat.Builder(this)
		        .setSmallIcon(R.drawable.small_app_32)
		        .setContentTitle(Title)
		        .setContentText(Title2)
		        .setDefaults(NotificationCompat.DEFAULT_SOUND);
		int NOTIFICATION_ID=0;
		if(Type.equals("notification")){
			NOTIFICATION_ID = Integer.parseInt(ID);
		}else{
			NOTIFICATION_ID = 12346;
		}
	    // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
	    // request code; FLAG_ONE_SHOT lets it be sent only once.
	    PendingIntent contentIntent = PendingIntent.getActivity(this, NOTIFICATION_ID,openintent,PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
		builder.setContentIntent(contentIntent);
		builder.setAutoCancel(true);
		
		//Builds the notification and issues it.
		NotificationManager notificationManager =(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.notify(NOTIFICATION_ID, builder.build());
	}
	boolean btnUpdateClicked;
	/**
	 * Returns "" at once, before any data arrives; the sync and the notification happen later in
	 * the AsyncTask.
	 */
	public String UpdateTb_Notofication() {
		try {
		new AsyncTask<Void, Void, String>() {
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }

		    @Override
		    protected String doInBackground(
		            Void... params) {
		        CallWebService com = new CallWebService();
		        // "0" is sent when the table is empty, as on a first run.
		        String LastNotoficationID="0";
		        
		        DataBase db = new DataBase(getBaseContext());
		        db.open();
			    		String [] data = db.getQueryArrayString("select id from notification ORDER BY id DESC limit 1");
			    		db.close();
			    		if(data.length>0){
			    			LastNotoficationID = data[0];
			    		}
			    		String Response = com.GetNotification(getBaseContext(),LastNotoficationID);
		         return Response;
		    }

		    @Override
		    protected void onPostExecute(String result) {
		    	// An empty reply and the literal "NO DATA" both mean there is nothing to apply;
		    	// any other reply is run as SQL.
		    	if(!result.equals("")){
		    			if(!result.equals("NO DATA")){
		    				DataBase db = new DataBase(getBaseContext());
						    db.open();
						    	db.executeSql(result);//-------------Save
						    	String Title = "";
						    	String Title2 = "";
						    	String ID = "";
						    	// After the reply is saved, the row that now sorts last is read
						    	// back; it is shown only if both its title and its id are
						    	// non-empty.
						    	Cursor cur = db.getQueryRetCurser("select title,title2,id from notification ORDER BY id DESC limit 1");
					    		if (cur.moveToFirst()) {
					    			Title=cur.getString(0);
					    			Title2=cur.getString(1);
					    			ID=cur.getString(2);
					    		}
					    		cur.close();
					    		if(!Title.equals("")){
					    			if(!ID.equals("")){
										String Type = "notification";
										//-------------Show Notification  
										Intent notificationIntent = new Intent(getApplicationContext(),ShowNotifyActivity.class);
										// These ID and TYPE extras are what ShowNotifyActivity
										// receives.
										notificationIntent.putExtra("ID", ID);
										notificationIntent.putExtra("TYPE", Type);
										showNotification(Title,Title2,ID,Type,notificationIntent);
					    			}
					    		}
						    db.close();
		    			}
		    	}
		    }
		}.execute();
		}catch (Exception ex) {
	        }
		return "";
	}
	
	/**
	 * Same flow as UpdateTb_Notofication, for the spanser table through GetSpanser, but with no
	 * notification.
	 */
	public String UpdateTb_Spanser() {
		try {
		new AsyncTask<Void, Void, String>() {
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }

		    @Override
		    protected String doInBackground(
		            Void... params) {
		        CallWebService com = new CallWebService();
		        String LastSpanserID="0";
		        
		        DataBase db = new DataBase(getBaseContext());
		        db.open();
			    		String [] data = db.getQueryArrayString("select id from spanser ORDER BY id DESC limit 1");
			    		db.close();
			    		if(data.length>0){
			    			LastSpanserID = data[0];
			    		}
			    		String Response = com.GetSpanser(getBaseContext(), LastSpanserID);
		        return Response;
		    }

		    @Override
		    protected void onPostExecute(String result) {
		    	if(!result.equals("")){
		    			if(!result.equals("NO DATA")){
		    				DataBase db = new DataBase(getBaseContext());
						    db.open();
						    	db.executeSql(result);
						    db.close();
		    			}
		    	}
		    }
		}.execute();
		}catch (Exception ex) {
	        }
		return "";
	}


	/**
	 * Same flow, for the update_data table through GetUpdateData.
	 */
	public String UpdateTb_update_data() {
		try {
		new AsyncTask<Void, Void, String>() {
		    @Override
		    protected void onPreExecute() {
		        super.onPreExecute();
		    }

		    @Override
		    protected String doInBackground(
		            Void... params) {
		        CallWebService com = new CallWebService();
		        String LastUpdateDataID="0";
		        
		        DataBase db = new DataBase(getBaseContext());
		        db.open();
			    		String [] data = db.getQueryArrayString("select id from update_data ORDER BY id DESC limit 1");
			    		db.close();
			    		if(data.length>0){
			    			LastUpdateDataID = data[0];
			    		}
			    		String Response = com.GetUpdateData(getBaseContext(), LastUpdateDataID);
		        return Response;
		    }

		    @Override
		    protected void onPostExecute(String result) {
		    	if(!result.equals("")){
		    			if(!result.equals("NO DATA")){
		    				DataBase db = new DataBase(getBaseContext());
						    db.open();
						    db.executeSql(result);
						    db.close();
		    			}
		    	}
		    }
		}.execute();
		}catch (Exception ex) {
	        }
		return "";
	}	

	/**
	 * Calls SaveUsersInstallApp in the background; the reply is ignored because onPostExecute is
	 * empty.
	 */
	public String Send_device_data() {
		try{
			new AsyncTask<Void, Void, String>(){
				@Override
				protected void onPreExecute(){
					super.onPreExecute();
				}
				@Override
				protected String doInBackground(Void... params){
					CallWebService com = new CallWebService();
					String Response = com.SaveUsersInstallApp(getBaseContext());
					return Response;
				}
				@Override
				protected void onPostExecute(String result){
				}
			}.execute();
		}catch(Exception ex){}
		return "";}
}
