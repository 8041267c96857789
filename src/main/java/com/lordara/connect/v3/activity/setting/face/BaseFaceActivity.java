/*
 * Base for face-settings screens. It reads the device and channel from the launching intent and
 * copies them into intents started through startActivity and startActivityForResult. It also turns
 * local broadcasts about remote data and connection state into onRemoteData and onConnectResult
 * calls. Subclasses opt in by calling registerRemoteReceiver. Broadcasts for another device tag or
 * channel are dropped, and the receiver is unregistered in onDestroy.
 */
package com.lordara.connect.v3.activity.setting.face;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.JsonSyntaxException;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.pojo.play.VconResult;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

/**
 * 人脸相关卡片异步协议基类处理加通用跳转传参部分
 */

public abstract class BaseFaceActivity extends BaseActivity {
    /**
     * Intent extra keys that subclasses share to pass face details between screens.
     */
    protected static final String INTENT_FACE_GROUP = "face_group";
    protected static final String INTENT_FACE_NAME = "face_name";
    protected static final String INTENT_FACE_ID = "face_id";
    protected static final String INTENT_FACE_ANGLE = "face_angle";
    protected static final String INTENT_FACE_THUMB_PATH = "face_thumb_path";
    protected static final String INTENT_FACE_EVENT = "face_event";
    /**
     * Filled from the launching intent; the receiver matches incoming broadcasts against its
     * connect tag.
     */
    protected DeviceInfo mDeviceInfo;
    /**
     * Defaults to channel 0 when the launching intent lacks the extra.
     */
    protected int mCurrentChannel;
    private LocalReceiver mReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceInfo = (DeviceInfo) intent.getSerializableExtra("device_info");
            mCurrentChannel = intent.getIntExtra("current_channel", 0);
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Overwrites any device or channel the caller set, so child screens always receive this
        // screen's device and channel.
        intent.putExtra("device_info", mDeviceInfo);
        intent.putExtra("current_channel", mCurrentChannel);
        super.startActivity(intent);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        intent.putExtra("device_info", mDeviceInfo);
        intent.putExtra("current_channel", mCurrentChannel);
        super.startActivityForResult(intent, requestCode);
    }

    /**
     * Empty hooks, so subclasses override only the ones they need.
     */
    protected void onRemoteData(VconResult result) {
    }

    protected void onConnectResult(int result) {
    }

    /**
     * Declared as an inner class so it can read this activity's device and channel and call its
     * hooks.
     */
    private class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("ja_result_remote_data".equals(action)) {
                handleRemoteData(intent);
            } else if ("ja_result_connect".equals(action)) {
                handleConnectResult(intent);
            }
        }

        private void handleRemoteData(Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            // A missing index reads as 0, so such a broadcast matches only channel 0.
            int channel = bundle.getInt("ja_key_remote_index", 0);
            String json = bundle.getString("ja_key_remote_message");
            String sn = bundle.getString("ja_key_remote_device");
            // The message is kept only if both its device tag and channel match this screen.
            // Example: the tag matches but the channel is 1 while the current channel is 0, so it
            // is ignored.
            if (TextUtils.isEmpty(sn) || !sn.equals(mDeviceInfo.getConnectTag()) || channel != mCurrentChannel) {
                return;
            }
            try {
                // Malformed JSON is logged and skipped. A null parse result, which Gson returns
                // for null input, is also skipped.
                VconResult baseBean = JAGson.getInstance().fromJson(json, VconResult.class);
                if (baseBean != null) {
                    onRemoteData(baseBean);
                }
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
        }

        private void handleConnectResult(Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null) {
                return;
            }
            String sn = bundle.getString("ja_key_connect_message");
            // A missing state or index reads as 0.
            int result = bundle.getInt("ja_key_connect_state");
            int channel = bundle.getInt("ja_key_connect_index");
            if (TextUtils.isEmpty(sn) || !sn.equals(mDeviceInfo.getConnectTag()) || channel != mCurrentChannel) {
                return;
            }
            onConnectResult(result);
        }
    }

    protected final void registerRemoteReceiver() {
        mReceiver = new LocalReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_data");
        intentFilter.addAction("ja_result_connect");
        // LocalBroadcastManager delivers only broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(mReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Skips unregistering for subclasses that never called registerRemoteReceiver.
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
        }
    }
}
