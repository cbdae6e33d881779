/*
 * Supplies rows for a search results list, showing each item's title in one font and its data
 * rendered from HTML in another. A separate list of selected positions is toggled by
 * changeSelectedPositions, which then asks the list to redraw.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.R;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressLint("NewApi")
public class CustomListSearch extends BaseAdapter {
	//----------------------SelectRow-----------------------
	public int mSelected = -10;
	/**
	 * Keeps positions in the order they were added; each appears at most once because
	 * changeSelectedPositions removes a position that is already present.
	 */
	private LinkedList<Integer> selectedIndeces = new LinkedList<Integer>();

	//---------------------------------------------------- 
	private LayoutInflater layoutInflater; 
	private ArrayList<SearchItem> listData;
	private int resource;
	public Context contextMain;


	public CustomListSearch(Context context,ArrayList<SearchItem> listData,int Resource) {
		resource=Resource;
		this.listData = listData;
		layoutInflater = LayoutInflater.from(context);
		contextMain = context;
	} 

	@Override
	public int getCount() { 
		return listData.size(); 
	}

	@Override
	public Object getItem(int position) {
		return listData.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView txt1_one_line_list_itemsearch;
		TextView txt1_two_line_list_itemsearch;
		LinearLayout ll_layout_for_bookmark;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder; 

	
			// Fonts are applied only on first inflation; recycled rows reuse the styled views
			// through the tag.
			if (convertView == null) { 
				convertView = layoutInflater.inflate(resource, null);
				holder = new ViewHolder();
				//----------------------------------------------------------------
				holder.txt1_one_line_list_itemsearch = (TextView) convertView.findViewById(R.id.txt1_one_line_list_itemsearch);
				General.setTypeFace(contextMain, holder.txt1_one_line_list_itemsearch, "BTitrBd.ttf"); 
				//---------------------------------------------------------------------
				holder.txt1_two_line_list_itemsearch = (TextView) convertView.findViewById(R.id.txt1_two_line_list_itemsearch);
				General.setTypeFace(contextMain, holder.txt1_two_line_list_itemsearch, "BZar.ttf"); 
				//------------------------------------------------------------------
				holder.ll_layout_for_bookmark = (LinearLayout) convertView
						.findViewById(R.id.ll_layout_for_bookmark);

				

				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txt1_one_line_list_itemsearch.setText(listData.get(position).getTitle());
			// Html.fromHtml turns markup in the item's data into styled text, so tags show as
			// formatting rather than raw characters.
			holder
			.txt1_two_line_list_itemsearch.setText(Html.fromHtml(listData.get(position).getData()));

		

		//-------------------------END---------------- 
		
			return convertView;
		
	}




	/**
	 * Toggles pos: if present it is removed, otherwise appended; calling it twice with 3 leaves
	 * the list as it was.
	 */
	public void changeSelectedPositions(int pos){
		// indexOf boxes pos and searches by value, while remove with a primitive int removes by
		// index, which is why the index is found first.
		int index = selectedIndeces.indexOf(pos);
		if(index!=-1)
			selectedIndeces.remove(index);
		else
			selectedIndeces.add(pos);

		notifyDataSetChanged();
	}

}
