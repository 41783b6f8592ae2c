/*
 * Keeps one SQLiteOpenHelper for a local database with three tables: friend keyed by userId,
 * groups keyed by groupId, and groupmember keyed by the pair. Each method opens the database
 * through the helper, runs one query or change, and maps rows to Friend, Groups or GroupMember
 * objects. try-with-resources closes every cursor. The singleton is built on the first getInstance
 * call.
 */
package com.nk.huzhushe.fywechat.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.nk.huzhushe.fywechat.db.model.Friend;
import com.nk.huzhushe.fywechat.db.model.GroupMember;
import com.nk.huzhushe.fywechat.db.model.Groups;
import com.nk.huzhushe.fywechat.util.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat contacts, groups and group members kept on the device.
 */
public class DBManager {
    private static DBManager mInstance;
    private final SQLiteOpenHelper mHelper;

    /**
     * onCreate runs only when the database file does not exist yet; an existing file keeps its
     * tables as they are.
     */
    private DBManager() {
        mHelper = new SQLiteOpenHelper(UIUtils.getContext(), "fywechat.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("create table friend(userId text primary key, name text, portraitUri text, displayName text, "
                        + "region text, phoneNumber text, status text, timestamp integer, nameSpelling text, displayNameSpelling text)");
                db.execSQL("create table groups(groupId text primary key, name text)");
                // The composite key allows one row per member in each group, while one user can
                // belong to many groups.
                db.execSQL("create table groupmember(groupId text, userId text, portraitUri text, primary key(groupId, userId))");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public static synchronized DBManager getInstance() {
        if (mInstance == null) {
            mInstance = new DBManager();
        }
        return mInstance;
    }

    public boolean isMyFriend(String userId) {
        // Only the key column is selected, because the row's existence alone is the answer
        // moveToFirst gives.
        try (Cursor c = mHelper.getReadableDatabase().rawQuery("select userId from friend where userId=?", new String[]{userId})) {
            return c.moveToFirst();
        }
    }

    public void saveOrUpdateFriend(Friend friend) {
        ContentValues v = new ContentValues();
        v.put("userId", friend.getUserId());
        v.put("name", friend.getName());
        v.put("portraitUri", friend.getPortraitUri());
        v.put("displayName", friend.getDisplayName());
        v.put("region", friend.getRegion());
        v.put("phoneNumber", friend.getPhoneNumber());
        v.put("status", friend.getStatus());
        v.put("timestamp", friend.getTimestamp());
        v.put("nameSpelling", friend.getNameSpelling());
        v.put("displayNameSpelling", friend.getDisplayNameSpelling());
        // CONFLICT_REPLACE deletes any row with the same userId and inserts the new one. Every
        // column is overwritten, including those the Friend leaves null.
        mHelper.getWritableDatabase().insertWithOnConflict("friend", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void deleteFriendById(String userId) {
        mHelper.getWritableDatabase().delete("friend", "userId=?", new String[]{userId});
    }

    /**
     * Every friend, ordered by the spelling of the display name.
     */
    public List<Friend> getFriends() {
        List<Friend> list = new ArrayList<>();
        try (Cursor c = mHelper.getReadableDatabase().rawQuery(
                "select userId, name, portraitUri, displayName, region, phoneNumber, status, timestamp, nameSpelling, displayNameSpelling "
                        + "from friend order by displayNameSpelling", null)) {
            while (c.moveToNext()) {
                // Column indexes follow the select list. The timestamp ternary boxes to Long, so
                // an empty cell stays null rather than becoming 0.
                list.add(new Friend(c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.isNull(7) ? null : c.getLong(7), c.getString(8), c.getString(9)));
            }
        }
        return list;
    }

    /**
     * The stored group, or null.
     */
    public Groups getGroups(String groupId) {
        try (Cursor c = mHelper.getReadableDatabase().rawQuery("select groupId, name from groups where groupId=?", new String[]{groupId})) {
            // groupId is the primary key, so at most one row can match.
            return c.moveToFirst() ? new Groups(c.getString(0), c.getString(1)) : null;
        }
    }

    public List<GroupMember> getGroupMember(String groupId) {
        List<GroupMember> list = new ArrayList<>();
        try (Cursor c = mHelper.getReadableDatabase().rawQuery("select groupId, userId, portraitUri from groupmember where groupId=?", new String[]{groupId})) {
            while (c.moveToNext()) {
                list.add(new GroupMember(c.getString(0), c.getString(1), c.getString(2)));
            }
        }
        return list;
    }

    /**
     * Deletes one row per listed user. A null list changes nothing, and ids that are not in the
     * group are ignored.
     */
    public void deleteGroupMembers(String groupId, List<String> userIds) {
        if (userIds == null) {
            return;
        }
        for (String userId : userIds) {
            mHelper.getWritableDatabase().delete("groupmember", "groupId=? and userId=?", new String[]{groupId, userId});
        }
    }

    /**
     * Removes only the groups row; its members stay until deleteGroupMembersByGroupId is called.
     */
    public void deleteGroup(Groups groups) {
        mHelper.getWritableDatabase().delete("groups", "groupId=?", new String[]{groups.getGroupId()});
    }

    public void deleteGroupMembersByGroupId(String groupId) {
        mHelper.getWritableDatabase().delete("groupmember", "groupId=?", new String[]{groupId});
    }

    public void updateGroupsName(String groupId, String name) {
        ContentValues v = new ContentValues();
        v.put("name", name);
        // update changes nothing when no row has this groupId; it does not insert one.
        mHelper.getWritableDatabase().update("groups", v, "groupId=?", new String[]{groupId});
    }
}
