/*
 * Shows the verses of a page, each row holding the Arabic text, an optional translation and an
 * optional verse number. Callers set the public flags and the font name, size and style fields
 * before the list first draws rows. Typefaces and sizes are applied only when a row is inflated,
 * so later changes reach only newly inflated rows. mSelected marks one row whose text gets a
 * highlight background.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;
import galvovel.quran_baran_rahmat.R;

import java.util.ArrayList;

@SuppressLint("NewApi")
public class CustomListDataByPage extends BaseAdapter {

	private ArrayList<QuranItem> listData;

	private LayoutInflater layoutInflater;
	private int resource;
	public Context contextMain;
	public boolean isSetAye = false;
	public boolean isSetTarjome = false;
	/**
	 * Read both at inflate time, to look up the verse-number view, and at bind time. It must not
	 * change after rows exist, or a recycled holder may have no ayeView.
	 */
	public boolean isSetAyeNumber = false;
	public String tarjomeFontName = "";
	public String tarjomeFontSize = "";
	public String tarjomeFontStyle = "";

	public String quranFontName = "";
	/**
	 * Parsed with Integer.valueOf and Float.valueOf at inflate. An empty or non-numeric value
	 * makes getView throw NumberFormatException, so a number must be set before the first row
	 * draws.
	 */
	public String quranFontSize = "";
	public String quranFontStyle = "";
	/**
	 * -10 matches no position, so no row is highlighted until a caller sets it.
	 */
	public int mSelected = -10;

	public CustomListDataByPage(Context context,
			ArrayList<QuranItem> listData, int Resource) {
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
		TextView matnView;
		TextView tarjomeView;
		TextView ayeView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;

		if (convertView == null) {
			convertView = layoutInflater.inflate(resource, null);

			holder = new ViewHolder();

			holder.matnView = (TextView) convertView.findViewById(R.id.txtMATN);

			holder.tarjomeView = (TextView) convertView
					.findViewById(R.id.txtTARJOME);
			
			if(isSetAyeNumber)
			{
				holder.ayeView = (TextView) convertView.findViewById(R.id.txtAye);
				General.setTypeFace(contextMain, holder.ayeView,"kfc_naskh-webfont.ttf", Typeface.NORMAL);
				// The verse-number size is capped at 25. A quran size of "18" gives 18, while "30"
				// gives 25.
				if(Integer.valueOf(quranFontSize) < 25)
				{
					holder.ayeView.setTextSize(Float.valueOf(quranFontSize));
				}
				else
				{
					holder.ayeView.setTextSize(25);
				}
			}
			General.setTypeFace(contextMain, holder.matnView, quranFontName);
			holder.matnView.setTextSize(Float.valueOf(quranFontSize));
			General.setTypeFace(contextMain, holder.tarjomeView,tarjomeFontName,Typeface.NORMAL);
			holder.tarjomeView.setTextSize(Float.valueOf(tarjomeFontSize));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The else branch is needed because recycled views keep the previous row's background.
		if (position == mSelected) {
			holder.matnView.setBackgroundResource(R.color.SkyBlue);

		} else {
			holder.matnView.setBackgroundColor(Color.TRANSPARENT);
		}


		// An empty translation hides the view completely (GONE), so it takes no space. A non-empty
		// one must make it VISIBLE again, because the view may have been hidden while showing an
		// earlier row.
		if (listData.get(position).getTarjome().equals("")) {
			holder.tarjomeView.setVisibility(View.GONE);
		} else {
			holder.tarjomeView.setVisibility(View.VISIBLE);
			holder.tarjomeView
					.setText(listData.get(position).getTarjome());
		}

		// The verse text is parsed as HTML, so markup stored in matn is rendered rather than shown
		// literally.
		holder.matnView.setText(Html.fromHtml(listData.get(position)
				.getMatn()));

		if(isSetAyeNumber)
		{
			// A verse value of "0" shows no number. Any other value is converted to Persian
			// digits.
			if(listData.get(position).getAye().equals("0"))
			{
				holder.ayeView.setText("");
			}
			else
			{
				// ornate parentheses around the aye number ...
				holder.ayeView.setText('\ufd3e'+ PersianReshape.persianNumber(listData.get(position).getAye())+'\ufd3f');
			}
		}
		
		return convertView;

	}

}
