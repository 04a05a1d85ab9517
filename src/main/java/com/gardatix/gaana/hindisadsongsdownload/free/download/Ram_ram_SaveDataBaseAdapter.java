/*
 * Keeps the downloaded songs in a SQLite table, created by DatabaseHelper on first open. Callers
 * construct it, call open() before insertSong or getAllSongs, and call close() when done;
 * Ram_ram_DownloadService writes rows and Ram_SaveMusicFragment reads them.
 */
package com.gardatix.gaana.hindisadsongsdownload.free.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The saved songs: one row per downloaded file, with its title and path.
 */
public class Ram_ram_SaveDataBaseAdapter {
	public static final String KEY_TITLE = "title";
	public static final String KEY_PATH = "path";
	private static final String TABLE = "saved_songs";
	private final DatabaseHelper helper;
	private SQLiteDatabase db;

	private static class DatabaseHelper extends SQLiteOpenHelper {
		DatabaseHelper(Context context) {
			// Version 1, and onUpgrade does nothing, so raising this number leaves the existing
			// table as it is.
			super(context, "ram_songs.db", null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// _id orders the rows by insertion, and both columns reject null, so an insert with a
			// null title or path fails.
			db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
					+ KEY_TITLE + " TEXT NOT NULL, " + KEY_PATH + " TEXT NOT NULL)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public Ram_ram_SaveDataBaseAdapter(Context context) {
		helper = new DatabaseHelper(context);
	}

	public Ram_ram_SaveDataBaseAdapter open() {
		db = helper.getWritableDatabase();
		return this;
	}

	public long insertSong(String title, String path) {
		ContentValues values = new ContentValues();
		values.put(KEY_TITLE, title);
		values.put(KEY_PATH, path);
		// Returns the new row id, or -1 if the insert fails.
		return db.insert(TABLE, null, values);
	}

	/** The saved songs, oldest first, with the columns KEY_TITLE and KEY_PATH. */
	public Cursor getAllSongs() {
		return db.query(TABLE, new String[] {KEY_TITLE, KEY_PATH}, null, null, null, null, "_id");
	}

	public void close() {
		// Closing the helper also closes db; open() must be called again before further use.
		helper.close();
	}
}
