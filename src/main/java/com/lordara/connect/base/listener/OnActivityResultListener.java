/*
 * Callback receiving an activity result's request code, result code and Intent.
 */
package com.lordara.connect.base.listener;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
