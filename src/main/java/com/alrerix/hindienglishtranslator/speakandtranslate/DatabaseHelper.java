/*
 * Keeps the translator's local SQLite store: translation history, favourite translations, recent
 * language searches, and two further recent/favourite tables. A DatabaseHelper wraps an OpenHelper
 * that creates all five tables on first open. open() must be called before any other method, since
 * it is the only place that sets db. Insert methods build ContentValues from their arguments and
 * write one row; read methods walk a cursor into model lists. Several methods report outcomes as
 * Toast messages through the stored context instead of through return values.
 */
package com.alrerix.hindienglishtranslator.speakandtranslate;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.widget.Toast;

import java.util.ArrayList;

public class DatabaseHelper {

    public static final String INPUT_SENTENCE = "input_sentense";
    public static final String TRANSALATION = "translation";

    public static final String ID = "id";
    public static final String LANGUAGENAMEFROM = "languageNameFrom";
    public static final String LANGUAGE_NAME_TO = "languageNameTo";
    public static final String FROMLANGUAGECODE = "fromLangCode";
    public static final String TOLANGUAGECODE = "toLangCode";
    public static final String FROMLANGUAGELOCALE = "fromLangLocale";
    public static final String TOLANGUAGELOCALE = "toLangLocale";
    public static final String FLAG_NAME_TO = "toFlagName";
    public static final String FLAG_NAME_FROM = "fromFlagName";
    public static String TBL_TRANSLATION_FAV = "tbl_fav";
    public static String TBL_TRANSLATION = "tbl_translation";

    public static final String RECENT_LANG_NAME = "lang_name";
    public static final String RECENT_LANG_CODE = "lang_code";
    public static final String RECENT_LANG_COUNTRYCODE = "country_code";
    public static final String RECENT_LANG_FLAG = "lang_flag";
    public static String TBL_RECENT_LANG = "tbl_recent_lang_search";

    /**
     * History table: an autoincrement id plus ten text columns that are all NOT NULL, so an insert
     * that leaves any of them out is rejected. getHistoryRecords, deleteRecent and
     * deleteRescentAll work on it.
     */
    private static final String CREATE_TABLE_TRANSLATION = "create table if not exists" + " "
            + TBL_TRANSLATION + "(" + ID
            + " integer primary key autoincrement, " + INPUT_SENTENCE + " TEXT not null " + "," + TRANSALATION + " TEXT not null " + "," + LANGUAGENAMEFROM + " TEXT not null " + ","
            + LANGUAGE_NAME_TO + " TEXT not null " + "," + FROMLANGUAGELOCALE + " TEXT not null " + "," + TOLANGUAGELOCALE + " TEXT not null " + ","
            + FLAG_NAME_TO + " TEXT not null " + "," + FLAG_NAME_FROM + " TEXT not null " + "," + FROMLANGUAGECODE + " TEXT not null " + "," + TOLANGUAGECODE + " TEXT not null );";

    /**
     * Favourite table with the same columns as tbl_translation. Its id is a plain integer supplied
     * by insertFvrt, with no primary key or uniqueness, so one id can appear in several rows.
     */
    private static final String CREATE_TABLE_TRANSLATION1 = "create table if not exists" + " "
            + TBL_TRANSLATION_FAV + "(" + ID
            + " integer, " + INPUT_SENTENCE + " TEXT not null " + "," + TRANSALATION + " TEXT not null " + "," + LANGUAGENAMEFROM + " TEXT not null " + ","
            + LANGUAGE_NAME_TO + " TEXT not null " + "," + FROMLANGUAGELOCALE + " TEXT not null " + "," + TOLANGUAGELOCALE + " TEXT not null " + ","
            + FLAG_NAME_TO + " TEXT not null " + "," + FLAG_NAME_FROM + " TEXT not null " + "," + FROMLANGUAGECODE + " TEXT not null " + "," + TOLANGUAGECODE + " TEXT not null );";

    /**
     * Recent language searches: an autoincrement id plus four NOT NULL text columns for name,
     * code, country code and flag.
     */
    private static final String CREATE_TABLE_TRANSLATION2 = "create table if not exists" + " "
            + TBL_RECENT_LANG + "(" + ID
            + " integer primary key autoincrement, " + RECENT_LANG_NAME + " TEXT not null " + "," + RECENT_LANG_CODE + " TEXT not null " + "," + RECENT_LANG_COUNTRYCODE + " TEXT not null " + ","
            + RECENT_LANG_FLAG + " TEXT not null );";

