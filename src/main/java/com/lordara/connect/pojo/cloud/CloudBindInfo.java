/*
 * Carries the single integer bind_status of a reply; it stays 0 until set.
 */
package com.lordara.connect.pojo.cloud;

public class CloudBindInfo {

    /**
     * bind_status : 1
     */

    private int bind_status;

    public int getBind_status() {
        return bind_status;
    }

    public void setBind_status(int bind_status) {
        this.bind_status = bind_status;
    }
}
