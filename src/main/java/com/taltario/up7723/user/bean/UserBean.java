package com.taltario.up7723.user.bean;

import java.io.Serializable;

public class UserBean implements Serializable {
    private String uid;
    private String www_uid;
    private String username;
    private String nickname;
    private String mobile;
    private UserLimit user_limit;
    private String bbs_uid;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getWww_uid() {
        return www_uid;
    }

    public void setWww_uid(String www_uid) {
        this.www_uid = www_uid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getBbs_uid() {
        return bbs_uid;
    }

    public void setBbs_uid(String bbs_uid) {
        this.bbs_uid = bbs_uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public UserLimit getUser_limit() {
        return user_limit;
    }

    public void setUser_limit(UserLimit user_limit) {
        this.user_limit = user_limit;
    }

    /**
     * 账号的发言限制：limit_comment 为 "1" 时禁止评论，is_examination 为 "1" 时需先答题
     */
    public static class UserLimit implements Serializable {
        private String limit_comment;
        private String limit_comment_msg;
        private String is_examination;
        private String comment_is_examination;

        public String getLimit_comment() {
            return limit_comment;
        }

        public void setLimit_comment(String limit_comment) {
            this.limit_comment = limit_comment;
        }

        public String getLimit_comment_msg() {
            return limit_comment_msg;
        }

        public void setLimit_comment_msg(String limit_comment_msg) {
            this.limit_comment_msg = limit_comment_msg;
        }

        public String getIs_examination() {
            return is_examination;
        }

        public void setIs_examination(String is_examination) {
            this.is_examination = is_examination;
        }

        public String getComment_is_examination() {
            return comment_is_examination;
        }

        public void setComment_is_examination(String comment_is_examination) {
            this.comment_is_examination = comment_is_examination;
        }
    }
}
