/*
 * Turns no-title prompts into system alert dialogs, adds a fixed no-internet alert, and starts
 * activities with a shared-element transition where the platform supports it.
 */
package com.lordara.connect.base.activity;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.lordara.connect.dialog.MTY_AlertDialog;

public class BaseSystemDialogActivity extends BaseActivity {

    @Override
    protected MTY_AlertDialog showNoTitleDialog(String title) {
        showSystemAlertDialog("", title);
        return null;
    }

    protected void showPoorNetworkDialog() {
        showSystemAlertDialog("No Internet Connection",
                "Make sure your device is connected to the internet.", "", "OK", null);
    }

    protected void startActivityWithShare(Intent intent, View sharedElement,
                                          String sharedElementName) {
        // Below Lollipop the activity starts without the transition.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(this,
                    sharedElement, sharedElementName).toBundle());
        } else {
            startActivity(intent);
        }
    }
}
