/*
 * A menu fragment that shows the app version name and turns each menu row tap into an activity
 * launch. onCreateView inflates the layout and binds it through ButterKnife. That binding assigns
 * the version TextView and connects each @OnClick method to its row id. Each non-empty handler
 * starts one activity, with the hosting activity as the context.
 */
package com.lordara.connect.activity.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lordara.connect.R;
import com.lordara.connect.activity.main.alertmsg.AlertMessageActivity;
import com.lordara.connect.activity.main.help.HelpActivity;
import com.lordara.connect.activity.main.localresource.LocalResourceActivity;
import com.lordara.connect.activity.main.modifypwd.ModifyPasswordActivity;
import com.lordara.connect.activity.main.setting.MySettingActivity;
import com.lordara.connect.activity.play.NativePlayActivity;
import com.lordara.connect.base.fragment.BaseFragment;
import com.lordara.connect.utils.AppVersionUtil;

public class MyFragment extends BaseFragment {

    private static final String TAG = "MyFragment";

    @BindView(R.id.sys_msg_tv)
    TextView sysMsgTv;

    private Context mContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflated with no parent; the fragment manager attaches the returned view.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.fragment_main_my, null);
        // Sets sysMsgTv and registers the row click handlers; initViews needs sysMsgTv to be set
        // first.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // Shows "Version ", then the version name read through AppVersionUtil from the host
        // activity, then a trailing space.
        sysMsgTv.setText("Version "+ AppVersionUtil.getAppVersionName(getActivity()) +" ");
    }

    /**
     * Package-private rather than private, so the binding class in this package can call it.
     */
    @OnClick(R.id.native_res_ll)
    void nativeResource(View view) {
        startActivity(new Intent(mContext, LocalResourceActivity.class));
    }

    @OnClick(R.id.alarm_msg_ll)
    void alarmMsg(View view) {
        startActivity(new Intent(mContext, AlertMessageActivity.class));
    }

    @OnClick(R.id.alarm_setting_ll)
    void alarmSetting(View view) {
        // The alarm setting row starts NativePlayActivity.
        startActivity(new Intent(mContext, NativePlayActivity.class));
    }

    @OnClick(R.id.setting_ll)
    void setting(View view) {
        startActivity(new Intent(mContext, MySettingActivity.class));
    }

    @OnClick(R.id.modify_ll)
    void modifyPassword(View view) {
        startActivity(new Intent(mContext, ModifyPasswordActivity.class));
    }

    @OnClick(R.id.help_ll)
    void help(View view) {
        startActivity(new Intent(mContext, HelpActivity.class));
    }

    @OnClick(R.id.check_update_ll)
    void checkUpdate(View view) {

    }

    @OnClick(R.id.sys_msg_ll)
    void systemMessage(View view) {

    }
}
