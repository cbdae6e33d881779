/*
 * Receives a broadcast and starts QuranService with a custom action, but only when the active
 * network is connected. isNetworkAvailable reads the contextmain field stored at the top of
 * onReceive, so it depends on onReceive having run first.
 */
package galvovel.quran_baran_rahmat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AutoStart extends BroadcastReceiver
{ Context contextmain;
	@Override
	public void onReceive(Context context, Intent intent) {
	
	contextmain = context;
		if(checkInternet(context))
		{
			Intent i = new Intent(context, QuranService.class);
			i.setAction("com.example.ssab.StartAtBootService");
			context.startService(i);
			
		}
	}

	boolean checkInternet(Context context)
	{
		return isNetworkAvailable();
	}

	public boolean isNetworkAvailable()
	{
	    ConnectivityManager cm = (ConnectivityManager) contextmain.getSystemService(Context.CONNECTIVITY_SERVICE);
	    // test for connection
	    NetworkInfo networkInfo = cm.getActiveNetworkInfo();
	    return networkInfo != null && networkInfo.isConnected();
	}

	
}
