/*
 * Runs a paged text search over the Quran text, translations and tafsirs and opens the chosen
 * verse in the matching viewer. onCreate builds parallel lists of search sources for the spinner:
 * the Quran text first, then each active translation and tafsir whose data file is bundled or
 * present on disk. The search button and end-of-list scrolling both start a SearchTask, which
 * calls fillDataList on a worker thread with the current LIMIT offset and appends the rows to
 * results. Clicking a row opens the tafsir viewer or a Quran page, and in image mode it may first
 * download the page image and poll a static download state. Paging state in TotalCount, LimitCount
 * and Limit is shared between the search button, the scroll listener and fillDataList.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListSearch;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.DataBAse.SearchItem;
import galvovel.quran_baran_rahmat.Desin.General;
import galvovel.quran_baran_rahmat.Desin.PersianReshape;

import java.io.File;
import java.util.ArrayList;

/**
 * Search screen whose fields hold the spinner's source lists, the accumulated result rows and the
 * paging counters that the listeners and SearchTask read and update.
 */
@SuppressLint("ShowToast")
public class SearchActivity extends Activity {

    /**
     * List view that shows the search results, despite its name.
     */
    ListView lv_bookmark;
    /**
     * Holds every row loaded so far across pages; only the search button clears it, and SearchTask
     * appends each new page to it.
     */
    ArrayList<SearchItem> results = new ArrayList<SearchItem>();
    CustomListSearch cu;
    Context mainContext;
    EditText txtSearchSore;
    TextView txtSearchCount;
    /**
     * viewType stays "NOGRID" and is only passed through to the page viewer; the Selected* strings
     * are set to the first spinner entry in onCreate.
     */
    String viewType = "NOGRID", SelectedStringFaItem = "", SelectedStringEnItem = "", SelectedStringTbNameItem = "";
    int SelectedStringPosition = 0;
    String ExtrasSelectedGhari = "";
    public boolean ViewQuranType;
    /**
     * Paging state: TotalCount is the full match count from the first count query, Limit is the
     * page size, LimitCount is the current offset, and the last three mirror the list's scroll
     * position.
     */
    int TotalCount = 0, Limit = 20, LimitCount = 0, FirstVisibleItem = 0, VisibleItemCount = 0, TotalItemCount = 0;
    /**
     * Set by the scroll listener so SearchTask knows the page was appended and must restore the
     * scroll position to selectedPosition afterwards.
     */
    boolean AddItemToList = false;
    int selectedPosition = 0;
    ProgressBar progressBar1;
    /**
     * Parallel lists indexed by spinner position: display label, English name, table name, source
     * type ("1" Quran text, "2" tafsir, "3" translation) and data file name, where empty means the
     * table is in the main database.
     */
    ArrayList<String> str, str_en, str_tb_name, str_type, str_file_name;
    Spinner spiinerItems;
    /**
     * True while a SearchTask runs; only the search button checks it, so scroll paging can start a
     * task regardless.
     */
    boolean isRunningSearch = false;
    Typeface tfItem;


