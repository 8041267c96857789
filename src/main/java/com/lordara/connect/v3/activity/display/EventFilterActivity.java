/*
 * Builds two radio-style groups of rows with the base class's addGroup and addCheckItem, shows
 * them through the base adapter in the template's RecyclerView, and returns the choice when Apply
 * is tapped. initData reads the current choice from the intent before initView attaches the
 * adapter. Each row tap keeps one row per group checked, and back leaves without a result.
 */
package com.lordara.connect.v3.activity.display;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;
import com.lordara.connect.v3.activity.setting.BaseNVRSettingActivity;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;

/**
 * Chooses which NVR events the list searches: the record type (1 all recordings, 0 events only)
 * and, on face models, the source (0 all, 1 faces). Both go back under the keys they came with.
 */
public class EventFilterActivity extends BaseNVRSettingActivity {

    /**
     * The two face rows stay null when the device has no face support; onApplyClicked checks
     * mFaceFromItem for that case.
     */
    private NVRSettingItemInfo mAllRecordItem;
    private NVRSettingItemInfo mEventRecordItem;
    private NVRSettingItemInfo mAllFromItem;
    private NVRSettingItemInfo mFaceFromItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_list_template);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        // Missing extras default to all recordings (1) and all sources (0).
        int recordType = intent.getIntExtra("search_record_type", 1);
        int fromType = intent.getIntExtra("search_from_type", 0);
        boolean supportFace = intent.getBooleanExtra("support_face", false);

        addGroup("Recording Types");
        // Only 1 checks All and only 0 checks Event. Any other value, e.g. 2, leaves both clear,
        // and Apply then sends 1, since Event isn't checked.
        mAllRecordItem = addCheckItem("All Recordings", "", false, recordType == 1);
        mEventRecordItem = addCheckItem("Event Recordings", "", true, recordType == 0);
        if (supportFace) {
            addGroup("Events From");
            mAllFromItem = addCheckItem("All", "", false, fromType == 0);
            mFaceFromItem = addCheckItem("Faces", "", true, fromType == 1);
        }
    }

    private void initView() {
        ((TextView) findViewById(R.id.title_bar_theme_tv)).setText("Filter");
        TextView applyTv = findViewById(R.id.title_right_tv);
        applyTv.setVisibility(View.VISIBLE);
        applyTv.setText("Apply");
        applyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onApplyClicked();
            }
        });
        findViewById(R.id.title_back_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes without setResult, so the caller gets RESULT_CANCELED and no data.
                finish();
            }
        });
        RecyclerView listRv = findViewById(R.id.list_rv);
        listRv.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter comes from the base class and already holds the rows added in initData.
        listRv.setAdapter(mAdapter);
    }

    @Override
    public void onItemClick(View itemView, NVRSettingItemInfo item, int position) {
        // Each group is a radio pair: the tapped row is checked and its partner cleared.
        if (item == mAllRecordItem || item == mEventRecordItem) {
            // E.g. tapping Event Recordings sets All to false and Event to true.
            mAllRecordItem.setChecked(item == mAllRecordItem);
            mEventRecordItem.setChecked(item == mEventRecordItem);
        } else if (item == mAllFromItem || item == mFaceFromItem) {
            mAllFromItem.setChecked(item == mAllFromItem);
            mFaceFromItem.setChecked(item == mFaceFromItem);
        }
        // Redraws every row so both changed check marks show.
        mAdapter.notifyDataSetChanged();
    }

    private void onApplyClicked() {
        Intent data = new Intent();
        // Event checked gives 0, otherwise 1, under the same key the intent came with.
        data.putExtra("search_record_type", mEventRecordItem.isChecked() ? 0 : 1);
        // Without the face group, the result carries no search_from_type extra.
        if (mFaceFromItem != null) {
            data.putExtra("search_from_type", mFaceFromItem.isChecked() ? 1 : 0);
        }
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
