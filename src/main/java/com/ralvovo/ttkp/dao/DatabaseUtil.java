/*
 * Wraps DatabaseHelper with one method per SQL statement on the info, zixun and xinde tables.
 * Every method opens the database, runs a single statement and closes it again, so no connection
 * is held between calls. info keeps a flag under yid 1, while zixun and xinde keep ids.
 * query_zixun and query_xinde append every stored id to shared lists on BaseApp and return those
 * lists.
 */
package com.ralvovo.ttkp.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ralvovo.ttkp.BaseApp;

import java.util.List;

public class DatabaseUtil {
	public static final String lock = "访问";
	private DatabaseHelper helper = null;

	/**
	 * @param context
	 *            上下文
	 */
	public DatabaseUtil(Context context) {
		// 调用SQLiteOpenHelper的子类对象，这样我们就能使用自己的数据库版本更新方法
		helper = new DatabaseHelper(context, "lhao.db", null, 1);
	}

	/**
	 * 向数据库的表当中插入数据
	 */
	public void insert(int yflag, int ycount) {
		// Always writes yid 1; only yflag comes from the caller.
		SQLiteDatabase db = helper.getWritableDatabase(); // 得到操作数据库的权利
		String sql = "INSERT INTO info(yid,yflag) VALUES (1,?)";
		Object obj[] = { yflag, };
		db.execSQL(sql, obj);
		db.close();
	}

	public void add_zixun(String row) {
		SQLiteDatabase db = helper.getWritableDatabase(); // 得到操作数据库的权利
		// Only yid is written, so yflag stays NULL for zixun rows.
		String sql = "INSERT INTO zixun(yid) VALUES (?)";
		Object obj[] = { row, };
		db.execSQL(sql, obj);
		db.close();
	}

	public void add_xinde(String row) {
		SQLiteDatabase db = helper.getWritableDatabase(); // 得到操作数据库的权利
		// As with zixun, only yid is stored and yflag stays NULL.
		String sql = "INSERT INTO xinde(yid) VALUES (?)";
		Object obj[] = { row, };
		db.execSQL(sql, obj);
		db.close();
	}

	/**
	 * 在表当中删除指定的数据
	 */
	public void delete(String yid) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// 开始删除
		String sql = "DELETE FROM info WHERE yid = ?";
		Object obj[] = { yid, };
		db.execSQL(sql, obj);
		db.close();
	}

	/**
	 * 修改表当中指定的数据
	 */
	public void update(int yflag) {
		SQLiteDatabase db = helper.getWritableDatabase();

		// Changes only the yid 1 row; after delete("1") there is no row and nothing is updated.
		String sql = "UPDATE info SET yflag = ?  where yid = 1";
		Object obj[] = { yflag, };
		db.execSQL(sql, obj);

		db.close();

	}

	/**
	 * 查询指定yid的yflag，不存在时返回0
	 */
	public int query(String yid) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String sql = "SELECT yflag FROM info WHERE  yid = ?";
		Cursor c = db.rawQuery(sql, new String[] { yid });

		// Stays 0 when no row matches.
		int infos = 0;
		if (c.moveToNext()) {
			infos = c.getInt(0);
		}
		c.close();
		db.close();
		return infos;
	}

	public String query_zixunrow(String yid) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String sql = "SELECT yflag FROM zixun WHERE  yid = ?";
		Cursor c = db.rawQuery(sql, new String[] { yid });

		// "0" means no row matched; a row added by add_zixun has NULL yflag, so getString returns
		// null for it.
		String infos = "0";
		if (c.moveToNext()) {
			infos = c.getString(0);
		}
		c.close();
		db.close();
		return infos;
	}

	public List<String> query_zixun() {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "SELECT * FROM zixun ";
		Cursor c = db.rawQuery(sql, null);

		// Appends to BaseApp's isReadList1 without clearing it, so the returned list is that
		// shared instance holding its earlier entries plus every zixun yid.
		while (c.moveToNext()) {
			// Column 0 is yid, the first column of the table.
			BaseApp.getInstance().isReadList1.add(c.getString(0));
		}
		c.close();
		db.close();
		return BaseApp.getInstance().isReadList1;
	}

	public String query_xinderow(String yid) {
		SQLiteDatabase db = helper.getWritableDatabase();

		String sql = "SELECT yflag FROM xinde WHERE  yid = ?";
		Cursor c = db.rawQuery(sql, new String[] { yid });

		String infos = "0";
		if (c.moveToNext()) {
			infos = c.getString(0);
		}
		c.close();
		db.close();
		return infos;
	}

	public List<String> query_xinde() {
		SQLiteDatabase db = helper.getWritableDatabase();
		String sql = "SELECT * FROM xinde ";
		Cursor c = db.rawQuery(sql, null);

		// Same as query_zixun, but appends xinde ids to isReadList2.
		while (c.moveToNext()) {
			BaseApp.getInstance().isReadList2.add(c.getString(0));
		}
		c.close();
		db.close();
		return BaseApp.getInstance().isReadList2;
	}

}
