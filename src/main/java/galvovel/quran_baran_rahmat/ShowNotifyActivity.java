/*
 * Displays one stored notification in a WebView. It reads the "ID" and "TYPE" extras, and for type
 * "notification" it loads the title, subtitle and details row from the notification table, renders
 * them as right-to-left HTML, and then sets is_read to 1 for that row. Links tapped inside the
 * page are sent to an external viewer through ACTION_VIEW instead of loading in the WebView, and
 * the progress bar is hidden once a page finishes loading.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;

public class ShowNotifyActivity extends Activity {
	WebView myWebView;
	ProgressBar progressBarUpdate;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_notify);
	    progressBarUpdate=(ProgressBar) findViewById(R.id.progressBarUpdate);
	    // The bar shows until the first page finishes.
	    progressBarUpdate.setVisibility(View.VISIBLE);
	       myWebView = (WebView) findViewById(R.id.webViewShowNotify);
	       myWebView.setBackgroundColor(Color.TRANSPARENT);
	       myWebView.setVerticalScrollBarEnabled(true); 
	       myWebView.setHorizontalScrollBarEnabled(true); 
	       myWebView.getSettings().setBuiltInZoomControls(true);
	       myWebView.getSettings().setSupportZoom(true);
	       
	       myWebView.setWebViewClient(new WebViewClient() {
	    	   // Returning true stops the WebView from navigating itself, so the current
	    	   // notification stays on screen after the link is handed to another app.
	    	   public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    	        if (url != null) {
	    	            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	    	            return true;
	    	        }
	    	        return false;
	    	    }
	    	   
	    	   public void onPageFinished(WebView view, String url) {
	    		   progressBarUpdate.setVisibility(View.INVISIBLE);
	    		}  
	    	}); 
	       
		   Bundle extras = getIntent().getExtras();
		   // Both extras must be present: a null Bundle or a null TYPE throws before anything is
		   // shown.
		   String ID = extras.getString("ID");
		   String Type = extras.getString("TYPE");
		   // escape quotes so the id stays inside its SQL string literal
		   String idParam = ID == null ? null : ID.replace("'", "''");
		   DataBase db = new DataBase(this);
		   db.open();
		   if(Type.equals("notification")){
			   String Title="";
			   String Title2="";
			   String Details="";
			   // If no row has this id, the three strings stay empty and a page with an empty body
			   // is shown; the row is still passed to the update below.
			   Cursor cur = db.getQueryRetCurser("select title,title2,details from notification where id='"+idParam+"'");
		    	   if (cur.moveToFirst()) {
	  		          Title=cur.getString(0); Title2=cur.getString(1); Details=cur.getString(2); 
		    	   }
		    	   cur.close();
		       String html="<html><head></head><body style='direction:rtl;font-family:BZar;color:#000'>"
		       		+ "<b style='text-align:center'>"+Title+"</b><br/><p>"+Title2+"</p><p>"+Details+"</p></body></html>";
		       myWebView.refreshDrawableState();
		       // A null base URL means the HTML has no page origin, so relative links in the
		       // details cannot resolve against a site.
		       myWebView.loadDataWithBaseURL(null,html, "text/html", "UTF-8",null);
		       // Marks the notification read only after its content has been handed to the
		       // WebView.
		       db.executeSql("update notification set is_read=1 where id='"+idParam+"'");
		   }
		   db.close();
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public void onDestroy()
	{	
		super.onDestroy();
	}
	
}
