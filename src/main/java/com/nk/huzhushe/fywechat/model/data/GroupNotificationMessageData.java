/*
 * Plain bean for a group notification's payload: the acting user's nickname, the group name, a
 * time, the users acted on, and old and new creator ids and names, each behind a getter and mostly
 * a setter.
 */
package com.nk.huzhushe.fywechat.model.data;

import java.util.ArrayList;
import java.util.List;

/**
 * The JSON data of a group notification; the id and name lists are never null.
 */
public class GroupNotificationMessageData {
    private String operatorNickname;
    private String targetGroupName;
    /**
     * A primitive long, so when never set it reads 0 rather than null.
     */
    private long timestamp;
    /**
     * Both lists start empty and have getters only, so callers fill them through the returned
     * list, which is this object's own list and not a copy.
     */
    private List<String> targetUserIds = new ArrayList<>();
    /**
     * Nothing here ties this list's order or length to targetUserIds, so a caller pairing them by
     * index must check both sizes.
     */
    private List<String> targetUserDisplayNames = new ArrayList<>();
    private String oldCreatorId;
    private String oldCreatorName;
    private String newCreatorId;
    private String newCreatorName;

    public String getOperatorNickname() { return operatorNickname; }
    public void setOperatorNickname(String operatorNickname) { this.operatorNickname = operatorNickname; }
    public String getTargetGroupName() { return targetGroupName; }
    public void setTargetGroupName(String targetGroupName) { this.targetGroupName = targetGroupName; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public List<String> getTargetUserIds() { return targetUserIds; }
    public List<String> getTargetUserDisplayNames() { return targetUserDisplayNames; }
    public String getOldCreatorId() { return oldCreatorId; }
    public void setOldCreatorId(String oldCreatorId) { this.oldCreatorId = oldCreatorId; }
    public String getOldCreatorName() { return oldCreatorName; }
    public void setOldCreatorName(String oldCreatorName) { this.oldCreatorName = oldCreatorName; }
    public String getNewCreatorId() { return newCreatorId; }
    public void setNewCreatorId(String newCreatorId) { this.newCreatorId = newCreatorId; }
    public String getNewCreatorName() { return newCreatorName; }
    public void setNewCreatorName(String newCreatorName) { this.newCreatorName = newCreatorName; }
}
