/*
 * Stores the app's local chat, moment-interaction and long-task records in SQLite through a single
 * DBOpenHelper, using five tables: freeHallLocalInfoTable, historymessagetable, allmsgtable,
 * longTaskFinishedInfoTable and longTaskModelTable. Writes copy a bean's getters into
 * ContentValues keyed by column name, and reads walk a Cursor and fill new beans by column
 * position, so the positional reads depend on the column order each table was created with. Every
 * method asks the helper for the writable database itself, so the methods can be called in any
 * order without extra setup. Only freeHallLocalInfoTable and longTaskFinishedInfoTable are created
 * here, by their create methods; queries on the other three need those tables to exist already.
 */
package com.nk.huzhushe.Rdrd_Sqlite3;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nk.huzhushe.Rdrd_Communication.database.HistoryMessageBean;
import com.nk.huzhushe.Rdrd_Communication.database.LocalMessageBean;
import com.nk.huzhushe.Rdrd_Mall.bean.TaskCenterLongModel;

import java.util.ArrayList;
import java.util.List;

public class DatabaseService {
    private int messageDirection;
    private int sendStatus;
    /**
     * The one helper behind every call; each method fetches the writable database from it on
     * demand, and close() shuts it, after which the next getWritableDatabase call opens it again.
     */
    private DBOpenHelper dbOpenHelper;
    /**
     * Prefix used only by the constructor's log lines; the print_ methods take their own TAG
     * parameter, which hides this field inside them.
     */
    private String TAG="DatabaseService ";


    public DatabaseService(Context context) {
        System.out.println(TAG+"DatabaseService start");
        // The helper is created here, but no database file is opened until the first
        // getWritableDatabase call in one of the methods below.
        dbOpenHelper = new DBOpenHelper(context);
        System.out.println(TAG+"DatabaseService end");

    }

    //根据momentId删除该点赞、评论、收藏的朋友圈动态。
    public int FreeHallLocalInfo_deleteData(String momentId) {
        // Deletes every row whose momentId equals the argument, so if repeated inserts left
        // duplicates they all go; returns the row count, 0 when nothing matched.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String checkSql = "momentId=?";//条件
        String[] checkValue = new String[] {momentId};  //数据库中key的value
        //执行删除操作
        int isok= db.delete("freeHallLocalInfoTable",checkSql, checkValue);
        System.out.println("FreeHallLocalInfo_deleteData isok:"+String.valueOf(isok));
        return isok;
    }

    //自由大厅本地记录 获取
    public List<FreeHallLocalInfo> FreeHallLocalInfo_getallinfo() {
        // Reads every row in storage order, since the query has no ORDER BY; an empty table yields
        // an empty list, never null.
        List<FreeHallLocalInfo> freeHallLocalInfos=new ArrayList<>();

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from freeHallLocalInfoTable";

        Cursor cursor = db.rawQuery(sql, null);
        while(cursor.moveToNext()){
            FreeHallLocalInfo bean=new FreeHallLocalInfo();
            // Reading starts at index 1 because createFreeHallLocalInfoTable puts the
            // autoincrement _id at index 0, followed by momentId, isStar, isComment and
            // isCollection.
            bean.setMomentId(cursor.getString(1));
            bean.setIsStar(cursor.getString(2));
            bean.setIsComment(cursor.getString(3));
            bean.setIsCollection(cursor.getString(4));

            freeHallLocalInfos.add(bean);
        }
        cursor.close();
        return freeHallLocalInfos;
    }

    //自由大厅本地记录 插入
    public void FreeHallLocalInfo_insertData(FreeHallLocalInfo bean) {
        // Nothing checks whether the momentId is already stored, so calling this twice for one
        // moment leaves two rows; callers use getFreeHallLocalInfoBykey first to choose between
        // insert and update.
        ContentValues values = new ContentValues();
        values.put("momentId", bean.getMomentId());
        values.put("isStar", bean.getIsStar());
        values.put("isComment", bean.getIsComment());
        values.put("isCollection", bean.getIsCollection());
        print_FreeHallLocalInfo("FreeHallLocalInfoOperation ", bean);

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // insert returns the new row id, or -1 if the row could not be written; the value is only
        // logged, so a failure here is silent to the caller.
        long isok=db.insert("freeHallLocalInfoTable", null, values);
        System.out.println("FreeHallLocalInfo_insertData isok:"+String.valueOf(isok));

    }

