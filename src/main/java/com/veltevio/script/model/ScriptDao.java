/*
 * Singleton that looks up one script's saved path and parsed ScriptConfig in the local database
 * and packs them in a ScriptInfoHolder.
 */
package com.veltevio.script.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.data.script.ScriptConfig;
import com.garrofen.utils.AppContext;
import com.garrofen.utils.log.Logger;

/**
 * Reads the local script records from the Script table of ScriptDatabaseHelper.
 */
public class ScriptDao {

    private static ScriptDao instance;

    public static synchronized ScriptDao getInstance() {
        if (instance == null) {
            instance = new ScriptDao();
        }
        return instance;
    }

    /**
     * The record of the script, or null when there is none (or it can't be read).
     */
    public ScriptInfoHolder queryScript(int scriptId) {
        Cursor cursor = null;
        try {
            SQLiteDatabase db = ScriptDatabaseHelper.getInstance(AppContext.getContext()).getReadableDatabase();
            // The id is bound as a query argument rather than spliced into the SQL; only the first
            // matching row is read.
            cursor = db.rawQuery("SELECT save_path, script_info FROM Script WHERE script_id = ?",
                    new String[]{String.valueOf(scriptId)});
            if (!cursor.moveToFirst()) {
                return null;
            }
            ScriptInfoHolder holder = new ScriptInfoHolder();
            holder.setPath(cursor.getString(0));
            byte[] scriptInfo = cursor.getBlob(1);
            // A row with a null blob still yields a holder, with its path set and no local info.
            if (scriptInfo != null) {
                holder.setLocalInfo(ScriptConfig.parseFrom(scriptInfo));
            }
            return holder;
        } catch (Exception e) {
            Logger.error("ScriptDao", e);
            return null;
        } finally {
            // The cursor is closed on every path, including the early null return.
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
