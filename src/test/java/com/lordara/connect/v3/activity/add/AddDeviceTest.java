/*
 * These Robolectric tests walk the device-add flows: sign in through TestEnv, open the device
 * list, tap add, then follow each screen the app starts by draining the application's started
 * intents and building that activity. The phone's Wi-Fi is played by setting WifiManager scan
 * results and connection info, ConnectivityManager network info, and a sticky network-state
 * broadcast. Devices come from LanDevice and are checked on the server through DeviceController.
 * Every built screen's controller is kept in order in opened, so backTo and tearDown close screens
 * newest first. run() advances the main looper's clock in 100 ms steps with short real sleeps so
 * background threads progress. A few tests instead drive a single part directly: the LAN search, a
 * Wi-Fi task's timeout and the setup state code.
 */
package com.lordara.connect.v3.activity.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.video.GLVideoConnect;
import com.app.jagles.video.LanDevice;
import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.manager.SearchDeviceManager;
import com.lordara.connect.task.MulticastHelper;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.v3.activity.add.guidance.GuidanceActivity;
import com.lordara.connect.v3.activity.add.guidance.IPCResettingTypeActivity;
import com.lordara.connect.v3.activity.add.guidance.IPCSelectTypeActivity;
import com.lordara.connect.v3.activity.add.nox.V3AddNVRActivity;
import com.lordara.connect.v3.activity.add.nox.V3SearchNVRActivity;
import com.lordara.connect.v3.helper.AddTypeHelper;
import com.lordara.connect.v3.task.base.OnTaskChangedListener;
import com.lordara.connect.v3.task.common.DeviceSetupTag;
import com.lordara.connect.v3.task.common.DeviceSetupType;
import com.lordara.connect.v3.task.control.DeviceTaskManager;
import com.lordara.connect.v3.task.pojo.DeviceSetupInfo;
import com.lordara.connect.v3.task.pojo.TaskErrorInfo;
import com.lordara.connect.v3.task.wifi.TaskConnectWifi;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * Adding devices from the device list's add button (jobs 11-15): the phone's Wi-Fi is Robolectric's (the test plays
 * its radio), the devices are the stand-ins on this machine's LAN (LanDevice) and behind the connector (GLVideoConnect).
 */
@RunWith(RobolectricTestRunner.class)
public class AddDeviceTest {

    /**
     * The Robolectric application; its shadow grants permissions and records every activity start,
     * and started() reads that record.
     */
    private Application app;
    /**
     * Controllers in the order open() built them; the last entry is the top screen, which backTo
     * and tearDown both rely on.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
        app = RuntimeEnvironment.getApplication();
        // Granted once here so every test's screens start with location permission already held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // A static flag outlives a test in the same JVM, so it is reset before each test;
        // addScreen waits for it when gateways are added.
        AddTypeHelper.isGatewayExist = false; // as in a new app process
    }

    @After
    public void tearDown() {
        // Closes newest first; a screen that throws while closing is skipped so the rest,
        // LanDevice.unplugAll and TestEnv.stop still run.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        LanDevice.unplugAll();
        TestEnv.stop();
    }

    /** Signs in to an account with that many gateways, waits for the device list and taps its add button. */
    private Activity addScreen(String email, int gateways) {
        TestEnv.createAccount(email, "secret12");
        Intent signedIn = TestEnv.signIn(email, "secret12");
        // Each gateway gets uid "GATEWAY00000000000" plus its index, an AES-encrypted password
        // "12345" plus its index, 4 channels and realType 7.
        for (int i = 0; i < gateways; i++) onAccount("GATEWAY00000000000" + i, AESOperatorUtil.encrypt("12345" + i), "Hub " + i, 4, 7);
        Activity main = open(signedIn);
        // With gateways on the account, waits until the app has noticed them; with none the flag
        // stays false and this wait is skipped.
        if (gateways > 0) run(() -> AddTypeHelper.isGatewayExist);
        click(main.findViewById(R.id.add_device_iv));
        // The add button leads to the type chooser, which every add test starts from.
        return next(SelectDeviceTypeActivity.class);
    }