    //更新自由大厅选择的朋友圈点赞等操作
    public void FreeHallLocalInfo_updateData(FreeHallLocalInfo bean) {
        ContentValues values = new ContentValues();
        values.put("momentId", bean.getMomentId());
        values.put("isStar", bean.getIsStar());
        values.put("isComment", bean.getIsComment());
        values.put("isCollection", bean.getIsCollection());

        // isok starts at -1 so that the loop body runs at least once.
        long isok=-1;
        while (isok<0) {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            String checkSql = "momentId=?";//条件
            String[] checkValue = new String[] {bean.getMomentId()};  //数据库中key的value
            //执行更新操作
            isok = db.update("freeHallLocalInfoTable",values, checkSql, checkValue);
            System.out.println("FreeHallLocalInfo_updateData isok:"+String.valueOf(isok));
        }
        return;
    }

    //根据targetAccount和loginAccount 获取历史消息
    public List<HistoryMessageBean> HistoryMessageTable_GetinfoBytargetAccount(String targetaccount,String loginAccount) {

        // Returns every row stored for this pair of accounts, with no ordering; both values must
        // match exactly.
        List<HistoryMessageBean> tworld_doctors=new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from historymessagetable where targetAccount=? and loginAccount=?";

        // Binding a null in the argument array makes rawQuery throw, so both accounts must be
        // non-null.
        Cursor cursor = db.rawQuery(sql, new String[]{targetaccount,loginAccount});
        while(cursor.moveToNext()){
            HistoryMessageBean bean=new HistoryMessageBean();
            // Columns 1 to 17 are read by position, skipping index 0, so the table's column order
            // must match this sequence: nickname, account, head image, type, content, send time,
            // receive time, conversion type, the three flag strings, remark name, unread count,
            // message id, direction, send status, login account.
            bean.setTargetNickName(cursor.getString(1));
            bean.setTargetAccount(cursor.getString(2));
            bean.setTargetHeadImage(cursor.getString(3));
            bean.setMessageType(cursor.getString(4));
            bean.setMessageContent(cursor.getString(5));
            bean.setSendTime(cursor.getLong(6));
            bean.setReceiveTime(cursor.getLong(7));
            bean.setConvertionType(cursor.getInt(8));
            bean.setIsToped(cursor.getString(9));
            bean.setIsReaded(cursor.getString(10));
            bean.setIsShowed(cursor.getString(11));
            bean.setRemardName(cursor.getString(12));
            bean.setUnreadNum(cursor.getInt(13));
            bean.setMessageId(cursor.getInt(14));
            bean.setMessageDirection(cursor.getInt(15));
            bean.setSendStatus(cursor.getInt(16));
            bean.setLoginAccount(cursor.getString(17));

            tworld_doctors.add(bean);
        }
        cursor.close();

        return tworld_doctors;
    }


    //历史消息-》楼主好友信息 删除
    public int HistoryMessageTable_deleteData(String targetaccount,String loginaccount) {
        // Removes the conversation-list entry for one contact under one logged-in account and
        // returns how many rows were deleted.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String checkSql = "targetAccount=? and loginAccount=?";//条件
        String[] checkValue = new String[] {targetaccount,loginaccount};  //数据库中key的value
        //执行删除操作
        int isok= db.delete("historymessagetable",checkSql, checkValue);
        System.out.println("HistoryMessageTable_deleteData isok:"+String.valueOf(isok));
        return isok;
    }

    //历史消息-》楼主好友信息 获取
    public List<HistoryMessageBean> HistoryMessageTable_getallinfo(String loginAccount) {
        List<HistoryMessageBean> tworld_doctors=new ArrayList<>();

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Sorting by receiveTime descending lists the most recent conversation first; rows from
        // other login accounts are excluded.
        String sql = "select * from historymessagetable where loginAccount=? order by receiveTime desc";

        Cursor cursor = db.rawQuery(sql, new String[]{loginAccount});
        while(cursor.moveToNext()){
            HistoryMessageBean bean=new HistoryMessageBean();
            bean.setTargetNickName(cursor.getString(1));
            bean.setTargetAccount(cursor.getString(2));
            bean.setTargetHeadImage(cursor.getString(3));
            bean.setMessageType(cursor.getString(4));
            bean.setMessageContent(cursor.getString(5));
            bean.setSendTime(cursor.getLong(6));
            bean.setReceiveTime(cursor.getLong(7));
            bean.setConvertionType(cursor.getInt(8));
            bean.setIsToped(cursor.getString(9));
            bean.setIsReaded(cursor.getString(10));
            bean.setIsShowed(cursor.getString(11));
            bean.setRemardName(cursor.getString(12));
            bean.setUnreadNum(cursor.getInt(13));
            bean.setMessageId(cursor.getInt(14));
            bean.setMessageDirection(cursor.getInt(15));
            bean.setSendStatus(cursor.getInt(16));
            bean.setLoginAccount(cursor.getString(17));

            tworld_doctors.add(bean);
        }
        cursor.close();
        return tworld_doctors;
    }


