/*
 * Lists all 114 suras for choosing which recitation audio to download. Each row shows the sura's
 * name, a total/downloaded count, a progress bar and a checkbox image. The constructor fills
 * listSore once: if the reciter's sound database file exists under MainActivity.data_path, it runs
 * the not-downloaded query there for per-sura missing counts; otherwise every verse counts as
 * missing. Tapping a row or its checkbox toggles the item's checked flag only while verses remain
 * missing, and the checked state stays in the public listSore items.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.MainActivity;
import galvovel.quran_baran_rahmat.MyApplication;
import galvovel.quran_baran_rahmat.R;

import java.io.File;
import java.util.ArrayList;

public class CustomListSore extends BaseAdapter {
	//----------------------SelectRow----------------------- 
	public static int   SelecetedItemPosition;// Selected Row Number in List 
	private String selectedGhari;
	private String downloadBaseUrl="";
	//------------------------------------------------------ 
	public ArrayList<SoreItem> listSore = new ArrayList<SoreItem>();
	private LayoutInflater layoutInflater; 
	private int resource;
	public Context mainContext;
	Typeface tfItem;
	public MyApplication MyApplicationMain;

	public CustomListSore(Context context,String DownloadBaseUrl,
		String SelectedGhari,	int Resource,MyApplication MyApplicationMain) {
		mainContext = context;
		selectedGhari = SelectedGhari;
		downloadBaseUrl = DownloadBaseUrl;
		resource=Resource;
		layoutInflater = LayoutInflater.from(context); 
		tfItem = Typeface.createFromAsset(mainContext.getAssets(),"fonts/BMitra.ttf"); 
		this.MyApplicationMain = MyApplicationMain;
		counter = 0;
		
		
		// The database file is named after the reciter, with an .itb extension, in the sound
		// folder.
		boolean dbSoundExist = fileExist(MainActivity.data_path+"sound/"+SelectedGhari+".itb");
		listSore.clear();
		String[] SoundNotDownoadedCount= new String[114];
		if(dbSoundExist){
			DataBase dbSound = new DataBase(mainContext, "sound/", selectedGhari+".itb");
			dbSound.open();
			// The result is read by index, so its i-th string must be the missing count for sura
			// i+1, and it must hold at least 114 entries.
			SoundNotDownoadedCount = dbSound.getQueryArrayString(mainContext.getResources().getString(
					R.string.txt_query_not_downloaded));
			dbSound.close();
		}
		
		// ID is the 1-based sura number, while Pos is the 0-based list index.
		for (int i = 0; i < 114 ;i++) {//114
			SoreItem si = new SoreItem();
			si.setID(i+1);
			si.setPos(i);
			si.setChecked(false);
			si.setSore(mainContext.getResources().getStringArray(R.array.sura_names)[i]);
			si.setCountAye(Integer.parseInt(mainContext.getResources().getStringArray(R.array.sura__aye_count)[i]));
			if(dbSoundExist){
				si.setCountAyeNotDownloaded(Integer.parseInt(SoundNotDownoadedCount[i]));
			}else{
				// Without a sound database no verse counts as downloaded, so the missing count
				// equals the full verse count.
				String CountAye = mainContext.getResources().getStringArray(R.array.sura__aye_count)[i];
				si.setCountAyeNotDownloaded(Integer.parseInt(CountAye));
			}
			listSore.add(si);
		}


	}

	@Override
	public int getCount() {
		return listSore.size(); 
	}

	@Override
	public Object getItem(int position) {
		return listSore.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	//----------------------------------------
	public boolean fileExist(String path){ 
		boolean ret=false;
		try{
			File file = new File(path);
			if(file.exists()) 
				ret = true;
				
		}catch(Exception a){ 
		}
		return ret;
	}
	//-------------------------b---------------
	
	static class ViewHolder {
		TextView txtSoreName;
		TextView txtCountDownloaded;
		ImageView imageSelectSore; 
		ProgressBar progressbar_completed;
		LinearLayout List_row_Layout;
	}
	/**
	 * Counts how many row views have been inflated.
	 */
	int counter;
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder; 
		  
		if (convertView == null) {  
			counter++;
			convertView = layoutInflater.inflate(resource, null);
			holder = new ViewHolder();
			holder.txtSoreName = (TextView) convertView
					.findViewById(R.id.txtSoreName);
			holder.txtCountDownloaded = (TextView) convertView
					.findViewById(R.id.txtCountDownloaded);
			holder.imageSelectSore = (ImageView)convertView.findViewById(R.id.imageSelectSore);
			holder.progressbar_completed = (ProgressBar)convertView.findViewById(R.id.progressbar_completed);
			holder.List_row_Layout = (LinearLayout)convertView.findViewById(R.id.List_row_Layout);

			holder.txtSoreName.setTextColor(mainContext.getResources().getColor(R.color.Gray)); 
			holder.txtSoreName.setTypeface(tfItem); 


			holder.txtCountDownloaded.setTextColor(mainContext.getResources().getColor(R.color.Gray)); 
			holder.txtCountDownloaded.setTypeface(tfItem);
 
			convertView.setTag(holder);
		} else { 
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtSoreName.setText(String.valueOf(listSore.get(position).getID()) + " . " + listSore.get(position).getSore());
		// Shows the total first, then the downloaded count: a sura of 7 verses with 3 missing
		// reads "7/4", and the bar below is set to 4 of 7.
		holder.txtCountDownloaded.setText(String.valueOf(listSore.get(position).getCountAye()) + "/" + String.valueOf(listSore.get(position).getCountAye()-listSore.get(position).getCountAyeNotDownloaded()));

		holder.progressbar_completed.setMax(listSore.get(position).getCountAye());
		holder.progressbar_completed.setProgress(listSore.get(position).getCountAye()-listSore.get(position).getCountAyeNotDownloaded());
		

		// Checkbox images are looked up by resource name at runtime rather than through
		// R.drawable.
		if(listSore.get(position).getChecked()){
			int resID = mainContext.getResources().getIdentifier("checkbox_selected" , "drawable",mainContext.getPackageName());
			holder.imageSelectSore.setImageResource(resID);
		}else{
			int resID = mainContext.getResources().getIdentifier("checkbox" , "drawable",mainContext.getPackageName());
			holder.imageSelectSore.setImageResource(resID);
		}


		notifyDataSetChanged();
		
		// Listeners are reattached on every call so a recycled row acts on its current position.
		holder.imageSelectSore.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
				// Fully downloaded suras cannot be checked; a toast is shown instead.
				if(listSore.get(position).getCountAyeNotDownloaded()>0){
					if(listSore.get(position).getChecked()){
						int resID = mainContext.getResources().getIdentifier("checkbox" , "drawable",mainContext.getPackageName());
						holder.imageSelectSore.setImageResource(resID);
						listSore.get(position).setChecked(false);
					}else{
						int resID = mainContext.getResources().getIdentifier("checkbox_selected" , "drawable",mainContext.getPackageName());
						holder.imageSelectSore.setImageResource(resID);
						listSore.get(position).setChecked(true);
						// Only this icon path records SelecetedItemPosition; the row click below
						// toggles the same flag without updating it.
						SelecetedItemPosition = listSore.get(position).getID();
					}
					notifyDataSetChanged();
				}else{
					Toast.makeText(mainContext, "این سوره بطور کامل دانلود شده است", Toast.LENGTH_SHORT).show();
				}
			}});

		// Same toggle as the checkbox icon, so a tap anywhere on the row selects or clears the
		// sura.
		holder.List_row_Layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) { 
				if(listSore.get(position).getCountAyeNotDownloaded()>0){
					if(listSore.get(position).getChecked()){
						int resID = mainContext.getResources().getIdentifier("checkbox" , "drawable",mainContext.getPackageName());
						holder.imageSelectSore.setImageResource(resID);
						listSore.get(position).setChecked(false);
					}else{
						int resID = mainContext.getResources().getIdentifier("checkbox_selected" , "drawable",mainContext.getPackageName()); 
						holder.imageSelectSore.setImageResource(resID);
						listSore.get(position).setChecked(true);
					}
					notifyDataSetChanged();
				}else{
					Toast.makeText(mainContext, "این سوره بطور کامل دانلود شده است", Toast.LENGTH_SHORT).show();
				}

			}});

		return convertView;
	}
}
