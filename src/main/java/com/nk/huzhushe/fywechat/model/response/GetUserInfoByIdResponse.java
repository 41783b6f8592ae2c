/*
 * Reply bean for a user lookup: a status code plus a nested ResultEntity holding id, nickname and
 * portrait address, each with a getter and setter.
 */
package com.nk.huzhushe.fywechat.model.response;

/**
 * Reply of the user lookup by id: code 200 carries the user in result.
 */
public class GetUserInfoByIdResponse {
    /**
     * When never set this is 0, not the 200 that marks a found user, so check it before reading
     * result.
     */
    private int code;
    private ResultEntity result;

    public int getCode() { return code; }
    public void setCode(int code) { this.code = code; }
    public ResultEntity getResult() { return result; }
    public void setResult(ResultEntity result) { this.result = result; }

    public static class ResultEntity {
        private String id;
        private String nickname;
        private String portraitUri;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getPortraitUri() { return portraitUri; }
        public void setPortraitUri(String portraitUri) { this.portraitUri = portraitUri; }
    }
}
