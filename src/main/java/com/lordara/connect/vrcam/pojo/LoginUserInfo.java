package com.lordara.connect.vrcam.pojo;

/**
 * Answer of the sign-in calls: a token, or an error code and message.
 */
public class LoginUserInfo {

    private String access_token;
    private String email;
    private int error;
    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getError() {
        return error;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

}
