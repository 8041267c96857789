package com.lordara.connect.config.app;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jagles.helper.connect.JAConnector;

import java.nio.charset.StandardCharsets;

/**
 * Starts the device connector and passes its connection states and device answers on to the
 * screens as local broadcasts: "ja_result_connect" (ja_key_connect_state, ja_key_connect_message =
 * the connection tag, ja_key_connect_index) and "ja_result_remote_data" (ja_key_remote_device,
 * ja_key_remote_message = the answer text, ja_key_remote_index).
 */
public class ConnectorBroadcaster {

    public static void register(Context context) {
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
        JAConnector.initialize();
        JAConnector.getConnector().mOnStatusListener = (handle, status, errorCode, index, connectTag) -> {
            Intent intent = new Intent("ja_result_connect");
            intent.putExtra("ja_key_connect_state", status);
            intent.putExtra("ja_key_connect_message", connectTag);
            intent.putExtra("ja_key_connect_index", index);
            manager.sendBroadcast(intent);
        };
        JAConnector.getConnector().mOnVconDataListener = (index, data, connectTag) -> {
            Intent intent = new Intent("ja_result_remote_data");
            intent.putExtra("ja_key_remote_device", connectTag);
            intent.putExtra("ja_key_remote_message", new String(data, StandardCharsets.UTF_8));
            intent.putExtra("ja_key_remote_index", index);
            manager.sendBroadcast(intent);
        };
    }
}
