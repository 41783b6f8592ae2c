/*
 * Owns the app's local SQLite file and its five tables: free hall flags, finished long tasks, long
 * task models, chat history and all messages. The constructor registers the file name and schema
 * version. The platform calls onCreate the first time the file is opened, and calls onUpgrade when
 * the stored version is lower than the one given here. Upgrading drops every table and rebuilds
 * the schema through onCreate, so stored rows do not survive a version bump.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBOpenHelper extends SQLiteOpenHelper {
    private static final String name = "database.db";//数据库名称
    /**
     * Raising this number makes the next open call onUpgrade; for example, a file stored at 3 and
     * opened with 4 runs onUpgrade(db, 3, 4).
     */
    private static final int version = 4;//数据库版本
    private String TAG = "DBOpenHelper ";

    public DBOpenHelper(Context context) {
        super(context, name, null, version);
        System.out.println(TAG+"DBOpenHelper end");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        System.out.println(TAG+"onCreate start");
        // Each statement uses if not exists, so calling onCreate again from onUpgrade, or on a
        // file that already has a table, does not fail.
        db.execSQL("create table if not exists freeHallLocalInfoTable(_id integer primary key autoincrement, momentId varchar, isStar varchar, isComment varchar, isCollection varchar)");
        System.out.println(TAG+"freeHallLocalInfoTable end");
        db.execSQL("create table if not exists longTaskFinishedInfoTable(_id integer primary key autoincrement, taskId varchar, taskState varchar)");
        db.execSQL("create table if not exists longTaskModelTable(_id integer primary key autoincrement, taskModelId varchar, taskType varchar, taskAppname varchar, taskTitle varchar, taskLink varchar, taskIntroduction varchar, taskUnitprice integer, taskNum integer, taskFrequency integer, taskTimelimit varchar, taskValidDays integer, taskIsIdNeed varchar, qrImgPath varchar, sampleImgPath varchar)");
        System.out.println(TAG+"longTaskFinishedInfoTable end");
        db.execSQL("create table if not exists historymessagetable(_id integer primary key autoincrement, targetNickName varchar ,targetAccount varchar ,targetHeadImage varchar,messageType varchar,messageContent varchar,sendTime INTEGER,receiveTime INTEGER,convertionType INTEGER,isToped varchar,isReaded varchar,isShowed varchar,remardName varchar,unreadNum INTEGER,messageId INTEGER,messageDirection INTEGER,sendStatus INTEGER,loginAccount varchar)");
        System.out.println(TAG+"HISTORY_MESSAGE_TABLE end");
        db.execSQL("create table if not exists allmsgtable(_id integer primary key autoincrement, targetNickName varchar ,targetAccount varchar ,targetHeadImage varchar,messageType varchar,messageContent varchar,messageImagePath varchar,sendTime INTEGER,receiveTime INTEGER,convertionType INTEGER,messageId INTEGER,messageDirection INTEGER,sendStatus INTEGER,loginAccount varchar)");
        System.out.println(TAG+"ALL_MSG_TABLE end");
    }

    private static final String ALL_MSG_TABLE = "allmsgtable";//全部消息的表名

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        System.out.println(TAG+"onUpgrade start");
        db.execSQL("drop table if exists freeHallLocalInfoTable");
        System.out.println(TAG+"freeHallLocalInfoTable end");
        db.execSQL("drop table if exists longTaskFinishedInfoTable");
        System.out.println(TAG+"longTaskFinishedInfoTable end");
        db.execSQL("drop table if exists longTaskModelTable");
        db.execSQL("drop table if exists historymessagetable");
        db.execSQL("drop table if exists allmsgtable");
        // Runs only after all five drops, so the tables come back empty with the current columns.
        onCreate(db);
    }
}
