/*
 * Carries both the success fields and the failure fields of a sign-in answer in one object. error
 * stays 0 unless it is filled or set, and email can be set but not read back through this class.
 */
package com.lordara.connect.pojo.user;

/**
 * Answer of the older server's sign-in calls: a token, or an error and its description.
 */
public class LoginUserInfo {

    private String access_token;
    /**
     * long, so large expiry values do not overflow an int.
     */
    private long expires_in;
    private String token;
    private String email;
    private int error;
    private String error_description;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getToken() {
        return token;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public String getError_description() {
        return error_description;
    }

}