    //历史消息-》楼主好友信息 插入
    public void HistoryMessageTable_insertData(HistoryMessageBean bean) {
        // All seventeen history columns are written, including the login account, so each row
        // stays tied to the account that owns it; a second insert for the same contact adds
        // another row instead of replacing the first.
        ContentValues values = new ContentValues();
        values.put("targetNickName", bean.getTargetNickName());
        values.put("targetAccount", bean.getTargetAccount());
        values.put("targetHeadImage", bean.getTargetHeadImage());
        values.put("messageType", bean.getMessageType());
        values.put("messageContent", bean.getMessageContent());
        values.put("sendTime", bean.getSendTime());
        values.put("receiveTime", bean.getReceiveTime());
        values.put("convertionType", bean.getConvertionType());
        values.put("isToped", bean.getIsToped());
        values.put("isReaded", bean.getIsReaded());
        values.put("isShowed", bean.getIsShowed());
        values.put("remardName", bean.getRemardName());
        values.put("unreadNum", bean.getUnreadNum());
        values.put("messageId", bean.getMessageId());
        values.put("messageDirection", bean.getMessageDirection());
        values.put("sendStatus", bean.getSendStatus());
        values.put("loginAccount", bean.getLoginAccount());
        print_HistoryMessageBean("HistoryMessageTable_insertData ", bean);

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // The result, a row id or -1, is only logged.
        long isok=db.insert("historymessagetable", null, values);
        System.out.println("historymessagetable_insertData isok:"+String.valueOf(isok));

    }


    //更新历史消息-》楼主好友信息 某一个好友的信息
    public void HistoryMessageTable_updateData(HistoryMessageBean bean) {
        ContentValues values = new ContentValues();
        values.put("targetNickName", bean.getTargetNickName());
        values.put("targetAccount", bean.getTargetAccount());
        values.put("targetHeadImage", bean.getTargetHeadImage());
        values.put("messageType", bean.getMessageType());
        values.put("messageContent", bean.getMessageContent());
        values.put("sendTime", bean.getSendTime());
        values.put("receiveTime", bean.getReceiveTime());
        values.put("convertionType", bean.getConvertionType());
        values.put("isToped", bean.getIsToped());
        values.put("isReaded", bean.getIsReaded());
        values.put("isShowed", bean.getIsShowed());
        values.put("remardName", bean.getRemardName());
        values.put("unreadNum", bean.getUnreadNum());
        values.put("messageId", bean.getMessageId());
        values.put("messageDirection", bean.getMessageDirection());
        values.put("sendStatus", bean.getSendStatus());
        values.put("loginAccount", bean.getLoginAccount());

        // The row is found by the targetAccount and loginAccount pair, so every matching row is
        // overwritten with all seventeen values, and the two key columns are set to the same
        // values they were matched on.
        long isok=-1;
        while (isok<0) {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            String checkSql = "targetAccount=? and loginAccount=?";//条件
            String[] checkValue = new String[] {bean.getTargetAccount(),bean.getLoginAccount()};  //数据库中key的value
            //执行更新操作
            isok = db.update("historymessagetable",values, checkSql, checkValue);
            System.out.println("HistoryMessageTable_updateData isok:"+String.valueOf(isok));
        }
        return;
    }

    //删除targetaccount的聊天记录。
    public int LocalMessageBeanDeleteByTargetAccount(String targetAccount,String loginAccount) {
        // Clears the whole chat log with one contact for the given login account; the
        // conversation-list entry in historymessagetable is deleted separately by
        // HistoryMessageTable_deleteData.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String checkSql = "targetAccount=? and loginAccount=?";//条件
        String[] checkValue = new String[] {targetAccount,loginAccount};  //数据库中key的value
        //执行删除操作
        int isok= db.delete("allmsgtable",checkSql, checkValue);
        System.out.println("LocalMessageBeanDeleteByTargetAccount isok:"+String.valueOf(isok));
        return isok;
    }

