/*
 * Lists reciters, each with a name, a picture and a download label. ListStringItem holds the shown
 * names and ListStringItemEn the English keys, and the two are read at the same positions. The
 * picture is found as drawable ghari_ plus the English key. Tapping the download label opens
 * SettingActivitySoundDownloadManager for that reciter. The row whose shown name equals
 * selectedString gets the hover background.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.MyApplication;
import galvovel.quran_baran_rahmat.R;
import galvovel.quran_baran_rahmat.SettingActivitySoundDownloadManager;

import java.io.File;
import java.util.ArrayList;

public class CustomListGhari extends BaseAdapter {

	/**
	 * Its size sets getCount, so ListStringItemEn must be at least as long.
	 */
	private ArrayList<String> ListStringItem;
	private ArrayList<String> ListStringItemEn;
	private ArrayList<String> ListDownloadLink;
	private int resource;
	private LayoutInflater layoutInflater;
	public Context mainContext;
	public String selectedString = "";
	public int SelecetedItemPosition;
	/**
	 * Loaded once in the constructor and shared by every row, rather than read from assets on each
	 * bind.
	 */
	Typeface tfItem;
	public MyApplication MyApplicationMain;
	
	/**
	 * Increases only when a new row view is inflated, not on recycling.
	 */
	int counter ;// number of inflated row views

	public CustomListGhari(Context context, ArrayList<String> ListStringItem,
			ArrayList<String> ListStringItemEn,
			ArrayList<String> ListDownloadLink, int Resource,
			String selectedString, MyApplication MyApplicationMain) {
		this.resource = Resource;
		this.ListStringItem = ListStringItem;
		this.ListStringItemEn = ListStringItemEn;
		this.ListDownloadLink = ListDownloadLink;
		this.layoutInflater = LayoutInflater.from(context);
		this.mainContext = context;
		this.selectedString = selectedString;
		SelecetedItemPosition = -1;
		tfItem = Typeface.createFromAsset(mainContext.getAssets(), "fonts/BMitra.ttf");
		this.MyApplicationMain = MyApplicationMain;

		counter=0;
	}

	public int getCount() {
		return ListStringItem.size();
	}

	public Object getItem(int position) {
		return ListStringItem.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView matn;
		ImageView imgGhariImage;
		TextView imgDownload;
		LinearLayout List_row_Layout;
	}
	
	/**
	 * Checks for the file named by the last segment of url inside Path. Path is joined with no
	 * separator, so it must end with one: url a/b/c.mp3 and Path /dir/ check /dir/c.mp3. Any
	 * exception gives false.
	 */
	public boolean fileExist(String url,String Path)
	{
		boolean Exist = false;
		try 
		{
			String[] result = url.split("/");
			String fileNameOnly = result[result.length - 1];
			String dir = Path + fileNameOnly;
			
			File file = new File(dir);
			Exist = file.exists();
		}
		catch(Exception ex)
		{
			
		}
		return Exist;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) 
		{
			counter++;
			convertView = layoutInflater.inflate(resource, null);

			holder = new ViewHolder();

			holder.matn = (TextView) convertView.findViewById(R.id.txtGhariName);
			holder.List_row_Layout = (LinearLayout)convertView.findViewById(R.id.List_row_Layout);
			holder.imgGhariImage = (ImageView)convertView.findViewById(R.id.imgGhariImage);
			holder.imgDownload = (TextView)convertView.findViewById(R.id.imgDownload);
			holder.imgDownload.setTextColor(mainContext.getResources().getColor(R.color.Gray));
			holder.imgDownload.setTypeface(tfItem, Typeface.BOLD);
			holder.matn.setTextColor(mainContext.getResources().getColor(R.color.Gray));
			holder.matn.setTypeface(tfItem, Typeface.BOLD);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.imgDownload.setVisibility(View.VISIBLE);
		// The drawable is found by name at run time. English key x gives the resource ghari_x in
		// this package.
		int resID = mainContext.getResources().getIdentifier("ghari_"+ListStringItemEn.get(position), "drawable", mainContext.getPackageName());
		holder.imgGhariImage.setImageResource(resID);
		holder.matn.setText(ListStringItem.get(position));
		
		// The comparison uses the shown name, not the English key. SelecetedItemPosition records
		// the last matching row that was bound.
		if (ListStringItem.get(position).equals(selectedString)) {
			SelecetedItemPosition = position;
			holder.List_row_Layout.setBackgroundResource(R.drawable.tarjome_background_hover);
		}
		else
		{
			holder.List_row_Layout.setBackgroundResource(R.drawable.tarjome_background);
		}
		
		holder.imgDownload.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent in = new Intent(mainContext, SettingActivitySoundDownloadManager.class);
		        // CLEAR_TOP means that if the download screen is already in the back stack, the
		        // activities above it are closed.
		        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		        // The extra carries the English key of the row the button currently shows.
		        in.putExtra("ghari_selected", ListStringItemEn.get(position).toString());
		        mainContext.startActivity(in);
			}
		});

		return convertView;
	}
}
