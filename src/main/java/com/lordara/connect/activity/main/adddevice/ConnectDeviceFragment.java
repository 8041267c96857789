/*
 * Fragment that adds nothing to its base: onCreateView returns whatever BaseFragment's
 * onCreateView builds, with the same arguments.
 */
package com.lordara.connect.activity.main.adddevice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lordara.connect.base.fragment.BaseFragment;

/**
 * 添加设备界面
 */
public class ConnectDeviceFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return super.onCreateView(inflater, container, savedInstanceState);

    }
}
