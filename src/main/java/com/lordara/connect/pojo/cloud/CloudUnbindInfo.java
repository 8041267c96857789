/*
 * Carries one integer unbind_status, 12 in the sample; it defaults to 0 until set.
 */
package com.lordara.connect.pojo.cloud;

public class CloudUnbindInfo {
    /**
     * unbind_status : 12
     */

    private int unbind_status;

    public int getUnbind_status() {
        return unbind_status;
    }

    public void setUnbind_status(int unbind_status) {
        this.unbind_status = unbind_status;
    }
}
