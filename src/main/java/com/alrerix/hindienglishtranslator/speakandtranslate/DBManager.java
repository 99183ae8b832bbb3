/*
 * Gives the app one shared handle to a prebuilt SQLite dictionary database. The database ships as
 * an asset and is copied into the app's database directory on first use. createDataBase checks for
 * the local file and copies the asset when it is missing. getInstance then builds the shared
 * DBManager, whose constructor replaces the static OpenHelper, and opens the writable connection
 * kept in db. Every query and update method runs on that one connection. createDataBase has to run
 * before the first getInstance: opening through the helper creates an empty file when none exists,
 * after which checkDataBase reports it present and the asset is never copied.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DBManager {

    /**
     * Shared by every DBManager; each constructor call replaces it with a new helper, so the most
     * recently built instance decides which helper getInstance opens.
     */
    private static OpenHelper DBHelper;
    /**
     * Cached singleton returned by getInstance; rebuilt only when it is null or when its
     * connection or the helper is null.
     */
    private static DBManager manager;
    public static final String FLD_DIC_ID = "Id";
    public static final String FLD_DIC_ARABIC = "Hindi";
    public static final String FLD_DIC_ENG = "English";
    public static final String FLD_DIC_FAV = "fav";
    public static final String TBL_DICTIONARY = "Dictionary";
    public static final String FLD_ID = "Id";
    public static final String FLD_CATEGORY_CONV = "Category";
    public static final String FLD_ARABIC_CONV = "Arabic";
    public static final String FLD_TRANSLITERATION_CONV = "Transliteration";
    public static final String FLD_URDU_CONV = "Urdu";
    public static final String FLD_ENGLISH_CONV = "English";
    public static final String FLD_PERSON_CONV = "Person";
    public static final String TBL_CONVERSATION = "Basic_Conversations";
    public static final String FLD_CATEGORIES = "categories";
    public static final String TBL_CATEGORIES = "Arabic_Categories";
    public static final String FLD_ENG_WORD = "english_word";
    public static final String FLD_ARABIC_WORD = "arabic_word";
    public static final String FLD_URDU_WORD = "urdu_word";
    public static final String FLD_TRANSLITERATION = "transliteration_word";
    public static final String FLD_FAV_ID = "_id";
    public static final String FLD_FAV_WORD_ID = "word_id";
    public static final String FLD_FAV_ENG = "english";
    public static final String FLD_FAV_ARABIC = "arabic";
    public static final String FLD_FAV_ISARABIC = "is_arabic";
    public static final String TBL_FAVORITES = "tbl_favorite";
    public static final String FLD_TRECORD_WORDID = "_id";
    public static final String FLD_TRECORD_ENGLISH = "english";
    public static final String FLD_TRECORD_ARABIC = "arabic";
    public static final String FLD_TRECORD_ISARABIC = "is_arabic";
    public static final String FLD_TRECORD_ISFAVORITE = "is_favorite";
    public static final String FLD_TRECORD_ISHISTORY = "is_history";
    public static final String TBL_TRANSLATOR_RECORDS = "tbl_records";
    /**
     * Used both as the asset name copyDataBase reads and as the local database file name, so the
     * two must match.
     */
    private static final String DATABASE_NAME = "EngtoPashto.db";
    private static final int DATABASE_VERSION = 1;
    private final Context context;
    /**
     * Set only in getInstance, from the static helper; open() does not set it.
     */
    private SQLiteDatabase db;

    /**
     * Lazily builds the singleton and opens a writable connection through the helper. The second
     * check rebuilds both when the cached instance has lost its connection or the helper is gone.
     */
    public static DBManager getInstance(Context context) {
        if (manager == null) {
            manager = new DBManager(context);
            manager.db = DBHelper.getWritableDatabase();
        }

        if (manager.db == null || DBHelper == null) {
            manager = new DBManager(context);
            manager.db = DBHelper.getWritableDatabase();
        }
        return manager;
    }

    /**
     * Replaces the shared static helper, so creating any DBManager changes which helper the
     * singleton opens from afterwards.
     */
    public DBManager(Context ctx) {
        this.context = ctx;
        DBHelper = new OpenHelper(context);

    }

    /**
     * Closes the shared helper and with it its connection; exceptions are printed and swallowed.
     * The static manager and its db field stay set.
     */
    public void close() {
        try {
            if (DBHelper != null) {
                DBHelper.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled database only when no local file can be opened. A copy failure is
     * rethrown as an Error rather than an IOException, so callers catching IOException will not
     * see it.
     */
    public void createDataBase() throws IOException {
        boolean dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper creates the databases directory and an empty file at the
            // target path, so the FileOutputStream in copyDataBase can open it; the copy then
            // overwrites that file.
            this.DBHelper.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Reports whether a database file can be opened read-only at the local path. An
     * SQLiteException, as for a missing file, counts as absent. The probe connection is closed at
     * once.
     */
    private boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        try {
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
            // database does not exist yet
        }

        if (checkDB != null) {

            checkDB.close();
        }

        return checkDB != null;
    }

    /**
     * Streams the asset over the local database file in 1024-byte chunks; for example, a 2500-byte
     * asset is written as 1024, 1024 and 452 bytes, and the loop ends when read returns -1. Both
     * streams are closed in finally even if a write fails.
     */
    public void copyDataBase() throws IOException {

        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        OutputStream myOutput = new FileOutputStream(outFileName);
        try {
            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            myOutput.flush();
        } finally {
            myOutput.close();
            myInput.close();
        }

    }

    /**
     * Returns this without touching the connection; db comes only from getInstance.
     */
    public DBManager open() throws SQLException {
        return this;
    }

    /**
     * Returns the new row id, or -1 when the insert fails or throws.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {

        long count = -1;
        try {
            count = db.insert(table, nullColumnHack, values);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Tries an update first and inserts only when no row matched. The result has two meanings. It
     * is the count of updated rows, or the new row id cast to int when the insert path ran. For
     * example, if 0 rows update and the insert gets row id 57, 57 is returned. -1 means the insert
     * failed or an exception was caught.
     */
    public int updateOrInsert(String table, String nullColumnHack, ContentValues values, String whereClause, String[] whereArgs) {
        int count = -1;
        try {
            count = db.update(table, values, whereClause, whereArgs);
            if (count == 0) {
                count = (int) db.insert(table, nullColumnHack, values);
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * Prefix search on the Hindi column: text "ka" becomes the pattern "ka%", and any % or _
     * inside text also acts as a wildcard. SQLite LIKE ignores ASCII case, and the distinct query
     * drops repeated rows. NameModel takes the English value before the Hindi one. An empty text
     * matches every row.
     */
    public ArrayList<NameModel> getArabic(String text) {
        ArrayList<NameModel> model = new ArrayList<>();
        String[] columns = new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG};
        String where = "Hindi LIKE ?";
        String whereArgs[] = {text + "%"};
        Cursor cursor = db.query(true, TBL_DICTIONARY, columns, where, whereArgs, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                String proName = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                String shortDes = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                NameModel modelItem = new NameModel(id, shortDes, proName);
                model.add(modelItem);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    /**
     * Same as getArabic, but the prefix pattern is matched against the English column.
     */
    public ArrayList<NameModel> getEnglish(String text) {
        ArrayList<NameModel> model = new ArrayList<>();
        String[] columns = new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG};
        String where = "English LIKE ?";
        String whereArgs[] = {text + "%"};
        Cursor cursor = db.query(true, TBL_DICTIONARY, columns, where, whereArgs, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                String proName = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                String shortDes = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                NameModel modelItem = new NameModel(id, shortDes, proName);
                model.add(modelItem);

            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    /**
     * Returns every distinct favourites row, reading its Id, Hindi and English columns; an empty
     * table gives an empty list.
     */
    public ArrayList<NameModel> getAllFavorites() {
        ArrayList<NameModel> model = new ArrayList<>();
        String[] columns = new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG};
        Cursor cursor = db.query(true, TBL_FAVORITES, columns, null, null, null, null, null, null);
        if (cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                String proName = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                String shortDes = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                NameModel modelItem = new NameModel(id, shortDes, proName);
                model.add(modelItem);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return model;
    }

    /**
     * Looks up one Dictionary row by id. It returns null when none matches or the query throws;
     * exceptions are printed, not rethrown, despite the throws clause.
     */
    public NameModel getDayWord(int wId) throws SQLException {
        NameModel model = null;

        try {
            String[] columns = new String[]{FLD_DIC_ID, FLD_DIC_ARABIC, FLD_DIC_ENG};
            Cursor cursor = db.query(TBL_DICTIONARY, columns, FLD_DIC_ID + "=" + wId,
                    null, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int wordID = cursor.getInt(cursor.getColumnIndex(FLD_DIC_ID));
                    String engWord = cursor.getString(cursor.getColumnIndex(FLD_DIC_ENG));
                    String arabicWord = cursor.getString(cursor.getColumnIndex(FLD_DIC_ARABIC));
                    model = new NameModel(wordID, engWord, arabicWord);
                }
                cursor.close();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * Deletes favourites whose Id equals rowid. Returns true only when at least one row was
     * removed, and false on no match or any exception.
     */
    public boolean deleteFavoriteRecord(long rowid) {
        boolean Result = false;
        try {
            String where = FLD_DIC_ID + "=" + rowid;
            Result = db.delete(TBL_FAVORITES, where, null) > 0;
        } catch (SQLiteException e) {
            Result = false;
            e.printStackTrace();
        }catch (Exception e) {
            Result = false;
            e.printStackTrace();
        }

        return Result;
    }

    /**
     * True when the favourites table holds a row whose Id equals rowid; errors are printed and
     * give false.
     */
    public boolean checkIsFavorite(long rowid) throws SQLException {
        boolean Result = false;
        try {
            Cursor cursor = db.query(TBL_FAVORITES, new String[]{FLD_ID},
                    FLD_DIC_ID + "=" + rowid, null,
                    null, null, null);

            if (cursor != null) {
                Result = cursor.moveToFirst();
                cursor.close();
            }
        } catch (SQLiteException e) {
            Result = false;
            e.printStackTrace();
        }catch (Exception e) {
            Result = false;
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Removes conversation rows whose Category is NULL; returns true when at least one was
     * removed.
     */
    public boolean deleteNullFields() {
        boolean Result = false;
        try {
            String where = FLD_CATEGORY_CONV + " IS NULL ";
            Result = db.delete(TBL_CONVERSATION, where, null) > 0;
        } catch (SQLiteException e) {
            Result = false;
            e.printStackTrace();
        }catch (Exception e) {
            Result = false;
            e.printStackTrace();
        }
        return Result;
    }


    /**
     * Creates no tables and does nothing on upgrade, so the queries rely on the schema inside the
     * file copied from the asset.
     */
    private static class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }


}
