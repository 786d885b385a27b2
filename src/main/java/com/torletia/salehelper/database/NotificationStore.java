/*
 * Static helpers that store notification messages keyed by ntfid, read them one at a time or in
 * pages, mark them read or flagged, and keep a capped search history. Every method takes the
 * database from MessageDatabaseHelper.getInstance and closes it before returning. Most methods
 * catch exceptions and fall back to a default result (false, null, 0 or an empty list) rather than
 * throwing. Message reads depend on the column order set in MessageDatabaseHelper.onCreate.
 */
package com.torletia.salehelper.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torletia.salehelper.model.MessageEntry;
import com.torletia.salehelper.model.SearchEntry;

import java.util.ArrayList;
import java.util.List;

public class NotificationStore {
	private static String messageTable = "msg";
	private static String searchTable = "search";

	/**
	 * Returns true only when no row with this ntfid existed and a new one was inserted; a
	 * duplicate ntfid or any error leaves the table unchanged and returns false.
	 */
	public static boolean insertMessage(Context context, String ntfid,
			String imageurl, String title, String content, String currentTime) {
		boolean insert = false;
		MessageDatabaseHelper dbHelper = MessageDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			Cursor cc = db.rawQuery("select count(*) from " + messageTable
					+ " where ntfid=?", new String[] { String.valueOf(ntfid) });
			cc.moveToFirst();
			int count = (int) cc.getLong(0);
			cc.close();
			// The count check skips duplicates quietly, so the UNIQUE constraint on ntfid is never
			// hit on this path.
			if (count == 0) {
				ContentValues vals = new ContentValues();
				vals.put("ntfid", ntfid);
				vals.put("imageurl", imageurl);
				vals.put("title", title);
				vals.put("content", content);
				vals.put("currenttime", currentTime);
				db.insert(messageTable, null, vals);
				insert = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return insert;
	}

	/**
	 * Looks up a row by ntfid, not by _id, and returns null when nothing matches or an error
	 * occurs; with setRead the returned entry already shows isread "1" and the row is updated by
	 * its _id.
	 */
	public static MessageEntry getMessage(Context context, String id,
			boolean setRead) {
		MessageDatabaseHelper dbHelper = MessageDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		MessageEntry entry = null;
		try {
			Cursor cursor;
			String[] tableColumns = null;
			String whereClause = "ntfid = ?";
			String[] whereArgs = new String[] { id };
			String groupByClause = null;
			String havingClause = null;
			String orderByClause = null;

			cursor = db.query(messageTable, tableColumns, whereClause,
					whereArgs, groupByClause, havingClause, orderByClause);

			if (cursor.moveToFirst()) {
				String _id = cursor.getString(0);
				String ntfid = cursor.getString(1);
				String imageurl = cursor.getString(2);
				String title = cursor.getString(3);
				String content = cursor.getString(4);
				// Index 5 (currenttime) is skipped; index 6 is isread.
				String isread = cursor.getString(6);
				if (setRead) {
					isread = "1";
				}

				entry = new MessageEntry(_id, ntfid, imageurl, title, content,
						isread);
				if (setRead) {
					db.execSQL("update " + messageTable + " set isread = '1'"
							+ " where _id = '" + _id + "'");
				}

			}

			cursor.close();
			return entry;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
		return entry;
	}

	/**
	 * Counts rows whose isread is 0, including rows that are flagged; returns 0 if the query
	 * fails.
	 */
	public static int getUnreadCount(Context context) {
		int count = 0;

		try {
			String sql = "select count(*) from " + messageTable
					+ " where isread=0 ";
			MessageDatabaseHelper dbHelper = MessageDatabaseHelper
					.getInstance(context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			Cursor cc = db.rawQuery(sql, null);
			cc.moveToFirst();
			count = (int) cc.getLong(0);
			cc.close();
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return count;
	}

	/**
	 * Returns MessageEntry objects for rows with flag 0, unread rows first and then the newest
	 * _id. The offset is pulled back by unreadCount. For example, page 2, pageSize 20 and
	 * unreadCount 5 give the limit "15,20". Returns an empty list on error.
	 */
	public static List getMessagePage(Context context, int page,
			int pageSize, int unreadCount) {
		

		List lstNtfs = new ArrayList();
		try {
			MessageDatabaseHelper dbHelper = MessageDatabaseHelper
					.getInstance(context);
			SQLiteDatabase db = dbHelper.getReadableDatabase();
			// offset of the page, shifted back by unreadCount rows
			String limit = (page - 1) * pageSize - unreadCount + "," + pageSize;

			String[] tableColumns = null;
			String whereClause = "flag=?";
			String[] whereArgs = new String[] { "0" };
			String groupByClause = null;
			String havingClause = null;
			String orderByClause = "isread asc,_id desc";

			Cursor cursor = db.query(messageTable, tableColumns, whereClause,
					whereArgs, groupByClause, havingClause, orderByClause,limit);

			while (cursor.moveToNext()) {
				String _id = cursor.getString(0);
				String ntfid = cursor.getString(1);
				String imageurl = cursor.getString(2);
				String title = cursor.getString(3);
				String content = cursor.getString(4);
				String isread = cursor.getString(6);

				MessageEntry entry = new MessageEntry(_id, ntfid, imageurl,
						title, content, isread);
				lstNtfs.add(entry);
			}

			cursor.close();
			db.close();

		} catch (Exception e) {
			e.printStackTrace();
		}

		return lstNtfs;
	}

	/**
	 * Sets flag to 0 on every row, so rows hidden by setFlagged show up again in getMessagePage.
	 */
	public static void resetFlags(Context context) {
		try {
			MessageDatabaseHelper dbHelper = MessageDatabaseHelper
					.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			db.execSQL("update " + messageTable + " set flag=0 ");
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Matches on _id, unlike getMessage, which matches on ntfid.
	 */
	public static void markRead(Context context, String id) {
		try {
			MessageDatabaseHelper dbHelper = MessageDatabaseHelper
					.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("isread", "1");
			String whereClause = "_id=?";
			String[] whereArgs = new String[] { id };
			db.update(messageTable, values, whereClause, whereArgs);
			db.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Setting flag to 1 removes the row from getMessagePage results but not from getUnreadCount;
	 * exceptions here are dropped without being printed.
	 */
	public static void setFlagged(Context context, String id) {
		try {
			MessageDatabaseHelper dbHelper = MessageDatabaseHelper
					.getInstance(context);
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			ContentValues values = new ContentValues();
			values.put("flag", "1");
			String whereClause = "_id=?";
			String[] whereArgs = new String[] { id };
			db.update(messageTable, values, whereClause, whereArgs);
			db.close();
		} catch (Exception e) {

		}

	}

	/**
	 * Returns every search row as a SearchEntry, newest first by _id, or whatever was read before
	 * an error.
	 */
	public static List getSearchHistory(Context context) {
		List lstSearch = new ArrayList();

		MessageDatabaseHelper dbHelper = MessageDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			String[] tableColumns = null;
			String whereClause = null;
			String[] whereArgs = null;
			String groupByClause = null;
			String havingClause = null;
			String orderByClause = "_id desc";

			Cursor cursor = db.query(searchTable, tableColumns, whereClause,
					whereArgs, groupByClause, havingClause, orderByClause, null);

			while (cursor.moveToNext()) {
				String _id = cursor.getString(0);
				String content = cursor.getString(1);

				SearchEntry entry = new SearchEntry(_id, content);
				lstSearch.add(entry);
			}

			cursor.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

		return lstSearch;
	}

	/**
	 * Inserts the search text without checking for duplicates, then trims the table back to 30
	 * rows.
	 */
	public static void addSearch(Context context, String content) {

		MessageDatabaseHelper dbHelper = MessageDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			ContentValues vals = new ContentValues();
			vals.put("content", content);
			db.insert(searchTable, null, vals);

			Cursor cc = db.rawQuery("select count(*) from " + searchTable,
					null);
			cc.moveToFirst();
			int count = (int) cc.getLong(0);
			cc.close();

			// keep at most 30 entries, dropping the oldest first
			while (count > 30) {
				db.execSQL("delete from " + searchTable
						+ " where _id = (select min(_id) from " + searchTable
						+ ")");
				count--;
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}
	/**
	 * Deletes the row with this _id and inserts the content as a new row.
	 */
	public static void replaceSearch(Context context, String id, String content) {

		MessageDatabaseHelper dbHelper = MessageDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The replacement is inserted as a new row with a larger _id, so it moves to the top
			// of the history. No trim runs here, but the row count stays the same when id
			// matches.
			db.execSQL("delete from " + searchTable + " where _id = ?",
					new Object[] { id });
			
			ContentValues vals = new ContentValues();
			vals.put("content", content);
			db.insert(searchTable, null, vals);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}

	}

	/**
	 * Removes every history row. AUTOINCREMENT never reuses ids, so later entries still sort as
	 * newest by _id.
	 */
	public static void clearSearch(Context context) {
		MessageDatabaseHelper dbHelper = MessageDatabaseHelper
				.getInstance(context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("delete from " + searchTable);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}

	
}
