/*
 * Opens a separate SQLite file, named by the caller, that holds one table of per-moment star,
 * comment and collection flags. A static field keeps a shared instance, which callers store with
 * the setter and read with the getter.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class FreeHallLocalInfoSQLite extends SQLiteOpenHelper {
    /**
     * Null until the setter runs; the setter returns its argument.
     */
    public static FreeHallLocalInfoSQLite FreeHallLocalInfoDatabase;
    public static FreeHallLocalInfoSQLite getFreeHallLocalInfoDatabase() {
        return FreeHallLocalInfoDatabase;
    }
    public static FreeHallLocalInfoSQLite setFreeHallLocalInfoDatabase(
            FreeHallLocalInfoSQLite freeHallLocalInfoDatabase) {
        FreeHallLocalInfoDatabase = freeHallLocalInfoDatabase;
        return freeHallLocalInfoDatabase;
    }
    public FreeHallLocalInfoSQLite(Context context, String name,
                                   SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * Lacks if not exists, so it fails if the table is already there; onCreate runs it only on a
     * new file.
     */
    public final String CREATE_TABLE_SQL =
            "create table freehalllocalinfodatabase(_id integer primary key autoincrement, momentId varchar, isStar varchar, isComment varchar, isCollection varchar)";
    /*
    momentId为动态的id
    isStar为是否点赞
    isComment为是否评论
    isCollection为是否收藏
     */


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        //创建该数据库的表
        sqLiteDatabase.execSQL(CREATE_TABLE_SQL);
    }

    /**
     * Empty: a higher version number leaves the table and its rows unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

}
