/*
 * Keeps favourite channels in one SQLite table keyed by KanalNo, opened through SQLiteOpenHelper.
 * The helper calls onCreate when it first makes the database and onUpgrade when the version given
 * in the constructor rises. A Fav is written column by column in COLUMNS order and read back by
 * index in that same order. COLUMNS, the row array in AddtoFavorites and the Fav constructor must
 * therefore stay aligned.
 */
package com.fenbelix.Tvguide.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite channels, one row per channel number (KanalNo), in the "LiveTV_db" database.
 */
public class Database extends SQLiteOpenHelper {

    private static final String TABLE = "favorites";
    /**
     * Order matters: getAllDatam reads the cursor by indexes 0 to 11, and AddtoFavorites pairs
     * this array with its row array by index.
     */
    private static final String[] COLUMNS = {"KanalNo", "KanalAdi", "KategoriNo", "Aciklama", "Bayrak", "KanalLogo",
            "ServerUrl", "PlayerType", "PatternText", "StaticText", "Headers", "UserAgent"};

    public Database(Context context) {
        super(context, "LiveTV_db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (KanalNo INTEGER PRIMARY KEY, KanalAdi TEXT, KategoriNo TEXT, "
                + "Aciklama TEXT, Bayrak TEXT, KanalLogo TEXT, ServerUrl TEXT, PlayerType TEXT, PatternText TEXT, "
                + "StaticText TEXT, Headers TEXT, UserAgent TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Dropping the table loses every stored favourite whenever the version rises.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE);
        onCreate(db);
    }

    /**
     * True when at least one favourite is stored.
     */
    public boolean chkDB() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE) > 0;
    }

    public boolean chkDataId(String id) {
        // KanalNo is an INTEGER column bound to a string. The bound value has no affinity, so
        // SQLite converts it to a number for the comparison, and "42" finds row 42.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, "KanalNo = ?", new String[]{id}) > 0;
    }

    public void update(String id, String serverUrl, String playerType, String patternText, String staticText,
                       String headers) {
        ContentValues values = new ContentValues();
        values.put("ServerUrl", serverUrl);
        values.put("PlayerType", playerType);
        values.put("PatternText", patternText);
        values.put("StaticText", staticText);
        values.put("Headers", headers);
        // Only the five server-related columns change; the other columns keep their stored values,
        // and an unknown id updates nothing.
        getWritableDatabase().update(TABLE, values, "KanalNo = ?", new String[]{id});
    }

    public void RemoveFavo(Fav fav) {
        getWritableDatabase().delete(TABLE, "KanalNo = ?", new String[]{String.valueOf(fav.getKanalNo())});
    }

    public void AddtoFavorites(Fav fav) {
        String[] row = {String.valueOf(fav.getKanalNo()), fav.getKanalAdi(), fav.getKategoriNo(), fav.getAciklama(),
                fav.getBayrak(), fav.getKanalLogo(), fav.getServerUrl(), fav.getPlayerType(), fav.getPatternText(),
                fav.getStaticText(), fav.getHeaders(), fav.getUserAgent()};
        ContentValues values = new ContentValues();
        for (int i = 0; i < COLUMNS.length; i++) {
            values.put(COLUMNS[i], row[i]);
        }
        // A KanalNo already stored breaks the primary key; insert then returns -1 rather than
        // throwing, so chkDataId can be used to check first.
        getWritableDatabase().insert(TABLE, null, values);
    }

    public List<Fav> getAllDatam() {
        List<Fav> list = new ArrayList<>();
        Cursor c = getReadableDatabase().query(TABLE, COLUMNS, null, null, null, null, null);
        while (c.moveToNext()) {
            list.add(new Fav(c.getInt(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4),
                    c.getString(5), c.getString(6), c.getString(7), c.getString(8), c.getString(9),
                    c.getString(10), c.getString(11)));
        }
        c.close();
        return list;
    }
}
