/*
 * Lists saved bookmarks and opens the Quran page each one points to. fillDataList joins the
 * bookmark and quran tables into the shared results list that the CustomListBookmark adapter
 * displays, and onRestart refills that list. On a tap, UpdateViewQuranType reads the display-mode
 * setting. Font mode opens ViewPageByGrid directly. Image mode opens ViewQuranUthmaniByImage2 once
 * the page image exists; if it is missing, the image is first fetched by ImageDownloderActivity,
 * which is driven through that class's static fields and polled every second.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import galvovel.quran_baran_rahmat.DataBAse.BookmarkItem;
import galvovel.quran_baran_rahmat.DataBAse.CustomListBookmark;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("ShowToast")
public class BookmarkActivity extends Activity {
	CustomListBookmark cu;
	public Context contextMain;
	public boolean ViewQuranType;
	ListView lv_bookmark;
	ArrayList<BookmarkItem> results = new ArrayList<BookmarkItem>();
	/**
	 * Passed unchanged as the viewType extra to every page screen opened from here.
	 */
	String viewType = "NOGRID";
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmark);
		contextMain = this;
		UpdateViewQuranType();
		lv_bookmark = (ListView) findViewById(R.id.lv_bookmark);
		fillDataList();

		// The adapter shows the results list, so fillDataList must have filled it before this
		// point.
		cu = new CustomListBookmark(this, results, R.layout.layout_for_bookmark);
		lv_bookmark.setAdapter(cu);

		lv_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
		
			@Override
			public void onItemClick(AdapterView<?> arg0, View v, int position,
					long arg3) {
				// Re-reads the setting on each tap, so a mode change made in another screen since
				// onCreate takes effect.
				UpdateViewQuranType();
				if (ViewQuranType == true) {
					// Zero-pads the page to three digits to match the image file names: "7"
					// becomes "007" and "45" becomes "045". A page string of any other length
					// leaves the default "001".
					String PageName = "001";
					if (results.get(position).getPage().length() == 1) {
						PageName = "00" + results.get(position).getPage();
					} else if (results.get(position).getPage().length() == 2) {
						PageName = "0" + results.get(position).getPage();
					} else if (results.get(position).getPage().length() == 3) {
						PageName = results.get(position).getPage();
					}
					// This check looks in the internal images/width_1024 folder, while
					// checkDownloadImagePage tests its own path under MainActivity.data_path
					// before deciding to download.
					String ImageFileName = "/data/data/"
							+ contextMain.getPackageName()
							+ "/images/width_1024/page" + PageName + ".img";
					File ImageFile = new File(ImageFileName);
					if (ImageFile.exists()) {
						// حالت تصویر
						OpenActivity(ViewQuranType, results.get(position).getPage(),
								results.get(position).getPage(),
								results.get(position).getSore(),
								results.get(position).getAye(),viewType,
								results.get(position).getPos(),
								results.get(position).getID(),
								results.get(position).getQuranID());
					} else {
						// The page is passed both as the value and as the page; the bookmark's pos
						// and ID fill the bookmark and bookmarkID extras.
						checkDownloadImagePage(ViewQuranType, results.get(position).getPage(),
								PageName, results.get(position).getPage(),
								results.get(position).getSore(),
								results.get(position).getAye(),viewType,
								results.get(position).getPos(),
								results.get(position).getID(),
								results.get(position).getQuranID());
					}
				} else {
					// حالت فونت
					OpenActivity(ViewQuranType, results.get(position).getPage(),
							results.get(position).getPage(),
							results.get(position).getSore(),
							results.get(position).getAye(), viewType,
							results.get(position).getPos(),
							results.get(position).getID(),
							results.get(position).getQuranID());
				}

			}

		});

	}
	
	

	@Override
	protected void onRestart() {
		super.onRestart();
		// Refills the same results list and binds a fresh adapter, so bookmark changes made while
		// this screen was stopped appear.
		fillDataList();
		cu = new CustomListBookmark(this, results, R.layout.layout_for_bookmark);
		lv_bookmark.setAdapter(cu);
		        	
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.bookmark, menu);
		return true;
	}

	public void fillDataList() {
		DataBase db = new DataBase(getBaseContext());
		db.open();
		// Column order matters, because the reads below use these indexes: 0 NameSore, 1 Aye, 2
		// sore, 3 page, 4 type, 5 pos, 6 id, 7 title, 8 Joze, 9 quranID. The inner join returns
		// only bookmarks whose quranID matches a quran row, sorted by quran ID.
		String query =" select quran.NameSore,quran.Aye,quran.sore,quran.page,"
				+"bookmark.type,bookmark.pos,bookmark.id,bookmark.title,quran.Joze,"
				+"bookmark.quranID from quran  inner join bookmark on bookmark.quranID=quran.ID order by "
				+"quran.ID asc";
		Cursor cur = db.getQueryRetCurser(query);
		// The list is cleared first, so repeated calls do not duplicate entries; if no rows match,
		// the list ends up empty.
		results.clear();
		if (cur.moveToFirst()) {
			do {
				BookmarkItem bi = new BookmarkItem();
				// The label joins the surah name with the verse, juz and page numbers, each passed
				// through PersianReshape.persianNumber.
				bi.setData("سوره " + cur.getString(0) + ","+"آیه"
						+ PersianReshape.persianNumber(cur
								.getString(1))
								+",ج"
						+ PersianReshape.persianNumber(cur
								.getString(8))+",ص"+ PersianReshape.persianNumber(cur
										.getString(3)));

				bi.setAye(cur.getString(1));
				bi.setSore(cur.getString(2));
				bi.setPage(cur.getString(3));
				bi.setType(cur.getString(4));
				bi.setPos(cur.getString(5));
				bi.setID(cur.getString(6));
				bi.setTitle(cur.getString(7));
				bi.setQuranID(cur.getString(9));
				results.add(bi);
			} while (cur.moveToNext());
		}

		cur.close();
		db.close();

	}

	@Override
			public void onDestroy() {
			super.onDestroy( );
		}
	   
	   
	/**
	 * Returns false only when the file is missing and the device is offline; in that case it sends
	 * the user to MsgChangeRasmolkhatActivity with the bookmark extras. Otherwise it returns true,
	 * whether the page opened at once or a download was started.
	 */
	public boolean checkDownloadImagePage(final boolean ViewQuranType,
			final String Value, String PageName, final String Page,
			final String sore, final String aye,final String viewType,
			final String bookmark,final String bookmarkID, final String quranID) {
		String baseImageUrl = "";
		String filePath = MainActivity.data_path + "image/page" + PageName
				+ ".img";
		File file = new File(filePath);

		if (!file.exists()) {
			if (!isNetworkAvailable()) {
				Intent intent = new Intent(contextMain,
						MsgChangeRasmolkhatActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("value", Page);
				intent.putExtra("sore", sore);
				intent.putExtra("aye", aye);
				intent.putExtra("bookmark", bookmark);
				intent.putExtra("bookmarkID", bookmarkID);
				intent.putExtra("quranID", quranID);
				contextMain.startActivity(intent);
				return false;
			} else {
				DataBase db = new DataBase(this);
				db.open();
				// Reads the base URL for page images from the setting table; if there is no row,
				// baseImageUrl stays empty.
				String query = "select"
						+ " `value`"
						+ " from"
						+ " setting where key='BaseUrlImageFile' limit 1";
				Cursor cur = db.getQueryRetCurser(query);
				if (cur.moveToFirst()) {
					do {
						baseImageUrl = cur.getString(0);
					} while (cur.moveToNext());
				}
				cur.close();
				db.close();

				String[] DownloadLink = new String[1];
				// For PageName "007" this builds base + "width_1024/page007.png", which FileName
				// below saves as page007.img in image/.
				DownloadLink[0] = baseImageUrl + "width_1024/page" + PageName
						+ ".png";
				String[] Subject = new String[1];

				Subject[0] = "دریافت صفحه "
						+ Integer.valueOf(Page).toString()
						+ " از قرآن کریم ";

				String[] DirectoryPath = new String[1];
				DirectoryPath[0] = "image/";
				String[] FileName = new String[1];
				FileName[0] = "page" + PageName + ".img";

				// The downloader reads these static fields, so all of them are set before it
				// starts. Resetting DownloadLevel to 1 stops the poll below from seeing a 2 left
				// over from an earlier download.
				ImageDownloderActivity.DownloadLevel = 1;
				ImageDownloderActivity.ActivityName = "ViewQuranUthmaniByImage2";
				ImageDownloderActivity.DownloadLink = DownloadLink;
				ImageDownloderActivity.DirectoryPath = DirectoryPath;
				ImageDownloderActivity.Subject = Subject;
				ImageDownloderActivity.FileName = FileName;

				Intent intent = new Intent(contextMain,
						ImageDownloderActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("Title", " در حال دریافت صفحه "
						+ Integer.valueOf(PageName).toString()
						+ " از قرآن کریم ... ");
				// Any exception from starting the downloader is discarded, and polling still
				// begins.
				try {
					contextMain.startActivity(intent);
				} catch (Exception e) {
				}

				// poll every second until the download finishes, then open the page
				final Handler timerHandler = new Handler();
				// Runs once right away, then every 1000 ms. It stops when DownloadLevel reaches 2,
				// or -1 for a failed download, or once this screen is destroyed.
				Runnable timerRunnable = new Runnable() {
					@Override
					public void run() {

						// On success the page opens with the same arguments this method received.
						if (ImageDownloderActivity.DownloadLevel == 2) {
							OpenActivity(ViewQuranType, Value, Page, sore, aye,
									viewType, bookmark, bookmarkID, quranID);
							timerHandler.removeCallbacksAndMessages(null);
						} else if (ImageDownloderActivity.DownloadLevel == -1) {
							timerHandler.removeCallbacksAndMessages(null);
						} else if (!isDestroyed()) {
							timerHandler.postDelayed(this, 1000);
						}
					}
				};
				timerRunnable.run();
			}
		} else {
			OpenActivity(ViewQuranType, Value, Page, sore, aye, viewType,
					bookmark, bookmarkID, quranID);
		}
		return true;
	}

	public void OpenActivity(boolean ViewQuranType,String Value,String Page,String sore,
			String aye,String viewType,String bookmark,String bookmarkID,String quranID) {
		Intent in;
		if(ViewQuranType==true)
		{
		 in = new Intent(this, ViewQuranUthmaniByImage2.class);
		}
		else{
			 in = new Intent(this, ViewPageByGrid.class);
		}
		// With CLEAR_TOP, an instance of the target screen already in this task is reused and the
		// activities above it are closed, instead of stacking another copy.
		in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		in.putExtra("type", "page");
		in.putExtra("value", Value);
		in.putExtra("page", Page);
		in.putExtra("sore", sore);
		in.putExtra("aye", aye);
		in.putExtra("bookmark", bookmark);
		in.putExtra("bookmarkID", bookmarkID);
		in.putExtra("quranID", quranID);
		in.putExtra("viewType",  viewType);
		startActivity(in);
	}
	
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) contextMain
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
	
	
	public void UpdateViewQuranType() {
		DataBase db = new DataBase(this);
		String query = "SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'";

		db.open();
		Cursor cur = db.getQueryRetCurser(query);
		if (cur.moveToFirst()) {
			String quranFontItem = cur.getString(0);
			// Only the value IMAGE selects image mode; Addi or any other value selects font mode.
			// If the setting row is missing, ViewQuranType keeps its previous value, which starts
			// as false.
			if (quranFontItem.equals("Addi")) {
				ViewQuranType = false;
			} else if (quranFontItem.equals("IMAGE")) {
				ViewQuranType = true;
			} else {
				ViewQuranType = false;
			}
		}
		cur.close();
		db.close();
	}
}
