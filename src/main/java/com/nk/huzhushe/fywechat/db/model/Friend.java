/*
 * Holds one contact as a read-only record: the constructor takes all ten values by position, each
 * getter returns one of them unchanged, and no method changes them afterwards.
 */
package com.nk.huzhushe.fywechat.db.model;

/**
 * A contact saved locally by DBManager.
 */
public class Friend {
    private String userId;
    private String name;
    private String portraitUri;
    private String displayName;
    private String region;
    private String phoneNumber;
    private String status;
    /**
     * A boxed Long, so it can be null; unboxing a null into a long would throw.
     */
    private Long timestamp;
    private String nameSpelling;
    private String displayNameSpelling;

    /**
     * Arguments are stored as given, without checks, so any of them may be null; the String
     * parameters must be passed in exactly this order, since swapping two Strings still compiles.
     */
    public Friend(String userId, String name, String portraitUri, String displayName, String region, String phoneNumber,
                  String status, Long timestamp, String nameSpelling, String displayNameSpelling) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
        this.displayName = displayName;
        this.region = region;
        this.phoneNumber = phoneNumber;
        this.status = status;
        this.timestamp = timestamp;
        this.nameSpelling = nameSpelling;
        this.displayNameSpelling = displayNameSpelling;
    }

    public String getUserId() { return userId; }
    public String getName() { return name; }
    public String getPortraitUri() { return portraitUri; }
    public String getDisplayName() { return displayName; }
    public String getRegion() { return region; }
    public String getPhoneNumber() { return phoneNumber; }
    public String getStatus() { return status; }
    public Long getTimestamp() { return timestamp; }
    public String getNameSpelling() { return nameSpelling; }
    public String getDisplayNameSpelling() { return displayNameSpelling; }
}
