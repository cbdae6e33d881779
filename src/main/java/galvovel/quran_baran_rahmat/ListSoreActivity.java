/*
 * Shows three pickers, for suras, pages and juz, and turns a tap into a launch of a Quran reader
 * at the matching page. onCreate builds the lists from resources and generated numbers. Each tap
 * first re-reads the stored display setting through UpdateViewQuranType, looks up the target page
 * and row in the quran table, and computes a row offset with GetSoreJozeHezbPositon. In image mode
 * a missing page image goes through checkDownloadImagePage, which starts a downloader and polls
 * its shared static DownloadLevel before calling OpenActivity. A juz tap opens a dialog of four
 * hezbs that share the lastHezb and Hezb fields, and the search box refilters all three lists as
 * the user types.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.util.ArrayList;

/**
 * The NewApi suppression covers calls such as Display.getSize and isDestroyed, which exist only on
 * newer API levels; getScreenSize guards its call with an SDK check.
 */
@SuppressLint("NewApi")
public class ListSoreActivity extends Activity {

	ImageView imghandle_list_sore;
	LinearLayout ll_list_sore;
	/**
	 * Screen size in pixels, filled by getScreenSize; both fields stay 0 until it runs.
	 */
	int screenWidth = 0;
	int screenHeight = 0;
	/**
	 * Hezb number picked in the juz dialog, kept as text because it is concatenated straight into
	 * the SQL queries; each dialog listener writes it before querying.
	 */
	String Hezb = "1";
	/**
	 * Shared by all four dialog listeners, which read it when clicked rather than when created, so
	 * they always use the value set by the latest juz tap.
	 */
	int lastHezb = 1;
	boolean HezbClicked = false;
	/**
	 * True selects the image reader and the page-image file checks, false selects the grid reader;
	 * set in onCreate and refreshed by UpdateViewQuranType before every tap.
	 */
	public boolean ViewQuranType;
	/**
	 * Assigned to this activity in onCreate before the lists are built, because fillSore, the
	 * image paths, the downloader launch and the network check all go through it.
	 */
	public Context contextMain;
	/**
	 * Never changed here; passed unchanged to the reader as the viewType extra.
	 */
	String viewType = "BYGRID";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_list_sore);

		// Get The View Quran Type
		DataBase db = new DataBase(this);
		String query = "SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'";
		db.open();
		Cursor cur = db.getQueryRetCurser(query);
		// Only the stored value "IMAGE" turns the image reader on; "Addi" or any other value gives
		// false, and a missing setting row leaves the field at its default of false.
		if (cur.moveToFirst()) {
			String quranFontItem = cur.getString(0);

			if (quranFontItem.equals("Addi"))
				ViewQuranType = false;
			else if (quranFontItem.equals("IMAGE"))
				ViewQuranType = true;
			else
				ViewQuranType = false;

		}

		// The cursor is closed before its database, and both are released before the views are
		// built.
		cur.close();
		db.close();
		// End Get The View Quran Type

		contextMain = this;
		imghandle_list_sore = (ImageView) findViewById(R.id.imghandle_list_sore);
		ll_list_sore = (LinearLayout) findViewById(R.id.ll_list_sore);

		final ListView lv_sore = (ListView) findViewById(R.id.lv_Sore);
		final ListView lv_safhe = (ListView) findViewById(R.id.lv_safhe);
		final ListView lv_joze = (ListView) findViewById(R.id.lv_joze);

		// fillSore reads contextMain, so it must run after contextMain is assigned above; called
		// earlier it would dereference null.
		final String[] strSore = fillSore();
		final String[] strPage = fillPage();
		final String[] strJoze = fillJoze();

		final ArrayAdapter<String> adapterSore = new ArrayAdapter<String>(this, R.layout.layout_for_list_sore,
				R.id.txt1_list_item, strSore) {
			// The font is applied only when the row is newly inflated; a recycled row comes back
			// as convertView and already carries it, so the font is not reloaded on every scroll.
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);

				if (convertView == null) {
					TextView tv = (TextView) view.findViewById(R.id.txt1_list_item);
					General.setTypeFace(this.getContext(), tv, "BZar.ttf");
				}
				return view;
			}
		};

		lv_sore.setAdapter(adapterSore);

		// The page and juz lists share the juz row layout; only the sura list uses its own layout.
		final ArrayAdapter<String> adapterPage = new ArrayAdapter<String>(this, R.layout.layout_for_list_joze,
				R.id.txt1_list_item, strPage) {
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);

				if (convertView == null) {
					TextView tv = (TextView) view.findViewById(R.id.txt1_list_item);
					General.setTypeFace(this.getContext(), tv, "BZar.ttf");
				}
				return view;
			}
		};

		lv_safhe.setAdapter(adapterPage);

		final ArrayAdapter<String> adapterJoze = new ArrayAdapter<String>(this, R.layout.layout_for_list_joze,
				R.id.txt1_list_item, strJoze) {
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);

				if (convertView == null) {
					TextView tv = (TextView) view.findViewById(R.id.txt1_list_item);
					General.setTypeFace(this.getContext(), tv, "BZar.ttf");
				}
				return view;
			}
		};
		lv_joze.setAdapter(adapterJoze);

		lv_sore.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				try {

					
					// Re-read the setting on every tap so that a change made in another screen
					// takes effect without recreating this one.
					UpdateViewQuranType();
					
					// Entries look like "N . name"; split takes a regex, so the dot matches any
					// character between two spaces. Index 0 is the number, and the round trip
					// through Integer gives plain ASCII digits for SQL: the second entry yields
					// "2".
					String SoreID = String.valueOf(Integer.valueOf((((String) lv_sore.getItemAtPosition(position))
							.split(" . "))[0]));

					String PageID, quranID;
					DataBase db = new DataBase(getBaseContext());
					db.open();
					// The first row of the sura by id gives both its start page and its row ID;
					// [0] assumes the query returns a row, and an empty result throws into the
					// silent catch.
					PageID = db.getQueryArrayString("select page from quran where Sore=" + SoreID + " order by id asc limit 1")[0];
					quranID = db.getQueryArrayString("select ID from quran where Sore=" + SoreID + " order by id asc limit 1")[0];
					db.close();
					// Pos counts the rows on the start page that precede this sura, so the reader
					// can be placed at the sura rather than at the top of the page.
					String Pos = GetSoreJozeHezbPositon(PageID, "Sore", SoreID);
					SoreID = String.valueOf(Integer.valueOf(SoreID));

					if (ViewQuranType) {
						// Pads the page to three digits to build the file name: "5" becomes "005",
						// "45" becomes "045" and "123" stays the same; any other length keeps the
						// default "001".
						String PageName = "001";
						if (PageID.length() == 1)
							PageName = "00" + PageID;
						else if (PageID.length() == 2)
							PageName = "0" + PageID;
						else if (PageID.length() == 3)
							PageName = PageID;
						// The image is looked up under the app's data directory at width 1024;
						// only when it is absent does the download path run.
						String ImageFileName = "/data/data/" + contextMain.getPackageName() + "/images/width_1024/page"
								+ PageName + ".img";

						File ImageFile = new File(ImageFileName);
						if (ImageFile.exists())
							OpenActivity(ViewQuranType, PageID, Pos, SoreID, "1",quranID,viewType);
						else {
							// Aye "1" is passed so the reader starts at the first verse of the
							// sura.
							checkDownloadImagePage(ViewQuranType, PageName, PageID, Pos, SoreID, "1",quranID,viewType);
						}
					} else {
						// Text mode needs no image, so the grid reader opens at once.
						OpenActivity(ViewQuranType, PageID, Pos, SoreID, "1",quranID,viewType);
					}

				} catch (Exception ex) {
				}
			}
		});

		lv_safhe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				try {

					UpdateViewQuranType();
					
					String item = (String) lv_safhe.getItemAtPosition(position);
					// Page entries are display numbers; Integer.valueOf and String.valueOf turn
					// them into plain ASCII digits, e.g. the first entry becomes "1".
					item = String.valueOf(Integer.valueOf(item));
					
					// Check If Image Exists
					if(ViewQuranType)
					{
						String PageName = "001";
						if (item.length() == 1)
							PageName = "00" + item;
						else if (item.length() == 2)
							PageName = "0" + item;
						else if (item.length() == 3)
							PageName = item;
						String ImageFileName = "/data/data/" + contextMain.getPackageName() + "/images/width_1024/page"
								+ PageName + ".img";
	
						File ImageFile = new File(ImageFileName);
						// A page tap has no verse target, so bookmark is "0" and sore, aye and
						// quranID are empty.
						if (ImageFile.exists())
							OpenActivity(ViewQuranType, item, "0","","","",viewType);
						else {
							// On this path Pos is passed as an empty string and reaches the reader
							// through OpenActivity only after the download succeeds.
							checkDownloadImagePage(ViewQuranType, PageName, item, "","","","",viewType);
						}
					}
					else
					{
						OpenActivity(ViewQuranType, item, "0","","","",viewType);
					}
					

				} catch (Exception ex) {
				}
			}
		});

		lv_joze.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				try {
					UpdateViewQuranType();
					
					String item = (String) lv_safhe.getItemAtPosition(position);
					item = String.valueOf(Integer.valueOf(item));

					// The dialog is built anew on every juz tap; its four labels share the
					// lastHezb field set just below.
					final Dialog dialog = new Dialog(contextMain);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.activity_menu_hezb);

					// lastHezb is the number of the juz's last hezb, and the four hezbs are
					// lastHezb-3 to lastHezb. For example, juz 2 gives 8, so the hezbs are 5, 6, 7
					// and 8.
					lastHezb = Integer.valueOf(item) * 4;

					TextView txtHezb1 = (TextView) dialog.findViewById(R.id.txtHezb1);
					General.setTypeFace(getBaseContext(), txtHezb1, "BZar.ttf");
					// The label shows the hezb number converted with persianNumber, e.g. juz 3
					// gives lastHezb 12 and this first label shows 9.
					txtHezb1.setText("حزب اول" + " - " + "(" + PersianReshape.persianNumber(String.valueOf(lastHezb - 3))
							+ ")");
					txtHezb1.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Computed at click time from the shared field, so it matches the juz
							// that opened this dialog as long as no other juz tap happened in
							// between.
							Hezb = String.valueOf(lastHezb - 3);
							// The dialog is dismissed before the database work, so it does not
							// stay on screen while the reader starts.
							dialog.dismiss();

							String Page, sore, aye, quranID;
							DataBase db = new DataBase(getBaseContext());
							db.open();
							// Four queries read the same first row of the hezb by id: its page,
							// row ID, sura and verse. Each [0] assumes the hezb exists in the
							// table.
							Page = db.getQueryArrayString("select page from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							quranID = db.getQueryArrayString("select ID from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							sore = db.getQueryArrayString("select Sore from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							aye = db.getQueryArrayString("select Aye from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							db.close();

							// Pos counts the page's rows that belong to earlier hezbs, so the
							// reader can be placed where this hezb begins on a shared page.
							String Pos = GetSoreJozeHezbPositon(Page, "Hezb", Hezb);
							if (ViewQuranType) {
								String PageName = "001";
								if (Page.length() == 1)
									PageName = "00" + Page;
								else if (Page.length() == 2)
									PageName = "0" + Page;
								else if (Page.length() == 3)
									PageName = Page;
								String ImageFileName = "/data/data/" + contextMain.getPackageName()
										+ "/images/width_1024/page" + PageName + ".img";

								File ImageFile = new File(ImageFileName);
								if (ImageFile.exists())
									OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
								else {
									checkDownloadImagePage(ViewQuranType, PageName, Page, Pos, sore, aye,quranID,viewType);
								}
							} else {
								OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
							}
						}
					});

					TextView txtHezb2 = (TextView) dialog.findViewById(R.id.txtHezb2);
					General.setTypeFace(getBaseContext(), txtHezb2, "BZar.ttf");
					txtHezb2.setText("حزب دوم" + " - " + "(" + PersianReshape.persianNumber(String.valueOf(lastHezb - 2))
							+ ")");
					txtHezb2.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same flow as the first hezb, with the second hezb of the juz,
							// lastHezb - 2.
							Hezb = String.valueOf(lastHezb - 2);
							dialog.dismiss();

							String Page, sore, aye,quranID;
							DataBase db = new DataBase(getBaseContext());
							db.open();
							Page = db.getQueryArrayString("select page from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							quranID = db.getQueryArrayString("select ID from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							sore = db.getQueryArrayString("select Sore from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							aye = db.getQueryArrayString("select Aye from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							db.close();

							String Pos = GetSoreJozeHezbPositon(Page, "Hezb", Hezb);
							if (ViewQuranType) {
								String PageName = "001";
								if (Page.length() == 1)
									PageName = "00" + Page;
								else if (Page.length() == 2)
									PageName = "0" + Page;
								else if (Page.length() == 3)
									PageName = Page;
								String ImageFileName = "/data/data/" + contextMain.getPackageName()
										+ "/images/width_1024/page" + PageName + ".img";

								File ImageFile = new File(ImageFileName);
								if (ImageFile.exists())
									OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
								else {
									checkDownloadImagePage(ViewQuranType, PageName, Page, Pos, sore, aye,quranID,viewType);
								}
							} else {
								OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
							}
						}
					});

					TextView txtHezb3 = (TextView) dialog.findViewById(R.id.txtHezb3);
					txtHezb3.setText("حزب سوم" + " - " + "(" + PersianReshape.persianNumber(String.valueOf(lastHezb - 1))
							+ ")");
					General.setTypeFace(getBaseContext(), txtHezb3, "BZar.ttf");
					txtHezb3.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same flow, with the third hezb, lastHezb - 1.
							Hezb = String.valueOf(lastHezb - 1);
							dialog.dismiss();

							String Page, sore, aye,quranID;
							DataBase db = new DataBase(getBaseContext());
							db.open();
							Page = db.getQueryArrayString("select page from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							quranID = db.getQueryArrayString("select ID from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							sore = db.getQueryArrayString("select Sore from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							aye = db.getQueryArrayString("select Aye from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							db.close();

							String Pos = GetSoreJozeHezbPositon(Page, "Hezb", Hezb);
							if (ViewQuranType) {
								String PageName = "001";
								if (Page.length() == 1)
									PageName = "00" + Page;
								else if (Page.length() == 2)
									PageName = "0" + Page;
								else if (Page.length() == 3)
									PageName = Page;
								String ImageFileName = "/data/data/" + contextMain.getPackageName()
										+ "/images/width_1024/page" + PageName + ".img";

								File ImageFile = new File(ImageFileName);
								if (ImageFile.exists())
									OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
								else {
									checkDownloadImagePage(ViewQuranType, PageName, Page, Pos, sore, aye,quranID,viewType);
								}
							} else {
								OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
							}
						}
					});

					TextView txtHezb4 = (TextView) dialog.findViewById(R.id.txtHezb4);
					txtHezb4.setText("حزب چهارم" + " - " + "(" + PersianReshape.persianNumber(String.valueOf(lastHezb + 0))
							+ ")");
					General.setTypeFace(getBaseContext(), txtHezb4, "BZar.ttf");
					txtHezb4.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// Same flow, with the last hezb of the juz, lastHezb itself.
							Hezb = String.valueOf(lastHezb);
							dialog.dismiss();

							String Page, sore, aye,quranID;
							DataBase db = new DataBase(getBaseContext());
							db.open();
							Page = db.getQueryArrayString("select page from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							quranID = db.getQueryArrayString("select ID from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							sore = db.getQueryArrayString("select Sore from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							aye = db.getQueryArrayString("select Aye from quran where hezb=" + Hezb
									+ " order by id limit 1")[0];
							db.close();

							String Pos = GetSoreJozeHezbPositon(Page, "Hezb", Hezb);
							if (ViewQuranType) {
								String PageName = "001";
								if (Page.length() == 1)
									PageName = "00" + Page;
								else if (Page.length() == 2)
									PageName = "0" + Page;
								else if (Page.length() == 3)
									PageName = Page;
								String ImageFileName = "/data/data/" + contextMain.getPackageName()
										+ "/images/width_1024/page" + PageName + ".img";

								File ImageFile = new File(ImageFileName);
								if (ImageFile.exists())
									OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
								else {
									checkDownloadImagePage(ViewQuranType, PageName, Page, Pos, sore, aye,quranID,viewType);
								}
							} else {
								OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
							}
						}
					});

					// The dialog stays open until one of the four hezbs is picked or the user
					// cancels it.
					dialog.show();

				} catch (Exception ex) {
					// A parse or dialog failure resets lastHezb to 1, so a later dialog never
					// starts from a half-updated value.
					lastHezb = 1;
				}
			}
		});

		EditText txtSearchSore = (EditText) findViewById(R.id.txtSearchSore_list_sore);
		General.setTypeFaceEditText(getBaseContext(), txtSearchSore, "BZar.ttf");
		txtSearchSore.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before, int count) {

				try {
					
						// Replaces the Arabic yeh (U+064A) with the Persian yeh (U+06CC), so text
						// typed on an Arabic keyboard still matches the Persian sura names.
						s = s.toString().replace("\u064a", "\u06cc"); 

						try{
							// A numeric query also filters the page and juz lists
		                     int num = Integer.parseInt(s.toString());
		                     // ArrayAdapter's default filter matches prefixes, so typing 11 leaves
		                     // pages 11 and 110 to 119 and juz 11 only.
		                     adapterPage.getFilter().filter(PersianReshape.persianNumber(s.toString()));
		                     adapterJoze.getFilter().filter(PersianReshape.persianNumber(s.toString()));
		                     // The sura list is detached, then given a fresh adapter holding only
		                     // the matches, instead of using the adapter filter.
		                     lv_sore.setAdapter(null);

		                     ArrayList<String> matchingSore = new ArrayList<String>();
		                     for (int i = 0; i < strSore.length; ++i) {
		                    	 // This is a substring match on the whole entry, so 11 keeps suras
		                    	 // 11 and 110 to 114, plus any name that contains the digits.
		                    	 int pos = strSore[i].indexOf(PersianReshape.persianNumber(s.toString()));

		                    	 if (pos >= 0) {
		                    		 matchingSore.add(strSore[i]);
		                    	 }
		                     }

		                     // The application context builds the filtered adapter; its rows get
		                     // the same font as the first-time rows of the original list.
		                     Context con = getApplicationContext();
		                     ArrayAdapter<String> adapterSore1 = new ArrayAdapter<String>(con,
		                    		 R.layout.layout_for_list_sore, R.id.txt1_list_item, matchingSore) {
		                    	 public View getView(int position, View convertView, ViewGroup parent) {
		                    		 ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);

		                    		 if (convertView == null) {
		                    			 TextView tv = (TextView) view.findViewById(R.id.txt1_list_item);
		                    			 General.setTypeFace(this.getContext(), tv, "BZar.ttf");
		                    		 }
		                    		 return view;
		                    	 }
		                     };
		                     lv_sore.setAdapter(adapterSore1);

		                     adapterSore.notifyDataSetChanged();
		                }catch(NumberFormatException nfe){
		                       // Text that is not a number clears the page and juz filters, so
		                       // both lists show every entry again.
		                       adapterPage.getFilter().filter("");
								adapterJoze.getFilter().filter("");
								lv_sore.setAdapter(null);

								ArrayList<String> matchingSore = new ArrayList<String>();
								for (int i = 0; i < strSore.length; ++i) {
									// Empty text lands here because parseInt("") throws;
									// indexOf("") is 0 for every entry, so the full sura list
									// comes back.
									int pos = strSore[i].indexOf(s.toString());

									if (pos >= 0) {
										matchingSore.add(strSore[i]);
									}
								}

								Context con = getApplicationContext();
								ArrayAdapter<String> adapterSore1 = new ArrayAdapter<String>(con,
										R.layout.layout_for_list_sore, R.id.txt1_list_item, matchingSore) {
									public View getView(int position, View convertView, ViewGroup parent) {
										ViewGroup view = (ViewGroup) super.getView(position, convertView, parent);

										if (convertView == null) {
											TextView tv = (TextView) view.findViewById(R.id.txt1_list_item);
											General.setTypeFace(this.getContext(), tv, "BZar.ttf");
										}
										return view;
									}
								};
								lv_sore.setAdapter(adapterSore1);

								adapterSore.notifyDataSetChanged();
		                }
					
				} catch (Exception ex) {

				}

			}

			public void afterTextChanged(Editable s) {
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
		});

		General.ViewHelp(this, true, "HelpSoreList", "change", R.drawable.help_sore_list);
	}

	/**
	 * Returns true with no items added, so the menu has no entries.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	/**
	 * Repeats the onCreate lookup so that each list tap sees the current setting; if the setting
	 * row is missing, the previous value is kept.
	 */
	public void UpdateViewQuranType()
	{
		DataBase db = new DataBase(this);
		String query = "SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'";
		db.open();
		Cursor cur = db.getQueryRetCurser(query);
		if (cur.moveToFirst()) {
			String quranFontItem = cur.getString(0);

			if (quranFontItem.equals("Addi"))
				ViewQuranType = false;
			else if (quranFontItem.equals("IMAGE"))
				ViewQuranType = true;
			else
				ViewQuranType = false;

		}

		cur.close();
		db.close();		
	}
	/**
	 * Returns, as text, the number of rows on the page whose Filed column is below FiledValue,
	 * with one extra count for each verse 1 of any sura other than 9. Example: if the page holds
	 * verses 1 to 5 of sura 2 ahead of sura 3, then ("Sore", "3") gives 5 + 1 = 6. If no rows
	 * match, it returns "0".
	 */
	public String GetSoreJozeHezbPositon(String Page, String Filed, String FiledValue) {
		DataBase db = new DataBase(getBaseContext());
		db.open();
		int pos = 0;
		// Page is quoted and FiledValue is not, and Filed is a column name, so callers must pass
		// "Sore" or "Hezb" and a plain number.
		Cursor cur = db.getQueryRetCurser("select sore,aye from quran where page='" + Page + "' and " + Filed + "<"
				+ FiledValue + " order by sore asc,aye asc");

		if (cur.moveToFirst()) {
			do {
				pos++;
				// Both columns are parsed as integers; a non-numeric value throws out of this
				// method and into the caller's catch.
				if (Integer.parseInt(cur.getString(0)) != 9 && Integer.parseInt(cur.getString(1)) == 1) {
					pos++;
				}
			} while (cur.moveToNext());
		}
		cur.close();
		db.close();
		return String.valueOf(pos);
	}

	/**
	 * Builds 114 entries shaped "N . name" from the sura_names array, indexes 0 to 113; the number
	 * before " . " is what the sura tap parses back. contextMain must be set first, and the array
	 * must hold at least 114 names.
	 */
	public String[] fillSore() {
		final String[] items = { PersianReshape.persianNumber("1") + " . "
				+ contextMain.getResources().getStringArray(R.array.sura_names)[0],
				PersianReshape.persianNumber("2") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[1],
				PersianReshape.persianNumber("3") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[2],
				PersianReshape.persianNumber("4") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[3],
				PersianReshape.persianNumber("5") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[4],
				PersianReshape.persianNumber("6") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[5],
				PersianReshape.persianNumber("7") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[6],
				PersianReshape.persianNumber("8") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[7],
				PersianReshape.persianNumber("9") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[8],
				PersianReshape.persianNumber("10") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[9],
				PersianReshape.persianNumber("11") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[10],
				PersianReshape.persianNumber("12") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[11],
				PersianReshape.persianNumber("13") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[12],
				PersianReshape.persianNumber("14") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[13],
				PersianReshape.persianNumber("15") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[14],
				PersianReshape.persianNumber("16") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[15],
				PersianReshape.persianNumber("17") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[16],
				PersianReshape.persianNumber("18") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[17],
				PersianReshape.persianNumber("19") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[18],
				PersianReshape.persianNumber("20") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[19],
				PersianReshape.persianNumber("21") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[20],
				PersianReshape.persianNumber("22") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[21],
				PersianReshape.persianNumber("23") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[22],
				PersianReshape.persianNumber("24") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[23],
				PersianReshape.persianNumber("25") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[24],
				PersianReshape.persianNumber("26") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[25],
				PersianReshape.persianNumber("27") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[26],
				PersianReshape.persianNumber("28") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[27],
				PersianReshape.persianNumber("29") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[28],
				PersianReshape.persianNumber("30") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[29],
				PersianReshape.persianNumber("31") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[30],
				PersianReshape.persianNumber("32") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[31],
				PersianReshape.persianNumber("33") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[32],
				PersianReshape.persianNumber("34") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[33],
				PersianReshape.persianNumber("35") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[34],
				PersianReshape.persianNumber("36") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[35],
				PersianReshape.persianNumber("37") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[36],
				PersianReshape.persianNumber("38") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[37],
				PersianReshape.persianNumber("39") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[38],
				PersianReshape.persianNumber("40") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[39],
				PersianReshape.persianNumber("41") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[40],
				PersianReshape.persianNumber("42") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[41],
				PersianReshape.persianNumber("43") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[42],
				PersianReshape.persianNumber("44") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[43],
				PersianReshape.persianNumber("45") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[44],
				PersianReshape.persianNumber("46") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[45],
				PersianReshape.persianNumber("47") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[46],
				PersianReshape.persianNumber("48") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[47],
				PersianReshape.persianNumber("49") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[48],
				PersianReshape.persianNumber("50") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[49],
				PersianReshape.persianNumber("51") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[50],
				PersianReshape.persianNumber("52") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[51],
				PersianReshape.persianNumber("53") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[52],
				PersianReshape.persianNumber("54") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[53],
				PersianReshape.persianNumber("55") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[54],
				PersianReshape.persianNumber("56") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[55],
				PersianReshape.persianNumber("57") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[56],
				PersianReshape.persianNumber("58") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[57],
				PersianReshape.persianNumber("59") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[58],
				PersianReshape.persianNumber("60") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[59],
				PersianReshape.persianNumber("61") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[60],
				PersianReshape.persianNumber("62") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[61],
				PersianReshape.persianNumber("63") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[62],
				PersianReshape.persianNumber("64") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[63],
				PersianReshape.persianNumber("65") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[64],
				PersianReshape.persianNumber("66") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[65],
				PersianReshape.persianNumber("67") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[66],
				PersianReshape.persianNumber("68") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[67],
				PersianReshape.persianNumber("69") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[68],
				PersianReshape.persianNumber("70") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[69],
				PersianReshape.persianNumber("71") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[70],
				PersianReshape.persianNumber("72") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[71],
				PersianReshape.persianNumber("73") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[72],
				PersianReshape.persianNumber("74") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[73],
				PersianReshape.persianNumber("75") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[74],
				PersianReshape.persianNumber("76") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[75],
				PersianReshape.persianNumber("77") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[76],
				PersianReshape.persianNumber("78") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[77],
				PersianReshape.persianNumber("79") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[78],
				PersianReshape.persianNumber("80") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[79],
				PersianReshape.persianNumber("81") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[80],
				PersianReshape.persianNumber("82") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[81],
				PersianReshape.persianNumber("83") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[82],
				PersianReshape.persianNumber("84") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[83],
				PersianReshape.persianNumber("85") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[84],
				PersianReshape.persianNumber("86") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[85],
				PersianReshape.persianNumber("87") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[86],
				PersianReshape.persianNumber("88") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[87],
				PersianReshape.persianNumber("89") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[88],
				PersianReshape.persianNumber("90") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[89],
				PersianReshape.persianNumber("91") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[90],
				PersianReshape.persianNumber("92") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[91],
				PersianReshape.persianNumber("93") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[92],
				PersianReshape.persianNumber("94") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[93],
				PersianReshape.persianNumber("95") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[94],
				PersianReshape.persianNumber("96") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[95],
				PersianReshape.persianNumber("97") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[96],
				PersianReshape.persianNumber("98") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[97],
				PersianReshape.persianNumber("99") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[98],
				PersianReshape.persianNumber("100") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[99],
				PersianReshape.persianNumber("101") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[100],
				PersianReshape.persianNumber("102") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[101],
				PersianReshape.persianNumber("103") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[102],
				PersianReshape.persianNumber("104") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[103],
				PersianReshape.persianNumber("105") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[104],
				PersianReshape.persianNumber("106") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[105],
				PersianReshape.persianNumber("107") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[106],
				PersianReshape.persianNumber("108") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[107],
				PersianReshape.persianNumber("109") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[108],
				PersianReshape.persianNumber("110") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[109],
				PersianReshape.persianNumber("111") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[110],
				PersianReshape.persianNumber("112") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[111],
				PersianReshape.persianNumber("113") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[112],
				PersianReshape.persianNumber("114") + " . "
						+ contextMain.getResources().getStringArray(R.array.sura_names)[113] };
		return items;
	}

	public String[] fillPage() {
		// One entry for each page, 1 to 604, as display numbers that the page tap parses back.
		final String[] items = new String[604];

		for (int i = 0; i < 604; i++) {
			items[i] = PersianReshape.persianNumber(String.valueOf(i + 1));
		}
		return items;
	}

	public String[] fillJoze() {
		// One entry for each juz, 1 to 30; the juz tap multiplies the number by four to get its
		// last hezb.
		final String[] items = new String[30];

		for (int i = 0; i < 30; i++) {
			items[i] = PersianReshape.persianNumber(String.valueOf(i + 1));
		}
		return items;
	}

	@SuppressLint("NewApi")
	public void getScreenSize() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		}

		else {
			Display display = getWindowManager().getDefaultDisplay();
			screenWidth = display.getWidth(); // deprecated
			screenHeight = display.getHeight(); // deprecated
		}
	}

	public int dpToPx(int dp) {
		DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
		// Scales by xdpi over 160 (DENSITY_DEFAULT) instead of the logical density, so the result
		// follows the physical horizontal dpi: with xdpi 320, 10 dp gives 20 px.
		int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return px;

	}

	public int pxToDp(int px) {
		DisplayMetrics displayMetrics = getBaseContext().getResources().getDisplayMetrics();
		// The inverse of dpToPx, rounded: with xdpi 320, 15 px gives 7.5, which rounds to 8 dp.
		int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
		return dp;
	}

	/**
	 * Returns false only when the image is missing and there is no network, after showing the
	 * message screen. Otherwise it returns true, having either opened the reader at once or
	 * started a download and a poll that opens the reader when the download finishes.
	 */
	public boolean checkDownloadImagePage(boolean ViewQuranType,String PageName,String Page,String Pos,String sore,String aye,String quranID ,String viewType) {

		// Check If The Page Image Is Already Downloaded
		String baseImageUrl = "";
		// This check uses MainActivity.data_path plus "image/", and the download below is told to
		// save into the same "image/" directory under the same file name.
		String filePath = MainActivity.data_path + "image/"+ "page"+PageName+".img";
		File file = new File(filePath);

		if (!file.exists()) {

			/// Check If INternet Connected
			if (!isNetworkAvailable()) {
				// When offline, the message screen gets the same page, bookmark, sura, verse and
				// ID extras the reader would have received, and no download starts.
				Intent intent = new Intent(contextMain, MsgChangeRasmolkhatActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("value", Page);
				intent.putExtra("page", Page);
				intent.putExtra("bookmark", Pos);
				intent.putExtra("sore", sore);
				intent.putExtra("aye", aye);
				intent.putExtra("quranID", quranID);
				contextMain.startActivity(intent);
				return false;
			}
			DataBase db = new DataBase(this);
			db.open();
			// With limit 1 the loop runs at most once; if the setting is missing, baseImageUrl
			// stays empty and the link is only the relative path.
			String query = "select `value` from setting where key='BaseUrlImageFile' limit 1";
			Cursor cur = db.getQueryRetCurser(query);
			if (cur.moveToFirst()) {
				do {
					baseImageUrl = cur.getString(0);
				} while (cur.moveToNext());
			}

			cur.close();
			db.close();

			// The server file is a .png but is saved as .img, so the check above and the tap
			// handlers look for the .img name.
			final String[] DownloadLink = new String[] { baseImageUrl + "width_1024/page"+PageName+".png" };
			final String[] Subject = new String[] { "دریافت صفحه " + Integer.valueOf(Page).toString()
					+ " از قرآن کریم " };
			final String[] DirectoryPath = new String[] { "image/" };
			final String[] FileName = new String[] { ("page"+PageName+".img") };

			// The shared static fields are filled before the downloader starts. DownloadLevel is
			// reset to 1 so that a 2 or -1 left over from an earlier download cannot end the poll
			// below at once.
			ImageDownloderActivity.DownloadLevel = 1;
			ImageDownloderActivity.ActivityName = "ViewQuranUthmaniByImage2";
			ImageDownloderActivity.DownloadLink = DownloadLink;
			ImageDownloderActivity.DirectoryPath = DirectoryPath;
			ImageDownloderActivity.Subject = Subject;
			ImageDownloderActivity.FileName = FileName;

			Intent intent = new Intent(contextMain, ImageDownloderActivity.class);
			// NEW_TASK allows the start even when contextMain is not an activity; a failed start
			// is swallowed, and the poll still runs.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Integer.valueOf strips the padding for the title, so "005" is shown as 5.
			intent.putExtra("Title", " در حال دریافت صفحه " + Integer.valueOf(PageName).toString()
					+ " از قرآن کریم ... ");
			try {
				contextMain.startActivity(intent);
			} catch (Exception e) {
			}

			// Poll every second until the download finishes or fails
			final Handler timerHandler = new Handler();
			// The download runs in another activity, so its result is read from the shared
			// DownloadLevel. A level of 2 opens the reader, -1 stops, and any other value checks
			// again after 1000 ms while this screen lives.
			Runnable timerRunnable = new Runnable() {
				@Override
				public void run() {
					if (ImageDownloderActivity.DownloadLevel == 2) {
						OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
						timerHandler.removeCallbacksAndMessages(null);
					} else if (ImageDownloderActivity.DownloadLevel == -1) {
						timerHandler.removeCallbacksAndMessages(null);
					} else if (!isDestroyed())
						timerHandler.postDelayed(this, 1000);
				}
			};
			// The first run is synchronous: with DownloadLevel just set to 1, it only schedules
			// the next check 1000 ms later.
			timerRunnable.run();
			return true;
		} else {
			// The image already exists at this path, so the reader opens with no download.
			OpenActivity(ViewQuranType, Page, Pos, sore, aye,quranID,viewType);
		}

		return true;
	}

	/**
	 * Opens the image reader when ViewQuranType is true and the grid reader otherwise, with the
	 * same extras for both. Value is passed as both "value" and "page", and type is always "page".
	 */
	public void OpenActivity(boolean ViewQuranType, String Value, String bookmark, String sore, String aye,String quranID,String viewType) {
		Intent in;

		if (ViewQuranType)
			in = new Intent(this, ViewQuranUthmaniByImage2.class);
		else
			in = new Intent(this, ViewPageByGrid.class);

		// CLEAR_TOP removes any activities above an existing copy of the reader in the task, so
		// repeated taps do not stack readers.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra("type", "page");
		in.putExtra("value", Value);
		in.putExtra("page", Value);
		in.putExtra("bookmark", bookmark);
		in.putExtra("sore", sore);
		in.putExtra("aye", aye);
		in.putExtra("quranID", quranID);
		in.putExtra("viewType", viewType);
		startActivity(in);
	}

	/// Check If INternet Connected
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) contextMain
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		// True only when an active network exists and reports itself connected; with no active
		// network, getActiveNetworkInfo gives null and the result is false.
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

}
