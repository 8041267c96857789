/*
 * A GL display view that adds recording control. It passes the account, file path and device type
 * to the shared JAConnector instance, and keeps no recording state of its own.
 */
package com.lordara.connect.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.app.jagles.helper.connect.JAConnector;
import com.dalvafen.JAGL.JAGLView;

public class JAGLDisplay extends JAGLView {
    public JAGLDisplay(Context context) {
        super(context);
    }

    public JAGLDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*开始录制*/
    public void recordStream(String account, String filePath, int deviceType){
        // Stopping should use the same account and deviceType that were passed here.
        JAConnector.getConnector().StartRecord(account, filePath, deviceType);
    }

    /*停止录制*/
    public void stopRecordStream(String account, int deviceType){
        JAConnector.getConnector().StopRecord(account, deviceType);
    }
}