    //ALLMSG_Table 插入
    public void LocalMessageBeanTable_insertData(LocalMessageBean bean) {
        // Writes thirteen columns; unlike the history row there are no pinned, read, shown, remark
        // or unread fields, but there is messageImagePath.
        ContentValues values = new ContentValues();
        values.put("targetNickName", bean.getTargetNickName());
        values.put("targetAccount", bean.getTargetAccount());
        values.put("targetHeadImage", bean.getTargetHeadImage());
        values.put("messageType", bean.getMessageType());
        values.put("messageContent", bean.getMessageContent());
        values.put("messageImagePath", bean.getMessageImagePath());
        values.put("sendTime", bean.getSendTime());
        values.put("receiveTime", bean.getReceiveTime());
        values.put("convertionType", bean.getConvertionType());

        values.put("messageId", bean.getMessageId());
        values.put("messageDirection", bean.getMessageDirection());
        values.put("sendStatus", bean.getSendStatus());
        values.put("loginAccount", bean.getLoginAccount());
        print_LocalMessageBean("LocalMessageBeanTable_insertData ", bean);

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // The returned row id, or -1, is only logged.
        long isok=db.insert("allmsgtable", null, values);
        System.out.println("LocalMessageBeanTable_insertData isok:"+String.valueOf(isok));
    }

    //ALLMSG_Table 删除
    public int LocalMessageBean_deleteData(int messageId) {
        // The int id is bound as text; only rows whose messageId matches are deleted, and the
        // count is returned.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String checkSql = "messageId=?";//条件
        String[] checkValue = new String[] {String.valueOf(messageId)};  //数据库中key的value
        //执行删除操作
        int isok= db.delete("allmsgtable",checkSql, checkValue);
        System.out.println("LocalMessageBean_deleteData isok:"+String.valueOf(isok));
        return isok;
    }

    //ALLMSG_Table 获取
    public List<LocalMessageBean> LocalMessageBean_getallinfo() {
        // Loads every message for every account and contact, in storage order.
        List<LocalMessageBean> bgtworld_doctors=new ArrayList<>();

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from allmsgtable";

        Cursor cursor = db.rawQuery(sql, null);
        while(cursor.moveToNext()){
            LocalMessageBean bean=new LocalMessageBean();
            // Positions 1 to 13 skip index 0 and follow the insert order: nickname, account, head
            // image, type, content, image path, send time, receive time, conversion type, message
            // id, direction, send status, login account.
            bean.setTargetNickName(cursor.getString(1));
            bean.setTargetAccount(cursor.getString(2));
            bean.setTargetHeadImage(cursor.getString(3));
            bean.setMessageType(cursor.getString(4));

            bean.setMessageContent(cursor.getString(5));
            bean.setMessageImagePath(cursor.getString(6));
            bean.setSendTime(cursor.getLong(7));
            bean.setReceiveTime(cursor.getLong(8));
            bean.setConvertionType(cursor.getInt(9));

            bean.setMessageId(cursor.getInt(10));
            bean.setMessageDirection(cursor.getInt(11));
            bean.setSendStatus(cursor.getInt(12));
            bean.setLoginAccount(cursor.getString(13));
            bgtworld_doctors.add(bean);
        }
        cursor.close();
        return bgtworld_doctors;
    }

    public List<LocalMessageBean> LocalMessageBean_getallinfoByTargetAccount(String targetAccount,String loginaccount) {
        // Returns one conversation's messages for one login account, with no ORDER BY, so the
        // order is whatever SQLite returns.
        List<LocalMessageBean> bgtworld_doctors=new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from allmsgtable where targetAccount=? and loginAccount=?";

        // String.valueOf turns a null targetAccount into the text "null", so that case matches
        // rows holding that text instead of throwing; a null loginaccount is bound as is, and
        // rawQuery throws on null arguments.
        Cursor cursor = db.rawQuery(sql, new String[] {String.valueOf(targetAccount),loginaccount});
        while(cursor.moveToNext()){
            LocalMessageBean bean=new LocalMessageBean();
            bean.setTargetNickName(cursor.getString(1));
            bean.setTargetAccount(cursor.getString(2));
            bean.setTargetHeadImage(cursor.getString(3));
            bean.setMessageType(cursor.getString(4));

            bean.setMessageContent(cursor.getString(5));
            bean.setMessageImagePath(cursor.getString(6));
            bean.setSendTime(cursor.getLong(7));
            bean.setReceiveTime(cursor.getLong(8));
            bean.setConvertionType(cursor.getInt(9));

            bean.setMessageId(cursor.getInt(10));
            bean.setMessageDirection(cursor.getInt(11));
            bean.setSendStatus(cursor.getInt(12));
            bean.setLoginAccount(cursor.getString(13));
            bgtworld_doctors.add(bean);
        }
        cursor.close();
        return bgtworld_doctors;
    }

