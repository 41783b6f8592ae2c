/*
 * Holds a response made of an integer code and a list of entries, each describing one conversation
 * by id, name, type, portrait address and member counts. The outer class and its nested
 * ResultEntity are plain mutable beans with no logic of their own, so every value arrives through
 * a setter.
 */
package com.nk.huzhushe.fywechat.model.response;

import java.util.List;

public class DefaultConversationResponse {

    /**
     * Defaults to 0 until set; no meaning for particular code values is defined here.
     */
    private int code;

    /**
     * Null until setResult is called, and getResult hands back that same list instance rather than
     * a copy.
     */
    private List<ResultEntity> result;

    public int getCode() {
        return code;
    }

    public List<ResultEntity> getResult() {
        return result;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setResult(List<ResultEntity> result) {
        this.result = result;
    }

    /**
     * Static nested, so entries can be created without an outer response; memberCount and
     * maxMemberCount are independent ints with no check that one stays within the other.
     */
    public static class ResultEntity {
        private String id;
        private int maxMemberCount;
        private int memberCount;
        private String name;
        private String portraitUri;
        private String type;

        public String getId() {
            return id;
        }

        public int getMaxMemberCount() {
            return maxMemberCount;
        }

        public int getMemberCount() {
            return memberCount;
        }

        public String getName() {
            return name;
        }

        public String getPortraitUri() {
            return portraitUri;
        }

        public String getType() {
            return type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMaxMemberCount(int maxMemberCount) {
            this.maxMemberCount = maxMemberCount;
        }

        public void setMemberCount(int memberCount) {
            this.memberCount = memberCount;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPortraitUri(String portraitUri) {
            this.portraitUri = portraitUri;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
