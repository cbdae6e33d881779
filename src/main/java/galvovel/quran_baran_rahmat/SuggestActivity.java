/*
 * Collects a suggestion (subject, content, name, email, phone) and sends it in the background
 * through CallWebService.SendSuggest. A send click first checks for an active network, then
 * requires non-empty subject and content; either failure shows MsgConfirmActivity with a fixed
 * message and sends nothing. On success the returned text is shown in the same kind of dialog, all
 * fields are cleared and the screen finishes. Labels use the BZar.ttf typeface through
 * General.setTypeFace.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;

	/**
	 * Only the send button is registered with this listener.
	 */
	public class SuggestActivity extends Activity implements View.OnClickListener {
			Button btn_send_activity_suggest;
			EditText etxtSubject,etxtContent,etxtTel,etxtEmail,etxtName;
			TextView txt_activity_suggest_details,txt_activity_suggest_name,
					 txt_activity_suggest_tel,txt_activity_suggest_email,
					 txt_activity_suggest_desc,txt_activity_suggest_title,txt_activity_suggest_msg;
			@SuppressLint("NewApi")
			@Override
			protected void onCreate(Bundle savedInstanceState) 
			{
				super.onCreate(savedInstanceState);
				setContentView(R.layout.activity_suggest);
				btn_send_activity_suggest =(Button)findViewById(R.id.btn_send_activity_suggest);
				etxtSubject =(EditText)findViewById(R.id.etxtSubject);
				etxtContent =(EditText)findViewById(R.id.etxtContent);
				etxtTel =(EditText)findViewById(R.id.etxtTel);
				etxtEmail =(EditText)findViewById(R.id.etxtEmail);
				etxtName =(EditText)findViewById(R.id.etxtName);
				
				txt_activity_suggest_details =(TextView)findViewById(R.id.txt_activity_suggest_details);
				General.setTypeFace(this,txt_activity_suggest_details,"BZar.ttf");
				
				txt_activity_suggest_name =(TextView)findViewById(R.id.txt_activity_suggest_name);
				General.setTypeFace(this,txt_activity_suggest_name,"BZar.ttf");
				
				txt_activity_suggest_tel =(TextView)findViewById(R.id.txt_activity_suggest_tel);
				General.setTypeFace(this,txt_activity_suggest_tel,"BZar.ttf");
				
				txt_activity_suggest_email =(TextView)findViewById(R.id.txt_activity_suggest_email);
				General.setTypeFace(this,txt_activity_suggest_email,"BZar.ttf");
				
				txt_activity_suggest_desc =(TextView)findViewById(R.id.txt_activity_suggest_desc);
				General.setTypeFace(this,txt_activity_suggest_desc,"BZar.ttf");
				
				txt_activity_suggest_title =(TextView)findViewById(R.id.txt_activity_suggest_title);
				General.setTypeFace(this,txt_activity_suggest_title,"BZar.ttf");
				
				txt_activity_suggest_msg =(TextView)findViewById(R.id.txt_activity_suggest_msg);
				General.setTypeFace(this,txt_activity_suggest_msg,"BZar.ttf");

				btn_send_activity_suggest.setOnClickListener(this);
			}
			@Override
			public void onClick(View v) 
			{
				// Created on each click and used by the task below.
				CallWebService com=new CallWebService();
				switch(v.getId()){
				case R.id.btn_send_activity_suggest:
					//Check Internet Status
					if (!isNetworkAvailable())
					{
						Intent confirm=new Intent(this,MsgConfirmActivity.class);
						confirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						confirm.putExtra("ConfirmText", "خطای ارسال . لطفا دستگاه را به اینترنت متصل نمایید");
						confirm.putExtra("ConfirmBtnAccept", "0");
						confirm.putExtra("ConfirmBtnCancel","1");
						startActivityForResult(confirm,1);
						// Leaves the switch without sending.
						break;
					}
					//Check Input Data
					if (etxtSubject.getText().toString().equals("") || 
							etxtContent.getText().toString().equals(""))
					{
						// Only exactly empty text is rejected, so a subject made only of spaces
						// passes.
						Intent confirm=new Intent(this,MsgConfirmActivity.class);
						confirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						confirm.putExtra("ConfirmText", "خطای ارسال . لطفا فیلدهای عنوان و توضیحات را وارد نمایید");
						confirm.putExtra("ConfirmBtnAccept", "0");
						confirm.putExtra("ConfirmBtnCancel","1");
						startActivityForResult(confirm,1);
						break;
					}
					// onPreExecute runs on the UI thread: it shows the status message and disables
					// the button, so a second send cannot start while this one runs.
					new AsyncTask<Void, Void, String>() 
					{
						@Override
						protected void onPreExecute() 
						{
							super.onPreExecute();
							txt_activity_suggest_msg.setVisibility(View.VISIBLE);
							btn_send_activity_suggest.setEnabled(false);
						}
						@Override
						protected String doInBackground(Void... arg0) 
						{
							// Whatever string SendSuggest returns becomes the dialog text in
							// onPostExecute.
							return com.SendSuggest(getBaseContext(), etxtSubject.getText().toString(), 
													etxtContent.getText().toString(), 
													etxtName.getText().toString(), 
													etxtEmail.getText().toString(), 
													etxtTel.getText().toString());
						}
						@Override
						protected void onPostExecute(String result) 
						{
							// The dialog is started before finish, so it stays visible after this
							// screen closes.
							Intent confirm=new Intent(getBaseContext(),MsgConfirmActivity.class);
							confirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
							confirm.putExtra("ConfirmText", result);
							confirm.putExtra("ConfirmBtnAccept", "0");
							confirm.putExtra("ConfirmBtnCancel","1");
							startActivityForResult(confirm,1);
							etxtContent.setText("");
							etxtSubject.setText("");
							etxtName.setText("");
							etxtEmail.setText("");
							etxtTel.setText("");
							finish();
						}
					}.execute();
					break;
				}
			}
			
		    /**
		     * True only when an active network exists and reports connected; reading it requires
		     * the ACCESS_NETWORK_STATE permission.
		     */
		    private boolean isNetworkAvailable() {
		        ConnectivityManager connectivityManager 
		              = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
		    }
		    
			/**
			 * Example: input 10 at density 2 gives (10 - 0.5) / 2 = 4.75.
			 */
			public float convertFromDp(int input)
			{
				float scale=getResources().getDisplayMetrics().density;
				return (input-0.5f)/scale;
			}
			
			/**
			 * Holds no resources of its own to release, so it only calls super.
			 */
			@Override
			public void onDestroy()
			{
				super.onDestroy();
			}

		
	}