    //更新聊天信息 某一个信息的信息
    public void LocalMessageBean_updateData(LocalMessageBean bean) {
        // All thirteen columns are rewritten, so a bean with only some fields set clears the rest
        // of the stored row.
        ContentValues values = new ContentValues();
        values.put("targetNickName", bean.getTargetNickName());
        values.put("targetAccount", bean.getTargetAccount());
        values.put("targetHeadImage", bean.getTargetHeadImage());
        values.put("messageType", bean.getMessageType());
        values.put("messageContent", bean.getMessageContent());

        values.put("messageImagePath", bean.getMessageImagePath());
        values.put("sendTime", bean.getSendTime());
        values.put("receiveTime", bean.getReceiveTime());
        values.put("convertionType", bean.getConvertionType());

        values.put("messageId", bean.getMessageId());
        values.put("messageDirection", bean.getMessageDirection());
        values.put("sendStatus", bean.getSendStatus());

        values.put("loginAccount", bean.getLoginAccount());

        long isok=-1;
        while (isok<0) {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            // Rows are matched by messageId alone, so if several rows share an id, every one of
            // them gets these values.
            String checkSql = "messageId=?";//条件
            String[] checkValue = new String[] {String.valueOf(bean.getMessageId())};  //数据库中key的value
            //执行更新操作
            isok = db.update("allmsgtable",values, checkSql, checkValue);
            System.out.println("LocalMessageBean_deleteData isok:"+String.valueOf(isok));
        }
        return;
    }

    /**
     * 自由大厅本地记录表创建。
     */
    public void createFreeHallLocalInfoTable() {
        // "if not exists" lets this run on every start without error, but it will not add columns
        // to an older table. Because _id comes first, reads of this table start at index 1.
        String freeHallLocalInfoSQL = "create table if not exists freeHallLocalInfoTable("
                + "_id integer primary key autoincrement, "
                + "momentId varchar, "
                + "isStar varchar, "
                + "isComment varchar, "
                + "isCollection varchar)";
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.execSQL(freeHallLocalInfoSQL);
    }

    /**
     * LongTask终端上传完成情况表创建。
     */
    public void createLongTaskFinishedInfoTable(){
        // Column order is _id, taskId, taskState, which is why the readers of this table use
        // indices 1 and 2.
        String longTaskFinishedInfoTable="create table if not exists longTaskFinishedInfoTable("
                +"_id integer primary key autoincrement, "
                +"taskId varchar, "
                +"taskState varchar)";
        SQLiteDatabase db=dbOpenHelper.getWritableDatabase();
        db.execSQL(longTaskFinishedInfoTable);
    }

    /**
     * 根据momentId模糊查询自由大厅本地记录，最多一条
     *
     * @param momentid
     */
    public List<FreeHallLocalInfo> getFreeHallLocalInfoByMomentId(String momentid) {
        // The log label names getFreeHallLocalInfoBykey even though this is the LIKE-based lookup.
        System.out.println("getFreeHallLocalInfoBykey momentid:"+momentid);
        List<FreeHallLocalInfo> freeHallLocalInfos = new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // The single projection string lists four names separated by commas and goes into the
        // SELECT list as written, so the cursor has exactly those four columns with no _id. LIKE
        // with no wildcard in the argument matches the whole value, ignoring ASCII case, and a %
        // or _ inside momentid acts as a wildcard. The final "1" limits the result to one row.
        Cursor cursor = db.query("freeHallLocalInfoTable",
                new String[] { "momentId,isStar,isComment,isCollection" },
                "momentId like ?", new String[] { momentid }, null, null, null, "1");
        // With no match the list comes back empty; otherwise it holds exactly one entry.
        if (cursor.moveToFirst()) {
            // 查询结果不含_id列，下标从0开始
            FreeHallLocalInfo info = new FreeHallLocalInfo();
            info.setMomentId(cursor.getString(0));
            info.setIsStar(cursor.getString(1));
            info.setIsComment(cursor.getString(2));
            info.setIsCollection(cursor.getString(3));
            freeHallLocalInfos.add(info);
        }
        cursor.close();
        return freeHallLocalInfos;
    }

