/*
 * Lists stored notifications that are not deleted, newest id first, from the local database.
 * Tapping a row opens ShowNotifyActivity with that row's id. fillDataList clears and refills the
 * shared results list, and a new adapter is built over it both at creation and each time the
 * screen restarts. As a result, changes made while the user was away, such as read state, appear
 * on return.
 */
package galvovel.quran_baran_rahmat;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import galvovel.quran_baran_rahmat.DataBAse.CustomListNotification;
import galvovel.quran_baran_rahmat.DataBAse.DataBase;
import galvovel.quran_baran_rahmat.DataBAse.NotificationItem;

import java.util.ArrayList;

@SuppressLint("ShowToast")
public class NotificationActivity extends Activity {
    ListView lv_bookmark;
    /**
     * The same list instance is refilled in place and is the adapter's data. The click position
     * therefore indexes straight into it.
     */
    ArrayList<NotificationItem> results = new ArrayList<>();
    CustomListNotification cu;

    String viewType="NOGRID";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);

        lv_bookmark = (ListView)findViewById(R.id.lv_bookmark);

        fillDataList();
        cu=new CustomListNotification(this,results,R.layout.layout_for_bookmark);
        lv_bookmark.setAdapter(cu);

        lv_bookmark.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                Intent  in1 = new Intent(NotificationActivity.this,ShowNotifyActivity.class);
                // TYPE "notification" tells ShowNotifyActivity which kind of record the ID refers
                // to.
                in1.putExtra("ID",results.get(position).getID());
                in1.putExtra("TYPE","notification");
                // FLAG_ACTIVITY_CLEAR_TOP reuses an existing ShowNotifyActivity in the task by
                // removing the screens above it, instead of stacking a second copy.
                in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(in1);
            }
        });

    }
    /**
     * onRestart runs when the screen returns from being stopped, for example back from
     * ShowNotifyActivity. Reloading here picks up rows changed there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();

        fillDataList();
        cu=new CustomListNotification(this,results,R.layout.layout_for_bookmark);
        lv_bookmark.setAdapter(cu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bookmark, menu);
        return true;
    }

    public void fillDataList(){
        DataBase db = new DataBase(this.getBaseContext());
        db.open();
        // The column order fixes the getString indexes 0 to 7 below. is_deleted=0 hides removed
        // rows, and "id desc" puts the highest id first.
        String query="select id,title,title2,details,insert_date,start_date,end_date,is_read from notification where is_deleted=0 ORDER BY id desc";
        Cursor cur = db.getQueryRetCurser(query);
        // Clearing first keeps repeated calls from onRestart from duplicating rows.
        results.clear();
        // moveToFirst is false for an empty result, which leaves the list empty and the screen
        // blank.
        if (cur.moveToFirst())
        {
            do
            {
                NotificationItem bi = new NotificationItem();
                bi.setID(cur.getString(0));
                bi.setTitle(cur.getString(1));
                bi.setTitle2(cur.getString(2));
                bi.setDetails(cur.getString(3));
                bi.setInsert_date(cur.getString(4));
                bi.setStart_date(cur.getString(5));
                bi.setEnd_date(cur.getString(6));
                bi.setIs_read(cur.getString(7));
                results.add(bi);
            }
            while (cur.moveToNext());
        }
        // The cursor is closed before the database that produced it.
        cur.close();
        db.close();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
