/*
 * Links a user to a group by their two ids, plus the user's portrait address; the constructor sets
 * the values and the getters only read them back.
 */
package com.nk.huzhushe.fywechat.db.model;

public class GroupMember {
    private String groupId;
    private String userId;
    private String portraitUri;

    public GroupMember(String groupId, String userId, String portraitUri) {
        this.groupId = groupId;
        this.userId = userId;
        this.portraitUri = portraitUri;
    }

    public String getGroupId() { return groupId; }
    public String getUserId() { return userId; }
    public String getPortraitUri() { return portraitUri; }
}