    /**
     * 根据momentId查询自由大厅本地记录
     *
     * @param momentid
     */
    public List<FreeHallLocalInfo> getFreeHallLocalInfoBykey(String momentid) {
        System.out.println("getFreeHallLocalInfoBykey momentid:"+momentid);
        List<FreeHallLocalInfo> freeHallLocalInfos = new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Exact-match lookup; the result is empty when the moment has no local record, which is
        // how callers can tell an insert from an update.
        Cursor cursor = db.rawQuery(
                "select * from freeHallLocalInfoTable where momentId=?",
                new String[] { String.valueOf(momentid) });
        // Only the first row is read, so if duplicates exist the extra rows are ignored; the list
        // holds zero or one entry.
        if (cursor.moveToFirst()) {
            FreeHallLocalInfo info = new FreeHallLocalInfo();
            info.setMomentId(cursor.getString(1));
            info.setIsStar(cursor.getString(2));
            info.setIsComment(cursor.getString(3));
            info.setIsCollection(cursor.getString(4));
            freeHallLocalInfos.add(info);
        }
        cursor.close();
        return freeHallLocalInfos;
    }

    /**
     * 删除指定的表。
     */
    public void dropTable(String tableName) {
        // IF EXISTS makes dropping a missing table a no-op. The name is put straight into the SQL
        // text, so it must be a real table name.
        String sql = "DROP TABLE IF EXISTS " + tableName;
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.execSQL(sql);
    }

    /**
     * 关闭数据库连接
     */
    public void close() {
        // Closes the helper's open database; the next method call through the helper reopens it.
        dbOpenHelper.close();
    }

    public void closeDatabase(String db_name) {// 关闭数据连接
        // Closes the SQLiteDatabase object the helper hands out, which is the same one later calls
        // receive, so those calls have to reopen it through the helper.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.close();
    }

    /**
     * Writes every field of the bean to standard output on one line, with the caller's tag in
     * front.
     */
    public void print_HistoryMessageBean(String TAG,HistoryMessageBean bean){
        System.out.println(TAG+"targetNickName:"+bean.getTargetNickName()+"   "
                +"targetAccount:"+bean.getTargetAccount()+"   "
                +"targetHeadImage:"+bean.getTargetHeadImage()+"   "
                +"messageType:"+bean.getMessageType()+"   "
                +"messageContent:"+bean.getMessageContent()+"   "
                +"sendTime:"+String.valueOf(bean.getSendTime())+"   "
                +"receiveTime:"+String.valueOf(bean.getReceiveTime())+"   "
                +"convertionType:"+String.valueOf(bean.getConvertionType())+"   "
                +"isToped:"+bean.getIsToped()+"   "
                +"isReaded:"+bean.getIsReaded()+"   "
                +"isShowed:"+bean.getIsShowed()+"   "
                +"remardName:"+bean.getRemardName()+"   "
                +"unreadNum:"+String.valueOf(bean.getUnreadNum())+"   "
                +"messageId:"+String.valueOf(bean.getMessageId())+"   "
                +"messageDirection:"+String.valueOf(bean.getMessageDirection())+"   "
                +"sendStatus:"+String.valueOf(bean.getSendStatus())+"   "
                +"loginaccount:"+bean.getLoginAccount());
    }

    /**
     * Same single-line dump for a chat message, including the image path.
     */
    public void print_LocalMessageBean(String TAG,LocalMessageBean bean){
        System.out.println(TAG+"targetNickName:"+bean.getTargetNickName()+"   "
                +"targetAccount:"+bean.getTargetAccount()+"   "
                +"targetHeadImage:"+bean.getTargetHeadImage()+"   "
                +"messageType:"+bean.getMessageType()+"   "
                +"messageContent:"+bean.getMessageContent()+"   "
                +"messageImagePath:"+bean.getMessageImagePath()+"   "
                +"sendTime:"+String.valueOf(bean.getSendTime())+"   "
                +"receiveTime:"+String.valueOf(bean.getReceiveTime())+"   "
                +"convertionType:"+String.valueOf(bean.getConvertionType())+"   "
                +"messageId:"+String.valueOf(bean.getMessageId())+"   "
                +"messageDirection:"+String.valueOf(bean.getMessageDirection())+"   "
                +"sendStatus:"+String.valueOf(bean.getSendStatus())+"   "
                +"loginaccount:"+bean.getLoginAccount());
    }

