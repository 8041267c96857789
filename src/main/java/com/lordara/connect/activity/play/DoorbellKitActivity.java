/*
 * Shows the doorbell kit settings screen, where two rows open one shared ListDialogFragment. The
 * dialog is refilled on each click with either doorbell types or ring durations from 1 to 10
 * seconds, and the activity is registered as its item listener.
 */
package com.lordara.connect.activity.play;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.button.JAToggleButton;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.vrcam.dialog.ListDialogFragment;

public class DoorbellKitActivity extends BaseActivity implements ListDialogFragment.OnItemDialogFragmentListener {
    private static final String TAG = "DoorbellKitActivity";

    @BindView(R.id.mty_select_time_tv)
    TextView mSelectTime;
    @BindView(R.id.mty_ring_in_home_toggleBtn)
    JAToggleButton mInHomeTbtn;

    private ListDialogFragment mListDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_doorbell_kit);
        // Bind after setContentView so the annotated fields and click methods find their views.
        ButterKnife.bind(this);
        // One dialog instance and one listener registration serve both rows.
        mListDialog = new ListDialogFragment();
        mListDialog.setOnItemClickListener(this);
    }

    @OnClick(R.id.mty_device_settings_doorbell_type_rl)
    void onClickType(View view) {
        // The dialog is reused, so clearing first keeps the previous list's items out.
        mListDialog.clearAdapter();
        mListDialog.addContentItem("Mechanical");
        mListDialog.addContentItem("Digital");
        mListDialog.addContentItem("None");
        mListDialog.show(getSupportFragmentManager(), TAG);
    }

    @OnClick(R.id.mty_device_settings_select_time_rl)
    void onClickSelectTime(View view) {
        mListDialog.clearAdapter();
        // The inclusive loop gives ten items, from "1 Seconds" to "10 Seconds".
        for (int i = 1; i <= 10; i++) {
            mListDialog.addContentItem(i + " Seconds");
        }
        mListDialog.show(getSupportFragmentManager(), TAG);
    }

    @Override
    public void onItemDialogFragment(View view, String str, int pos) {

    }
}
