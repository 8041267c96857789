/*
 * Lazily created singleton with no other members; getInstance builds the instance on its first
 * call without synchronization.
 */
package com.lordara.connect.receiver.screen;

public class ScreenReceiverManager {

    private static ScreenReceiverManager mInstance;

    public static ScreenReceiverManager getInstance(){
        if(mInstance ==null){
            mInstance = new ScreenReceiverManager();
        }
        return mInstance;
    }

}