    /**
     * One-line dump of a moment's like, comment and favourite flags.
     */
    public void print_FreeHallLocalInfo(String TAG,FreeHallLocalInfo info){
        System.out.println(TAG+"momentId:"+info.getMomentId()+"   "
                +"isStar:"+info.getIsStar()+"   "
                +"isComment:"+info.getIsComment()+"   "
                +"isCollection:"+info.getIsCollection());
    }

    /**
     * One-line dump of a task id and its state.
     */
    public void print_LongTaskFinishedInfo(String TAG,LongTaskFinishedInfo info){
        System.out.println(TAG+"TaskId:"+info.getTaskId()+"   "+"taskState:"+info.getTaskState());
    }

    /**
     * Dumps most template fields; taskModelId, taskFrequency and taskIsIdNeed are not printed.
     */
    public void print_LongTaskModelInfo(String TAG,TaskCenterLongModel bean){
        System.out.println(TAG+"getTaskType:"+bean.getTaskType()+"   "
                +"getTaskTitle:"+bean.getTaskTitle()+"   "
                +"getTaskAppname:"+bean.getTaskAppname()+"   "
                +"getTaskLink:"+bean.getTaskLink()+"   "
                +"getTaskIntroduction:"+bean.getTaskIntroduction()+"   "
                +"getTaskNum:"+bean.getTaskNum()+"   "
                +"getTaskUnitprice:"+bean.getTaskUnitprice()+"   "
                +"getTaskTimelimit:"+bean.getTaskTimelimit()+"   "
                +"getTaskValidDays:"+bean.getTaskValidDays()+"   "
                +"getSampleImgPath:"+bean.getSampleImgPath()+"   "
                +"getQrImgPath:"+bean.getQrImgPath());
    }

    //根据taskid查询LongTask信息
    public List<LongTaskFinishedInfo> getLongTaskFinishedInfoBykey(String taskid) {

        // Returns at most one record for the task, read from indices 1 and 2 after the _id column;
        // the list is empty if the task was never recorded.
        List<LongTaskFinishedInfo> list = new ArrayList<>();
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery(
                "select * from longTaskFinishedInfoTable where taskId=?",
                new String[] { String.valueOf(taskid) });
        if (cursor.moveToFirst()) {
            LongTaskFinishedInfo bean = new LongTaskFinishedInfo();

            bean.setTaskId(cursor.getString(1));
            bean.setTaskState(cursor.getString(2));
            list.add(bean);
        }
        cursor.close();
        return list;
    }

    /**
     * Adds a completion record with no duplicate check; the insert result is discarded, so a
     * failed write goes unreported.
     */
    public void LongTaskFinishedInfo_insertData(LongTaskFinishedInfo bean) {
        ContentValues values = new ContentValues();
        values.put("taskId", bean.getTaskId());
        values.put("taskState", bean.getTaskState());
        print_LongTaskFinishedInfo("LongTaskFinishedInfoOperation  ", bean);
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        db.insert("longTaskFinishedInfoTable", null, values);
        return;
    }

    //根据taskId删除LongTask完成情况
    public int LongTaskFinished_deleteData(String taskid) {
        // Deletes every record for the task and returns the count, with no log line.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String checkSql = "taskId=?";//条件
        String[] checkValue = new String[] {taskid};  //数据库中key的value
        //执行删除操作
        int isok= db.delete("longTaskFinishedInfoTable",checkSql, checkValue);

        return isok;
    }

    //查询所有LongTask完成情况
    public List<LongTaskFinishedInfo> LongTaskFinished_getallinfo() {
        // Lists all recorded task states in storage order; an empty table gives an empty list.
        List<LongTaskFinishedInfo> longTaskFinishedInfos=new ArrayList<>();

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String sql = "select * from longTaskFinishedInfoTable";

        Cursor cursor = db.rawQuery(sql, null);
        while(cursor.moveToNext()){
            LongTaskFinishedInfo bean=new LongTaskFinishedInfo();

            bean.setTaskId(cursor.getString(1));
            bean.setTaskState(cursor.getString(2));
            longTaskFinishedInfos.add(bean);
        }
        cursor.close();
        return longTaskFinishedInfos;
    }

