/*
 * Process-wide SQLite helper for the database file named by AppInit.databaseFile, at schema
 * version 1. getInstance builds one shared instance lazily under a class lock. onCreate makes
 * three tables: DataReport, Game and Script.
 */
package com.veltevio.script.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.veltevio.config.AppInit;

public class ScriptDatabaseHelper extends SQLiteOpenHelper {

    private static ScriptDatabaseHelper instance = null;

    private ScriptDatabaseHelper(Context context) {
        super(context, AppInit.databaseFile, null, 1);
    }

    /**
     * The first caller's context is the one kept and later contexts are ignored. The null check
     * and the assignment both sit inside the class lock, so two threads cannot build two helpers.
     */
    public static ScriptDatabaseHelper getInstance(Context context) {
        synchronized (ScriptDatabaseHelper.class) {
            if (instance == null) {
                instance = new ScriptDatabaseHelper(context);
            }
        }
        return instance;
    }

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE IF NOT EXISTS DataReport (id integer primary key autoincrement, " 
				+ "types integer, " 
				+ "datatime varchar(50), " 
				+ "message BLOB)");
		
		db.execSQL("CREATE TABLE IF NOT EXISTS Game (id integer primary key autoincrement, " 
					+ "app_name varchar(50), " 
		    		+ "package_name varchar(50), " 
		    		+ "version_name varchar(20), " 
		    		+ "version_code integer, " 
		    		+ "last_plugin_id integer,"
		    		+ "core_data BLOB DEFAULT NULL, "
		    		+ "is_default integer DEFAULT 0, " 
		    		+ "add_timestamp integer)");
		
		// script_id is a plain primary key, not autoincrement as in the other tables, so inserts
		// must supply the id.
		db.execSQL("CREATE TABLE IF NOT EXISTS Script (script_id integer primary key, "
					+ "save_path TEXT, "
					+ "script_info BLOB, "
					+ "new_script_info BLOB)");
	}

	/**
	 * With the version fixed at 1 this never runs. A schema change needs the version raised and
	 * migration code here, because IF NOT EXISTS in onCreate leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}

}
