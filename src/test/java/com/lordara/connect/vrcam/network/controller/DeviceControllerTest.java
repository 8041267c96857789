/*
 * Runs one device through its whole life against a StubServer on a local port, using the app's own
 * controllers. It registers and logs in a user, then adds a device and reads it back through the
 * list call. Next it renames the device and sends a signed add whose verify value was built over a
 * different device id. Last it deletes the device and checks that the list is empty. Each
 * controller call is handed a Result, and Result.await then idles Robolectric's main looper until
 * the callback sets done. The server address is passed through the system property named by
 * VRCamOpenApi.HOST_SETTING, which is set before each test and cleared after it.
 */
package com.lordara.connect.vrcam.network.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.app.jalibrary.network.request.JARequestBuild;
import com.app.jalibrary.network.response.JAHttpResponse;
import com.app.jalibrary.network.response.ResponseListener;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.vrcam.network.ConfusionManager;
import com.lordara.connect.vrcam.network.NonceAbstract;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.pojo.LoginUserInfo;
import com.lordara.connect.vrcam.pojo.NonceInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stub.server.StubServer;

/** The device list on the stand-in server, through the app's own controllers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceControllerTest {

    @Before
    public void startServer() throws IOException {
        // Port 0 lets StubServer choose the port, and the value it returns is used as the port of
        // the host URL.
        System.setProperty(VRCamOpenApi.HOST_SETTING, "http://127.0.0.1:" + StubServer.start(0));
    }

    @After
    public void stopServer() {
        StubServer.stop();
        // Cleared after stopping so that no later test reaches a server that is already stopped.
        System.clearProperty(VRCamOpenApi.HOST_SETTING);
    }

    @Test
    public void addModifyDeleteAndWrongVerify() {
        Result<LoginUserInfo> registered = new Result<>();
        UserController.registerUser("ann@example.com", "secret1", registered);
        // Error 0 is what the test expects for an accepted registration; the token from the login
        // below is used by every later device call.
        assertEquals(0, registered.await().getError());
        Result<LoginUserInfo> login = new Result<>();
        UserController.loginUser("ann@example.com", "secret1", login);
        String token = login.await().getAccess_token();
        assertNotNull(token);

        Result<DeviceInfo> added = new Result<>();
        DeviceController.addDevice(token, "EID0012345", "admin", "pw", "Front door", null, 1, added);
        long deviceId = added.await().getDevice_id();
        DeviceInfo listed = onlyDevice(token);
        assertEquals(deviceId, listed.getDevice_id());
        assertEquals("Front door", listed.getNickname());

        Result<DeviceInfo> modified = new Result<>();
        // The password argument is empty here, and the assertion on getVerify below shows that the
        // stored verify keeps its old value "pw".
        DeviceController.modifyDevice(token, deviceId, "admin", "", "Back door", modified);
        assertEquals(0, modified.await().getError());
        assertEquals("Back door", onlyDevice(token).getNickname());
        assertEquals("pw", onlyDevice(token).getVerify());

        // a signed request whose verify was made over another device id is refused
        final Result<DeviceInfo> refused = new Result<>();
        // The request is built only in getMessageNonce, so it is sent only after NonceAbstract
        // hands over a NonceInfo.
        new NonceAbstract() {
            @Override
            protected void getMessageNonce(NonceInfo nonceInfo) {
                HashMap<String, Object> map = new HashMap<>();
                map.put("access_token", token);
                map.put("request_id", nonceInfo.getRequest_id());
                // The verify is mixed over EID0099999 while the eseeid sent is EID0077777, so the
                // server should reject the request.
                map.put("verify", ConfusionManager.stringConfusion(nonceInfo.getNonce(), "EID0099999", nonceInfo.getRequest_id()));
                map.put("eseeid", "EID0077777");
                JARequestBuild build = new JARequestBuild();
                build.setEntity(map);
                build.setUrl(VRCamOpenApi.getHostName() + "/device/device?method=add");
                JAHttpResponse.callBack(build.build(), new ResponseListener<String>() {
                    @Override
                    public void onResponse(Call call, String response) {
                        // Code 1 marks that a response arrived, and the body is decoded as a
                        // DeviceInfo so that its error field can be checked.
                        refused.onResultBack(1, JAGson.getInstance().fromJson(response, DeviceInfo.class), 0, null);
                    }

                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Code -1 marks a failed transport, and the value stays null.
                        refused.onResultBack(-1, null, 0, null);
                    }
                });
            }
        };
        assertEquals(1001, refused.await().getError());
        // The list still holds only the original device, so the refused add created nothing.
        assertEquals(deviceId, onlyDevice(token).getDevice_id());

        Result<String> deleted = new Result<>();
        DeviceController.deleteDeviceFromList(token, "" + deviceId, deleted);
        deleted.await();
        // Code 1 is the result the test expects from a successful delete.
        assertEquals(Integer.valueOf(1), deleted.code);
        assertTrue(list(token).isEmpty());
    }

    private static DeviceInfo onlyDevice(String token) {
        List<DeviceInfo> devices = list(token);
        // Fails unless exactly one device is listed, so the checks that follow always read that
        // one device.
        assertEquals(1, devices.size());
        return devices.get(0);
    }

    private static List<DeviceInfo> list(String token) {
        Result<List<DeviceInfo>> list = new Result<>();
        DeviceController.getDeviceList(token, null, list);
        List<DeviceInfo> devices = list.await();
        assertEquals(Integer.valueOf(1), list.code);
        return devices;
    }

    /** Keeps what a controller answers; await runs the main looper until the answer came. */
    private static class Result<T> extends JAResultListener<Integer, T> {
        /**
         * The atomic reference makes done, once set by onResultBack, visible to await's polling
         * loop on whatever thread the callback ran.
         */
        final AtomicReference<Boolean> done = new AtomicReference<>(false);
        Integer code;
        T value;

        @Override
        public void onResultBack(Integer code, T value, int statusCode, String msg) {
            this.code = code;
            this.value = value;
            done.set(true);
        }

        T await() {
            // Allows 10 seconds in total; after that the loop stops and the assertion below fails.
            long end = System.currentTimeMillis() + 10000;
            while (!done.get() && System.currentTimeMillis() < end) {
                // Runs the tasks queued on Robolectric's paused main looper, where callbacks
                // posted to the main thread are waiting.
                shadowOf(Looper.getMainLooper()).idle();
                try {
                    // The short sleep gives other threads time to finish the HTTP exchange before
                    // the looper is idled again.
                    Thread.sleep(5);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            assertTrue("answer came", done.get());
            return value;
        }
    }
}
