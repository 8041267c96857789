/*
 * Contract that derives a subject string from a StsChannelInfo instance.
 */
package com.lordara.connect.v3.network.impl;

import com.lordara.connect.pojo.cloud.StsChannelInfo;

public interface S3SubjectImpl {
    String getSubject(StsChannelInfo info);
}
