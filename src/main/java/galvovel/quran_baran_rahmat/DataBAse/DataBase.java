/*
 * Wraps an SQLiteDatabase opened through SQLiteOpenHelper on an existing file; onCreate creates
 * nothing. Each constructor writes the resolved file into the static DATABASE_FULL_PATH, which the
 * helper reads when it is built, so the latest constructor decides which file opens. Callers must
 * call open() before any query method and close() afterwards. The query methods pass their SQL
 * through rawQuery or execSQL on the one db handle.
 */
package galvovel.quran_baran_rahmat.DataBAse;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import galvovel.quran_baran_rahmat.MainActivity;

import java.io.File;

@SuppressLint("SdCardPath")
public class DataBase
{
    public static String DATABASE_NAME = "dataQuran";
    public static String DATABASE_FULL_PATH = "";
    private final Context context;
    private DatabaseHelper DBHelper;
    private SQLiteDatabase db;

    public DataBase(Context ctx)
    {
        this.context = ctx;
        // When the file exists under the package's database folder, the full path is used.
        // Otherwise only the bare name is passed, which SQLiteOpenHelper resolves to the app's
        // default database location.
        File fl = new File("/data/data/" + ctx.getPackageName() + "/database/" + DATABASE_NAME);
        if (fl.exists()) {
            DATABASE_FULL_PATH = "/data/data/" + ctx.getPackageName() + "/database/" + DATABASE_NAME;
        }else
        {DATABASE_FULL_PATH = DATABASE_NAME;}
        DBHelper = new DatabaseHelper(context);
    }

    public DataBase(Context ctx,String path,String databaseName)
    {
        this.context = ctx;
        // Same rule for a file under MainActivity.data_path + path; path must end with a
        // separator.
        File fl = new File(MainActivity.data_path + path + databaseName);
        if (fl.exists()) {
            DATABASE_FULL_PATH = MainActivity.data_path + path + databaseName;
        }else
        {DATABASE_FULL_PATH = databaseName;}
        DBHelper = new DatabaseHelper(context);
    }

    private static class DatabaseHelper extends SQLiteOpenHelper
    {
        DatabaseHelper(Context context)
        {
            // Reads DATABASE_FULL_PATH at this point, so the constructor must set it before
            // creating the helper.
            super(context, DATABASE_FULL_PATH, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db)
        {
            // Nothing to create.
        }
        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
        {
            // An upgrade only calls onCreate, which is empty, so existing tables are left as they
            // are.
            onCreate(db);
        }
    }

    public DataBase open() throws SQLException
    {
        // Must run before any query method, because every query method uses db.
        db = DBHelper.getReadableDatabase();
        return this;
    }

    public void close()
    {
        DBHelper.close();
    }

    /**
     * Joins quran to q_t_ansari on ID and filters on ID as a bound argument; the caller must close
     * the returned cursor.
     */
    public Cursor getDataQuranByID(String ID)
    {
        return db.rawQuery(" select quran.id,quran.aye,quran.Sore,quran.Matn,quran.NameSore,q_t_ansari.Tarjome from quran  INNER JOIN q_t_ansari on quran.ID=q_t_ansari.ID where quran.id=?  order by quran.ID asc", new String[]{String.valueOf(ID)});
    }

    /**
     * Collects column 0 of every row in cursor order into an array sized by the row count; an
     * empty result gives an empty array. The cursor is closed before the method returns.
     */
    public String[] getQueryArrayString(String Query)
    {
        Cursor cur = db.rawQuery(Query, null);
        String []values=new String[cur.getCount()];
	int i=0;
        if  (cur.moveToFirst())
        { do { values[i] = cur.getString(0); i=i+1;} while (cur.moveToNext());}
        cur.close();
        return values;
    }

    public Cursor getQueryRetCurser(String Query)
    {
        return db.rawQuery(Query, null);
    }
    /**
     * Errors are logged and swallowed, so callers get no sign that a statement failed.
     */
    public void executeSql(String Query)
    {
        try {
            db.execSQL(Query);
        }catch(Exception ex)
        {Log.d("ERROR SQL", ex.getMessage());}
    }
    /**
     * Writes Value into the value column of the tb row whose id equals ID; failures are only
     * logged.
     */
    public void UpdateSoundBlob(int ID,byte[] Value)
    {
        try {
            ContentValues newValues = new ContentValues();
            newValues.put("value", Value);
            db.update("`tb`", newValues, "id='" + ID + "' ", null);
        }catch(Exception ex)
        {Log.d("ERROR SQL", ex.getMessage());}
    }
    /**
     * Passed to SQLiteOpenHelper; a higher value than the stored one triggers onUpgrade.
     */
    private static final int DATABASE_VERSION = 22;
}
