/*
 * Activity that only forwards onCreate to its BaseActivity superclass and sets no content view.
 */
package com.lordara.connect.activity.main.setting;

import android.os.Bundle;

import com.app.jagles.activity.base.BaseActivity;

public class MTY_HelpMainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
