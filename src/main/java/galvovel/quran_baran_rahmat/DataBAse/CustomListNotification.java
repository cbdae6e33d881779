/*
 * Lists notifications in two lines, with title and title2, and marks unread ones by adding a
 * marker to the title. Rows are inflated once and recycled through a ViewHolder. The delete button
 * soft-deletes the notification in the database by setting is_deleted, then removes it from the
 * backing list and refreshes. changeSelectedPositions toggles positions in a separate list.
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
public class CustomListNotification extends BaseAdapter {

	/**
	 * Holds the caller's list, not a copy, so a delete from a row also shrinks the caller's list.
	 */
	private ArrayList<NotificationItem> listData;

	private LayoutInflater layoutInflater;
	private int resource;
	public Context contextMain;
	public int mSelected = -10;

	private LinkedList<Integer> selectedIndeces = new LinkedList<Integer>();

	public CustomListNotification(Context context, ArrayList<NotificationItem> listData,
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

		if (convertView == null) {
			convertView = layoutInflater.inflate(resource, null);

			holder = new ViewHolder();

			holder.txt1_two_line_list_itemBookmark = (TextView) convertView
					.findViewById(R.id.txt1_two_line_list_itemBookmark);
			// Fonts are applied only at inflate, and recycled rows keep them.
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
		String title2 = listData.get(position).getTitle2();
		// Only the exact string "1" counts as read. Any other value gets the marker appended to
		// the title.
		if((listData.get(position).getIs_read()).equals("1"))
		{
			holder.txt1_two_line_list_itemBookmark.setText("  " + title);
		}
		else
		{
			holder.txt1_two_line_list_itemBookmark.setText("  " + title +" (جدید) ");
		}
		holder.txt1_two_line_list_itemBookmark2.setText("  " + title2);

		// The listener is set again on each bind, so a recycled row's button acts on its current
		// position.
		holder.btnDeleteBookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				DataBase db = new DataBase(contextMain);
				db.open();

				// delete it...
				String query = "update notification set is_deleted=1 where id='"
						+ String.valueOf(listData.get(position).getID()).replace("'", "''") + "'";
				db.executeSql(query);
				db.close();

				// remove from list...
				Object itemRemove = listData.get(position);
				// Removal is by object, meaning the first matching element in the list, and then
				// the ListView is redrawn.
				listData.remove(itemRemove);

				// refresh ListView.
				notifyDataSetChanged();
			}
		});


		return convertView;

	}

	/**
	 * Toggles pos. With [3, 8], pos 3 gives indexOf 0 and removes index 0, leaving [8]. A new pos
	 * is appended. The list is redrawn either way.
	 */
	public void changeSelectedPositions(int pos) {
		int index = selectedIndeces.indexOf(pos);

		if (index != -1) {
			selectedIndeces.remove(index);
		} else {
			selectedIndeces.add(pos);
		}
		notifyDataSetChanged();
	}

}
