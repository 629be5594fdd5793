/*
 * Stores DownloadItem records in one SQLite table opened through DatabaseHelper. Each public
 * method that touches the database takes the static LOCK, reopens the database if an earlier call
 * closed it, does its work inside a transaction and closes the database in its finally block.
 * Calls from any thread or instance therefore run one at a time, and each starts from a fresh
 * handle. insert acts as an upsert keyed by URL, the update methods write only the fields they are
 * given, and query returns every row. Exceptions are caught inside these methods, so callers get
 * no error signal, and a failed call's changes roll back.
 */
package download.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import app.codec.StringCodec;

public class DownloadDao {
    public static final String COLUMN_NAME = "name";
    public static final String COLUMN_SIZE = "size";
    public static final String COLUMN_PATH = "path";
    public static final String COLUMN_STATUS = "status";
    public static final String COLUMN_TYPE = "type";
    public static final String DOWNLOAD_TABLE = "download";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_PKG = "pkg";

    /**
     * Static, so one monitor is shared by all DownloadDao instances; an empty array is enough
     * because synchronized uses only its identity.
     */
    public static final byte[] LOCK = new byte[0];

    /**
     * Seven columns read by query and by the lookup in insert: the URL first, five decoded names,
     * then the package name. query finds each column by name with getColumnIndex, not by its
     * position in this array.
     */
    public static final String[] PROJECTION = {
            COLUMN_URL,
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            StringCodec.decodeBase64Part(""),
            COLUMN_PKG,
    };
    private DatabaseHelper dbHelper;
    /**
     * Replaced with a fresh writable handle whenever a method finds it closed, because every
     * database method closes it when done.
     */
    private SQLiteDatabase db;
    private Context mContext;

    /**
     * Opens a writable database at once, so construction may create or upgrade the schema through
     * DatabaseHelper.
     */
    public DownloadDao(Context context) {
        mContext = context;
        dbHelper = new DatabaseHelper(mContext);
        db = dbHelper.getWritableDatabase();
    }

    /**
     * Builds a full row from link, with one entry per column including null values, for the insert
     * path that creates a new row; a null link gives null.
     */
    public ContentValues putData(DownloadItem link) {
        if (link == null) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(COLUMN_URL, link.getUrl());
        String type = link.getType();
        values.put(StringCodec.decodeBase64Part(""), type);
        String name = link.getName();
        values.put(StringCodec.decodeBase64Part(""), name);
        String size = link.getSize();
        values.put(StringCodec.decodeBase64Part(""), size);
        String status = link.getStatus();
        values.put(StringCodec.decodeBase64Part(""), status);
        String path = link.getPath();
        values.put(StringCodec.decodeBase64Part(""), path);
        values.put(COLUMN_PKG, link.getPackageName());
        return values;
    }

