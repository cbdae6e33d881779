/*
 * Lets the user pick a reciter from the ghari table and saves the pick when the Back key is
 * pressed. onCreate reads the rows in id order into parallel lists of ids, names, English names
 * and download links. It treats the row with status 1 as the current choice and hands the lists to
 * CustomListGhari for display. A tap only moves the highlight and records that row's id. Nothing
 * is written until onKeyDown sees Back, which gives status 1 to the chosen id and sets
 * General.RestartQuran when the stored choice changed.
 */
package galvovel.quran_baran_rahmat;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListGhari;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.Desin.General;

import java.util.ArrayList;

public class SettingActivitySelectGhari extends Activity {
    Typeface tfTitle, tfItem;
    DataBase db;
    /**
     * These lists are filled in the same loop, so index i in each one, and in id_list, describes
     * the same row and matches its list position.
     */
    ArrayList<String> str, str_en, DownloadLink;
    ArrayList<Integer> id_list;
    CustomListGhari cu;
    String SelectedStringItem = "";
    /**
     * Id written back on Back: the status-1 row's id at load, replaced by the id of each tapped
     * row, and 0 if neither happened.
     */
    int id = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_activity_select_ghari);

        tfTitle = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
        tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BMitra.ttf");

        TextView txtSelectSoundTitle = (TextView) findViewById(R.id.txtSelectSoundTitle);
        txtSelectSoundTitle.setTypeface(tfTitle);

        setTitle("انتخاب قاری");

        // Gives the application's downloading flag a false value when it is still null, before the
        // application object is handed to the adapter.
        if (((MyApplication) this.getApplication()).getDownloadingFile() == null) {
            ((MyApplication) this.getApplication()).setDownloadingFile(false);
        }
        ListView lv_ghari = (ListView) findViewById(R.id.lv_ListGhari);
        db = new DataBase(this);
        db.open();

        // The column order here fixes the cursor indexes used below: 0 id, 1 name, 2 English name,
        // 3 status, 4 download link.
        Cursor cur = db.getQueryRetCurser("select id,ghari_name,ghari_name_en,status,download_link from ghari order by id asc");
        id_list = new ArrayList<Integer>();
        str = new ArrayList<String>();
        str_en = new ArrayList<String>();
        DownloadLink = new ArrayList<String>();
        if (cur.moveToFirst()) {
            do {
                // Status 1 marks the saved choice; if several rows had it, the last one in id
                // order wins.
                if (cur.getInt(3) == 1) {
                    id = cur.getInt(0);
                    SelectedStringItem = cur.getString(1);
                }
                id_list.add(cur.getInt(0));
                str.add(cur.getString(1));
                str_en.add(cur.getString(2));
                DownloadLink.add(cur.getString(4));
            } while (cur.moveToNext());
        }
        // The rows are already copied into lists, so the cursor and database are closed before the
        // adapter is built, and onKeyDown reopens db.
        cur.close();
        db.close();
        cu = new CustomListGhari(this, str, str_en, DownloadLink, R.layout.list_row_layout_ghari, SelectedStringItem, ((MyApplication) this.getApplication()));

        lv_ghari.setAdapter(cu);
        lv_ghari.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long arg3) {

                // Moves the adapter's highlight to the tapped row and redraws; the choice stays in
                // memory until Back.
                cu.SelecetedItemPosition = position;
                cu.selectedString = str.get(position);

                cu.notifyDataSetChanged();
                // Maps the list position back to the row id through id_list, so ids need not equal
                // positions.
                id = id_list.get(position);
            }
        });
        General.ViewHelp(this, true, "HelpSettingGhari", "change", R.drawable.help_setting_ghari);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            db.open();
            String[] str = db.getQueryArrayString("SELECT id from ghari where status=1");

            // No row is marked yet, so the chosen id is set directly without clearing the others
            // first.
            if (str.length == 0) {
                db.executeSql("update ghari set status=1 where id=" + id);
                General.RestartQuran = true;
            } else {
                String OldSelected = str[0];
                // Compared as text because the query returns strings; a saved "3" against id 3
                // matches, and nothing is written.
                if (!OldSelected.equals(String.valueOf(id))) {
                    db.executeSql("update ghari set status=0");
                    db.executeSql("update ghari set status=1 where id=" + id);
                    General.RestartQuran = true;
                }
            }
            db.close();


        }
        // The key is always passed on, so Back still closes the activity after saving.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
