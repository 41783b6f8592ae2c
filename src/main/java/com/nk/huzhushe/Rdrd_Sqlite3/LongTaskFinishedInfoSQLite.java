/*
 * Opens a caller-named SQLite file with one table of task ids and finish flags, and logs each step
 * to standard output. Like the free hall helper, it keeps a shared instance in a static field that
 * is set and read through static methods.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LongTaskFinishedInfoSQLite extends SQLiteOpenHelper {
    public static LongTaskFinishedInfoSQLite LongTaskFinishedInfoDatabase;
    /**
     * Not assigned anywhere in this class; it stays null unless outside code sets it.
     */
    public SQLiteDatabase db;

    public static LongTaskFinishedInfoSQLite getLongTaskFinishedInfoDatabase() {
        System.out.println("getLongTaskFinishedInfoDatabase end");
        return LongTaskFinishedInfoDatabase;
    }
    public static LongTaskFinishedInfoSQLite setLongTaskFinishedInfoDatabase(
            LongTaskFinishedInfoSQLite longTaskFinishedInfoDatabase) {
        LongTaskFinishedInfoDatabase = longTaskFinishedInfoDatabase;
        System.out.println("setLongTaskFinishedInfoDatabase end");
        return longTaskFinishedInfoDatabase;
    }

    public LongTaskFinishedInfoSQLite(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        System.out.println("LongTaskFinishedInfoSQLite LongTaskFinishedInfoSQLite end");
    }
    /**
     * The columns are taskId and isFinished, with no if not exists, so this runs only through
     * onCreate on a new file.
     */
    public final String CREATE_TABLE_SQL =
            "create table longtaskfinishedinfodatabase(_id integer primary key autoincrement, taskId varchar, isFinished varchar)";

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        System.out.println("LongTaskFinishedInfoSQLite onCreate end");
        //创建该数据库的表
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
        System.out.println("LongTaskFinishedInfoSQLite onCreate end");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Only logs; a version increase keeps the existing table and its rows.
        System.out.println("LongTaskFinishedInfoSQLite onUpgrade end");
    }

}
