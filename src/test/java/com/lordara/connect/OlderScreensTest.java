/*
 * Robolectric tests over the app's older screens, each run between TestEnv.start and TestEnv.stop.
 * One test starts every listed activity through open(), which records each failure in mFailures
 * instead of stopping, so a single run reports all broken screens together. That test also checks
 * that opening and closing the device display leaves the two name subjects with as many observers
 * as before. The other tests drive single screens: deleting local photos, choosing a device found
 * on the LAN, adding a device a second time, going on with a typed Wi-Fi name, and carrying a
 * Wi-Fi name and password that contain colons to the setup screen.
 */
package com.lordara.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.video.GLVideoConnect;
import com.app.jagles.video.LanDevice;

import com.lordara.connect.activity.login.LoginMainActivity;
import com.lordara.connect.activity.main.MainActivity;
import com.lordara.connect.activity.main.addconnecteddevice.AddConnectedDeviceActivity;
import com.lordara.connect.activity.main.addconnecteddevice.AddIPDeviceInputActivity;
import com.lordara.connect.activity.main.addconnecteddevice.AddLanDeviceActivity;
import com.lordara.connect.activity.main.addconnecteddevice.AddLanDeviceInputActivity;
import com.lordara.connect.activity.main.adddevice.AddDeviceActivity;
import com.lordara.connect.activity.main.adddevice.ConnectDeviceActivity;
import com.lordara.connect.activity.main.adddevice.ConnectWifiActivity;
import com.lordara.connect.activity.main.adddevice.guide.MTY_CameraToGWGuideActivity;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.*;
import com.lordara.connect.activity.main.adddevice.mtyadddevice.doorbell.*;
import com.lordara.connect.activity.main.alertmsg.AlertMessageActivity;
import com.lordara.connect.activity.main.help.HelpActivity;
import com.lordara.connect.activity.main.localresource.LocalResourceActivity;
import com.lordara.connect.activity.main.modifypwd.ModifyPasswordActivity;
import com.lordara.connect.activity.main.setting.MobileDataStatisticsActivity;
import com.lordara.connect.activity.main.setting.MySettingActivity;
import com.lordara.connect.activity.mtylogin.MTY_LoginMainActivity;
import com.lordara.connect.activity.mtylogin.MTY_LoginModifyPswActivity;
import com.lordara.connect.activity.mtylogin.MTY_TermOfUseActivity;
import com.lordara.connect.activity.play.*;
import com.lordara.connect.activity.share.AddShareDeviceActivity;
import com.lordara.connect.activity.share.ShareDeviceSettingActivity;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.vrcam.activity.display.DeviceDisplayActivity;
import com.lordara.connect.vrcam.activity.gcm.DoorbellCallActivity;
import com.lordara.connect.vrcam.pojo.GWChannelNameSubject;
import com.lordara.connect.vrcam.pojo.GWDeviceNameSubject;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

