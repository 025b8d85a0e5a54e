/*
 * Opens the app's SQLite database lhao.db at version 1 and, on first creation, creates three
 * tables: info, zixun and xinde, each keyed by a text yid with an integer yflag. info is seeded
 * with row yid 1, the row that DatabaseUtil's update changes.
 */
package com.ralvovo.ttkp.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DatabaseHelper extends SQLiteOpenHelper {

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		// 参数被忽略，始终使用固定的数据库名和版本
		super(context, "lhao.db", null, 1);
		/*
		 * 数据库名字是"lhao.db"，后续访问数据库的时候，利用的数据库的文件就是在/data/data/xxx/databases/lhao.db
		 * 这个系统会自动生成管理。
		 */
	}

	/*
	 * 该函数是在第一次创建数据库的时候执行，实际上是在第一次得到SqlitebDatabase对象的时候才执行
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// 创建info、zixun、xinde三个表（不存在时）
		Cursor tag1, tag2, tag3;
		// Each table is looked up in sqlite_master first, so one that already exists is left as it
		// is.
		try {
			tag1 = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[] { "table", "info" });
			tag2 = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[] { "table", "zixun" });
			tag3 = db.rawQuery("SELECT * FROM sqlite_master WHERE type = ? AND name = ?", new String[] { "table", "xinde" });
			if (tag1.moveToNext()) {
				Log.d("DatabaseHelper", "该表已经存在");
			} else {
				Log.d("DatabaseHelper", "该表不存在 ，马上建立");
				String sql0 = "CREATE TABLE info (" + "yid VARCHAR(5)," + "yflag INTEGER, " + " PRIMARY KEY(yid))";
				db.execSQL(sql0);
				// Seeds info row 1 with yflag 1, so updates on yid 1 have a row to change from the
				// start.
				db.execSQL("INSERT INTO info(yid,yflag) VALUES (1,?)", new Object[] { 1 });
			}
			if (tag2.moveToNext()) {
				Log.d("DatabaseHelper", "该表已经存在");
			} else {
				Log.d("DatabaseHelper", "该表不存在 ，马上建立");
				String sql1 = "CREATE TABLE zixun (" + "yid VARCHAR(5) ," + "yflag INTEGER, " + " PRIMARY KEY(yid))";
				db.execSQL(sql1);
			}
			if (tag3.moveToNext()) {
				Log.d("DatabaseHelper", "该表已经存在");
			} else {
				Log.d("DatabaseHelper", "该表不存在 ，马上建立");
				String sql2 = "CREATE TABLE xinde (" + "yid VARCHAR(5) ," + "yflag INTEGER, " + " PRIMARY KEY(yid))";
				db.execSQL(sql2);
			}

			// Cursors are closed only on the normal path.
			tag1.close();
			tag2.close();
			tag3.close();

		} catch (Exception e) {
			// Errors are only printed, so onCreate returns normally either way.
			e.printStackTrace();
		}

	}

	/*
	 * 该函数是在数据库版本变换的时候执行的，
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
