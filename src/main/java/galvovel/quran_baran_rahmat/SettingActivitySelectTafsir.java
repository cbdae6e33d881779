/*
 * Lists the commentaries in the tafsir table and lets the user choose only one whose file is
 * already downloaded, saving the choice on Back. onCreate copies each row's name and download link
 * into two position-aligned lists and notes the status-1 row as current. It passes both lists,
 * with the tafsir/ folder and itb type, to CustomListString. A tap checks
 * CustomListString.fileExist before moving the highlight and id. A handler checks
 * FileDownloader.DownloadLevel once a second and refreshes the list when it reads 2. onKeyDown
 * moves status 1 to the chosen id and sets General.RestartTafsir when the choice changed.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import galvovel.quran_baran_rahmat.DataBAse.CustomListString;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;

import java.util.ArrayList;

public class SettingActivitySelectTafsir extends Activity {
    Typeface tfTitle, tfItem;
    DataBase db;
    /**
     * The folder and extension go to both the adapter and fileExist, so the display and the tap
     * check look at the same files.
     */
    String LocalSaveFilePath = "tafsir/";
    String FileType = "itb";
    Context mainContext;

    ArrayList<String> str, DownloadLink;
    CustomListString cu;
    /**
     * Row id saved on Back, set from the status-1 row at load and then by accepted taps.
     */
    int id = 0;
    String SelectedStringItem = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_activity_select_tafsir);

        mainContext = this.getBaseContext();
        setTitle("\u0627\u0646\u062a\u062e\u0627\u0628 \u062a\u0641\u0633\u06cc\u0631");

        tfTitle = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
        tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BMitra.ttf");

        TextView txtSelectTafsirTitle = (TextView) findViewById(R.id.txtSelectTafsirTitle);
        txtSelectTafsirTitle.setTypeface(tfTitle);

        ListView lv_tafsir = (ListView) findViewById(R.id.lv_ListTafsir);
        db = new DataBase(this);
        db.open();

        // With select *, the indexes below follow the table's column order: 0 id, 1 name, 3
        // status, 5 download link.
        Cursor cur = db.getQueryRetCurser("select * from tafsir");
        str = new ArrayList<String>();
        DownloadLink = new ArrayList<String>();
        if (cur.moveToFirst()) {
            do {
                if (cur.getInt(3) == 1) {
                    id = cur.getInt(0);
                    SelectedStringItem = cur.getString(1);
                }
                str.add(cur.getString(1));
                DownloadLink.add(cur.getString(5));
            } while (cur.moveToNext());
        }
        cur.close();
        db.close();
        cu = new CustomListString(this, str, DownloadLink, LocalSaveFilePath, FileType, R.layout.list_row_layout2, SelectedStringItem, ((MyApplication) this.getApplication()));
        lv_tafsir.setAdapter(cu);

        lv_tafsir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long arg3) {
                // A row with no downloaded file can't be chosen; the user is told to download it
                // first, and the selection stays as it was.
                if (!CustomListString.fileExist(DownloadLink.get(position), LocalSaveFilePath, FileType)) {

                    Toast.makeText(mainContext, "لطفا ابتدا " + str.get(position) + " را دانلود نمایید ", Toast.LENGTH_SHORT).show();
                } else {
                    // The row id is taken as position + 1, which relies on ids running 1, 2, 3… in
                    // the order the cursor returned the rows.
                    id = position + 1;
                    cu.SelecetedItemPosition = position;
                    cu.selectedString = str.get(position);

                    cu.notifyDataSetChanged();
                }
            }
        });

        // A Handler made in onCreate posts to the main thread, so the polling runnable touches the
        // adapter on the UI thread.
        final Handler timerHandler = new Handler();

        // Poll every second until the download finishes, then refresh the list
        Runnable timerRunnable = new Runnable() {
            @Override
            public void run() {
                if (FileDownloader.DownloadLevel == 2) {
                    cu.notifyDataSetChanged();
                    // Clears every pending post on this handler, which ends polling after this one
                    // refresh.
                    timerHandler.removeCallbacksAndMessages(null);
                } else
                    timerHandler.postDelayed(this, 1000);
            }
        };
        // The first check runs at once; each later check is scheduled by the runnable itself one
        // second after the previous one.
        timerRunnable.run();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            db.open();
            // Reads the saved current id as text; for example, "2" against a chosen id of 2
            // matches, and no write follows.
            String OldSelected = db.getQueryArrayString("SELECT id from tafsir where  status=1 ")[0];
            if (!OldSelected.equals(String.valueOf(id))) {
                // All rows are cleared before one is set, so only the chosen row keeps status 1.
                db.executeSql("update tafsir set status=0");
                db.executeSql("update tafsir set status=1 where id=" + id);
                General.RestartTafsir = true;
            }
            db.close();
        }
        // Back is passed on after saving, so the activity still closes.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
