package com.lordara.connect.pojo.user;

/**
 * Answer of the older server's account calls: an error description when refused.
 */
public class UserExist {

    private String error_description;

    public String getError_description() {
        return error_description;
    }

    public void setError_description(String error_description) {
        this.error_description = error_description;
    }

}
