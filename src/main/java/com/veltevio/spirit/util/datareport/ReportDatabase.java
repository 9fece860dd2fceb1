/*
 * Persists report events as rows of the DataReport table (dataTime, types, message blob) through
 * the shared DatabaseHelper and turns them back into ReportRecord objects. Type 1 blobs are parsed
 * as ReportEvent and type 2 as ReportEventEx, matching how DataReportUtil writes them. Range reads
 * load the whole table and filter in memory, while deletes filter in SQL; both treat the range as
 * start-inclusive and end-exclusive.
 */
package com.veltevio.spirit.util.datareport;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.protobuf.InvalidProtocolBufferException;
import com.veltevio.spirit.util.database.DatabaseHelper;
import com.proto.model.ReportEvent;
import com.proto.model.ReportEventEx;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores data report records in sqlite.
 */
public class ReportDatabase {

    /**
     * The database helper.
     */
    DatabaseHelper dbHelper;

    /**
     * Instantiates a new report database.
     *
     * @param context    the context
     */
    public ReportDatabase(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

        /**
     * Insert a record into sqlite.
     */
    public synchronized void insertRecord(int dataTime,int types, byte[] message) {
        // Nothing is written when the database is not open, and the row id returned by insert is
        // not checked.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("dataTime", dataTime);
            contentValues.put("types", types);
            contentValues.put("message", message);
            db.insert("DataReport", null, contentValues);
        }
    }

    /**
     * Load all records.
     *
     * @return the records collection.
     */
    public List loadRecords() {
        // Stays null, and is returned as null, when the database is not open.
        List reports = null;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen()) {
            // data report table
            Cursor sinkCursor = db.query("DataReport", null, null, null,
                    null, null, null);
            reports = new ArrayList<ReportRecord>();
            // No selection or ordering is given, so every row is read in whatever order SQLite
            // returns.
            while (sinkCursor.moveToNext()) {
                ReportRecord report = new ReportRecord();
                report.setId(sinkCursor.getInt(sinkCursor.getColumnIndex("id")));
                report.setDataTime(sinkCursor.getInt(sinkCursor.getColumnIndex("datatime")));
                int types = sinkCursor.getInt(sinkCursor.getColumnIndex("types"));
                report.setTypes(types);
                byte[] buffer = sinkCursor.getBlob(sinkCursor.getColumnIndex("message"));
                // An empty blob, an unknown type or a parse failure leaves both messages null, but
                // the record is still added with its id, time and type.
                if (buffer.length != 0) {
                    if(types == 1) {
                        try {
                            ReportEvent msg = ReportEvent.parseFrom(buffer);
                            report.setMessage(msg);
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }else if(types == 2) {
                        try {
                            ReportEventEx msg = ReportEventEx.parseFrom(buffer);
                            report.setMessageEx(msg);
                        } catch (InvalidProtocolBufferException e) {
                            e.printStackTrace();
                        }
                    }

                }
                reports.add(report);
            }

            sinkCursor.close();
        }
        return reports;
    }

    /**
     * Delete the data by dateTime.
     *
     * @param startTime the start time
     * @param endTime   the end time
     * @return true, success; false, fail.
     */
    public boolean deleteRecords(int startTime, int endTime) {
        // Returns false only when the database is not open; a failing delete is caught and still
        // returns true.
        boolean isSucc = true;

        // data report table
        SQLiteDatabase db = dbHelper.getReadableDatabase();

        if (db.isOpen()) {
            try {
                // Example: start 1000 and end 1200 delete rows stamped 1000 through 1199.
                String whereClause = "datatime >= ? and datatime < ? ";

                String[] whereArgs = new String[]{String.valueOf(startTime),
                        String.valueOf(endTime)};

                db.delete("DataReport", whereClause, whereArgs);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            isSucc = false;
        }

        return isSucc;
    }

    /**
     * Load records in range list.
     *
     * @param startTime the start time
     * @param endTime   the end time
     * @return the list
     */
    public List loadRecordsInRange(int startTime, int endTime) {
        // Keeps rows with startTime <= dataTime < endTime; e.g. (0, 500) keeps a record at 499 and
        // drops one at 500.
        List records = loadRecords();

        List filteredRecords = new ArrayList<ReportRecord>();

        for (ReportRecord record : (List<ReportRecord>) records) {
            int dateTime = record.getDataTime();
            if (startTime <= dateTime && endTime > dateTime) {
                filteredRecords.add(record);
            }
        }
        return filteredRecords;
    }
}
