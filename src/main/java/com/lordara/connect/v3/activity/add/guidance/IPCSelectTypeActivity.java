/*
 * Lists three camera types. On a tap, it stores the chosen number in
 * AddTypeHelper.settingIPCDeviceType and then opens IPCResettingTypeActivity, which reads that
 * number to pick its text and image.
 */
package com.lordara.connect.v3.activity.add.guidance;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;

/**
 * IPC类型选择界面
 */
public class IPCSelectTypeActivity extends BaseActivity {

    @BindView(R.id.title_bar_theme_tv)
    TextView mTitleNameTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v3_activity_ipc_select_type);
        ButterKnife.bind(this);
        mTitleNameTv.setText("Select Your Camera Type");
    }

    /**
     * 返回
     */
    @OnClick(R.id.title_back_fl)
    void onClickBack(View view){
        finish();
    }

    /**
     * 点击第一个
     */
    @OnClick(R.id.type_01_ll)
    void onClickType01(View view){
        // The numbers 1 to 3 are the only ones IPCResettingTypeActivity's switch handles.
        startSettingAct(1);
    }

    /**
     * 点击第二个
     */
    @OnClick(R.id.type_02_ll)
    void onClickType02(View view){
        startSettingAct(2);
    }

    /**
     * 点击第三个
     */
    @OnClick(R.id.type_03_ll)
    void onClickType03(View view){
        startSettingAct(3);
    }

    /**
     * 跳转重置 传参数
     * @param deviceType 设备类型
     */
    private void startSettingAct(int deviceType){
        // Stored in a static helper field rather than an intent extra, so it must be set before
        // the activity starts. This screen stays open underneath.
        AddTypeHelper.settingIPCDeviceType = deviceType;
        Intent intent = new Intent(this,IPCResettingTypeActivity.class);
        startActivity(intent);
    }
}