    // Recent translations (insertRecent, update_recent, deleteRecentAll) and favourite ones
    // (showRecordFavrouitDictionary, which reads its columns by position).
    private static final String CREATE_TABLE_RECENT = "create table if not exists tbl_recent(" + ID
            + " integer primary key autoincrement, word TEXT, mean TEXT, fvrtid integer, Flng TEXT, Slng TEXT, Scode TEXT,"
            + " Fcode TEXT, Flocale TEXT, Slocale TEXT, Fimg TEXT, Simg TEXT, isRecent integer);";
    /**
     * Favourites in a second layout, where status marks a row; showRecordFavrouitDictionary keeps
     * only rows with status 1.
     */
    private static final String CREATE_TABLE_FAVROUIT = "create table if not exists tbl_favrouit(" + ID
            + " integer primary key autoincrement, word TEXT, mean TEXT, status integer, Flng TEXT, Slng TEXT, Scode TEXT,"
            + " Fcode TEXT, Flocale TEXT, Slocale TEXT);";

    /**
     * OpenHelper is an inner class, so its constructor can read this instance field when naming
     * the file.
     */
    public String DATABASE_NAME = "translatordb.sqlite";

    static final int DATABASE_VERSION = 1;
    OpenHelper DBHelper;
    final Context context;
    private SQLiteDatabase db;

    /**
     * Only builds the helper; nothing is created or opened until open().
     */
    public DatabaseHelper(Context ctx) {
        this.context = ctx;
        DBHelper = new OpenHelper(context);
    }

    /**
     * Opens or creates translatordb.sqlite; on the first run this triggers OpenHelper.onCreate,
     * which builds the five tables. Returns this so construction and opening can be chained.
     */
    public DatabaseHelper open() throws SQLException {
        db = DBHelper.getWritableDatabase();
        return this;
    }

    /**
     * Closes the helper's connection while db still refers to it, so open() has to be called again
     * before further use.
     */
    public void close() {
        DBHelper.close();
    }

    public void deleteDictionaryAll() {
    }

    public void deleteTranslatorAll() {
    }


    /**
     * Pass-through with no error handling. It returns the new row id, or -1 when SQLite rejects
     * the row, for example when a NOT NULL column of tbl_translation is left out.
     */
    public long insert(String table, String nullColumnHack, ContentValues values) {
        return db.insert(table, nullColumnHack, values);
    }

