/*
 * Opens the SQLite database for download records: the constructors chain down to SQLiteOpenHelper,
 * filling in a null cursor factory and the default version when they are left out. onCreate runs a
 * table statement and then an index statement, and onUpgrade runs one more statement before
 * calling onCreate again.
 */
package download.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.codec.StringCodec;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Schema version used by the two shorter constructors; raising it makes SQLiteOpenHelper call
     * onUpgrade on databases that already exist.
     */
    private static final int VERSION = 10;

    public DatabaseHelper(Context context, String name,
                          SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public DatabaseHelper(Context context, String name, int version) {
        this(context, name, null, version);
    }

    public DatabaseHelper(Context context, String name) {
        this(context, name, DatabaseHelper.VERSION);
    }

    public DatabaseHelper(Context context) {
        this(context, "");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createIndex = StringCodec.decodeBase64Part("");
        String createTable = StringCodec.decodeBase64Part("");
        try {
            db.execSQL(createTable);
            // The index statement runs after the table statement, since an index needs its table;
            // a failure in either is printed and not rethrown.
            db.execSQL(createIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(StringCodec.decodeBase64Part(""));
        onCreate(db);
    }
}
