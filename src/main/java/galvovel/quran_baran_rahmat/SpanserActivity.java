/*
 * Lists sponsors read from the local spanser table, highest pay first, showing each one's logo
 * decoded from a Base64 string. Tapping a row opens its link with an ACTION_VIEW intent. Each time
 * the screen is created it also opens MsgConfirmActivity on top of the list with a title text from
 * resources.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;

import org.kobjects.base64.Base64;

	public class SpanserActivity extends Activity {
		ListView lv_spanser;
		ArrayAdapter<String> adapter;
		LayoutInflater layoutInflater;
		WebView webView_spanser_activity;
		String[] title;
		String[] image;
		String[] link;
		@SuppressLint("NewApi")
		@Override
		protected void onCreate(Bundle savedInstanceState) 
		{
			 super.onCreate(savedInstanceState);
			 setContentView(R.layout.activity_spanser);
			 layoutInflater = LayoutInflater.from( getBaseContext());
			 lv_spanser =(ListView)findViewById(R.id.lv_spanser);
			 
			 DataBase db=new DataBase(this);
			 db.open();
			 // Columns are 0 id, 1 name, 2 logo, 3 link; only the logo and link are read. The
			 // arrays are sized by the row count, so the index i stays in bounds.
			 Cursor cur=db.getQueryRetCurser("select id,name,logo,link from spanser order by pay desc");
			 image=new String[cur.getCount()];
			 title=new String[cur.getCount()];
			 link=new String[cur.getCount()];
			 int i=0;
			 if (cur.moveToFirst())
			 {
				 do
				 {
					 image[i]=cur.getString(2);	 
					 link[i]=cur.getString(3);
					 i++;
				 }while (cur.moveToNext());
			 }
			 db.close();
			 // The title array sets the row count, which equals the number of sponsors.
			 adapter =new ArrayAdapter<String>(this, R.layout.list_row_spanser, R.id.txt_spanser_title, title){
					@Override
					@SuppressLint("InflateParams")
					public View getView(int position, View convertView, ViewGroup parent)
					{
						View view = null; // a new row each time, so no recycled row keeps another sponsor's logo
						if (view == null)
						{	
							try 
							{
								view = layoutInflater.inflate(R.layout.list_row_spanser, null);
								ViewHolder holder=new ViewHolder();
								holder.imgSpanser=(ImageView)view.findViewById(R.id.imgSpanserImage);
								// logo is stored as a Base64 string
								byte[] data = Base64.decode(image[position]);
			                    // decodeByteArray returns null for bytes it cannot decode, which
			                    // leaves the image empty.
			                    Bitmap theImage = BitmapFactory.decodeByteArray(data, 0, data.length);
			                    holder.imgSpanser.setImageBitmap(theImage);
							}
							catch (Exception ex)
							{
								// On a decode failure the inflated row is shown without a logo.
								return view;
							}
						}
						return view; 
					}
					class ViewHolder
					{
						ImageView imgSpanser;
					}
			 };
			 lv_spanser.setAdapter(adapter);
			 lv_spanser.setOnItemClickListener(new AdapterView.OnItemClickListener() 
			    {  
		             @Override 
		             public void onItemClick(AdapterView<?> parent,View listItemView, 
							int positionOfItem, long idOfItem) 
					{   
		            	    // Positions match because the link array is filled in the same cursor
		            	    // order as the rows.
		            	    String url=link[positionOfItem];
		            	    Intent i = new Intent(Intent.ACTION_VIEW);
		            	    i.setData(Uri.parse(url));
		            	    startActivity(i);
		            }
		        });
			 // Request code 1; the extras are passed through to MsgConfirmActivity unchanged.
			 Intent confirm=new Intent(this,MsgConfirmActivity.class);
			 confirm.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			 confirm.putExtra("ConfirmText", getResources().getString(R.string.title_activity_spanser_title));
			 confirm.putExtra("ConfirmBtnAccept", "0");
			 confirm.putExtra("ConfirmBtnCancel","1");
			 startActivityForResult(confirm,1);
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
		 * Returns null when the bytes are not a decodable image.
		 */
		public static Bitmap getImageFromBLOB(byte[] mBlob)
		{
		    return BitmapFactory.decodeByteArray(mBlob, 0, mBlob.length);
		}
		
		@Override
		public void onDestroy()
		{
			super.onDestroy();
		}
	}
