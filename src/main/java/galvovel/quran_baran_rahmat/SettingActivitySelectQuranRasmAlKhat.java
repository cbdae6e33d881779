/*
 * Shows the available Quran script styles and saves the one the user picks when Back is pressed.
 * FillForm reads every setting row with key quranRasmAlKhat and turns each value into a
 * QuranRasmAlKhatItem with a display label. It keeps the raw values in str by position and loads
 * the saved choice from key selectQuranRasmAlKhat for CustomListRasmAlKhat to highlight. Taps
 * change SelectedNewRasmAlKhat and the adapter's highlight. onKeyDown writes that value to the
 * setting only when it differs from the stored one, and then sets General.RestartQuran.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListRasmAlKhat;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.DataBAse.QuranRasmAlKhatItem;
import galvovel.quran_baran_rahmat.Desin.General;

import java.util.ArrayList;

public class SettingActivitySelectQuranRasmAlKhat extends Activity {
    Context mainContext;
    Typeface tfTitle, tfItem;
    DataBase db;
    CustomListRasmAlKhat cu;

    TextView txtSelectFontNameTitle, txtMessage;
    /**
     * Setting key whose rows hold the selectable styles, one value per row.
     */
    String keyValue = "quranRasmAlKhat";
    /**
     * Value saved on Back; it starts empty so that FillForm loads the stored choice into it.
     */
    String SelectedNewRasmAlKhat = "";
    /**
     * Raw style values by list position, used by taps to turn a position into the value that gets
     * stored.
     */
    String[] str;
    int selectedposion = 0;
    ListView lv_font;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_activity_select_quran_rasm_al_khat);

        mainContext = this;
        // The DataBase object is created once here and is opened and closed around each use in
        // FillForm and onKeyDown.
        db = new DataBase(this);
        tfTitle = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BTitrBd.ttf");
        tfItem = Typeface.createFromAsset(getBaseContext().getAssets(), "fonts/BMitra.ttf");

        FillForm();
    }

    @SuppressLint("ResourceAsColor")
    public void FillForm() {

        db.open();


        String ShowTypeKey = "selectQuranRasmAlKhat";
        int LayoutResource = R.layout.list_row_layout4;
        txtSelectFontNameTitle = (TextView) findViewById(R.id.txtSelectFontNameTitle);
        txtSelectFontNameTitle.setTypeface(tfTitle);

        txtMessage = (TextView) findViewById(R.id.txtMessage);
        txtMessage.setTypeface(tfItem);

        setTitle("انتخاب رسم الخط قرآن");

        lv_font = (ListView) findViewById(R.id.lv_ListFont);

        final ArrayList<QuranRasmAlKhatItem> results = new ArrayList<QuranRasmAlKhatItem>();
        Cursor cur = db.getQueryRetCurser("SELECT value from setting where key='" + keyValue + "'");
        // The array is sized from the cursor's row count, giving each row one slot, filled by i in
        // read order.
        str = new String[cur.getCount()];
        int i = 0;
        if (cur.moveToFirst()) {
            do {
                QuranRasmAlKhatItem quranFontItem = new QuranRasmAlKhatItem();
                quranFontItem.setRasmAlKhat(cur.getString(0));
                // Two known values get fixed labels; any other value is shown exactly as stored.
                if (cur.getString(0).equals("Addi")) {
                    quranFontItem.setMatn("رسم الخط عادی");
                } else if (cur.getString(0).equals("IMAGE")) {
                    quranFontItem.setMatn("رسم الخط عثمان طه");
                } else {
                    quranFontItem.setMatn(cur.getString(0));
                }
                // str[i] and results.get(i) describe the same row, which keeps list positions and
                // stored values aligned.
                str[i] = cur.getString(0);
                i++;
                results.add(quranFontItem);
            } while (cur.moveToNext());
        }
        cur.close();

        // The database is read only when no choice is held yet, so a value already picked would
        // survive if FillForm ran again.
        if (SelectedNewRasmAlKhat.equals("")) {
            Cursor curSelectedRasmAlKhat = db.getQueryRetCurser("SELECT value from setting where key='" + ShowTypeKey + "'");
            // If no selectQuranRasmAlKhat row exists, the selection stays empty and the adapter
            // receives an empty string.
            if (curSelectedRasmAlKhat.moveToFirst()) {
                SelectedNewRasmAlKhat = curSelectedRasmAlKhat.getString(0);
            }
            curSelectedRasmAlKhat.close();
        }
        db.close();

        cu = new CustomListRasmAlKhat(this, results, LayoutResource, SelectedNewRasmAlKhat);
        lv_font.setAdapter(cu);
        lv_font.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressLint("ResourceAsColor")
            @Override
            public void onItemClick(AdapterView<?> arg0, View v,
                                    int position, long arg3) {

                if (selectedposion == 0)
                    selectedposion = cu.SelecetedItemPosition;


                // Moves the adapter's highlight to the tapped row and keeps its raw value; nothing
                // is saved until Back.
                cu.SelecetedItemPosition = position;
                cu.selectedRasmAlKhat = str[position];

                cu.notifyDataSetChanged();
                SelectedNewRasmAlKhat = str[position];
                selectedposion = position;
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (selectedposion == 0)
                selectedposion = cu.SelecetedItemPosition;
            db.open();
            // Takes the first stored value for the key. For example, if "Addi" is stored and
            // "IMAGE" was picked, the two differ, so the update runs and the restart flag is
            // raised.
            String OldSelected = db.getQueryArrayString("SELECT value from setting where key='selectQuranRasmAlKhat' ")[0];
            if (!OldSelected.equals(SelectedNewRasmAlKhat)) {

                db.executeSql("update setting set value='" + SelectedNewRasmAlKhat + "'  where key='selectQuranRasmAlKhat'");
                General.RestartQuran = true;
            }
            db.close();
        }
        // Returns the superclass result, so Back still finishes the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
