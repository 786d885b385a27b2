/*
 * Opens one shared SQLite database, chainew.db at version 1, and on first creation builds a
 * notification message table and a search history table.
 */
package com.torletia.salehelper.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MessageDatabaseHelper extends SQLiteOpenHelper{
	private static MessageDatabaseHelper instance = null;

	/**
	 * Synchronized so that racing first calls build only one helper; every later call returns that
	 * helper and ignores the context passed in.
	 */
	public static synchronized MessageDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new MessageDatabaseHelper(context);
		}

		return instance;
	}

	MessageDatabaseHelper(Context context) {
		super(context, "chainew.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// Column order matters because NotificationStore reads cursors by index (0 _id, 1 ntfid, 4
		// content, 6 isread); isread and flag default to 0, so new rows start unread and
		// unflagged.
		db.execSQL("create table msg(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "ntfid TEXT UNIQUE," + "imageurl TEXT," + "title TEXT,"
				+ "content TEXT," + "currenttime TEXT,"
				+ "isread TEXT default(0)," + "flag TEXT default(0)" + ");");
		
		db.execSQL("create table search(_id INTEGER PRIMARY KEY AUTOINCREMENT,"
				+ "content TEXT" + ");");
		
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		
	}
}
