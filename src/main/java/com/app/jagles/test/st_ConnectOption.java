/*
 * Plain holder for two int connection options, both zero until set.
 */
package com.app.jagles.test;

public class st_ConnectOption 
{
    public int IsParallel;
    public int IsLowConnectionBandwidth;

}