    /** Puts the device on the signed-in account, as an earlier setup did. */
    private void onAccount(String uid, String password, String name, int channels, int realType) {
        AtomicReference<Integer> added = new AtomicReference<>();
        DeviceController.addDeviceWithType(CacheUser.getInstance(app).getAccesstoken(), uid, "admin",
                password, name, null, channels, realType, null, new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceInfo info, int status, String msg) {
                        added.set(code);
                    }
                });
        TestEnv.waitFor(() -> added.get() != null);
    }

    private Activity open(Intent intent) {
        try {
            // The class named in the intent's component is built with that intent; setup() runs
            // create, start and resume.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            opened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            // An unknown class name fails the test instead of being returned as a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** Goes back (closing each screen above it) to the screen. */
    private void backTo(Activity screen) {
        // The screen must be one open() built; otherwise the list empties and the index lookup
        // throws.
        while (opened.get(opened.size() - 1).get() != screen) {
            opened.remove(opened.size() - 1).pause().stop().destroy();
        }
    }

    /** Lets time pass until the app has started the screen cls; returns its intent. */
    private Intent started(Class<? extends Activity> cls) {
        // Each round drains all queued start intents, keeping the last one for cls and dropping
        // the others, so intents for other screens do not block the wait.
        AtomicReference<Intent> started = new AtomicReference<>();
        run(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(cls.getName())) started.set(i);
            }
            return started.get() != null;
        });
        return started.get();
    }

    /** Lets that many seconds pass; whether the app started the screen cls meanwhile. */
    private boolean startedWithin(int seconds, Class<? extends Activity> cls) {
        // SystemClock here is Robolectric's clock, moved by run's idleFor; 120 seconds is 1200
        // rounds of 100 ms, within run's limit of 4000.
        long until = SystemClock.uptimeMillis() + seconds * 1000L;
        AtomicBoolean seen = new AtomicBoolean();
        run(() -> {
            Intent i;
            while ((i = shadowOf(app).getNextStartedActivity()) != null) {
                if (i.getComponent().getClassName().equals(cls.getName())) seen.set(true);
            }
            // Unlike started, this waits out the full time even once the screen is seen, since it
            // must also show that no such start happens.
            return SystemClock.uptimeMillis() >= until;
        });
        return seen.get();
    }

    /** Lets time pass until the app has started the screen cls, and opens it. */
    private Activity next(Class<? extends Activity> cls) {
        return open(started(cls));
    }

    @Test
    public void chooseType() {
        Activity types = addScreen("type@example.com", 0);
        // The scan lists one camera hotspot, one doorbell hotspot and the home Wi-Fi; each add
        // button should pick its own kind's hotspot.
        scan("NOIP-CAM002", "DOORBELL-BELL02", LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_ipc_ll));
        // Both Wi-Fi screens receive the chosen hotspot under SelectWifiActivity's key.
        assertEquals("NOIP-CAM002", ((ScanResult) started(SelectWifiV2Activity.class).getParcelableExtra(SelectWifiActivity.KEY_SCAN_RESULT)).SSID);
        click(types.findViewById(R.id.add_doorbell_ll));
        assertEquals("DOORBELL-BELL02", ((ScanResult) started(SelectWifiActivity.class).getParcelableExtra(SelectWifiActivity.KEY_SCAN_RESULT)).SSID);
        click(types.findViewById(R.id.add_gateway_ll));
        started(GatewayConnectActivity.class);
        click(types.findViewById(R.id.add_nvr_ll));
        started(V3SearchNVRActivity.class);
        // With only the home Wi-Fi in the scan, the camera button has no hotspot to use and leads
        // to the failure screen.
        scan(LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_ipc_ll));
        started(SetupFailedActivity.class);
    }

    @Test
    public void addCameraToWifi() {
        Activity types = addScreen("cam@example.com", 0);
        LanDevice.plugIn("IPC"); // a neighbour's camera, whose hotspot the phone does not join
        String uid = LanDevice.plugIn("IPC");
        scan(LanDevice.hotspot(uid), LanDevice.HOME_SSID);
        joinWifi(LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_ipc_ll));
        Activity select = next(SelectWifiV2Activity.class);
        tapRow(select.findViewById(R.id.ja_recyclerView), LanDevice.HOME_SSID, R.id.item_bg_rl);
        enterWifiPassword(LanDevice.HOME_PASSWORD);
        ShadowConnectivityManager cm = shadowOf(app.getSystemService(ConnectivityManager.class));
        // Counts network requests before setup starts, so the wait below notices the one the app
        // adds.
        int requests = cm.getNetworkCallbacks().size();
        next(SetupProcessV2Activity.class);
        run(() -> cm.getNetworkCallbacks().size() > requests); // the app asks for the camera's hotspot
        // The phone joins the hotspot only after the app has asked for it, as a real radio would.
        joinWifi(LanDevice.hotspot(uid));
        backHome(uid);
        rename(next(RenameDeviceActivity.class), "Front Cam");
    }

    @Test
    public void addDoorbellToWifi() {
        Activity types = addScreen("bell@example.com", 0);
        String uid = LanDevice.plugIn("DOORBELL");
        scan(LanDevice.hotspot(uid), LanDevice.HOME_SSID);
        // Unlike the camera flow, the doorbell flow starts with the phone already on the device's
        // hotspot.
        joinWifi(LanDevice.hotspot(uid));
        click(types.findViewById(R.id.add_doorbell_ll));
        Activity select = next(SelectWifiActivity.class);
        tapRow(select.findViewById(R.id.ja_recyclerView), LanDevice.HOME_SSID, R.id.item_bg_rl);
        enterWifiPassword(LanDevice.HOME_PASSWORD);
        next(SetupProcessActivity.class);
        backHome(uid);
        Activity rename = next(RenameDeviceActivity.class);
        // Completing with the name field empty must raise the toast and leave setup unfinished;
        // the real name follows.
        click(rename.findViewById(R.id.complete_setup_btn));
        run(() -> "Device name is empty".equals(ShadowToast.getTextOfLatestToast()));
        rename(rename, "Front Door");
    }

    @Test
    public void setUpAgainUnderItsName() {
        Activity types = addScreen("again@example.com", 0);
        String uid = LanDevice.plugIn("DOORBELL");
        // Added as one channel with realType 0 under an old password, so the setup below meets a
        // device already on the account.
        onAccount(uid, "its-old-password", "Front Door", 1, 0); // set up before, then reset
        scan(LanDevice.hotspot(uid), LanDevice.HOME_SSID);
        joinWifi(LanDevice.hotspot(uid));
        click(types.findViewById(R.id.add_doorbell_ll));
        tapRow(next(SelectWifiActivity.class).findViewById(R.id.ja_recyclerView), LanDevice.HOME_SSID, R.id.item_bg_rl);
        enterWifiPassword(LanDevice.HOME_PASSWORD);
        next(SetupProcessActivity.class);
        backHome(uid);
        Activity rename = next(RenameDeviceActivity.class);
        ((EditText) rename.findViewById(R.id.rename_edt)).setText("Front Door"); // its own name: no clash
        click(rename.findViewById(R.id.complete_setup_btn));
        // Waits until the latest dialog has closed, meaning the rename request has been answered.
        run(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNotEquals("refused as taken", "The device name already exists", ShadowToast.getTextOfLatestToast());
        listed(next(MTY_MainActivity.class), "Front Door"); // its entry updated to the new password
    }

    @Test
    public void pairingGuidance() {
        // One gateway on the account makes the camera and doorbell buttons open the
        // connection-point choice instead of going straight to Wi-Fi selection as in chooseType.
        Activity types = addScreen("pair@example.com", 1);
        scan("NOIP-CAM005", LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_ipc_ll));
        Activity point = next(ConnectionPointActivity.class);
        click(point.findViewById(R.id.point_wifi_ll));
        started(SelectWifiV2Activity.class);
        click(point.findViewById(R.id.point_gateway_ll));
        Activity flashing = next(IPCFlashingQuicklyActivity.class);
        click(flashing.findViewById(R.id.flashing_reset_tv)); // the camera's light doesn't flash: reset help
        Activity select = next(IPCSelectTypeActivity.class);
        click(select.findViewById(R.id.type_03_ll));
        // Reset type 03 shows its own instructions, checked by the start of its second step's
        // text.
        assertTrue(((TextView) next(IPCResettingTypeActivity.class).findViewById(R.id.setting_02_tv)).getText().toString().startsWith("2.Press it"));
        // Closes the instructions screen so the type list is on top again; its back button should
        // finish it.
        backTo(select);
        click(select.findViewById(R.id.title_back_fl));
        assertTrue(select.isFinishing());
        backTo(flashing);
        click(flashing.findViewById(R.id.flashing_next_btn));
        Activity camGuide = next(GuidanceActivity.class);
        // Four taps move through the camera guide's pages, after which the button reads FINISH and
        // a fifth tap opens the device list.
        for (int step = 0; step < 4; step++) click(camGuide.findViewById(R.id.guidance_next_btn));
        assertEquals("FINISH", ((TextView) camGuide.findViewById(R.id.guidance_next_btn)).getText().toString());
        click(camGuide.findViewById(R.id.guidance_next_btn));
        started(MTY_MainActivity.class);
        backTo(types);
        click(types.findViewById(R.id.add_doorbell_ll));
        click(next(ConnectionPointActivity.class).findViewById(R.id.point_gateway_ll));
        Activity guide = next(GuidanceActivity.class);
        // The doorbell guide reaches the device list after four taps, where the camera guide
        // needed a fifth.
        for (int step = 0; step < 4; step++) click(guide.findViewById(R.id.guidance_next_btn));
        started(MTY_MainActivity.class);
    }

    @Test
    public void addGateway() {
        Activity types = addScreen("gw@example.com", 0);
        LanDevice.plugIn("GATEWAY");
        joinWifi(LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_gateway_ll));
        Activity connect = next(GatewayConnectActivity.class);
        // Matched by contains, so any row whose text includes this prefix is tapped.
        tapRow(connect.findViewById(R.id.recycler_view), "NOGW-", R.id.item_bg_ll);
        Activity rename = next(RenameDeviceActivity.class);
        // set up: the connect screen behind (as when the user goes back to it) opens no failure screen later
        assertFalse("failure screen after success", startedWithin(120, SetupFailedActivity.class));
        rename(rename, "Hub");
    }

    @Test
    public void addNvrFoundOnLan() {
        Activity types = addScreen("nvr@example.com", 0);
        // Two NVRs on the LAN, so the search list must show both and the tap must pick the right
        // one.
        String garage = LanDevice.plugIn("NVR"), shop = LanDevice.plugIn("NVR");
        joinWifi(LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_nvr_ll));
        RecyclerView found = next(V3SearchNVRActivity.class).findViewById(R.id.v3_device_list_rv);
        // Only the first hasText lays the list out; && runs it first, so the second check reads
        // rows already laid out.
        run(() -> found.getAdapter() != null && hasText(layout(found), garage) && hasText(found, shop));
        // tapId 0 clicks the whole row instead of a view inside it.
        tapRow(found, garage, 0);
        Activity add = next(V3AddNVRActivity.class);
        // The same add screen is reused: a wrong password fails, then an empty one succeeds.
        assertEquals("Add device failed", addNvr(add, "Garage NVR", "not-its-password"));
        assertEquals("Add device success", addNvr(add, "Garage NVR", "")); // its own: user admin, no password
        listed(next(MTY_MainActivity.class), "Garage NVR");
        // The server record's channel count equals the connector's CHANNEL_COUNT.
        assertEquals(GLVideoConnect.CHANNEL_COUNT, onServer("Garage NVR").getChannel_count());
    }

    @Test
    public void oldNvrOnTheLanIsFound() throws Exception {
        // an old-format NVR: answers the probe on its own port with '&'-separated fields
        try (DatagramSocket oldNvr = new DatagramSocket(new InetSocketAddress(System.getProperty("lan.host"), MulticastHelper.NVR_PORT))) {
            CountDownLatch answered = new CountDownLatch(1);
            // Answers exactly one probe, sending the reply back to the probe's sender address,
            // then counts down.
            new Thread(() -> {
                try {
                    DatagramPacket probe = new DatagramPacket(new byte[256], 256);
                    oldNvr.receive(probe);
                    // The search result expected below is the value after "ID" in this reply.
                    byte[] answer = "JAIP192.168.1.20&ID9000001&PORT80&CH8".getBytes();
                    oldNvr.send(new DatagramPacket(answer, answer.length, probe.getSocketAddress()));
                    answered.countDown();
                } catch (IOException ignored) {
                }
            }).start();
            AtomicReference<List<String>> found = new AtomicReference<>();
            SearchDeviceManager.getInstance().searchDevice(app, found::set);
            // Waits up to 5 s of real time for the probe to arrive.
            assertTrue("probed", answered.await(5, TimeUnit.SECONDS));
            // Real time for the reply to travel before the clock-driven wait begins.
            Thread.sleep(300);
            run(() -> found.get() != null);
            assertEquals(Collections.singletonList("9000001"), found.get());
        } finally {
            // Runs after the socket has been closed by try-with-resources, and also when an
            // assertion fails.
            SearchDeviceManager.getInstance().release();
        }
    }

    /** Types the NVR's name, user and password and adds it; answers the message that ends the add, and closes it. */
    private String addNvr(Activity add, String name, String password) {
        ((EditText) add.findViewById(R.id.v3_add_nvr_device_name_et)).setText(name);
        ((EditText) add.findViewById(R.id.v3_add_nvr_user_name_et)).setText("admin");
        ((EditText) add.findViewById(R.id.v3_add_nvr_password_et)).setText(password);
        // The add ends with an AlertDialog; the wait below checks both its type and that it is
        // showing before the message is read.
        click(add.findViewById(R.id.v3_add_nvr_tv));
        run(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        String message = ((TextView) done.findViewById(android.R.id.message)).getText().toString();
        // Tapping OK closes the dialog; the returned message tells success from failure.
        click(done.getButton(DialogInterface.BUTTON_POSITIVE));
        return message;
    }

    @Test
    public void wrongInputRefused() {
        Activity types = addScreen("wrong@example.com", 0);
        String uid = LanDevice.plugIn("IPC");
        scan(LanDevice.hotspot(uid), LanDevice.HOME_SSID);
        joinWifi(LanDevice.hotspot(uid));
        click(types.findViewById(R.id.add_ipc_ll));
        RecyclerView wifiList = next(SelectWifiV2Activity.class).findViewById(R.id.ja_recyclerView);
        tapRow(wifiList, LanDevice.HOME_SSID, R.id.item_bg_rl);
        enterWifiPassword("");
        // An empty password is refused with a dialog message, and no setup screen starts.
        assertEquals("Please enter Wi-Fi password.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The row is tapped again to reopen the password dialog.
        tapRow(wifiList, LanDevice.HOME_SSID, R.id.item_bg_rl);
        enterWifiPassword("not-the-password");
        next(SetupProcessV2Activity.class);
        backHome(uid);
        // Setup goes through, but the device cannot join with the wrong password, so the failure
        // screen gives the reason.
        TextView why = next(SetupFailedActivity.class).findViewById(R.id.failed_text02_tv);
        assertTrue(why.getText().toString().contains("The Wi-Fi password entered is incorrect."));
        // The type chooser is still in opened, so its NVR button can be tapped without going back.
        click(types.findViewById(R.id.add_nvr_ll));
        click(next(V3SearchNVRActivity.class).findViewById(R.id.v3_add_manually_btn));
        Activity add = next(V3AddNVRActivity.class);
        ((EditText) add.findViewById(R.id.v3_add_nvr_cloud_id_edt)).setText("NVRTYPEDBYID00000001");
        click(add.findViewById(R.id.v3_add_nvr_tv));
        // A cloud id alone is refused with a toast when the name is empty.
        assertEquals("Device Name is empty!", ShadowToast.getTextOfLatestToast());
        assertEquals("Add device success", addNvr(add, "Shop NVR", ""));
        listed(next(MTY_MainActivity.class), "Shop NVR");
    }

    @Test
    public void silentDeviceFails() {
        Activity types = addScreen("silent@example.com", 0);
        scan("NOIP-CAM004", LanDevice.HOME_SSID);
        // Nothing was plugged in for this hotspot, so no device answers and setup fails.
        joinWifi("NOIP-CAM004");
        click(types.findViewById(R.id.add_ipc_ll));
        tapRow(next(SelectWifiV2Activity.class).findViewById(R.id.ja_recyclerView), LanDevice.HOME_SSID, R.id.item_bg_rl);
        enterWifiPassword(LanDevice.HOME_PASSWORD);
        next(SetupProcessV2Activity.class);
        next(SetupFailedActivity.class);
        joinWifi(LanDevice.HOME_SSID);
        click(types.findViewById(R.id.add_gateway_ll));
        next(GatewayConnectActivity.class);
        // No gateway on the LAN yet, so the gateway search also ends on the failure screen.
        next(SetupFailedActivity.class);
        backTo(types);
        LanDevice.plugIn("GATEWAY");
        click(types.findViewById(R.id.add_gateway_ll));
        tapRow(next(GatewayConnectActivity.class).findViewById(R.id.recycler_view), "NOGW-", R.id.item_bg_ll);
        Activity rename = next(RenameDeviceActivity.class);
        LanDevice.unplugAll(); // the gateway leaves the LAN before it is named: it never joins the account
        ((EditText) rename.findViewById(R.id.rename_edt)).setText("Hub");
        click(rename.findViewById(R.id.complete_setup_btn));
        next(SetupFailedActivity.class);
        // With a null name onServer returns the first device of any name; null means the account
        // has none.
        assertNull(onServer(null));
    }

    /** A Wi-Fi step whose time runs out while the phone is on a Wi-Fi whose name it can't read ends as timed out. */
    @Test
    public void wifiStepTimingOutOnANamelessWifiEnds() {
        DeviceSetupInfo setup = new DeviceSetupInfo();
        setup.getUserWifi().setSSID(LanDevice.HOME_SSID);
        // 1000 is the timeout given to the task; the test then advances the clock by 2 s.
        TaskConnectWifi task = new TaskConnectWifi(app, DeviceSetupTag.CONNECT_USER_WIFI, 1000);
        AtomicBoolean timedOut = new AtomicBoolean();
        task.setCallback(new OnTaskChangedListener() {
            @Override
            public void onTaskChanged(DeviceSetupTag tag, Object result, boolean completed) {
            }

            @Override
            public void onTaskError(DeviceSetupTag tag, Object result) {
            }

            @Override
            public boolean onTaskTimeout(DeviceSetupTag tag, Object result, long wastedTime) {
                timedOut.set(true);
                return true;
            }
        });
        task.exec(0, setup, false, true);
        // "<unknown ssid>" is what Android reports as the SSID when it cannot be read.
        joinWifi("<unknown ssid>");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Released before the assertion, so the task's pending work is not left on the looper if
        // it fails.
        task.release();
        assertTrue(timedOut.get());
    }

    /** The state code of a failed wired setup (a type past the tenth) reads back as its step and timeout. */
    @Test
    public void stateCodeOfAWiredSetupReadsBack() {
        DeviceTaskManager manager = new DeviceTaskManager(app);
        manager.setType(DeviceSetupType.WIRED);
        // The state code built for SEARCH_DEVICE_2 with timeout true is decoded again; both parts
        // must come back.
        TaskErrorInfo error = DeviceTaskManager.convertErrorInfo(manager.getStateCode(DeviceSetupTag.SEARCH_DEVICE_2, true));
        assertEquals(DeviceSetupTag.SEARCH_DEVICE_2, error.getErrCode());
        assertTrue(error.isTimeout());
    }

    /** Lets the clock run (and the LAN threads work) until the condition holds. */
    private static void run(BooleanSupplier done) {
        // At most 4000 rounds of 100 ms, 400 s of looper time; each 3 ms real sleep lets LAN and
        // HTTP threads run between steps.
        for (int i = 0; i < 4000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(3);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Fails with "timed out" if the condition never held within the rounds.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's radio: what the last scan saw. */
    private void scan(String... ssids) {
        List<ScanResult> results = new ArrayList<>();
        for (String ssid : ssids) {
            ScanResult r = new ScanResult();
            r.SSID = ssid;
            // Each result gets a distinct BSSID from its index, for example "02:00:00:00:01:00"
            // for the second.
            r.BSSID = "02:00:00:00:0" + results.size() + ":00";
            r.capabilities = "[WPA2-PSK-CCMP][ESS]";
            r.frequency = 2437;
            results.add(r);
        }
        shadowOf(app.getSystemService(WifiManager.class)).setScanResults(results);
    }

    /** The phone's radio: joins a Wi-Fi and tells the app. */
    private void joinWifi(String ssid) {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(app.getSystemService(WifiManager.class)).setConnectionInfo(info);
        // A connected Wi-Fi NetworkInfo, set as both the active network and the Wi-Fi entry.
        NetworkInfo ni = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ni);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ni);
        // Sticky, so receivers registered later still get the latest network state.
        app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO, ni));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The phone's radio: once the device has left its hotspot, the phone is back on the home Wi-Fi. */
    private void backHome(String uid) {
        // Waits until the device has turned its hotspot off before the phone rejoins the home
        // Wi-Fi.
        run(() -> !LanDevice.hotspotOn(uid));
        joinWifi(LanDevice.HOME_SSID);
    }

    /** Taps (the view tapId of) the list row that shows text. */
    private static void tapRow(RecyclerView list, String text, int tapId) {
        // Waits until a row with the text has been laid out; if none is visible after that,
        // nothing is tapped.
        run(() -> list.getAdapter() != null && hasText(layout(list), text));
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (hasText(row, text)) {
                click(tapId == 0 ? row : row.findViewById(tapId));
                return;
            }
        }
    }

    private static boolean hasText(View v, String text) {
        // Searches the view and its descendants depth first for any TextView containing the text.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    private static View layout(RecyclerView list) {
        // Forces a 480 × 800 measure and layout so the RecyclerView creates rows even with no
        // window drawing it.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /** Types the Wi-Fi password in the dialog of the chosen network and connects. */
    private static void enterWifiPassword(String password) {
        // The latest dialog must be the chosen network's password dialog, holding dialog_pwd_edt.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_pwd_edt)).setText(password);
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Names the device on the rename screen and completes setup: the device list opens with it. */
    private void rename(Activity rename, String name) {
        ((EditText) rename.findViewById(R.id.rename_edt)).setText(name);
        click(rename.findViewById(R.id.complete_setup_btn));
        listed(next(MTY_MainActivity.class), name);
    }

    /** The device is in the account's list on the server and online (the app's login is the device's) in the app's list. */
    private void listed(Activity main, String name) {
        assertNotNull(onServer(name));
        RecyclerView list = main.findViewById(R.id.ja_recyclerView);
        // "Online" anywhere in the list satisfies the check; it is not tied to this device's row.
        run(() -> hasText(layout(list), name) && hasText(list, "Online"));
    }

    /** The account's device of that name on the stand-in server (null: none). */
    private DeviceInfo onServer(String name) {
        AtomicReference<List<DeviceInfo>> list = new AtomicReference<>();
        // The callback fills the holder from the request thread; waitFor below blocks until it
        // does.
        DeviceController.getDeviceList(CacheUser.getInstance(app).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer code, List<DeviceInfo> devices, int status, String msg) {
                list.set(devices);
            }
        });
        TestEnv.waitFor(() -> list.get() != null);
        // Returns the first device with that nickname, or the first device at all when the name is
        // null.
        for (DeviceInfo d : list.get()) if (name == null || name.equals(d.getNickname())) return d;
        return null;
    }
}
