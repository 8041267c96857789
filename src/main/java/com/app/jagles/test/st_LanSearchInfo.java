/*
 * Holder for two byte arrays, null until set, and a port starting at zero.
 */
package com.app.jagles.test;

public class st_LanSearchInfo 
{
    public byte[] UID = null;
    public byte[] IP = null;
    public int port = 0;

}