    /**
     * Wires the whole screen: loads settings, builds the source lists from the motarjem and tafsir
     * tables, fills the spinner and attaches the list click, scroll and search button listeners.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mainContext = this;

        // Font shared by the spinner rows in both the closed and drop-down views.
        tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BZar.ttf");

        // Reads whether Quran pages are shown as images before the list click handler needs it;
        // the handler reads it again on each click.
        UpdateViewQuranType();
        txtSearchSore = (EditText) findViewById(R.id.txtSearchSore_list_sore);
        General.setTypeFaceEditText(getBaseContext(), txtSearchSore, "BZar.ttf");

        txtSearchCount = (TextView) findViewById(R.id.txt_search_count);
        txtSearchCount.setVisibility(View.GONE);
        General.setTypeFace(getBaseContext(), txtSearchCount, "BZar.ttf");

        progressBar1 = (ProgressBar) findViewById(R.id.progressBar1);
        progressBar1.setVisibility(View.GONE);

        lv_bookmark = (ListView) findViewById(R.id.lv_bookmark);
        // One database connection serves both the translation and tafsir queries and is closed
        // once both cursors are read.
        DataBase db = new DataBase(SearchActivity.this);
        db.open();
        String fileType = "itb";
        int index = 0;

        str = new ArrayList<String>();
        str_en = new ArrayList<String>();
        str_tb_name = new ArrayList<String>();
        str_type = new ArrayList<String>();
        str_file_name = new ArrayList<String>();

        // The Quran text is always entry 0, with type "1" and no file, and it is the default
        // spinner selection.
        str.add(getResources().getString(R.string.search_matn));
        str_en.add("quran");
        str_tb_name.add("quran");
        str_type.add("1");
        str_file_name.add("");
        SelectedStringPosition = index;
        SelectedStringFaItem = getResources().getString(R.string.search_matn);
        SelectedStringEnItem = "quran";
        SelectedStringTbNameItem = "quran";
        index++;
        String query = "";

        // Only rows with status=1 become sources, in id order, which fixes their position in the
        // spinner after the Quran entry.
        query = "select motarjem_name as name,motarjem_name_en as name_en,table_Name as tb_name ,download_link as dlink  from motarjem where status=1 order by id asc";
        Cursor curtranlate = db.getQueryRetCurser(query);
        String FileName="";
        if (curtranlate.moveToFirst()) {
            do {
                // The file name is the last "/" segment of download_link; a link ending in "/" or
                // an empty link gives "", which marks a source stored in the main database.
                String[] result = curtranlate.getString(3).split("/");
                FileName = result[result.length - 1];
                if (FileName.equals("")) {
                    str.add(getResources().getString(R.string.search_translate) + " " + curtranlate.getString(0));
                    str_en.add(curtranlate.getString(1));
                    str_tb_name.add(curtranlate.getString(2));
                    str_type.add("3");
                    str_file_name.add(FileName);
                    index++;
                }else {
                    // Drops the last three characters and appends "itb", so ".../abc.zip" is
                    // looked for as abc.itb; a downloaded source is listed only if that file
                    // exists under data_path/translate/.
                    String FileName2 = FileName.substring(0, FileName.length() - 3) + fileType;
                    File DataBaseFile = new File(MainActivity.data_path + "translate/" + FileName2);
                    if (DataBaseFile.exists()) {
                        str.add(getResources().getString(R.string.search_translate) + " " + curtranlate.getString(0));
                        str_en.add(curtranlate.getString(1));
                        str_tb_name.add(curtranlate.getString(2));
                        str_type.add("3");
                        str_file_name.add(FileName2);
                        index++;
                    }
                }

            } while (curtranlate.moveToNext());
        }

        // Tafsir sources follow the same rule as translations but get type "2" and are looked for
        // under data_path/tafsir/.
        query = "select tafsir_name as name,tafsir_name_en as name_en,table_Name as tb_name ,download_link as dlink  from tafsir where status=1  order by id asc";
        Cursor curtafsir = db.getQueryRetCurser(query);
        if (curtafsir.moveToFirst()) {
            do {
                String[] result = curtafsir.getString(3).split("/");
                FileName = result[result.length - 1];
                if (FileName.equals("")) {
                    str.add(getResources().getString(R.string.search_tafsir) + " " + curtafsir.getString(0));
                    str_en.add(curtafsir.getString(1));
                    str_tb_name.add(curtafsir.getString(2));
                    str_type.add("2");
                    str_file_name.add(FileName);
                    index++;
                }else {
                    String FileName2 =  FileName.substring(0, FileName.length() - 3) + fileType;
                    File DataBaseFile = new File(MainActivity.data_path + "tafsir/" + FileName2);
                    if (DataBaseFile.exists()) {
                        str.add(getResources().getString(R.string.search_tafsir) + " " + curtafsir.getString(0));
                        str_en.add(curtafsir.getString(1));
                        str_tb_name.add(curtafsir.getString(2));
                        str_type.add("2");
                        str_file_name.add(FileName2);
                        index++;
                    }
                }

            } while (curtafsir.moveToNext());
        }
        // Both cursors are closed only after both loops, since they share the one open database.
        curtranlate.close();
        curtafsir.close();

        db.close();

        // The spinner shows only the labels; the other lists are reached through the selected
        // position, so all five lists must stay the same length and order.
        String[] strSpinner = str.toArray(new String[str.size()]);

        // The closed spinner shows black text in the Persian font; drop-down rows get the same
        // font on a translucent background colour whose alpha is BB.
        ArrayAdapter<String> adapterSpinner = new ArrayAdapter<String>(this, R.layout.spinner_item, strSpinner) {
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView txt = (TextView) v;
                txt.setTextColor(Color.BLACK);
                txt.setTypeface(tfItem);
                return v;
            }

            public View getDropDownView(int position, View convertView, ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView txt = (TextView) v;
                txt.setTypeface(tfItem);
                txt.setBackgroundColor(Color.parseColor("#BBfef3da"));
                return v;
            }
        };


        adapterSpinner.setDropDownViewResource(R.layout.spinner_item);
        spiinerItems = (Spinner) findViewById(R.id.spinner_select);
        spiinerItems.setAdapter(adapterSpinner);
        // Selects entry 0, the Quran text, since SelectedStringPosition still holds the index it
        // got before any translation or tafsir was counted.
        spiinerItems.setSelection(SelectedStringPosition);


        // Starts with the empty results list; SearchTask replaces this adapter after every search.
        cu = new CustomListSearch(SearchActivity.this, results, R.layout.layout_for_search);
        lv_bookmark.setAdapter(cu);

        // Picks the viewer from the spinner's current source, so changing the spinner after a
        // search changes how older rows open.
        lv_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SearchItem listItem = (SearchItem) lv_bookmark.getItemAtPosition(position);
                UpdateViewQuranType();
                String strtype = "";
                // Reads the spinner position again rather than the one used for the search.
                SelectedStringPosition = spiinerItems.getSelectedItemPosition();
                strtype = str_type.get(SelectedStringPosition);
                if (strtype.equals("2")) {
                    Intent in = new Intent(SearchActivity.this, ViewTafsirActivity.class);
                    in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    in.putExtra("sore", listItem.getSore());
                    // Sura numbers are 1-based while the name array is 0-based, so sura "2" takes
                    // element 1; the sura value must parse as an integer.
                    in.putExtra("nameSore", getResources().getStringArray(R.array.sura_names)[Integer.parseInt(listItem.getSore()) - 1]);
                    in.putExtra("aye", listItem.getaye());
                    in.putExtra("idAye", listItem.getID());
                    startActivity(in);

                } else {
                    if (ViewQuranType) {
                        // Pads the page number to three digits: "7" becomes "007" and "45" becomes
                        // "045"; any other length leaves the default "001".
                        String PageName = "001";
                        if (listItem.getPage().length() == 1) {
                            PageName = "00" + listItem.getPage();
                        } else if (listItem.getPage().length() == 2) {
                            PageName = "0" + listItem.getPage();
                        } else if (listItem.getPage().length() == 3) {
                            PageName = listItem.getPage();
                        }
                        // The image file is looked for under the app's private images/width_1024
                        // folder; if present the page opens directly, otherwise
                        // checkDownloadImagePage decides whether to download first.
                        String ImageFileName = "/data/data/" + mainContext.getPackageName() + "/images/width_1024/page" + PageName + ".img";
                        File f = new File(ImageFileName);
                        if (f.exists()) {
                            OpenActivity(ViewQuranType, results.get(position).getPage(), listItem.getPage(),
                                    listItem.getSore(), listItem.getaye(), viewType, "",listItem.getID());
                        } else {
                            checkDownloadImagePage(ViewQuranType, results.get(position).getPage(), PageName, results.get(position).getPage(),
                                    listItem.getSore(), listItem.getaye(), viewType, "",listItem.getID());
                        }
                    } else {
                        // Text mode needs no image, so the page opens at once with the row's page,
                        // sura and verse.
                        OpenActivity(ViewQuranType, results.get(position).getPage(), results.get(position).getPage(),
                                results.get(position).getSore(), results.get(position).getaye(), viewType, "",listItem.getID());
                    }
                }
            }

        });


        // onScroll only records the scroll position; the decision to load more is made when
        // scrolling stops.
        lv_bookmark.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScroll(AbsListView view, int firstVisibleItemm, int visibleItemCountt, int totalItemCountt) {
                FirstVisibleItem = firstVisibleItemm;
                VisibleItemCount = visibleItemCountt;
                TotalItemCount = totalItemCountt;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


                // lastItem equals TotalItemCount only when the last row is visible on screen.
                final int lastItem = FirstVisibleItem + VisibleItemCount;
                // Load the next page of results when scrolling stops at the end of the list
                if (lastItem == TotalItemCount) {
                    if (scrollState == SCROLL_STATE_IDLE) {
                        // Loads another page only if rows remain: with TotalCount 45 and Limit 20,
                        // offsets 20 and 40 are fetched, and at offset 40 the test 45 > 60 fails,
                        // so loading stops.
                        if (TotalCount > Limit) {
                            if (TotalCount > LimitCount + Limit) {
                                LimitCount = LimitCount + Limit;
                                AddItemToList = true;
                                // Remembers where the user was, because SearchTask sets a new
                                // adapter, which would jump the list back to the top.
                                selectedPosition = lastItem;
                                progressBar1.setVisibility(View.GONE);
                                SearchActivity.SearchTask task1 = new SearchActivity.SearchTask();
                                // The search text is read again from the edit box, so editing it
                                // without pressing search changes what the next page matches.
                                task1.execute(txtSearchSore.getText().toString());
                            }
                        }
                    }
                }
            }
        });


        ImageView imgSearch = (ImageView) findViewById(R.id.imgSearch);
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new search resets every counter so fillDataList runs its count query again and
                // numbers rows from 1.
                if (!isRunningSearch) {
                    FirstVisibleItem = 0;
                    VisibleItemCount = 0;
                    TotalItemCount = 0;
                    AddItemToList = false;
                    results.clear();
                    LimitCount = 0;
                    TotalCount = 0;
                    progressBar1.setVisibility(View.GONE);
                    txtSearchCount.setVisibility(View.GONE);
                    SearchActivity.SearchTask task1 = new SearchActivity.SearchTask();
                    task1.execute(txtSearchSore.getText().toString());
                }
            }
        });


    }




    /**
     * Counts the rows on the given page whose column id is below FiledValue, in sura then verse
     * order, and adds one more for each row that is verse 1 of a sura other than 9. For example,
     * three earlier rows where one is verse 1 of sura 2 give "4". id and FiledValue are pasted
     * into the SQL as written, so id must be a column name.
     */
    public String GetSoreJozeHezbPositon(String Page, String id, String FiledValue) {
        DataBase db = new DataBase(SearchActivity.this.getBaseContext());
        db.open();
        int pos = 0;
        String query = "select sore,aye from quran where page='" + Page + "' and " + id + "<" + FiledValue + " order by sore asc,aye asc";
        Cursor cur = db.getQueryRetCurser(query);
        if (cur.moveToFirst()) {
            do {
                pos++;
                if ((Integer.parseInt(cur.getString(0)) != 9) && (Integer.parseInt(cur.getString(1)) == 1)) {
                    pos++;
                }
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        return String.valueOf(pos);
    }

    /**
     * Inflates the bookmark menu and returns true so it is shown.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bookmark, menu);
        return true;
    }

    // Builds an HTML snippet around the first match of the word, with the word highlighted in red
    public static String BookmarkWord(String paragh, String word) {
        String OutStr = "";
        int intIndex = 0;
        int paraghlength = paragh.length() - 1;
        // indexOf is an exact, case-sensitive match of the first occurrence only.
        intIndex = paragh.indexOf(word);
        if (intIndex != -1) {
            int index = intIndex;
            int spacecount = 0;
            int indexspace = 0;
            // Walks left from the match to index 0, stopping at the fifth space; with fewer spaces
            // the snippet starts at the beginning of the text.
            do {
                if (paragh.charAt(index) == ' ') {
                    spacecount++;
                    indexspace = index;
                    if (spacecount > 4) {
                        break;
                    }
                }
            } while (--index >= 0);


            int start = indexspace;
            int end = intIndex;
            if (spacecount > 4) {
                if (start < 0) {
                    start = 0;
                }
            } else {
                start = 0;
            }
            String First = paragh.substring(start, end);
            // A leading "... " is added only when text before the snippet was cut off.
            if (start != 0) {
                First = "... " + First;
            }
            index = intIndex + word.length();
            spacecount = 0;
            // Walks right from the end of the match, stopping on the fifth space so that space and
            // everything after it is cut.
            do {
                if (index <= paraghlength && paragh.charAt(index) == ' ') {
                    spacecount++;
                    if (spacecount > 4) {
                        break;
                    }
                }
            } while (++index <= paraghlength);
            start = intIndex + word.length();
            end = intIndex;
            if (end > paraghlength) {
                end = paraghlength + 1;
            }

            // With fewer than four spaces after the match the rest of the text is kept; with
            // exactly four the loop ends past the text, so end again equals its length and no
            // "..." is added.
            if (spacecount < 4) {
                end = paraghlength + 1;
            } else {
                end = index;
            }
            String Last = paragh.substring(start, end);
            OutStr = "<html>" + First + "<font color='red'>" + word + "</font>" + Last + "</html>";
            if (end != paraghlength + 1) {
                OutStr = "<html>" + First + "<font color='red'>" + word + "</font>" + Last + "..." + "</html>";
            }
        } else {
            OutStr = paragh;
        }
        return OutStr;
    }

    /**
     * Runs the current page of the search for the spinner's source and adds one SearchItem per row
     * to found; called from SearchTask on a worker thread. The count query runs only while
     * TotalCount is 0, so later pages reuse the first count. Text that is empty or shorter than
     * two characters adds nothing.
     */
    @SuppressLint("NewApi")
    public void fillDataList(String serchparam, ArrayList<SearchItem> found) {
        // Turns every Farsi yeh (U+06CC) into Arabic yeh (U+064A) before matching, so both the
        // LIKE pattern and the highlighted word use the Arabic form.
        serchparam = serchparam.replace("\u06cc", "\u064a");
        // Doubling single quotes keeps the text inside the SQL string literal of the LIKE patterns
        // below.
        String likeParam = serchparam.replace("'", "''");
        if (!serchparam.isEmpty()) {
            if (serchparam.length() >= 2) {

                String strtype = "";
                SelectedStringPosition = spiinerItems.getSelectedItemPosition();
                strtype = str_type.get(SelectedStringPosition).toString();

                // Tafsir search: matches the Tafsir column of the selected tafsir table in its own
                // database file, then looks up each row's first verse in the quran table.
                if (strtype.equals("2")) {
                    try {
                        String[] arr;
                        // Uses only the last path segment, and a name still ending in .zip gets
                        // the .itb ending used on disk.
                        arr = str_file_name.get(SelectedStringPosition).toString().split("/");
                        String DownloadLink = arr[arr.length - 1];
                        if (DownloadLink.endsWith(".zip")){
                            DownloadLink = DownloadLink.substring(0, DownloadLink.length() - 3) + "itb";
                        }
                        DataBase dbTafsir = new DataBase(getBaseContext(),"tafsir/",DownloadLink);
                        dbTafsir.open();
                        int rowNumber = 0;
                        String query1 = "";
                        String query2 = "";
                        if (TotalCount == 0) {
                            query1 = "select count(*) from " + str_tb_name.get(SelectedStringPosition).toString() + " where  Tafsir like '%" + likeParam + "%' order by Sore,FromAye asc" ;
                            TotalCount = Integer.parseInt(dbTafsir.getQueryArrayString(query1)[0]);
                        }
                        query2 = "select Tafsir ,FromAye,ToAye,Sore from " + str_tb_name.get(SelectedStringPosition).toString() + " where  Tafsir like '%" + likeParam + "%' order by Sore,FromAye asc limit " + String.valueOf(LimitCount) + "," + String.valueOf(Limit);
                        String SoreName = "";
                        String JozNumber = "";
                        String pageNumber = "";
                        String query = "";
                        String quranid = "";
                        // Row numbers continue across pages: with offset 20 the first row of this
                        // page is numbered 21.
                        rowNumber = LimitCount;
                        Cursor cur = dbTafsir.getQueryRetCurser(query2);
                        if (cur.moveToFirst()) {
                            do {
                                rowNumber += 1;
                                // Opens and closes the main database for each tafsir row to read
                                // the sura name, juz, page and verse ID that match its Sore and
                                // FromAye.
                                DataBase dbQuran = new DataBase(getBaseContext());
                                dbQuran.open();

                                query = " select NameSore,Aye,Joze,page,BedonErab,ID from quran WHERE Sore =" + cur.getString(3).toString() + " and Aye =" + cur.getString( 1).toString() + "  limit 1";
                                Cursor cur2 = dbQuran.getQueryRetCurser(query);
                                if (cur2.moveToFirst()) {
                                    do {
                                        SoreName = cur2.getString(0);
                                        JozNumber = cur2.getString(2);
                                        quranid = cur2.getString(5);
                                        pageNumber = cur2.getString(3);
                                    } while (cur2.moveToNext());
                                }
                                cur2.close();
                                dbQuran.close();

                                SearchItem bi = new SearchItem();
                                bi.setTitle(PersianReshape.persianNumber(String.valueOf(rowNumber)) + " - سوره " + SoreName + " ، از آیه "
                                        + PersianReshape.persianNumber(cur.getString(1)) + " ، تا آیه "
                                        + PersianReshape.persianNumber(cur.getString(2)) + " ، جزء " + JozNumber
                                        + " ، صفحه " + pageNumber);
                                // The page stored here is what the click handler pads and uses to
                                // find the page image.
                                bi.setSore( cur.getString(3));
                                bi.setPage(pageNumber);
                                bi.setData(BookmarkWord(cur.getString(0), serchparam.trim()));
                                bi.setID(quranid);
                                bi.setJoz(JozNumber);
                                bi.setaye(cur.getString(1));
                                found.add(bi);
                            } while (cur.moveToNext());

                        }
                        cur.close();
                        dbTafsir.close();
                    } catch (Exception ex) {
                    }
                } else {
                    // Translation search: an empty file name means the translation lives in the
                    // main database, searched through the q_t_makarem table; otherwise the
                    // selected table in the translation's own file is searched.
                    if (strtype.equals("3")) {
                        try {
                            if (str_file_name.get(SelectedStringPosition).toString().equals("")) {
                                DataBase dbQuran = new DataBase(SearchActivity.this.getBaseContext());
                                dbQuran.open();
                                String query = "";
                                int rowNumber = 0;
                                if (TotalCount == 0) {
                                    query = "select count(*) from q_t_makarem where  Tarjome like '%" + likeParam + "%' order by ID asc";
                                    TotalCount = Integer.parseInt(dbQuran.getQueryArrayString(query)[0]);
                                }
                                query = "select Tarjome ,ID from q_t_makarem where  Tarjome like '%" + likeParam + "%' order by ID asc limit " + String.valueOf(LimitCount) + "," + String.valueOf(Limit);
                                Cursor cur = dbQuran.getQueryRetCurser(query);
                                String SoreName = "";
                                String SoreNumber = "";
                                String JozNumber = "";
                                String pageNumber = "";
                                String quranid = "";
                                String AyeNumber = "";
                                rowNumber = LimitCount;
                                if (cur.moveToFirst()) {
                                    do {
                                        rowNumber += 1;
                                        // Translation rows carry only the verse ID, so the sura,
                                        // verse, juz and page come from the quran row with the
                                        // same ID.
                                        query = " select NameSore,Aye,Joze,page,BedonErab,ID,Sore from quran WHERE ID =" + cur.getString(1).toString() +"  limit 1";
                                        Cursor cur2 = dbQuran.getQueryRetCurser(query);
                                        if (cur2.moveToFirst()) {
                                            do {
                                                SoreName = cur2.getString(0);
                                                AyeNumber = cur2.getString(1);
                                                JozNumber = cur2.getString(2);
                                                pageNumber = cur2.getString(3);
                                                quranid = cur2.getString(5);
                                                SoreNumber = cur2.getString(6);
                                            } while (cur2.moveToNext());
                                        }
                                        cur2.close();


                                        SearchItem bi = new SearchItem();
                                        bi.setTitle(PersianReshape.persianNumber(String.valueOf(rowNumber)) + " - سوره " + SoreName + " ، آیه"
                                                + PersianReshape.persianNumber(AyeNumber) + " ، جزء " + JozNumber + " ، صفحه " + pageNumber);
                                        bi.setSore(SoreNumber);
                                        bi.setPage(pageNumber);
                                        bi.setData(BookmarkWord(cur.getString(0), serchparam.trim()));
                                        bi.setID(quranid);
                                        bi.setJoz(JozNumber);
                                        bi.setaye(AyeNumber);
                                        found.add(bi);
                                    } while (cur.moveToNext());

                                }
                                cur.close();
                                dbQuran.close();
                            } else {
                                // Same file-name handling as the tafsir branch, but the database
                                // is opened from the translate/ folder.
                                String[] arr;
                                arr = str_file_name.get(SelectedStringPosition).toString().split("/");
                                String DownloadLink = arr[arr.length - 1];
                                if (DownloadLink.endsWith(".zip")){
                                    DownloadLink = DownloadLink.substring(0, DownloadLink.length() - 3) + "itb";
                                }
                                DataBase dbTranslate = new DataBase(getBaseContext(),"translate/",DownloadLink);
                                dbTranslate.open();
                                String query = "";
                                int rowNumber = 0;
                                if (TotalCount == 0) {
                                    query = "select count(*) from " + str_tb_name.get(SelectedStringPosition).toString() + " where  Tarjome like '%" + likeParam + "%' order by ID asc";
                                    TotalCount = Integer.parseInt(dbTranslate.getQueryArrayString(query)[0]);
                                }
                                query = "select Tarjome  ,ID from " + str_tb_name.get(SelectedStringPosition).toString() + " where  Tarjome like '%" + likeParam + "%' order by ID asc limit " + String.valueOf(LimitCount) + "," + String.valueOf(Limit);
                                Cursor cur = dbTranslate.getQueryRetCurser(query);
                                String SoreName = "";
                                String SoreNumber = "";
                                String JozNumber = "";
                                String pageNumber = "";
                                String quranid = "";
                                String AyeNumber = "";
                                rowNumber = LimitCount;
                                if (cur.moveToFirst()) {
                                    do {
                                        rowNumber += 1;
                                        // Here the main database is opened and closed once per
                                        // translation row, because dbTranslate is a separate
                                        // connection.
                                        DataBase dbQuran = new DataBase(SearchActivity.this.getBaseContext());
                                        dbQuran.open();
                                        query = " select NameSore,Aye,Joze,page,BedonErab,ID,Sore from quran WHERE ID =" + cur.getString(1).toString()+"  limit 1";
                                        Cursor cur2 = dbQuran.getQueryRetCurser(query);

                                        if (cur2.moveToFirst()) {
                                            do {
                                                SoreName = cur2.getString(0);
                                                AyeNumber = cur2.getString(1);
                                                JozNumber = cur2.getString(2);
                                                pageNumber = cur2.getString(3);
                                                quranid = cur2.getString(5);
                                                SoreNumber = cur2.getString(6);
                                            } while (cur2.moveToNext());
                                        }
                                        cur2.close();
                                        dbQuran.close();

                                        SearchItem bi = new SearchItem();
                                        bi.setTitle(PersianReshape.persianNumber(String.valueOf(rowNumber)) + " - سوره " + SoreName + " ، آیه"
                                                + PersianReshape.persianNumber(AyeNumber) + " ، جزء " + JozNumber + " ، صفحه " + pageNumber);
                                        bi.setSore(SoreNumber);
                                        bi.setPage(pageNumber);
                                        bi.setData(BookmarkWord(cur.getString(0), serchparam.trim()));
                                        bi.setID(quranid);
                                        bi.setJoz(JozNumber);
                                        bi.setaye(AyeNumber);
                                        found.add(bi);

                                    } while (cur.moveToNext());

                                }
                                cur.close();
                                dbTranslate.close();
                            }
                        } catch (Exception ex) {
                        }
                    } else {

                        // Quran text search matches the BedonErab column, so matches and snippets
                        // come from that text, ordered by verse ID.
                        DataBase dbQuran = new DataBase(SearchActivity.this.getBaseContext());
                        dbQuran.open();
                        String query = "";
                        int rowNumber = 0;
                        if (TotalCount == 0) {
                            query = "select count(*) from quran WHERE BedonErab like '%" + likeParam + "%' order by quran.ID asc";
                            TotalCount = Integer.parseInt(dbQuran.getQueryArrayString(query)[0]);
                        }
                        query = " select NameSore,Aye,Joze,page,BedonErab,ID,Sore from quran WHERE BedonErab like '%" + likeParam + "%' order by quran.ID asc Limit " + String.valueOf(LimitCount) + "," + String.valueOf(Limit);
                        Cursor cur = dbQuran.getQueryRetCurser(query);
                        rowNumber = LimitCount;
                        if (cur.moveToFirst()) {
                            do {
                                rowNumber += 1;
                                SearchItem bi = new SearchItem();
                                // Unlike the other branches, the juz and page in this title are
                                // also shown with Persian digits.
                                bi.setTitle(PersianReshape.persianNumber(String.valueOf(rowNumber)) + " - سوره " + cur.getString(0) + " ، آیه "
                                        + PersianReshape.persianNumber(cur.getString(1)) + " ، جزء " + PersianReshape.persianNumber(cur.getString(2)) + " ، صفحه " + PersianReshape.persianNumber(cur.getString(3)));
                                bi.setSore(cur.getString(6));
                                bi.setPage(cur.getString(3));
                                bi.setData(BookmarkWord(cur.getString(4), serchparam.trim()));
                                bi.setID(cur.getString(5));
                                bi.setJoz(cur.getString(2));
                                bi.setaye(cur.getString(1));
                                found.add(bi);
                            } while (cur.moveToNext());
                        }
                        cur.close();
                        dbQuran.close();
                    }

                }
            }
        }
    }

    /**
     * Only calls through to the base class; a running SearchTask or poll is not stopped here.
     */
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Ensures the page image exists before opening it: present opens at once; with no network
     * MsgChangeRasmolkhatActivity is started with the verse details and false is returned;
     * otherwise the image is downloaded and the page opens when the download finishes. It returns
     * true even while the download is still running. Page and PageName are parsed with
     * Integer.valueOf, so both must be decimal numbers; "007" shows as "7" in the titles.
     */
    public boolean checkDownloadImagePage(final boolean ViewQuranType, final String Value, String PageName, final String Page, final String sore, final String aye, final String viewType, final String bookmark,final String quranID) {
        String baseImageUrl = "", query = "";
        // This check looks under data_path/image/, the folder the download is told to write to.
        String filePath = MainActivity.data_path + "image/page" + PageName + ".img";
        File file = new File(filePath);
        if (!file.exists()) {
            if (!isNetworkAvailable()) {

                Intent intent = new Intent(mainContext, MsgChangeRasmolkhatActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("value", Page);
                intent.putExtra("sore", sore);
                intent.putExtra("aye", aye);
                intent.putExtra("bookmark", bookmark);
                intent.putExtra("quranID", quranID);
                mainContext.startActivity(intent);
                return false;
            } else {
                DataBase db = new DataBase(SearchActivity.this);
                db.open();
                // Reads the base URL for page images from the setting table; if no row exists the
                // link starts with an empty base.
                query = "select `value` from setting where key='BaseUrlImageFile' limit 1";
                Cursor cur1 = db.getQueryRetCurser(query);
                if (cur1.moveToFirst()) {
                    do {
                        baseImageUrl = cur1.getString(0);

                    } while (cur1.moveToNext());
                }
                cur1.close();
                db.close();
                // ImageDownloderActivity takes its work through static one-element arrays that
                // must all be set before it starts, with DownloadLevel set to 1 so an old value of
                // 2 cannot open the page early.
                String[] DownloadLink = {baseImageUrl + "width_1024/page" + PageName + ".png"};
                String[] Subject = {"دریافت صفحه " + Integer.valueOf(Page).toString() + " از قرآن کریم "};
                String[] DirectoryPath = {"image/"};
                String[] FileName = {"page" + PageName + ".img"};
                ImageDownloderActivity.DownloadLevel = 1;
                ImageDownloderActivity.ActivityName = "ViewQuranUthmaniByImage2";
                ImageDownloderActivity.DownloadLink = DownloadLink;
                ImageDownloderActivity.DirectoryPath = DirectoryPath;
                ImageDownloderActivity.Subject = Subject;
                ImageDownloderActivity.FileName = FileName;
                Intent intent = new Intent(mainContext, ImageDownloderActivity.class);
                // NEW_TASK is added because the start goes through mainContext; a failure to start
                // is ignored and the poll below still runs.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("Title", " در حال دریافت صفحه " + Integer.valueOf(PageName).toString() + " از قرآن کریم ... ");
                try {
                    mainContext.startActivity(intent);
                } catch (Exception EX) {
                }
                // Poll every second until the download finishes, then open the page
                final Handler timerHandler = new Handler();
                Runnable timerRunnable = new Runnable() {
                    @Override
                    public void run() {
                        if (ImageDownloderActivity.DownloadLevel == 2) {
                            SearchActivity.this.OpenActivity(ViewQuranType, Value, Page, sore, aye, viewType, bookmark,quranID);
                            timerHandler.removeCallbacksAndMessages(null);
                        } else if (ImageDownloderActivity.DownloadLevel == -1) {
                            timerHandler.removeCallbacksAndMessages(null);
                        } else if (!isDestroyed()) {
                            timerHandler.postDelayed(this, 1000);
                        }

                    }
                };
                // The first check runs immediately. After that it re-posts itself every 1000 ms
                // until DownloadLevel becomes 2, then opens the page and clears the handler, or -1
                // for a failed download; it stops once this screen is destroyed.
                timerRunnable.run();
            }
        } else {
            // The image already exists, so the page opens without any download.
            OpenActivity(ViewQuranType, Value, Page, sore, aye, viewType, bookmark,quranID);
        }
        return true;
    }

    /**
     * Opens the page viewer: the image viewer when ViewQuranType is true, else the grid viewer,
     * both with CLEAR_TOP and type "page". Value and Page are passed separately, though every call
     * here passes the same page string for Value.
     */
    public void OpenActivity(boolean ViewQuranType, String Value, String Page, String sore, String aye, String viewType, String bookmark,String quranID) {
        Intent in;
        if (ViewQuranType) {
            in = new Intent(this, ViewQuranUthmaniByImage2.class);
        } else {
            in = new Intent(this, ViewPageByGrid.class);
        }
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.putExtra("type", "page");
        in.putExtra("value", Value);
        in.putExtra("page", Page);
        in.putExtra("sore", sore);
        in.putExtra("aye", aye);
        in.putExtra("bookmark",bookmark);
        in.putExtra("quranID", quranID);
        in.putExtra("viewType", viewType);
        startActivity(in);
    }

    /**
     * True only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) mainContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Sets ViewQuranType from the selectQuranRasmAlKhat setting: "IMAGE" gives true and any other
     * value false. When the setting row is missing the field keeps its previous value, which
     * starts as false.
     */
    public void UpdateViewQuranType() {
        DataBase db = new DataBase(SearchActivity.this);
        String query = "SELECT setting.value FROM setting where key='selectQuranRasmAlKhat'";
        String quranFontItem = "";
        db.open();
        Cursor cur = db.getQueryRetCurser(query);
        if (cur.moveToFirst()) {
            quranFontItem = cur.getString(0);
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

    /**
     * The search runs fillDataList off the UI thread. Exceptions there are dropped, and
     * onPostExecute still shows whatever rows were found, adding them to results there.
     */
    class SearchTask extends AsyncTask<String, Integer, String> {
        /**
         * Each task collects its own rows here and hands them to results only on the UI thread.
         */
        ArrayList<SearchItem> found = new ArrayList<SearchItem>();

        protected void onPreExecute() {
            super.onPreExecute();
            // Shows the spinner for every search, including scroll paging, where the listener had
            // just hidden it.
            progressBar1.setVisibility(View.VISIBLE);
            isRunningSearch = true;
        }

        @Override
        protected String doInBackground(String... searchText) {
            try {
                // Any exception ends the page early; rows already added to found are still shown.
                fillDataList(searchText[0], found);

            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
        }

        @Override
        protected void onPostExecute(String result) {

            try {
                // Appending keeps earlier pages; the adapter is then rebuilt over the whole list
                // and the count shows TotalCount in Persian digits.
                results.addAll(found);
                isRunningSearch = false;
                progressBar1.setVisibility(View.GONE);
                txtSearchCount.setVisibility(View.VISIBLE);
                cu = new CustomListSearch(mainContext, results, R.layout.layout_for_search);
                lv_bookmark.setAdapter(cu);
                txtSearchCount.setText(mainContext.getResources().getString(R.string.title_txt_search_count) + " " + PersianReshape.persianNumber(String.valueOf(TotalCount)) + " مورد  ");
                // After a paging load the list is scrolled back to the row that was last visible
                // before the load.
                if (AddItemToList) {
                    AddItemToList = false;
                    lv_bookmark.setSelection(selectedPosition);
                }
            } catch (Exception e) {
            }

        }
    }


}
