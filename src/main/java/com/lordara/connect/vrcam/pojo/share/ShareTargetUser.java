package com.lordara.connect.vrcam.pojo.share;

import java.io.Serializable;

/**
 * A user a device is shared with.
 */
public class ShareTargetUser implements Serializable {
}