    //根据taskId 更新LongTaskFinished_table
    public void LongTaskFinished_updateData(LongTaskFinishedInfo bean) {
        ContentValues values = new ContentValues();

        values.put("taskId", bean.getTaskId());
        values.put("taskState", bean.getTaskState());
        // update returns zero or more rows, so the loop ends after one pass; a taskId with no
        // stored row stays absent, and LongTaskFinishedInfo_insertData is the way to create it.
        long isok=-1;
        while (isok<0) {
            SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
            String checkSql = "taskId=?";//条件
            String[] checkValue = new String[] {bean.getTaskId()};  //数据库中key的value
            //执行更新操作
            isok = db.update("longTaskFinishedInfoTable",values, checkSql, checkValue);
        }
        return;
    }


    //LongTask模板信息 插入
    public void LongTaskModelInfo_insertData(TaskCenterLongModel bean) {
        // Fourteen columns are written, matching the positions that LongTaskModelInfo_getallinfo
        // reads back: id, type, app name, title, link, introduction, unit price, count, frequency,
        // time limit, valid days, the ID-required flag, QR image path and sample image path.
        ContentValues values = new ContentValues();
        values.put("taskModelId", bean.getTaskModelId());
        values.put("taskType", bean.getTaskType());
        values.put("taskAppname", bean.getTaskAppname());
        values.put("taskTitle", bean.getTaskTitle());
        values.put("taskLink", bean.getTaskLink());

        values.put("taskIntroduction", bean.getTaskIntroduction());
        values.put("taskUnitprice", bean.getTaskUnitprice());

        values.put("taskNum", bean.getTaskNum());
        values.put("taskFrequency", bean.getTaskFrequency());
        values.put("taskTimelimit", bean.getTaskTimelimit());
        values.put("taskValidDays", bean.getTaskValidDays());
        values.put("taskIsIdNeed", bean.getTaskIsIdNeed());
        values.put("qrImgPath", bean.getQrImgPath());
        values.put("sampleImgPath", bean.getSampleImgPath());

        print_LongTaskModelInfo("LongTaskModel ", bean);
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Returns the new row id or -1; the value is only logged, and inserting a taskModelId
        // twice adds a second row.
        long isok=db.insert("longTaskModelTable", null, values);
        System.out.println("LongTaskModel insert isok:"+String.valueOf(isok));
        return;
    }

    //查询所有LongTask信息
    public List<TaskCenterLongModel> LongTaskModelInfo_getallinfo() {
        List<TaskCenterLongModel> beans=new ArrayList<>();

        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        // Every template is returned in storage order; this table is never created in this class.
        String sql = "select * from longTaskModelTable";

        Cursor cursor = db.rawQuery(sql, null);
        while(cursor.moveToNext()){
            TaskCenterLongModel bean=new TaskCenterLongModel();
            // Index 0 is skipped, and positions 1 to 14 must follow the insert column order
            // exactly; reading unit price, count, frequency, time limit and valid days with getInt
            // truncates any fractional stored value.
            bean.setTaskModelId(cursor.getString(1));
            bean.setTaskType(cursor.getString(2));
            bean.setTaskAppname(cursor.getString(3));
            bean.setTaskTitle(cursor.getString(4));
            bean.setTaskLink(cursor.getString(5));

            bean.setTaskIntroduction(cursor.getString(6));
            bean.setTaskUnitprice(cursor.getInt(7));

            bean.setTaskNum(cursor.getInt(8));
            bean.setTaskFrequency(cursor.getInt(9));
            bean.setTaskTimelimit(cursor.getInt(10));
            bean.setTaskValidDays(cursor.getInt(11));
            bean.setTaskIsIdNeed(cursor.getString(12));
            bean.setQrImgPath(cursor.getString(13));
            bean.setSampleImgPath(cursor.getString(14));

            beans.add(bean);
        }
        cursor.close();
        return beans;
    }

    //根据taskModelId删除LongTask信息
    public int LongTaskModelInfo_deleteData(String taskModelId) {
        // Deletes every template row with this taskModelId and returns the number removed.
        SQLiteDatabase db = dbOpenHelper.getWritableDatabase();
        String checkSql = "taskModelId=?";//条件
        String[] checkValue = new String[] {taskModelId};  //数据库中key的value
        //执行删除操作
        int isok= db.delete("longTaskModelTable",checkSql, checkValue);
        System.out.println("LongTaskModelInfo_deleteData isok:"+String.valueOf(isok));
        return isok;
    }

    }