    /**
     * A null link is ignored. Otherwise looks for a row with the same URL. If one is found, only
     * the link's non-empty fields are written over it, so values already stored survive when the
     * new item lacks them. If none is found, putData builds a full row and replace writes it.
     */
    public void insert(DownloadItem link) {
        if (link == null) {
            return;
        }
        synchronized (LOCK) {
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String selection = StringCodec.decodeBase64Part("");
                String[] selectionArgs = {link.getUrl()};

                // The lookup runs inside the same transaction as the write that follows, so under
                // LOCK the check and the write act as one step.
                Cursor cursor = db.query(StringCodec.decodeBase64Part(""), PROJECTION, selection, selectionArgs, null, null, null);
                if (cursor.getCount() > 0) {
                    ContentValues values = new ContentValues();
                    if (TextUtils.isEmpty(link.getStatus()) == false) {
                        values.put(StringCodec.decodeBase64Part(""), link.getStatus());
                    }
                    if (TextUtils.isEmpty(link.getSize()) == false
                            && "".equals(link.getSize()) == false) {
                        values.put(StringCodec.decodeBase64Part(""), link.getSize());
                    }
                    if (TextUtils.isEmpty(link.getType()) == false) {
                        values.put(StringCodec.decodeBase64Part(""), link.getType());
                    }
                    if (TextUtils.isEmpty(link.getPackageName()) == false) {
                        values.put(COLUMN_PKG, link.getPackageName());
                    }
                    if (TextUtils.isEmpty(link.getPath()) == false) {
                        values.put(StringCodec.decodeBase64Part(""), link.getPath());
                    }
                    // The WHERE argument is the link's URL, the same key used by the lookup above.
                    db.update(StringCodec.decodeBase64Part(""), values, StringCodec.decodeBase64Part(""), new String[]{link.getUrl()});
                } else {
                    ContentValues values = putData(link);
                    db.replace(StringCodec.decodeBase64Part(""), null, values);
                }
                cursor.close();
                // Success is marked only after all steps, so any exception skips it and
                // endTransaction rolls the write back.
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Reads every row into a new DownloadItem and adds each at index 0, so rows read as A, B, C
     * give the list C, B, A. An empty table gives an empty list, because isAfterLast is true on an
     * empty cursor.
     */
    public List<DownloadItem> query() {
        synchronized (LOCK) {
            List<DownloadItem> downloads = new ArrayList<DownloadItem>();
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                Cursor cursor = db.query(StringCodec.decodeBase64Part(""), PROJECTION, null, null, null, null, null);
                cursor.moveToFirst();
                while (cursor.isAfterLast() == false) {
                    DownloadItem link = new DownloadItem();
                    link.setUrl(cursor.getString(cursor
                            .getColumnIndex(COLUMN_URL)));
                    link.setType(cursor.getString(cursor
                            .getColumnIndex(StringCodec.decodeBase64Part(""))));
                    link.setSize(cursor.getString(cursor
                            .getColumnIndex(StringCodec.decodeBase64Part(""))));
                    link.setName(cursor.getString(cursor
                            .getColumnIndex(StringCodec.decodeBase64Part(""))));
                    link.setStatus(cursor.getString(cursor
                            .getColumnIndex(StringCodec.decodeBase64Part(""))));
                    link.setPath(cursor.getString(cursor
                            .getColumnIndex(StringCodec.decodeBase64Part(""))));
                    link.setPackageName(cursor.getString(cursor
                            .getColumnIndex(COLUMN_PKG)));
                    downloads.add(0, link);
                    cursor.moveToNext();
                }
                cursor.close();
                db.setTransactionSuccessful();
            } catch (Exception e) {
                // On failure the list still holds the rows read before the error, and that partial
                // list is returned.
                e.printStackTrace();
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
            return downloads;
        }
    }

    /**
     * Deletes the rows that match a decoded selection, with remoteId as its only argument.
     */
    public void clear(String remoteId) {
        synchronized (LOCK) {
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                String selection = StringCodec.decodeBase64Part("");
                String[] selectionArgs = {remoteId};
                db.delete(StringCodec.decodeBase64Part(""), selection, selectionArgs);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * A null WHERE clause makes SQLiteDatabase.delete remove every row of the table.
     */
    public void clear() {
        synchronized (LOCK) {
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                db.delete(StringCodec.decodeBase64Part(""), null, null);
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Writes only the non-empty fields of link to the rows matched by remoteId, following the same
     * rules as the existing-row branch of insert. If every field is empty, values stays empty;
     * SQLiteDatabase.update throws on empty values, so the exception is caught and nothing
     * changes. A null link fails the same way.
     */
    public void update(String remoteId, DownloadItem link) {
        synchronized (LOCK) {
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (TextUtils.isEmpty(link.getStatus()) == false) {
                    values.put(StringCodec.decodeBase64Part(""), link.getStatus());
                }
                if (TextUtils.isEmpty(link.getSize()) == false
                        && "".equals(link.getSize()) == false) {
                    values.put(StringCodec.decodeBase64Part(""), link.getSize());
                }
                if (TextUtils.isEmpty(link.getType()) == false) {
                    values.put(StringCodec.decodeBase64Part(""), link.getType());
                }
                if (TextUtils.isEmpty(link.getPackageName()) == false) {
                    values.put(COLUMN_PKG, link.getPackageName());
                }
                if (TextUtils.isEmpty(link.getPath()) == false) {
                    values.put(StringCodec.decodeBase64Part(""), link.getPath());
                }
                db.update(StringCodec.decodeBase64Part(""), values, StringCodec.decodeBase64Part(""), new String[]{remoteId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * A null status leaves values empty, so the update throws, the exception is caught and the row
     * stays as it was; an empty but non-null status is still written.
     */
    public void updateStatus(String remoteId, String status) {
        synchronized (LOCK) {
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (status != null) {
                    values.put(StringCodec.decodeBase64Part(""), status);
                }

                db.update(StringCodec.decodeBase64Part(""), values, StringCodec.decodeBase64Part(""), new String[]{remoteId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }

    /**
     * Status is written whenever it is non-null, even if empty, while size is written only if
     * non-empty. With a null status and an empty size the update throws on empty values and is
     * rolled back.
     */
    public void updateSize(String remoteId, String status, String size) {
        synchronized (LOCK) {
            try {
                if (db.isOpen() == false) {
                    db = dbHelper.getWritableDatabase();
                }
                db.beginTransaction();
                ContentValues values = new ContentValues();
                if (status != null) {
                    values.put(StringCodec.decodeBase64Part(""), status);
                }
                if (TextUtils.isEmpty(size) == false) {
                    values.put(StringCodec.decodeBase64Part(""), size);
                }

                db.update(StringCodec.decodeBase64Part(""), values, StringCodec.decodeBase64Part(""), new String[]{remoteId});
                db.setTransactionSuccessful();
            } catch (Exception e) {
            } finally {
                db.endTransaction();
                if (db.isOpen()) {
                    db.close();
                }
            }
        }
    }
}
