package com.lordara.connect.decorations;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Layout manager of the channel lists nested in the device list.
 */
public class CommonLinerLayoutManager extends LinearLayoutManager {

    public CommonLinerLayoutManager(Context context) {
        super(context);
    }
}
