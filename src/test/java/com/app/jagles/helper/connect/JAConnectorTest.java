/*
 * Connects to a device with JAConnector, then uses sendData to read its settings, save the record
 * mode as "always" and read them again. Each step is checked through the local broadcasts that the
 * receiver stores in mReceived. await advances the main looper and takes the first stored intent
 * with the wanted action, so broadcasts are consumed in the order they arrived.
 */
package com.app.jagles.helper.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.utils.JAGson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A device connected through JAConnector: the application reports its state and its answers as
 * local broadcasts, and a setting that is saved comes back when the settings are read again.
 */
@RunWith(RobolectricTestRunner.class)
public class JAConnectorTest {

    private final List<Intent> mReceived = new ArrayList<>();

    /**
     * Runs one simulated second of main-looper work, then removes and returns the oldest matching
     * intent, or null if none came. Returning right after the remove keeps the loop from going on
     * over a changed list.
     */
    private Intent await(String action) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Intent intent : mReceived) {
            if (action.equals(intent.getAction())) {
                mReceived.remove(intent);
                return intent;
            }
        }
        return null;
    }

    @Test
    public void connectThenSaveAndReadASetting() {
        Context context = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("ja_result_connect");
        filter.addAction("ja_result_remote_data");
        // The receiver is registered before connecting so that no early connection state is
        // missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                mReceived.add(intent);
            }
        }, filter);

        JAConnector.connect("CAMJAC0001", "CAMJAC0001", "admin:secret", 0, 0);
        Intent connected = null;
        // Drains every connection broadcast and keeps the last, so the checks below apply to the
        // final reported state, which must be 6 with this device id as its message.
        for (Intent i; (i = await("ja_result_connect")) != null; ) {
            connected = i;
        }
        assertNotNull(connected);
        assertEquals(6, connected.getIntExtra("ja_key_connect_state", -1));
        assertEquals("CAMJAC0001", connected.getStringExtra("ja_key_connect_message"));

        JAConnector.sendData("CAMJAC0001", DeviceProtocolUtil.getDeviceInfo("", "admin", "secret"), 0);
        Intent answer = await("ja_result_remote_data");
        assertEquals("CAMJAC0001", answer.getStringExtra("ja_key_remote_device"));
        // The answer is parsed into VConInfo, edited in place and sent back with method "set", so
        // the saved settings carry all the values just read.
        VConInfo info = JAGson.getInstance().fromJson(answer.getStringExtra("ja_key_remote_message"), VConInfo.class);
        info.getIPCam().getRecordManager().setMode("always");
        info.setMethod("set");
        JAConnector.sendData("CAMJAC0001", JAGson.getInstance().toJson(info), 0);
        // The save answer is read as plain JSON, and only its "option" field is checked.
        assertEquals("success", JAGson.getInstance().fromJson(
                await("ja_result_remote_data").getStringExtra("ja_key_remote_message"), com.google.gson.JsonObject.class)
                .get("option").getAsString());

        // Reading again proves the mode was stored, not only acknowledged.
        JAConnector.sendData("CAMJAC0001", DeviceProtocolUtil.getDeviceInfo("", "admin", "secret"), 0);
        VConInfo reread = JAGson.getInstance().fromJson(
                await("ja_result_remote_data").getStringExtra("ja_key_remote_message"), VConInfo.class);
        assertEquals("always", reread.getIPCam().getRecordManager().getMode());
    }
}
