/*
 * Keeps channel names in a SQLite table and mirrors them into an in-memory map. The writers change
 * only the table, so callers must call updateLists afterwards before userChannels, and everything
 * copied from it, show the change.
 */
package com.solrovia.model.Core;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stores the user's channels; userChannels holds them by id as last loaded by updateLists. */
public class LiteOrmManage extends SQLiteOpenHelper {
    public Map<Integer, String> userChannels;

    public LiteOrmManage(Context context) {
        super(context, "wenwen.db", null, 1);
        // Opening the database here runs onCreate on first use, so the table exists before
        // anything reads it.
        updateLists();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE user_channel (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void addUserChannel(String name) {
        getWritableDatabase().execSQL("INSERT INTO user_channel (name) VALUES (?)", new Object[]{name});
    }

    public void modifyUserChannel(String name, int id) {
        // An id that matches no row updates nothing and raises no error.
        getWritableDatabase().execSQL("UPDATE user_channel SET name = ? WHERE id = ?", new Object[]{name, id});
    }

    public void updateLists() {
        Map<Integer, String> channels = new LinkedHashMap<Integer, String>();
        // Ordering by the autoincrement id, which the LinkedHashMap keeps, gives channels in
        // insertion order; the first channel added gets id 1.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT id, name FROM user_channel ORDER BY id", null);
        while (cursor.moveToNext())
            channels.put(cursor.getInt(0), cursor.getString(1));
        cursor.close();
        // The map is replaced whole rather than edited, so anyone holding the old map keeps the
        // old snapshot.
        userChannels = channels;
    }
}
