/*
 * Holds a login answer as nested objects read by field name. The top level has code and data; data
 * holds the token and userInfo; userInfo holds the uid, nickname, avatar address and signature.
 * Only the last three have setters, so those are the values the app changes locally after login.
 */
package com.zenvolin.zenvolin.bean;

/**
 * The answer of a login: the session token and the user's profile.
 */
public class UserBean {

    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Session part of the answer: the token for later requests and the user's profile.
     */
    public static class DataBean {
        private String token;
        private UserInfoBean userInfo;

        public String getToken() {
            return token;
        }

        public UserInfoBean getUserInfo() {
            return userInfo;
        }
    }

    /**
     * The profile: uid is read-only, while nickName, headImgUrl and singular can be overwritten
     * after an edit succeeds.
     */
    public static class UserInfoBean {
        private int uid;
        private String nickName;
        private String headImgUrl;
        private String singular;

        public int getUid() {
            return uid;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getHeadImgUrl() {
            return headImgUrl;
        }

        public void setHeadImgUrl(String headImgUrl) {
            this.headImgUrl = headImgUrl;
        }

        public String getSingular() {
            return singular;
        }

        public void setSingular(String singular) {
            this.singular = singular;
        }
    }
}
