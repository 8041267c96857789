/*
 * Base for NVR setting screens whose rows live in an NVRSettingAdapter. The adapter is built in
 * onCreate with this activity as its item listener. Subclasses then add rows through addGroup,
 * addNormalItem and addCheckItem. Calling registerRemoteData subscribes to local remote-data
 * broadcasts. Each such broadcast is unpacked and passed to onRemoteData, and the receiver is
 * unregistered in onDestroy.
 */
package com.lordara.connect.v3.activity.setting;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.v3.adapter.NVRSettingAdapter;
import com.lordara.connect.v3.pojo.NVRSettingItemInfo;

public abstract class BaseNVRSettingActivity extends BaseActivity implements NVRSettingAdapter.OnItemClickListener {

    protected NVRSettingAdapter mAdapter;
    /**
     * Stays null until registerRemoteData is called; onDestroy uses that to decide whether to
     * unregister.
     */
    private RemoteDataReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != mReceiver) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }

    /**
     * The row helpers below use mAdapter, so they can be called only after this runs in onCreate.
     */
    private void initData() {
        mAdapter = new NVRSettingAdapter(null);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(View itemView, NVRSettingItemInfo item, int position) {
    }

    private class RemoteDataReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Other actions and intents without extras are ignored.
            if (!"ja_result_remote_data".equals(action)) {
                return;
            }
            Bundle bundle = intent.getExtras();
            if (null == bundle) {
                return;
            }

            final String device = bundle.getString("ja_key_remote_device");
            final String message = bundle.getString("ja_key_remote_message");
            // If the index extra is missing, Bundle.getInt yields 0.
            final int command = bundle.getInt("ja_key_remote_index");

            try {
                // A JsonSyntaxException thrown by a subclass while parsing the message is
                // swallowed, so a bad payload cannot crash the receiver.
                onRemoteData(device, message, command);
            } catch (JsonSyntaxException e) {
                // 解析错误
            }
        }
    }

    /**
     * Does nothing by default; subclasses override it to parse the device message for the given
     * command.
     */
    protected void onRemoteData(String device, String message, int command) throws JsonSyntaxException {
    }

    /**
     * Registers the receiver at most once, so repeated calls are harmless.
     */
    public final void registerRemoteData() {
        if (mReceiver == null) {
            mReceiver = new RemoteDataReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("ja_result_remote_data");
            LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        }
    }

    /**
     * Group headers carry only a name: they are not clickable or checked and have no field or
     * value.
     */
    protected final void addGroup(String groupName) {
        // type 0: group header
        addItemInfo(0, groupName, false, null, null, false, false);
    }

    protected final NVRSettingItemInfo addNormalItem(String field, String value, boolean fromRemote, boolean clickable) {
        // type 1: normal item
        return addItemInfo(1, null, fromRemote, field, value, clickable, false);
    }

    /**
     * Check rows are always clickable, so the user can toggle them.
     */
    protected final NVRSettingItemInfo addCheckItem(String field, String value, boolean fromRemote, boolean checked) {
        // type 2: check item
        return addItemInfo(2, null, fromRemote, field, value, true, checked);
    }

    /**
     * Each row is appended to the adapter in call order. The returned object lets callers change
     * the row later.
     */
    protected final NVRSettingItemInfo addItemInfo(int type, String groupName, boolean fromRemote, String field,
                                                   String value, boolean clickable, boolean checked) {
        NVRSettingItemInfo info = new NVRSettingItemInfo();
        info.setType(type);

        info.setGroupName(groupName);
        info.setGroupEnd(fromRemote);

        info.setField(field);
        info.setValue(value);
        info.setClickable(clickable);
        info.setChecked(checked);
        mAdapter.addItem(info);
        return info;
    }
}
