/*
 * Plain holder for four public int fields, each zero by default.
 */
package com.app.jagles.test;

public class st_DeviceStInfo {
    public int errCode;
    public int state;
    public int connectedSessionNum;
    public int newConnected;

}
