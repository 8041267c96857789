/*
 * Pairs a face id with that face's thumbnail file name on the device. It is a plain holder with no
 * checks.
 */
package com.lordara.connect.v3.pojo;

public class FaceThumbInfo {
    public int getFaceId() {
        return faceId;
    }

    public void setFaceId(int faceId) {
        this.faceId = faceId;
    }

    public String getFileNameOnDev() {
        return fileNameOnDev;
    }

    public void setFileNameOnDev(String fileNameOnDev) {
        this.fileNameOnDev = fileNameOnDev;
    }

    private int faceId;
    private String fileNameOnDev;
}
