/*
 * Singleton SQLiteOpenHelper for the database named by AppConfig.databaseName at schema version 1.
 * It creates a DataReport table with an autoincrement id, a types value, a datatime value and a
 * message BLOB.
 */
package com.veltevio.spirit.util.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltevio.spirit.config.AppConfig;

/**
 * 数据库Helper类
 * 
 * 
 */
public class DatabaseHelper extends SQLiteOpenHelper {

	private static DatabaseHelper instance;
	
	private DatabaseHelper(Context ctx) {
		super(ctx, AppConfig.databaseName, null, 1);
	}
	
	/**
	 * 对外提供统一接口获取DatabaseHelper对象
	 * */
	public static DatabaseHelper getInstance(Context context) {
		// Creation and reads are serialized on the class. The first caller's context builds the
		// helper, and later contexts are ignored.
		synchronized (DatabaseHelper.class) {
			if(instance == null) {
				instance = new DatabaseHelper(context);
			}
			return instance;
		}
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS DataReport (id integer primary key autoincrement, types integer , datatime integer,message BLOB)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// SQLiteOpenHelper calls this only when the version passed to the constructor rises above
		// the stored one. IF NOT EXISTS leaves an existing DataReport table and its rows
		// unchanged.
		db.execSQL("CREATE TABLE IF NOT EXISTS DataReport (id integer primary key autoincrement, types integer , datatime varchar(50),message BLOB)");
	}
}