    /**
     * Writes one row into tbl_recent; isRecent is not set, so it starts as NULL until
     * update_recent changes it. The success toast shows only for a positive row id.
     * SQLiteDatabase.insert returns -1 rather than throwing on most SQL errors, so a failed insert
     * usually shows no toast.
     */
    public void insertRecent(String fromlng, String tolng, String fcode, String scode, String word, String meaning, String flocale, String slocale, int fvrtid, String img1, String img2) {

        ContentValues values = new ContentValues();
        values.put("Flng", fromlng);
        values.put("Slng", tolng);
        values.put("Fcode", fcode);
        values.put("Scode", scode);
        values.put("word", word);
        values.put("mean", meaning);
        values.put("Flocale", flocale);
        values.put("Slocale", slocale);
        values.put("fvrtid", fvrtid);
        values.put("Fimg", img1);
        values.put("Simg", img2);
        try {
            long count = db.insert("tbl_recent", null, values);
            if (count > 0) {
                Toast.makeText(context, "Text Translated Successfully", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception es) {
            Toast.makeText(context, es.toString() + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends one recent-language row using literal column names that equal the RECENT_LANG_
     * constants; anything thrown is shown as a toast.
     */
    public void insert_Lang_Search(String DefLangName, String Image, String countrycode, String langcode) {

        ContentValues values = new ContentValues();
        values.put("lang_name", DefLangName);
        values.put("lang_flag", Image);
        values.put("country_code", countrycode);
        values.put("lang_code", langcode);

        try {
            db.insert(TBL_RECENT_LANG, null, values);
        } catch (Exception es) {
            Toast.makeText(context, es.toString() + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Inserts with CONFLICT_REPLACE, so a row that breaks a uniqueness constraint replaces the
     * existing row instead of failing.
     */
    public void inser_unique_search(String LangName, String Flag, String countrcode, String langcode) {

        ContentValues values = new ContentValues();
        values.put(RECENT_LANG_NAME, LangName);
        values.put(RECENT_LANG_FLAG, Flag);
        values.put(RECENT_LANG_COUNTRYCODE, countrcode);
        values.put(RECENT_LANG_CODE, langcode);

        try {
            db.insertWithOnConflict(TBL_RECENT_LANG, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        } catch (Exception es) {
            Toast.makeText(context, es.toString() + "", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Reads every recent-search row in whatever order SQLite returns it, since there is no ORDER
     * BY. LanguagesModel receives the id, language code, country code, flag and name in that
     * order. The locals scode and fcode hold the language code and the country code.
     */
    public ArrayList<LanguagesModel> showRecentSearches() {
        ArrayList<LanguagesModel> arrayList = new ArrayList<>();

        String[] columns = new String[]{RECENT_LANG_NAME, RECENT_LANG_COUNTRYCODE, RECENT_LANG_CODE, RECENT_LANG_FLAG, ID};//COLUMN NAMES WHICH YOU WANT TO GET
        Cursor cursor = db.query(TBL_RECENT_LANG, columns, null, null, null, null, null);

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                do {
                    String flng = cursor.getString(cursor.getColumnIndex(RECENT_LANG_NAME));
                    String scode = cursor.getString(cursor.getColumnIndex(RECENT_LANG_CODE));
                    String fcode = cursor.getString(cursor.getColumnIndex(RECENT_LANG_COUNTRYCODE));
                    String simg = cursor.getString(cursor.getColumnIndex(RECENT_LANG_FLAG));
                    int id = cursor.getInt(cursor.getColumnIndex(ID));


                    LanguagesModel model = new LanguagesModel(id, scode, fcode, simg, flng);

                    arrayList.add(model);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Counts the rows of tbl_recent_lang_search with a COUNT(*) query.
     */
    public long countRecent() {

        return DatabaseUtils.queryNumEntries(db, TBL_RECENT_LANG);
    }

    /**
     * Deletes the first row the unordered query returns, matched by its id, and does nothing when
     * the table is empty. Without ORDER BY, SQL does not fix which row comes first.
     */
    public void deleteFirstRow() {
        Cursor c = db.query(TBL_RECENT_LANG, null, null, null, null, null, null);
        if (c.moveToFirst()) {
            String id = c.getString(c.getColumnIndex(ID));

            db.delete(TBL_RECENT_LANG, ID + "=?", new String[]{id});
        }
        c.close();
    }

    /**
     * Sets isRecent on the tbl_recent row with that id; no row changes when the id does not exist.
     */
    public void update_recent(int id, int iChecked) {
        ContentValues value = new ContentValues();
        value.put("isRecent", iChecked);
        db.update("tbl_recent", value, "id=" + id, null);
    }


    /**
     * Positions follow CREATE_TABLE_FAVROUIT: 0 id, 2 mean, 3 status, 4 Flng, 6 Scode, 7 Fcode, 8
     * Flocale, 9 Slocale. word at 1 and Slng at 5 are not read. For example, rows with status 1, 0
     * and 1 yield two models.
     */
    public ArrayList<FavrouitModel> showRecordFavrouitDictionary() {

        ArrayList<FavrouitModel> mCollections = new ArrayList<FavrouitModel>();
        String sqliteArabicQuery = "select * from tbl_favrouit";
        Cursor cur = db.rawQuery(sqliteArabicQuery, null);
        if (cur.getCount() > 0 && cur.moveToFirst()) {
            do {
                FavrouitModel model = new FavrouitModel();
                model.setId(cur.getInt(0));
                model.setMeaning(cur.getString(2));
                model.setStatus(cur.getInt(3));

                model.setFlang(cur.getString(4));
                model.setScode(cur.getString(6));
                model.setFcode(cur.getString(7));
                model.setFlocale(cur.getString(8));
                model.setSlocale(cur.getString(9));

                // The status test runs after the model is filled, so rows with any other status
                // are built and then dropped; the filtering happens in Java, not in the query.
                if (cur.getInt(3) == 1) {
                    mCollections.add(model);
                }
            } while (cur.moveToNext());
        }
        cur.close();
        return mCollections;
    }


    /**
     * Matches the argument against the translation text, not the id, so every history row with
     * that same translation is removed; two rows translated to the same text both go.
     */
    public void deleteRecent(String id) {
        Boolean Result = db.delete(TBL_TRANSLATION, TRANSALATION + "=?", new String[]{id}) > 0;
        if (Result)
            Toast.makeText(context, "Recent Deleted", Toast.LENGTH_SHORT).show();
    }

    public void deletefavrt(String id) {
    }

    /**
     * Deletes by id; since tbl_fav.id is not unique, every favourite row holding that id is
     * removed.
     */
    public void deleteFvrt(String id) {
        Boolean Result = db.delete(TBL_TRANSLATION_FAV, ID + "=?", new String[]{id}) > 0;
        if (Result)
            Toast.makeText(context, "Favorite Deleted", Toast.LENGTH_SHORT).show();
    }

    /**
     * Empties tbl_recent; the toast appears only if at least one row was deleted.
     */
    public void deleteRecentAll() {
        Boolean Result = db.delete("tbl_recent", null, null) > 0;
        if (Result)
            Toast.makeText(context, "Recent Deleted", Toast.LENGTH_LONG).show();
    }

    /**
     * Empties tbl_fav, with a toast only when rows were removed.
     */
    public void deleteFavrtAll() {
        Boolean Result = db.delete(TBL_TRANSLATION_FAV, null, null) > 0;
        if (Result)
            Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show();
    }

    /**
     * Empties the history table tbl_translation, with the same toast rule.
     */
    public void deleteRescentAll() {
        Boolean Result = db.delete(TBL_TRANSLATION, null, null) > 0;
        if (Result)
            Toast.makeText(context, "Deleted", Toast.LENGTH_LONG).show();
    }

    /**
     * Returns favourites newest first by id DESC. Each model is built from ten columns read by
     * name. It gets its id after being added to the list, which holds the same object, so the list
     * sees the id.
     */
    public ArrayList<HistoryModel> getFavrts() {
        ArrayList<HistoryModel> arrayList = new ArrayList<>();

        String[] columns = new String[]{INPUT_SENTENCE, TRANSALATION, LANGUAGENAMEFROM, LANGUAGE_NAME_TO, FROMLANGUAGELOCALE, TOLANGUAGELOCALE, TOLANGUAGECODE, FROMLANGUAGECODE, ID, FLAG_NAME_FROM, FLAG_NAME_TO};//COLUMN NAMES WHICH YOU WANT TO GET
        Cursor cursor = db.query(TBL_TRANSLATION_FAV, columns, null, null, null, null, ID + " DESC");

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                do {
                    String inputSentence = cursor.getString(cursor.getColumnIndex(INPUT_SENTENCE));
                    String transaltion = cursor.getString(cursor.getColumnIndex(TRANSALATION));
                    String fromlang = cursor.getString(cursor.getColumnIndex(LANGUAGENAMEFROM));
                    String tolang = cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME_TO));
                    String fromlangLocale = cursor.getString(cursor.getColumnIndex(FROMLANGUAGELOCALE));
                    String tolangLocale = cursor.getString(cursor.getColumnIndex(TOLANGUAGELOCALE));
                    String fromCode = cursor.getString(cursor.getColumnIndex(FROMLANGUAGECODE));
                    String toCode = cursor.getString(cursor.getColumnIndex(TOLANGUAGECODE));
                    String fromImg = cursor.getString(cursor.getColumnIndex(FLAG_NAME_FROM));
                    String toImg = cursor.getString(cursor.getColumnIndex(FLAG_NAME_TO));
                    int id = cursor.getInt(cursor.getColumnIndex(ID));

                    HistoryModel historyModel = new HistoryModel(inputSentence, transaltion, fromlang, tolang, fromlangLocale, tolangLocale, fromCode, toCode, fromImg, toImg);

                    arrayList.add(historyModel);

                    historyModel.setId(id);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * Builds one tbl_fav row. id12 is stored as given and becomes the key that isFavouriteWord and
     * deleteFvrt match on. A null text argument breaks a NOT NULL column, so insert returns -1 and
     * no toast shows.
     */
    public void insertFvrt(String languageNameFrom, String languageNameTo, String inputSentence, String translation, String fromlangCode, String toLangCode, String fromLangLocale, String toLangLocale, int id12, String fromflage, String toflage) {

        ContentValues values = new ContentValues();
        values.put(LANGUAGENAMEFROM, languageNameFrom);
        values.put(LANGUAGE_NAME_TO, languageNameTo);
        values.put(INPUT_SENTENCE, inputSentence);
        values.put(TRANSALATION, translation);
        values.put(FROMLANGUAGELOCALE, fromLangLocale);
        values.put(TOLANGUAGELOCALE, toLangLocale);
        values.put(TOLANGUAGECODE, toLangCode);
        values.put(FROMLANGUAGECODE, fromlangCode);
        values.put(ID, id12);
        values.put(FLAG_NAME_FROM, fromflage);
        values.put(FLAG_NAME_TO, toflage);
        try {
            long s = db.insert(TBL_TRANSLATION_FAV, null, values);
            if (s > 0) {
                Toast.makeText(context, "Added to Favorite", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception es) {
            Toast.makeText(context, es.toString() + "", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Uses the same column mapping as getFavrts, read from tbl_translation; ordering by id DESC
     * puts the latest autoincrement rows first.
     */
    public ArrayList<HistoryModel> getHistoryRecords() {
        ArrayList<HistoryModel> arrayList = new ArrayList<>();

        String[] columns = new String[]{INPUT_SENTENCE, TRANSALATION, LANGUAGENAMEFROM, LANGUAGE_NAME_TO, FROMLANGUAGELOCALE, TOLANGUAGELOCALE, TOLANGUAGECODE, FROMLANGUAGECODE, ID, FLAG_NAME_FROM, FLAG_NAME_TO};//COLUMN NAMES WHICH YOU WANT TO GET
        Cursor cursor = db.query(TBL_TRANSLATION, columns, null, null, null, null, ID + " DESC");

        if (cursor != null) {

            if (cursor.moveToFirst()) {

                do {
                    String inputSentence = cursor.getString(cursor.getColumnIndex(INPUT_SENTENCE));
                    String transaltion = cursor.getString(cursor.getColumnIndex(TRANSALATION));
                    String fromlang = cursor.getString(cursor.getColumnIndex(LANGUAGENAMEFROM));
                    String tolang = cursor.getString(cursor.getColumnIndex(LANGUAGE_NAME_TO));
                    String fromlangLocale = cursor.getString(cursor.getColumnIndex(FROMLANGUAGELOCALE));
                    String tolangLocale = cursor.getString(cursor.getColumnIndex(TOLANGUAGELOCALE));
                    String fromCode = cursor.getString(cursor.getColumnIndex(FROMLANGUAGECODE));
                    String toCode = cursor.getString(cursor.getColumnIndex(TOLANGUAGECODE));
                    String fromImg = cursor.getString(cursor.getColumnIndex(FLAG_NAME_FROM));
                    String toImg = cursor.getString(cursor.getColumnIndex(FLAG_NAME_TO));
                    int id = cursor.getInt(cursor.getColumnIndex(ID));

                    HistoryModel historyModel = new HistoryModel(inputSentence, transaltion, fromlang, tolang, fromlangLocale, tolangLocale, fromCode, toCode, fromImg, toImg);

                    arrayList.add(historyModel);

                    historyModel.setId(id);

                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return arrayList;
    }


    /**
     * True when tbl_fav holds at least one row with that id; the distinct query collapses
     * duplicate ids into one row.
     */
    public boolean isFavouriteWord(int id) {
        boolean Result = false;
        Cursor c = db.query(true, TBL_TRANSLATION_FAV, new String[]{ID}, ID + "= " + id, null, null, null, null, null);
        try {

            if (c.getCount() > 0) {
                Result = true;
                c.close();
            }
            c.close();
        } catch (Exception e) {

        }
        return Result;
    }

    /**
     * onCreate runs only when the database file does not exist yet, and every statement uses IF
     * NOT EXISTS. onUpgrade does nothing and the version stays 1, so schema changes here do not
     * reach an existing database.
     */
    private class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL(CREATE_TABLE_TRANSLATION);
            db.execSQL(CREATE_TABLE_TRANSLATION1);
            db.execSQL(CREATE_TABLE_TRANSLATION2);
            db.execSQL(CREATE_TABLE_RECENT);
            db.execSQL(CREATE_TABLE_FAVROUIT);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }

    }

}
