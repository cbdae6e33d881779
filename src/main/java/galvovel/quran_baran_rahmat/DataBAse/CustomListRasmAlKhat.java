/*
 * Backs a list of Quran script styles. Each row gets a shared bold font, an image for the first
 * two rows, and a highlighted background for the row whose style key equals the one passed in. The
 * second row also scans the page-image folder under MainActivity.data_path and shows a download
 * button when any page file is absent. Pressing it reads the image base URL from the setting table
 * and builds parallel arrays describing every missing page. It then hands them to
 * SoundVerseByVerseDownloderActivity through its static fields and starts it, or opens a
 * confirmation screen when no network is connected.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.MainActivity;
import galvovel.quran_baran_rahmat.MsgConfirmActivity;
import galvovel.quran_baran_rahmat.R;
import galvovel.quran_baran_rahmat.SoundVerseByVerseDownloderActivity;

import java.io.File;
import java.util.ArrayList;

public class CustomListRasmAlKhat extends BaseAdapter {
	//----------------------SelectRow----------------------- 
	public int SelecetedItemPosition;// Selected Row Number in List
	public String selectedRasmAlKhat;
	//------------------------------------------------------ 
	private LayoutInflater layoutInflater; 
	private ArrayList<QuranRasmAlKhatItem> listRasmAlKhatItem;
	private int resource;
	public Context mainContext;
	Typeface tfItem;

	public CustomListRasmAlKhat(Context  context, ArrayList<QuranRasmAlKhatItem> ListRasmAlKhatItem 
			,int Resource, String SelectedRasmAlKhat) {
		resource=Resource;
		listRasmAlKhatItem = ListRasmAlKhatItem;
		layoutInflater = LayoutInflater.from(context);
		mainContext = context;
		selectedRasmAlKhat = SelectedRasmAlKhat;
		SelecetedItemPosition = -1 ;
		// Loaded once here and reused by every inflated row instead of reading the font asset per
		// row.
		tfItem = Typeface.createFromAsset(mainContext.getAssets(),"fonts/BMitra.ttf"); 
	}

	@Override
	public int getCount() {
		return listRasmAlKhatItem.size(); 
	}

	@Override
	public Object getItem(int position) {
		return listRasmAlKhatItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Caches a row's child views in the row's tag so recycled rows skip the findViewById lookups.
	 */
	static class ViewHolder {
		TextView matn;
		ImageView imgTxt1;
		LinearLayout List_row_Layout;
		TextView imgDownload; 

	}


	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder; 
		// Views are styled only when first inflated; recycled rows keep that styling and receive
		// only the per-position content set below.
		if (convertView == null) { 
			convertView = layoutInflater.inflate(resource, null);
			holder = new ViewHolder();
			holder.matn = (TextView) convertView
					.findViewById(R.id.txt1);
			holder.List_row_Layout = (LinearLayout) convertView
					.findViewById(R.id.List_row_Layout);
			holder.imgTxt1 = (ImageView)convertView.findViewById(R.id.imgTxt1);
			holder.imgDownload = (TextView)convertView.findViewById(R.id.imgDownload);
			holder.imgDownload.setTextColor(mainContext.getResources().getColor(R.color.Gray)); 
			holder.imgDownload.setTypeface(tfItem,Typeface.BOLD);

			// ------------------------------
			holder.matn.setGravity(Gravity.CENTER);
			holder.matn.setTextColor(mainContext.getResources().getColor(R.color.Gray)); 
			holder.matn.setTextSize(20);  
			holder.matn.setTypeface(tfItem,Typeface.BOLD); 
			// -------------------------------

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.matn.setText(listRasmAlKhatItem.get(position).getMatn());

		// Images are set only for positions 0 and 1.
		if(position==0){
			holder.imgTxt1.setImageResource(R.drawable.rasmolkhat_addi);
		} 
		if(position==1){
			holder.imgTxt1.setImageResource(R.drawable.rasmolkhat_uthmani);
		} 
		// Matching is by the item's script key, not by its display text.
		if(listRasmAlKhatItem.get(position).getRasmAlKhat().equals(selectedRasmAlKhat)){
			SelecetedItemPosition = position;
		}


		// Checked after the match above so the highlight follows the row holding the selected key.
		if (position==SelecetedItemPosition){
			holder.List_row_Layout.setBackgroundColor(Color.parseColor("#A7CFDC"));  
		}else{
			holder.List_row_Layout.setBackgroundColor(Color.parseColor("#D4E7ED" ));
		}


		// Only the second row can offer a download; every other row hides the button, which also
		// clears it on recycled rows.
		if(position==1){ 

			boolean enableDownloadBtn=false;
			// Checks all pages and sets the flag if any one file is missing; the loop does not
			// stop at the first gap.
			for(int ii=1;ii<=604 ;ii++){

				String PageName="001";
				// Zero-pads the page number to three digits: 7 becomes "007", 42 becomes "042",
				// 250 stays "250".
				if(ii<10)
					PageName="00"+String.valueOf(ii);
				else if(ii<100)
					PageName="0"+String.valueOf(ii);
				else if(ii>=100)
					PageName=String.valueOf(ii);


				String filePath = MainActivity.data_path + "image/" + "page"+PageName+".img";
				File file = new File(filePath);
				if (!file.exists())
					enableDownloadBtn = true;
			}

			if(enableDownloadBtn){
				holder.imgDownload.setVisibility(View.VISIBLE);
				holder.imgDownload.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						checkDownloadImagePage();    
					} 
				});
			}else
				holder.imgDownload.setVisibility(View.GONE );

		}else
			holder.imgDownload.setVisibility(View.GONE );


		//-------------------------END---------------- 

		return convertView;
	}


	/**
	 * Returns true only when no page image is missing; it returns false after starting either the
	 * network-error screen or the downloader.
	 */
	@SuppressWarnings("unused")
	public boolean checkDownloadImagePage(){

		DataBase db=new DataBase(mainContext);
		db.open();
		// Takes the first value of the BaseUrlImageFile setting; each page URL is this prefix plus
		// "width_1024/pageNNN.png".
		String query="select `value` from setting where key='BaseUrlImageFile' limit 1";
		String BaseUrlImageFile = db.getQueryArrayString(query)[0]; 
		db.close();


		// Six parallel lists with one entry per missing page at the same index, so the downloader
		// can pair link, subject, folder, name, type and rename flag.
		ArrayList<String> DownloadLink = new ArrayList<String>();
		ArrayList<String> Subject = new ArrayList<String>();
		ArrayList<String> DirectoryPath = new ArrayList<String>();
		ArrayList<String> FileName = new ArrayList<String>();
		ArrayList<String> FileType = new ArrayList<String>();
		ArrayList<String> StateDownloadLink = new ArrayList<String>();

		for(int i=1;i<=604 ;i++){

			String PageName="001";
			if(i<10)
				PageName="00"+String.valueOf(i);
			else if(i<100)
				PageName="0"+String.valueOf(i);
			else if(i>=100)
				PageName=String.valueOf(i);


			String filePath = MainActivity.data_path + "image/" + "page"+PageName+".img";
			File file = new File(filePath);
			if (!file.exists()) {

				// The remote file is a .png, but FileName and FileType give the local name pageNNN
				// with type img, matching the .img path checked above.
				DownloadLink.add(BaseUrlImageFile+"width_1024/"+"page"+PageName+".png");
				Subject.add("دریافت صفحه "+String.valueOf(i)+" از قرآن کریم " );
				DirectoryPath.add(MainActivity.data_path+"image/");
				FileName.add("page"+PageName);
				FileType.add("img");
				StateDownloadLink.add("1");

			}
		}


		boolean ret=true;
		if(DownloadLink.size()==0){
			ret=true;
		}else{
			if(!isNetworkAvailable()){
				
				// Shows the connection-error text in MsgConfirmActivity; nothing is queued for
				// download on this path.
				Intent intent = new Intent(mainContext,MsgConfirmActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("ConfirmText", "خطا در اتصال به اینترنت . لطفا دستگاه خود را به اینترنت متصل نمایید");
				intent.putExtra("ConfirmBtnAccept", "0");
				intent.putExtra("ConfirmBtnCancel", "1");
				mainContext.startActivity(intent);
				
				ret=false; 
			}else{
				// The downloader reads its work list from these static fields, so all of them must
				// be set before startActivity below.
				SoundVerseByVerseDownloderActivity.ActivityName="CustomListRasmAlKhat";
				SoundVerseByVerseDownloderActivity.ReplaySound=false; 
				SoundVerseByVerseDownloderActivity.DownloadLink=DownloadLink.toArray(new String[DownloadLink.size()]);
				SoundVerseByVerseDownloderActivity.DownloadIsRename=StateDownloadLink.toArray(new String[StateDownloadLink.size()]);
				SoundVerseByVerseDownloderActivity.DirectoryPath=DirectoryPath.toArray(new String[DirectoryPath.size()]);
				SoundVerseByVerseDownloderActivity.Subject=Subject.toArray(new String[Subject.size()]);
				SoundVerseByVerseDownloderActivity.FileName=FileName.toArray(new String[FileName.size()]);
				SoundVerseByVerseDownloderActivity.FileType=FileType.toArray(new String[FileType.size()]);

				Intent intent = new Intent(mainContext,SoundVerseByVerseDownloderActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("Title", " در حال دانلود تصاویر  ... ");
				mainContext.startActivity(intent);
				ret=false;
			}
		}

		return ret;
	}


	private boolean isNetworkAvailable() {
		ConnectivityManager conn = (ConnectivityManager) mainContext.getSystemService( Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = conn.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network, so the null check
		// must come before isConnected.
		return networkInfo != null && networkInfo.isConnected();
	}
}
