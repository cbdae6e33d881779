/*
 * Lists font samples. Each row draws its sample text in its own font, loaded from the assets fonts
 * folder. The row whose font file name equals selectedfontname gets the hover background. Text
 * color, margins and padding are set once when a row is inflated.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.R;

import java.util.ArrayList;

public class CustomListFont extends BaseAdapter {

	private ArrayList<QuranFontItem> listFontItem;
	private int resource;
	private LayoutInflater layoutInflater;
	public Context contextMain;
	public String selectedfontname;
	/**
	 * Starts at -1, so nothing is highlighted. It is set while binding the row whose font matches
	 * selectedfontname.
	 */
	public int SelecetedItemPosition;
	
	public CustomListFont(Context context, ArrayList<QuranFontItem> ListFontItem, int Resource,String SelectedFontName) {
		this.resource = Resource;
		this.listFontItem = ListFontItem;
		this.layoutInflater = LayoutInflater.from(context);
		this.contextMain = context;
		this.selectedfontname = SelectedFontName;
		SelecetedItemPosition=-1;
	}
	public int getCount() {
		return listFontItem.size();
	}
	public Object getItem(int position) {
		return listFontItem.get(position);
	}
	public long getItemId(int position) {
		return position;
	}
	static class ViewHolder {
		TextView matn;
		LinearLayout List_row_Layout;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		final ViewHolder holder; // to reference the child views for later actions
		if (convertView == null)
		{
			
			convertView = layoutInflater.inflate(resource, null);
			holder = new ViewHolder();
			
			holder.matn = (TextView) convertView.findViewById(R.id.txtMATN);
			holder.List_row_Layout=(LinearLayout)convertView.findViewById(R.id.List_row_Layout);
			
			//setting text color, padding and layout params of font view
    		holder.matn.setTextColor(contextMain.getResources().getColor(R.color.Gray));
			// The weight of 1.0f lets the text take the spare width of its row. Margins of 5 and
			// padding of 15 are in pixels.
			LinearLayout.LayoutParams paramsMatn = new LinearLayout.LayoutParams( ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,1.0f);
			paramsMatn.setMargins(5, 5, 5, 5);
			holder.matn.setPadding(15, 15, 15, 15);
			holder.matn.setLayoutParams(paramsMatn);
			
			//saving the view for later use
			convertView.setTag(holder);
			
		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		
        // The asset path is built on each bind. For example, font X.ttf is loaded from
        // fonts/X.ttf.
        String fontName="fonts/" + listFontItem.get(position).getFont();
        Typeface tf = Typeface.createFromAsset(contextMain.getAssets(),fontName);
        holder.matn.setTypeface(tf);   
		holder.matn.setText(listFontItem.get(position).getMatn());
		// Only a match sets the position, and nothing clears it, so the matching row keeps the
		// highlight once it has been bound.
		if(listFontItem.get(position).getFont().equals(selectedfontname))
		{
			SelecetedItemPosition=position;
		}
		// Both branches set a background, because recycled rows would otherwise keep a previous
		// row's highlight.
		if (position == SelecetedItemPosition) {
			holder.List_row_Layout.setBackgroundResource(R.drawable.fontsettingbghover);
		}
		else
		{
			holder.List_row_Layout.setBackgroundResource(R.drawable.fontsettingbg);
		}
		return convertView;
	}
}