/** Every older-version screen of the manifest, started directly, opens with its layout. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Holds one line per failed screen, as "ScreenName: reason"; JUnit makes a new instance per
     * test, so each test starts with an empty list.
     */
    private final List<String> mFailures = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    /**
     * Builds a sample device whose channel count and camera list always match, for example
     * device(2) has channel count 2 and cameras named "Camera 1" and "Camera 2".
     */
    private static DeviceInfo device(int cameras) {
        DeviceInfo info = new DeviceInfo();
        info.setEseeid("1000001");
        info.setNickname("Front door");
        info.setVerify("verify");
        info.setChannel_count(cameras);
        List<CameraInfo> list = new ArrayList<>();
        for (int i = 1; i <= cameras; i++) {
            CameraInfo camera = new CameraInfo();
            camera.setName("Camera " + i);
            list.add(camera);
        }
        info.setCameralist(list);
        return info;
    }

    /**
     * Counts the observers a subject holds by reading its private mDataList field; a null list
     * counts as zero.
     */
    private static int observers(Object subject) {
        List<?> list = ReflectionHelpers.getField(subject, "mDataList");
        return list == null ? 0 : list.size();
    }

    /** Starts the screen through the manifest with the given extras (key, value, ...) and checks its layout. */
    private void open(Class<? extends Activity> cls, Object... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        // Extras come in key, value pairs. Parcelable values such as a ScanResult go in as
        // Parcelable, and all others are cast to Serializable. An odd-length list or a value of
        // neither kind throws here, outside the try, and fails the test at once.
        for (int i = 0; i < extras.length; i += 2) {
            if (extras[i + 1] instanceof Parcelable) intent.putExtra((String) extras[i], (Parcelable) extras[i + 1]);
            else intent.putExtra((String) extras[i], (Serializable) extras[i + 1]);
        }
        try {
            // setup() runs the screen through create, start, resume and visible; any throw from it
            // or from the checks below is recorded instead of ending the test.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            ViewGroup content = controller.get().findViewById(android.R.id.content);
            // An empty content frame means the screen set no layout.
            if (content.getChildCount() == 0) mFailures.add(cls.getSimpleName() + ": no layout");
            // A screen that finishes itself while opening, for example because a needed extra is
            // missing, counts as a failure.
            if (controller.get().isFinishing()) mFailures.add(cls.getSimpleName() + ": closed on open");
            // Each screen is taken down before the next one opens, so they do not share live
            // state.
            controller.pause().stop().destroy();
        } catch (Throwable t) {
            mFailures.add(cls.getSimpleName() + ": " + t);
        }
    }

    /** Local photos: Edit, Select all, one photo unchecked, Delete twice: the unchecked photo stays. */
    @Test
    public void photoUncheckedAfterSelectAllIsKept() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The two photos are written into a directory named "xxx" on mounted external storage,
        // where the test expects the screen to find them.
        File dir = new File(Environment.getExternalStorageDirectory(), "xxx");
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            File file = new File(dir, i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // 0.png is made one second newer than 1.png. The test unchecks position 0 and then
            // expects 0.png to remain, so it relies on the newer photo coming first.
            file.setLastModified(1700047800000L - i * 1000);
        }
        Activity screen = Robolectric.buildActivity(LocalResourceActivity.class).setup().get();
        click(screen.findViewById(R.id.edit_fl));
        click(screen.findViewById(R.id.select_all_cb));
        RecyclerView day = screen.findViewById(R.id.my_local_content_title_RecyclerView);
        // The outer list has one row per group, and each row holds an inner list of photos;
        // position 0 of each is the first group and its first photo.
        RecyclerView photos = day.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_recycler_view_rv);
        click(photos.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_cb));
        // Each pass presses Delete and confirms with the dialog's right button; after both passes,
        // only the photo left unchecked may remain.
        for (int i = 0; i < 2; i++) {
            click(screen.findViewById(R.id.delete_rubbish_fl));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_right_btn));
        }
        assertTrue(new File(dir, "0.png").exists());
        assertFalse(new File(dir, "1.png").exists());
    }

    /**
     * Runs pending main-looper work after the click so that dialogs and list updates exist before
     * the next step.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyOlderScreenOpensWithItsLayout() {
        // Screens are opened one after another in this one test; each result adds to mFailures,
        // and the single assertion at the end lists them all.
        open(LoginMainActivity.class);
        open(MainActivity.class);
        open(AddConnectedDeviceActivity.class);
        open(AddIPDeviceInputActivity.class);
        open(AddLanDeviceActivity.class);
        open(AddLanDeviceInputActivity.class, "eseeID", "esee:1000001");
        open(AddDeviceActivity.class);
        open(ConnectDeviceActivity.class);
        open(ConnectWifiActivity.class);
        open(MTY_CameraToGWGuideActivity.class);
        open(MTY_AddCameraTypeActivity.class);
        open(MTY_AddDeviceTypeActivity.class);
        open(MTY_AddGatewayActivity.class);
        open(MTY_AddGatewayFailActivity.class);
        open(MTY_AddGatewayFailedActivity.class);
        open(MTY_AddNewDeviceActivity.class);
        // Both values are colon-separated strings passed as given; the check is only that the
        // screen opens with them.
        open(MTY_ConnectDeviceActivity.class, MTY_ConnectDeviceActivity.INTENT_INFO, "1000001:SG9tZQ==:MTIzNDU2Nzg=",
                MTY_ConnectDeviceActivity.INTENT_WIFI_INFO, "WPA2:MDA6MTE6MjI6MzM6NDQ6NTU=");
        open(MTY_ConnectDeviceFailedActivity.class);
        open(MTY_DeviceResettingActivity.class);
        open(MTY_DeviceTypeOneActivity.class);
        open(MTY_DeviceTypeTwoActivity.class);
        open(MTY_EnterWifiPswActivity.class);
        open(MTY_GatewayInstructionActivity.class);
        open(MTY_MobileWarningActivity.class);
        open(MTY_ReNameDeviceActivity.class);
        open(MTY_SelectDeviceActivity.class);
        open(MTY_SelectDeviceTypeActivity.class);
        // A scanned network built by Robolectric goes in as a Parcelable extra.
        open(MTY_SelectLocalWifiActivity.class, MTY_SelectLocalWifiActivity.DEVICE_WIFI_INFO,
                ShadowScanResult.newInstance("IPC_1000001", "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2412));
        open(MTY_AddDoorbellInstallActivity.class);
        open(MTY_AddDoorbellTypeActivity.class);
        open(MTY_AddPreparingActivity.class);
        open(MTY_Add_SyncCamerasOneActivity.class);
        open(MTY_Add_SyncCamerasTwoActivity.class);
        open(MTY_Add_SyncCamerasThreeActivity.class);
        open(MTY_Add_SyncCamerasFourActivity.class);
        open(AlertMessageActivity.class);
        open(HelpActivity.class);
        open(LocalResourceActivity.class);
        open(ModifyPasswordActivity.class);
        open(MobileDataStatisticsActivity.class);
        open(MySettingActivity.class);
        open(MTY_LoginMainActivity.class);
        open(MTY_LoginModifyPswActivity.class);
        open(MTY_TermOfUseActivity.class);
        // Screens given device(1) get one camera; those given device(2) get two cameras and a
        // channel count of 2.
        open(DeviceSettingsActivity.class, DeviceSettingsActivity.DEVICE_INFO, device(1));
        open(DoorbellKitActivity.class);
        open(GWBatteryActivity.class, GWBatteryActivity.DEVICE_INFO, device(2));
        open(GWFirmWareUpdateActivity.class, GWFirmWareUpdateActivity.DEVICE_INFO, device(2));
        open(GateWayChannelSettingsActivity.class, GateWayChannelSettingsActivity.DEVICE_INFO, device(2));
        open(GateWaySettingsActivity.class, GateWaySettingsActivity.DEVICE_INFO, device(2));
        open(MTY_SearchMyDeviceActivity.class);
        open(NativePlayActivity.class);
        // The playback screen takes MyDeviceInfo rather than DeviceInfo; only its nickname is set.
        MyDeviceInfo old = new MyDeviceInfo();
        old.setNickname("Front door");
        open(PlayBackActivity.class, PlayBackActivity.DEVICE_INFO, old);
        open(AddShareDeviceActivity.class);
        open(ShareDeviceSettingActivity.class);
        // Observer totals are taken before opening the display screen. open() destroys that
        // screen, and the totals must then match, so the screen removes every observer it added.
        int observers = observers(GWDeviceNameSubject.getInstance()) + observers(GWChannelNameSubject.getInstance());
        open(DeviceDisplayActivity.class, DeviceDisplayActivity.DEVICE_INFO, device(1));
        assertEquals(observers, observers(GWDeviceNameSubject.getInstance()) + observers(GWChannelNameSubject.getInstance()));
        open(DoorbellCallActivity.class);
        // Joining the failures gives an empty string only when every screen opened; otherwise the
        // assertion message shows each failing line.
        assertEquals("", String.join("\n", mFailures));
    }

    @Test
    public void lanDeviceIsListedAndChosen() {
        String uid = LanDevice.plugIn("GATEWAY"); // on the home Wi-Fi, it answers the LAN search
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID(LanDevice.HOME_SSID);
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(WifiManager.class)).setConnectionInfo(wifi);
        // The screen starts its search on setup, while the plugged-in device is answering on the
        // home network.
        ActivityController<AddLanDeviceActivity> lan = Robolectric.buildActivity(AddLanDeviceActivity.class).setup();
        try {
            RecyclerView list = lan.get().findViewById(R.id.ja_recyclerView);
            // The list fills only after the search answers, so the test waits until the adapter
            // has a row.
            TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0);
            // A fixed 480 by 800 measure and layout makes the RecyclerView create and bind row
            // views, so getChildAt(0) returns the first row.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            list.getChildAt(0).findViewById(R.id.item_bg_ll).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Tapping the row starts the next screen with the device id under "eseeID", and it
            // must be the id that plugIn returned.
            assertEquals(uid, shadowOf(lan.get()).getNextStartedActivity().getStringExtra("eseeID"));
        } finally {
            // The finally block closes the screen and unplugs the device even when an assertion
            // fails, so later tests see no LAN device.
            lan.pause().stop().destroy();
            LanDevice.unplugAll();
        }
    }

    @Test
    public void refusedAddSaysSoAndGoesBack() {
        // The add runs as this newly created and signed-in account.
        TestEnv.createAccount("older-add@example.com", "secret12");
        TestEnv.signIn("older-add@example.com", "secret12");
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ConnectDeviceActivity.class)
                .putExtra(ConnectDeviceActivity.DEVICE_INFO, ShadowScanResult.newInstance("NOIP-CAM1000009", "00:11:22:33:44:09", "[WPA2-PSK]", -40, 2412))
                .putExtra(ConnectDeviceActivity.WIFI_SCAN_RESULT_INFO, ShadowScanResult.newInstance("HomeWiFi", "00:11:22:33:44:55", "[WPA2-PSK]", -40, 2412))
                .putExtra(ConnectDeviceActivity.WIFI_PASSWORD, "home-pass-1");
        // added once; the second time the server refuses it as already there
        for (String next : new String[]{MainActivity.class.getName(), null}) {
            // Each pass builds a new screen from the same intent.
            ActivityController<ConnectDeviceActivity> c = Robolectric.buildActivity(ConnectDeviceActivity.class, in).setup();
            // Feeds a success answer for device 1000009 straight into the connection listener, as
            // if the device had answered the setup.
            GLVideoConnect.getInstance().mOnVconDataListener.OnVconData(0, "{\"option\":\"success\"}".getBytes(), "1000009");
            // Idles the main looper on each check until the screen finishes itself.
            TestEnv.waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idle();
                return c.get().isFinishing();
            });
            Intent started = shadowOf(c.get()).getNextStartedActivity();
            c.pause().stop().destroy();
            // On the first pass the add succeeds and MainActivity is started; on the second pass
            // the screen finishes without starting anything.
            assertEquals(next, started == null ? null : started.getComponent().getClassName());
        }
        // The refusal must be shown as a toast with exactly this text.
        TestEnv.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return "The device could not be added. Please try again.".equals(ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void typedWifiNameGoesOn() {
        ActivityController<ConnectWifiActivity> c = Robolectric.buildActivity(ConnectWifiActivity.class).setup();
        ((EditText) c.get().findViewById(R.id.ssid_edt)).setText("HomeWiFi"); // typed, no row tapped
        // Pressing the title's right button with a typed name and no scanned row still starts the
        // next screen, with a ScanResult extra whose SSID is the typed text.
        c.get().findViewById(R.id.title_right2_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ScanResult wifi = shadowOf(c.get()).getNextStartedActivity().getParcelableExtra(ConnectDeviceActivity.WIFI_SCAN_RESULT_INFO);
        c.pause().stop().destroy();
        assertEquals("HomeWiFi", wifi.SSID);
    }

    @Test
    public void wifiNameAndPasswordWithColonsReachTheSetup() {
        // Both the SSID and the password typed below contain a colon.
        Intent in = new Intent(RuntimeEnvironment.getApplication(), MTY_EnterWifiPswActivity.class)
                .putExtra("INTENT_DEVICE_ID", "1000001").putExtra("INTENT_SSID", "Cafe:5G")
                .putExtra("INTENT_WIFI_INFO", "WPA2:MDA6MTE6MjI6MzM6NDQ6NTU=");
        ActivityController<MTY_EnterWifiPswActivity> enter = Robolectric.buildActivity(MTY_EnterWifiPswActivity.class, in).setup();
        ((EditText) enter.get().findViewById(R.id.mty_wifi_psw_et)).setText("pass:word");
        enter.get().findViewById(R.id.next_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The setup screen is opened with the very intent the entry screen started, so the values
        // pass through the same extras the app uses.
        ActivityController<MTY_ConnectDeviceActivity> setup = Robolectric.buildActivity(MTY_ConnectDeviceActivity.class,
                shadowOf(enter.get()).getNextStartedActivity()).setup();
        // The setup screen's private fields are read after setup has parsed the incoming values;
        // each must come out whole, colon included.
        String ssid = ReflectionHelpers.getField(setup.get(), "mWifiSSIDStr"), password = ReflectionHelpers.getField(setup.get(), "mWifiPWDStr");
        setup.pause().stop().destroy();
        enter.pause().stop().destroy();
        assertEquals("Cafe:5G", ssid);
        assertEquals("pass:word", password);
    }
}
