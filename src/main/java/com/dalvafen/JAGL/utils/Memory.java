/*
 * Checks whether the Java heap can still grow by a given number of bytes, and logs the figures it
 * used.
 */
package com.dalvafen.JAGL.utils;

import android.util.Log;

public class Memory {

    /**
     * canUseMem is maxMemory minus the heap in use (totalMemory minus freeMemory), all in bytes,
     * so softMem must be in bytes too; e.g. max 256 MB, total 100 MB, free 20 MB gives used 80 MB
     * and canUse 176 MB, so the result is true for any softMem up to 176 MB.
     */
    public static boolean hasEnoughMemory(int softMem) {
        long maxMem = Runtime.getRuntime().maxMemory();
        long freeMem = Runtime.getRuntime().freeMemory();
        long usedMem = Runtime.getRuntime().totalMemory() - freeMem;
        long canUseMem = maxMem - usedMem;
        Log.d("Memory", "hasEnoughMemory: maxMemory = " + maxMem
                + ", freeMemory = " + freeMem
                + ", usedMemory = " + usedMem
                +", canUseMemory = " + canUseMem);
        if (canUseMem >= softMem) {
            return true;
        } else {
            return false;
        }
    }
}
