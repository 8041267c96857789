/*
 * Holds one set of temporary storage credentials together with their target: user id, prefix,
 * area, endpoint, bucket, key id, key secret, security token and channel. Each setter assigns the
 * capitalized field directly, because the parameter name differs from the field by case. toString
 * reports four of these fields.
 */
package com.lordara.connect.pojo.cloud;

public class StsChannelInfo {

    /**
     * usr_id : 6930
     * Prefix : 1
     * Area : gc-oss-cn-shenzhen
     * Endpoint : oss-cn-shenzhen.aliyuncs.com
     * Bucket : test002314
     * AccessKeyId : YOUR_ACCESS_KEY_ID
     * AccessKeySecret : YOUR_ACCESS_KEY_SECRET
     * SecurityToken : YOUR_SECURITY_TOKEN
     */

    private int usr_id;
    private int Prefix;
    private String Area;
    private String Endpoint;
    private String Bucket;
    private String AccessKeyId;
    private String AccessKeySecret;
    private String SecurityToken;

    public int getUsr_id() {
        return usr_id;
    }

    public void setUsr_id(int usr_id) {
        this.usr_id = usr_id;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }

    public String getEndpoint() {
        return Endpoint;
    }

    public void setEndpoint(String endpoint) {
        Endpoint = endpoint;
    }

    public String getBucket() {
        return Bucket;
    }

    public void setBucket(String bucket) {
        Bucket = bucket;
    }

    /**
     * Reads the Channel field declared further down, 1 in the sample; Java lets methods use fields
     * declared after them.
     */
    public int getChannel() {
        return Channel;
    }

    public void setChannel(int channel) {
        Channel = channel;
    }

    public int getPrefix() {
        return Prefix;
    }

    public void setPrefix(int prefix) {
        Prefix = prefix;
    }

    /**
     * Channel : 1
     */
    private int Channel;




    /**
     * Joins four fields in a fixed order, for example "AccessKeyId = a, AccessKeySecret = b,
     * SecurityToken = c, Bucket = d". A null field prints as "null". usr_id, Prefix, Area,
     * Endpoint and Channel are left out.
     */
    @Override
    public String toString() {
        return "AccessKeyId = " + AccessKeyId + ", AccessKeySecret = " + AccessKeySecret + ", SecurityToken = " + SecurityToken + ", Bucket = " + Bucket;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }
}
