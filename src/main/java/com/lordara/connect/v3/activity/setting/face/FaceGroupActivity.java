/*
 * Shows a one-choice category list and returns the chosen index. The base class's list is filled
 * with one header and three check items, and the item matching the incoming "face_group" is
 * pre-checked. Tapping an item returns its index as "face_group" with RESULT_OK.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.jalibrary.ui.widget.JARecyclerView;
import com.lordara.connect.R;
import com.lordara.connect.v3.activity.setting.BaseNVRSettingActivity;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;

public class FaceGroupActivity extends BaseNVRSettingActivity {
    /**
     * Request code for starting this screen for a result. The answer comes back in the
     * "face_group" extra.
     */
    public static final int REQUEST_SELECT_FACE_GROUP = 222;

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleTv;

    @BindView(R.id.list_rv)
    JARecyclerView mListRv;

    /**
     * 0 checks Family and 1 checks Friends; any other value checks Other.
     */
    private int mFaceGroup = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_list_template);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mFaceGroup = intent.getIntExtra("face_group", 0);
        }

        // The header goes in first, at adapter position 0, so each check item's position is its
        // group index plus one.
        addGroup("CATEGORY");
        addCheckItem("Family", "", false, mFaceGroup == 0);
        addCheckItem("Friends", "", false, mFaceGroup == 1);
        addCheckItem("Other", "", true, mFaceGroup != 0 && mFaceGroup != 1);
    }

    private void initView() {
        mTitleTv.setText("Select Category");

        mListRv.setLayoutManager(new LinearLayoutManager(this));
        // mAdapter comes from the base class and holds the items added in initData, so initData
        // must run first.
        mListRv.setAdapter(mAdapter);
    }

    @OnClick(R.id.title_back_fl)
    void onBackClicked() {
        finish();
    }

    @Override
    public void onItemClick(View v, NVRSettingItemInfo info, int position) {
        // Position 0 is the header and is ignored. For example, tapping Friends at position 2
        // returns face_group 1.
        if (position == 0) return;

        Intent data = new Intent();
        data.putExtra("face_group", position - 1);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
