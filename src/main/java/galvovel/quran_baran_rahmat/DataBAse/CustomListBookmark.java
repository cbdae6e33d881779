/*
 * Shows a list of bookmarks, with the title on the first line and the data on the second, and lets
 * the user delete any row. Rows are inflated once and then recycled through a ViewHolder. A delete
 * removes the row from the bookmark table, then from the backing list, then refreshes the list. A
 * separate list of toggled positions is kept through changeSelectedPositions.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.R;

import java.util.ArrayList;
import java.util.LinkedList;

@SuppressLint("NewApi")
public class CustomListBookmark extends BaseAdapter {

	private ArrayList<BookmarkItem> listData;

	private LayoutInflater layoutInflater;
	private int resource;
	public Context contextMain;
	public int mSelected = -10;

	/**
	 * Positions toggled on and off by changeSelectedPositions, with each position stored at most
	 * once.
	 */
	private LinkedList<Integer> selectedIndeces = new LinkedList<Integer>();

	/**
	 * The adapter keeps the caller's list reference, not a copy, so a delete from a row also
	 * removes the item from the caller's list.
	 */
	public CustomListBookmark(Context context, ArrayList<BookmarkItem> listData,
			int Resource) {
		this.resource = Resource;
		this.listData = listData;
		this.layoutInflater = LayoutInflater.from(context);
		this.contextMain = context;

	}

	public int getCount() {
		return listData.size();
	}

	public Object getItem(int position) {
		return listData.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		TextView txt1_two_line_list_itemBookmark;
		TextView txt1_two_line_list_itemBookmark2;
		LinearLayout ll_layout_for_bookmark;
		ImageView btnDeleteBookmark;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		// Views are looked up and fonts applied only when a row is first inflated. A recycled row
		// reuses the holder stored in its tag.
		if (convertView == null) {
			convertView = layoutInflater.inflate(resource, null);

			holder = new ViewHolder();

			holder.txt1_two_line_list_itemBookmark = (TextView) convertView
					.findViewById(R.id.txt1_two_line_list_itemBookmark);
			General.setTypeFaceBold(contextMain,
					holder.txt1_two_line_list_itemBookmark, "BZar.ttf");

			holder.txt1_two_line_list_itemBookmark2 = (TextView) convertView
					.findViewById(R.id.txt1_two_line_list_itemBookmark2);
			General.setTypeFace(contextMain,
					holder.txt1_two_line_list_itemBookmark2, "BZar.ttf");

			holder.ll_layout_for_bookmark = (LinearLayout) convertView
					.findViewById(R.id.ll_layout_for_bookmark);

			holder.btnDeleteBookmark = (ImageView) convertView
					.findViewById(R.id.btnDeleteBookmark);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		String title = listData.get(position).getTitle();
		// Both text lines get two leading spaces as padding.
		holder.txt1_two_line_list_itemBookmark.setText("  " + title);

		holder.txt1_two_line_list_itemBookmark2.setText("  "
				+ listData.get(position).getData());

		// The listener is set again on every bind, so a recycled row's button always acts on the
		// position it currently shows.
		holder.btnDeleteBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				DataBase db = new DataBase(contextMain);
				db.open();

				// delete it...
				String query = "delete from bookmark where id='"
						+ String.valueOf(listData.get(position).getID()).replace("'", "''") + "'";
				db.executeSql(query);
				db.close();

				// remove from list...
				Object itemRemove = listData.get(position);
				// Removal is by object, so the first matching element in the list is removed, and
				// then the ListView is redrawn.
				listData.remove(itemRemove);

				// refresh ListView.
				notifyDataSetChanged();
			}
		});


		return convertView;

	}

	/**
	 * Toggles a position in the set. With [2, 5], pos 5 gives indexOf 1, removes the element at
	 * index 1 and leaves [2]. Pos 7 is appended instead. The list is redrawn either way.
	 */
	public void changeSelectedPositions(int pos) {
		int index = selectedIndeces.indexOf(pos);

		if (index != -1) {
			// The int argument removes by index here, which is the index indexOf just found, not
			// the value.
			selectedIndeces.remove(index);
		} else {
			selectedIndeces.add(pos);
		}
		notifyDataSetChanged();
	}

}
