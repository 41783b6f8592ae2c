/*
 * Group record of id and name; the one-argument constructor leaves the name null, so callers of
 * getName must allow for that.
 */
package com.nk.huzhushe.fywechat.db.model;

public class Groups {
    private String groupId;
    private String name;

    public Groups(String groupId) {
        this.groupId = groupId;
    }

    public Groups(String groupId, String name) {
        this.groupId = groupId;
        this.name = name;
    }

    public String getGroupId() { return groupId; }
    public String getName() { return name; }
}
