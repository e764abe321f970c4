/*
 * Gives access to a SQLite file that is copied from the app's assets into the app's databases
 * directory. Every query method calls openDatabase, which opens the file or first copies it from
 * the asset. It then queries and closes the handle before returning. Results are column-major: a
 * list of parallel string lists, where index i across them is one row. The handle and the path are
 * static, so all instances share them.
 */
package com.valravex.mafatihkamel;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SqlConnection {
	/**
	 * Set by every constructor from the package name, so an instance must be built before any
	 * static state is used.
	 */
	private static String PATH = null;
	private static final String TABLE_NAME_SURA = "Lines";
	private static final String TABLE_NAME_SURA_LIST = "M_items";
	private static final String DB_NAME = "mafatihdb-v4.db";
	private final Context context;
	/**
	 * Shared handle; each query method reopens it and closes it again before returning.
	 */
	private static SQLiteDatabase database;

	public SqlConnection(Context context) {
		this.context = context;
		PATH = String.format("//data//data//%s//databases//", context.getPackageName());
	}

	/**
	 * An existing file is opened read-write, and exceptions are swallowed, leaving database as it
	 * was. A missing file is first copied from the asset.
	 */
	public void openDatabase() {
		if (dbExist()) {
			try {
				database = SQLiteDatabase.openDatabase(PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
			} catch (Exception e) {}
		} else {
			createDatabase();
		}
	}

	/**
	 * Copies the asset and then opens it; if the asset is missing, a toast is shown and database
	 * is left unchanged.
	 */
	private void createDatabase() {
		if (backupExist()) {
			backup();
			database = SQLiteDatabase.openDatabase(PATH + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
		} else {
			Toast.makeText(context, "داده های برنامه از بین رفته است لطفا دوباره نصب کنید", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Copies the asset in 1024-byte chunks; read returns -1 at end of stream, which ends the loop.
	 * mkdir creates only the last directory level, and any exception is printed and ends the copy.
	 */
	public void backup() {
		try {
			InputStream recovery = context.getAssets().open(DB_NAME);
			File db = new File(PATH);
			if(!db.exists())
				db.mkdir();
			OutputStream doneRecover = new FileOutputStream(PATH + DB_NAME);
			byte[] buffer = new byte[1024];
			int byteReader;
			while ((byteReader = recovery.read(buffer)) > 0)
			{
				doneRecover.write(buffer, 0, byteReader);
			}
			recovery.close();
			doneRecover.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True only if the asset opens. The stream is closed at once, and failure shows a toast.
	 */
	public boolean backupExist() {
		try {
			InputStream fileStream = context.getAssets().open(DB_NAME);
			fileStream.close();
			return true;
		} catch (Exception e) {
			Toast.makeText(context, "تمامی اطلاعات از بین رفته است، بانک اطلاعاتی مجددا بازسازی شد.", Toast.LENGTH_LONG).show();
			return false;
		}
	}

	/**
	 * True only if the database file is present at PATH.
	 */
	public boolean dbExist() {
		try {
			File db = new File(PATH + DB_NAME);
			return db.exists();
		} catch (Exception e) {
			Toast.makeText(context, "بانک اطلاعاتی شما موجود نمیباشد.", Toast.LENGTH_LONG).show();
			return false;
		}
	}

	private void close() {
		database.close();
	}

	/**
	 * Returns [names, ids]. portion is used as M_cat_id, and M_type is "1" only for portion 1 and
	 * "2" for any other; for example, portion 3 queries M_cat_id=3 and M_type=2.
	 */
	public ArrayList<ArrayList<String>> selectSuraList(int portion) {
		ArrayList<ArrayList<String>> content = new ArrayList<ArrayList<String>>();
		ArrayList<String> suraList = new ArrayList<String>();
		ArrayList<String> suraListID = new ArrayList<String>();
		Cursor cursor;
		openDatabase();
		
		if(portion == 1) {
			cursor = database.query(TABLE_NAME_SURA_LIST, new String[] { "M_name", "_id"}, "M_cat_id=? and M_type=?", new String[] { "" + portion , "1" }, null, null, null);
		} else {
			cursor = database.query(TABLE_NAME_SURA_LIST, new String[] { "M_name", "_id"}, "M_cat_id=? and M_type=?", new String[] { "" + portion , "2" }, null, null, null);
		}
		
		// The cursor and database are closed whether or not rows were found.
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				suraList.add(cursor.getString(cursor.getColumnIndex("M_name")));
				suraListID.add(cursor.getString(cursor.getColumnIndex("_id")));			
			}
		}
		cursor.close();
		close();
		content.add(suraList);
		content.add(suraListID);
		return content;
	}
	
	/**
	 * Portion 1 ignores position. Any other portion keeps M_type "1" and adds a position filter,
	 * so portion 2 with position 5 queries cat 2, type 1 and position 5.
	 */
	public ArrayList<ArrayList<String>> selectSuraContentList(int portion, int position) {
		ArrayList<ArrayList<String>> content = new ArrayList<ArrayList<String>>();
		ArrayList<String> suraList = new ArrayList<String>();
		ArrayList<String> suraListID = new ArrayList<String>();
		Cursor cursor;
		openDatabase();
		
		if(portion == 1) {
			cursor = database.query(TABLE_NAME_SURA_LIST, new String[] { "M_name", "_id"}, "M_cat_id=? and M_type=?", new String[] { "" + portion , "1" }, null, null, null);
		} else {
			cursor = database.query(TABLE_NAME_SURA_LIST, new String[] { "M_name", "_id"}, "M_cat_id=? and M_type=? and M_position=?", new String[] { "" + portion , "1", "" + position }, null, null, null);
		}
		
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				suraList.add(cursor.getString(cursor.getColumnIndex("M_name")));
				suraListID.add(cursor.getString(cursor.getColumnIndex("_id")));			
			}
		}
		cursor.close();
		close();
		content.add(suraList);
		content.add(suraListID);
		return content;
	}

	/**
	 * Returns [text, translation, row id, sura id] for every Lines row of the sura, ordered by
	 * L_prio ascending. The text has two characters replaced, and the translation has one.
	 */
	public ArrayList<ArrayList<String>> selectSura(int suraID) {
		ArrayList<ArrayList<String>> suraContent = new ArrayList<ArrayList<String>>();
		ArrayList<String> mainContent = new ArrayList<String>();
		ArrayList<String> transContent = new ArrayList<String>();
		ArrayList<String> verseID = new ArrayList<String>();
		ArrayList<String> titleID = new ArrayList<String>();
		openDatabase();
		
		Cursor cursor = database.query(TABLE_NAME_SURA, null, "L_M_id=?", new String[] { "" + suraID }, null, null, "L_prio ASC");
		
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				String L_text = cursor.getString(cursor.getColumnIndex("L_text")).replace('\u0649','\u06cc').replace('\ufb50','\u0627');
				mainContent.add(L_text);
				String L_Translate = cursor.getString(cursor.getColumnIndex("L_Translate")).replace('\u0649','\u06cc');
				transContent.add(L_Translate);
				verseID.add(cursor.getString(cursor.getColumnIndex("_id")));
				titleID.add(cursor.getString(cursor.getColumnIndex("L_M_id")));			
			}
		}
		cursor.close();
		close();
		suraContent.add(mainContent);
		suraContent.add(transContent);
		suraContent.add(verseID);
		suraContent.add(titleID);
		return suraContent;
	}
	
	/**
	 * Always drops BookSearch first. Type 1 runs a LIKE search on L_fors with the word wrapped in
	 * "%" and bound as a parameter, so "ab" becomes "%ab%"; any other type closes the handle and
	 * returns four empty lists. Unlike selectSura, no characters are replaced.
	 */
	public ArrayList<ArrayList<String>> searchSura(String word, int searchType) {
		ArrayList<ArrayList<String>> suraTotal = new ArrayList<ArrayList<String>>(4);
		ArrayList<String> mainContent = new ArrayList<String>();
		ArrayList<String> transContent = new ArrayList<String>();
		ArrayList<String> verseID = new ArrayList<String>();
		ArrayList<String> titleID = new ArrayList<String>();
		openDatabase();

		database.execSQL("DROP TABLE IF EXISTS BookSearch;");

		if(searchType == 1) {
			// Binding keeps quotes in the word from breaking the SQL, but "%" and "_" typed by the
			// user still act as wildcards.
			Cursor cursor = database.rawQuery("SELECT * FROM Lines WHERE L_fors LIKE ?;", new String[] { "%" + word + "%" });
			if (cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					mainContent.add(cursor.getString(cursor.getColumnIndex("L_text")));
					transContent.add(cursor.getString(cursor.getColumnIndex("L_Translate")));
					verseID.add(cursor.getString(cursor.getColumnIndex("_id")));
					titleID.add(cursor.getString(cursor.getColumnIndex("L_M_id")));
				}
			}
			cursor.close();
			close();
		} else {
			close();
		}
		suraTotal.add(mainContent);
		suraTotal.add(transContent);
		suraTotal.add(verseID);
		suraTotal.add(titleID);

	return suraTotal;
	}
	
	/**
	 * Sets L_fav on the row that matches both the sura id and the row id; the count of updated
	 * rows is not returned.
	 */
	public void favorUpdate(int suraID, int id, int favor) {
		openDatabase();
		ContentValues cn = new ContentValues();
		cn.put("L_fav", favor);
		database.update(TABLE_NAME_SURA, cn, "L_M_id=? AND _id=?", new String[] {"" + suraID, "" + id});
		close();		
	}
	
	/**
	 * Returns M_name of the last matching row, or "" if no row has that id.
	 */
	public String name(int titleID) {
		String mainContent = "";
		openDatabase();
		
		Cursor cursor = database.query(TABLE_NAME_SURA_LIST, null, "_id=?", new String[] { "" + titleID }, null, null, null);
		
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				mainContent = cursor.getString(cursor.getColumnIndex("M_name"));
			}
		}
		cursor.close();
		close();
		return mainContent;
	}
	
	/**
	 * True when a row with that sura id and row id has L_fav equal to "1".
	 */
	public boolean isFavor(int suraID, int id) {
		boolean result = false;
		openDatabase();
		Cursor cursor = database.query(TABLE_NAME_SURA, null, "L_M_id=? and _id=? and L_fav=?", new String[] { "" + suraID, "" + id, "1" }, null, null, null);
		if (cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				result = true;
			}
		}
		cursor.close();
		close();
		return result;
	}
}
