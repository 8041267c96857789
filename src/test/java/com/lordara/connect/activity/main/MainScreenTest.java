/*
 * Exercises the main screen after a real sign-in against the stub server: each test creates an
 * account, signs in, adds devices through the server API, shows MTY_MainActivity and then reads
 * rows, menus, alerts and toasts while until advances the main looper's clock. Screens built by
 * show are kept in mScreens so that tearDown can destroy them before the server stops. Other
 * helpers query the server directly for device lists, push mappings and firmware reports, so a
 * test can check that a tap changed server state and not only the screen.
 */
package com.lordara.connect.activity.main;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.awslogin.AWS_MainActivity;
import com.lordara.connect.activity.main.setting.MTY_AboutActivity;
import com.lordara.connect.activity.main.setting.MTY_HelpActivity;
import com.lordara.connect.activity.main.setting.MTY_MobileDataUsageActivity;
import com.lordara.connect.activity.main.setting.MTY_ModifyPWDActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.cache.DeviceCache;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.lordara.connect.v3.activity.add.SelectDeviceTypeActivity;
import com.lordara.connect.v3.main.DeviceListFragment;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.network.controller.ShareController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.share.ShareQRCodeInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Jobs 6-10, 28, 31: the main screen after sign-in, with the device list (page 0) and the app settings (page 1). */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Password every account here gets; the password tests also type it as the current password.
     */
    private static final String PW = "secret12";
    /**
     * The same application the screens use, so CacheUser.getInstance(mApp) reads the signed-in
     * user's cached token and settings.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through show, kept so that tearDown can end each screen's lifecycle.
     */
    private final List<ActivityController<?>> mScreens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        // Each shown screen goes through pause, stop and destroy while the server is still up;
        // only then is the server stopped.
        for (ActivityController<?> screen : mScreens) screen.pause().stop().destroy();
        TestEnv.stop();
    }

    /** Runs the main looper and its clock (the stand-in device answers after 50 ms) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Checks first, then advances the looper 100 ms and sleeps 10 ms; as i must stay below
        // 1000 the condition gets 1001 checks, about 100 s of looper time and at least 10 s of
        // real sleep before "timed out".
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            // idleFor moves the looper's clock, so delayed messages such as the 50 ms device
            // answer or a periodic poll fire without waiting in real time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The real sleep gives time to answers produced on other threads, which advancing
                // the clock alone does not run.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt ends the wait as a test failure.
                throw new AssertionError(e);
            }
        }
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // 200 ms of looper time lets work the click posts with a delay run before the test reads
        // the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    private String token() {
        // The token cached for whoever signed in last; it changes when a second account signs in,
        // which the share test relies on.
        return CacheUser.getInstance(mApp).getAccesstoken();
    }

    /** Signs a new user in and gives the user these devices on the server (named by their ids); answers the main screen's intent. */
    private Intent signIn(String email, String... ids) {
        // createAccount creates and confirms the account; TestEnv.signIn returns the intent the
        // sign-in screen started, which callers later pass to show.
        TestEnv.createAccount(email, PW);
        Intent main = TestEnv.signIn(email, PW);
        // Devices are added after sign-in because adding needs the new token; the main screen is
        // not shown yet, so its first list already includes them.
        for (String id : ids) addDevice(id);
        return main;
    }

    private void addDevice(String id) {
        AtomicInteger code = new AtomicInteger();
        // Adds the device with its id as both id and name and the login admin/pw, which is why
        // rows show the id as the name.
        DeviceController.addDevice(token(), id, "admin", "pw", id, null, 1, new JAResultListener<Integer, DeviceInfo>() {
            @Override
            public void onResultBack(Integer result, DeviceInfo info, int status, String msg) {
                code.set(result);
            }
        });
        // Any nonzero result ends the wait; the code itself is not checked.
        until(() -> code.get() != 0);
    }

    private <T extends Activity> T show(Class<T> cls, Intent intent) {
        // setup runs the activity through create to resume; the controller is recorded for
        // tearDown.
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mScreens.add(controller);
        return controller.get();
    }

    private MTY_MainActivity show(Intent main) {
        return show(MTY_MainActivity.class, main);
    }

    private static <T extends Fragment> T page(FragmentActivity main, Class<T> cls) {
        // Returns the first attached fragment of the class; the pages must already be added when
        // this runs.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return cls.cast(f);
        throw new AssertionError(cls);
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls, then measures and lays the list out at a fixed 480 by 800 pixels, so the holder
        // at that position is bound though no window laid the list out; a position not laid out
        // gives a null holder and the call throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The device rows as the user reads them ("name state, ..."). */
    private static String rows(Activity main) {
        // Each device row reads "name state", joined with ", "; the text is compared whole, so
        // order and spacing matter.
        RecyclerView list = main.findViewById(R.id.ja_recyclerView);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            TextView name = row(list, i).findViewById(R.id.item_name_tv);
            // Items without item_name_tv are skipped, so only device rows count.
            if (name != null) {
                text.append(text.length() > 0 ? ", " : "").append(name.getText()).append(' ')
                        .append(((TextView) row(list, i).findViewById(R.id.item_state_tv)).getText());
            }
        }
        return text.toString();
    }

    /** Taps the row's "more" button and then the menu entry with this text; answers the entries the menu offered. */
    private static List<String> moreMenu(FragmentActivity main, int position, String entry) {
        // Clicks the more button of the row at that position; the menu opens as the dialog
        // fragment tagged BaseListFragment.
        row(main.findViewById(R.id.ja_recyclerView), position).findViewById(R.id.item_more_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The list and text view ids are the ones this menu dialog uses.
        return pick((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BaseListFragment"), R.id.dialog_recycler_view, R.id.text_tv, entry);
    }

    /** Taps the dialog's list row whose text view reads this text; answers the texts of all rows. */
    private static List<String> pick(DialogFragment dialog, int listId, int textId, String text) {
        // Every row is read before the click, so the returned texts describe the whole list; if no
        // row matches, chosen stays null and the click throws.
        RecyclerView list = dialog.getDialog().findViewById(listId);
        List<String> texts = new ArrayList<>();
        View chosen = null;
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View item = row(list, i);
            texts.add(((TextView) item.findViewById(textId)).getText().toString());
            // The row's item_ll child takes the click when it exists, otherwise the whole row
            // view.
            if (text.equals(texts.get(i))) chosen = item.findViewById(R.id.item_ll) != null ? item.findViewById(R.id.item_ll) : item;
        }
        chosen.performClick();
        // 200 ms of looper time lets the choice's effect, such as a confirmation alert, appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return texts;
    }

    private static AlertDialog alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only an androidx AlertDialog that is still showing counts; a dismissed or different
        // latest dialog reads as null, which lets tests wait for a new alert.
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    private static String message(AlertDialog dialog) {
        // Reads the platform message view, which the alert must have.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void answer(int button) {
        // Clicks the chosen button of the alert on top and fails if none shows.
        alert().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Asks the server, not the screen, for the account's devices and returns their eseeids, so
     * tests can check server state after a menu action.
     */
    private static List<String> serverDevices(String token) {
        AtomicReference<List<String>> ids = new AtomicReference<>();
        DeviceController.getDeviceList(token, null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer code, List<DeviceInfo> devices, int status, String msg) {
                List<String> list = new ArrayList<>();
                for (DeviceInfo d : devices) list.add(d.getEseeid());
                ids.set(list);
            }
        });
        until(() -> ids.get() != null);
        return ids.get();
    }

    /** Maps or unmaps the device's alerts to another phone of the user; answers how many phones then get them. */
    private static int otherPhone(boolean map, String uid) throws Exception {
        // Registers or unregisters a phone named "tablet" for the device's alerts and reads
        // "count" from the JSON reply.
        AtomicReference<String> answer = new AtomicReference<>();
        ResultListener<Integer, String> listener = new ResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer code, String text) {
                answer.set(text);
            }
        };
        if (map) {
            GCMController.registerDeviceToServer(uid, "tablet", listener);
        } else {
            GCMController.unRegisterDeviceToServer(uid, "tablet", listener);
        }
        until(() -> answer.get() != null);
        // In the sign-out test mapping the tablet gives 2, this phone plus the tablet, and
        // unmapping it after sign-out gives 0, so this phone is no longer mapped; a reply without
        // a count throws JSONException.
        return new JSONObject(answer.get()).getInt("count");
    }

    /** Another camera of the stand-in's kind already told the update server that it runs this version. */
    private static void firmwareSeen(String version) {
        // Reports the given version for another camera id, CAMOTHER01, of the same model, so the
        // update server has seen it; the tests report 2.0.0 to get an offer and 1.0.0 to get none.
        AtomicReference<String> answer = new AtomicReference<>();
        MTYDeviceController.isFirmwareUpToDate(version, "0", "CAMOTHER01", "standin", "IPC-STANDIN", 1, new JAResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer code, String result, int status, String msg) {
                answer.set(result);
            }
        });
        // Waits only for a reply; its content is ignored.
        until(() -> answer.get() != null);
    }

    private MTY_ModifyPWDActivity openChangePassword(MTY_MainActivity main) {
        // Opens settings, taps change password and builds the screen that tap started, after
        // checking it is the password screen.
        click(main, R.id.mty_setting_ll);
        click(main, R.id.mty_set_modify_pwd_rl);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MTY_ModifyPWDActivity.class.getName(), next.getComponent().getClassName());
        return show(MTY_ModifyPWDActivity.class, next);
    }

    private static void enter(Activity screen, String newPw, String again, String current) {
        ((EditText) screen.findViewById(R.id.mty_old_pwd_et)).setText(newPw);
        ((EditText) screen.findViewById(R.id.mty_new_pwd_et)).setText(again);
        ((EditText) screen.findViewById(R.id.mty_current_pwd_et)).setText(current);
        // Fields are filled by id as the code names them: mty_old_pwd_et takes the new password,
        // mty_new_pwd_et the repeat, mty_current_pwd_et the current one; then OK is tapped.
        click(screen, R.id.mty_ok_tv);
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void deviceListShowsTheUsersDevicesOnlineAndPullToRefreshReloadsIt() {
        // Two devices at sign-in; the expected text lists both online, the one added last first.
        MTY_MainActivity main = show(signIn("list@example.com", "CAMFRONT01", "CAMBACK002"));
        until(() -> rows(main).equals("CAMBACK002 Online, CAMFRONT01 Online"));
        // A third device is added on the server only, so the shown list stays stale until it
        // reloads.
        addDevice("CAMSIDE003");
        // onRefresh is called on the page directly, as a pull would trigger it.
        page(main, DeviceListFragment.class).onRefresh();
        until(() -> rows(main).equals("CAMSIDE003 Online, CAMBACK002 Online, CAMFRONT01 Online"));
    }

    /** Drawn on a 720x1280 phone, the device page, its more menu and the settings page show all they hold. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void thePagesShowTheirContentOnAPhone() {
        // No devices, so the page shows its add-device area.
        MTY_MainActivity main = show(signIn("phone@example.com"));
        until(() -> main.findViewById(R.id.add_device_fl).getVisibility() == View.VISIBLE);
        assertTrue(TestEnv.onScreen(main.findViewById(R.id.add_device_fl)));
        // The icon inside that area starts the device-type screen.
        click(main, R.id.add_device_iv);
        assertEquals(SelectDeviceTypeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        addDevice("CAMONE0001");
        addDevice("CAMTWO0002");
        // The list reloads to show the two devices added on the server.
        page(main, DeviceListFragment.class).onRefresh();
        until(() -> rows(main).equals("CAMTWO0002 Online, CAMONE0001 Online"));
        RecyclerView list = main.findViewById(R.id.ja_recyclerView);
        // Back to the top so both rows are laid out before checking.
        list.scrollToPosition(0);
        assertTrue(TestEnv.onScreen(list));
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(TestEnv.onScreen(row.findViewById(R.id.item_name_tv)) && TestEnv.onScreen(row.findViewById(R.id.item_state_tv)));
            // xhdpi gives 2 pixels per dp, so 90dp is 180 pixels.
            assertEquals(180, row.findViewById(R.id.item_thumb_iv).getHeight()); // 90dp
        }
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_more_fl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The menu dialog is hosted by the fragment tagged BaseListFragment.
        Dialog menu = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("BaseListFragment")).getDialog();
        RecyclerView entries = menu.findViewById(R.id.dialog_recycler_view);
        assertTrue(TestEnv.onScreen(entries));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < entries.getAdapter().getItemCount(); i++) {
            TextView entry = entries.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.text_tv);
            // Only entries drawn whole count, so an entry cut off at the bottom would be missing
            // from the list compared below.
            if (TestEnv.onScreen(entry)) shown.add(entry.getText().toString());
        }
        assertEquals(List.of("Setting", "Share", "Delete", "Cancel"), shown);
        // Closed so the settings tap reaches the main screen.
        menu.dismiss();

        click(main, R.id.mty_setting_ll);
        // The settings entries are the siblings of the live video entry, reached through its
        // parent.
        ViewGroup settings = (ViewGroup) main.findViewById(R.id.mty_live_video_rl).getParent();
        until(() -> TestEnv.onScreen(settings.getChildAt(0))); // the page slides in
        for (int i = 0; i < settings.getChildCount(); i++) {
            View entry = settings.getChildAt(i);
            // Hidden entries are exempt; every visible one must be drawn whole.
            assertTrue(entry.getVisibility() != View.VISIBLE || TestEnv.onScreen(entry));
        }
    }

    @Test
    public void deletingFromTheMoreMenuRemovesTheDeviceFromListAndServer() {
        MTY_MainActivity main = show(signIn("delete@example.com", "CAMKEEP001", "CAMGONE002"));
        until(() -> rows(main).equals("CAMGONE002 Online, CAMKEEP001 Online"));
        // The first row is the device added last, CAMGONE002; this first Delete is cancelled.
        assertEquals(List.of("Setting", "Share", "Delete", "Cancel"), moreMenu(main, 0, "Delete"));
        // Negative keeps the device, so the menu is opened and Delete picked again.
        answer(BUTTON_NEGATIVE);
        moreMenu(main, 0, "Delete");
        assertEquals("Delete Device? Are you sure you want to permanently delete this device?", message(alert()));
        answer(BUTTON_POSITIVE);
        // Only the kept device remains on screen.
        until(() -> rows(main).equals("CAMKEEP001 Online"));
        // The server keeps only that device too.
        assertEquals(List.of("CAMKEEP001"), serverDevices(token()));
    }

    @Test
    public void aJustAddedCameraWithOlderFirmwareOffersTheUpdateAndSendsIt() {
        // The offer depends on this earlier report, so it comes before the camera's user signs in.
        firmwareSeen("2.0.0");
        // Marked as just added before the main screen exists, so the screen checks this camera on
        // its first load.
        new DeviceCache(mApp).putJustAddDevice("CAMFW00001");
        show(signIn("firmware@example.com", "CAMFW00001"));
        until(() -> alert() != null);
        AlertDialog offer = alert();
        assertEquals("There is a firmware update for \"CAMFW00001.\"Would you like to run the update now?", message(offer));
        answer(BUTTON_POSITIVE);
        // Waits for a second alert, different from the offer: the warning shown once the update is
        // sent.
        until(() -> alert() != null && alert() != offer);
        assertTrue(message(alert()).startsWith("You MUST keep the camera's power ON"));
        // Sending the update clears the just-added mark.
        assertNull(new DeviceCache(mApp).getJustAddDevice());
    }

    @Test
    public void tappingTheVoiceAssistantBadgeStopsTheRecording() {
        MTY_MainActivity main = show(signIn("voice@example.com", "CAMVOICE01"));
        until(() -> rows(main).equals("CAMVOICE01 Online"));
        // a voice assistant starts a recording on the camera's channel (the command the row's badge sends to stop it); the list polls every 20 s
        JAConnector.sendData("CAMVOICE01", DeviceProtocolUtil.getRecordCtrlInfo("start", 300, "[0]", "pw", ""), 0);
        RecyclerView list = main.findViewById(R.id.ja_recyclerView);
        // The badge appears once a list poll sees the recording; until moves the clock past the
        // poll.
        until(() -> row(list, 0).findViewById(R.id.item_google_home_tv).getVisibility() == View.VISIBLE);
        row(list, 0).findViewById(R.id.item_google_home_tv).performClick();
        // Tapping the badge stops the recording, and the badge goes once that is seen.
        until(() -> row(list, 0).findViewById(R.id.item_google_home_tv).getVisibility() == View.GONE);
    }

    @Test
    public void eachSettingsEntryOpensItsScreenAndTheChoicesAreKept() {
        MTY_MainActivity main = show(signIn("settings@example.com"));
        click(main, R.id.mty_setting_ll);
        // entries[i] must start screens[i]; the two arrays run in step.
        int[] entries = {R.id.mty_about_rl, R.id.mty_help_rl, R.id.mty_data_usage_rl};
        Class<?>[] screens = {MTY_AboutActivity.class, MTY_HelpActivity.class, MTY_MobileDataUsageActivity.class};
        for (int i = 0; i < entries.length; i++) {
            click(main, entries[i]);
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each opened screen must stay open once set up.
            assertTrue(!show(screens[i].asSubclass(Activity.class), next).isFinishing());
        }
        CacheUser user = CacheUser.getInstance(mApp);
        MTY_SettingFragment settings = page(main, MTY_SettingFragment.class);
        click(main, R.id.mty_live_video_rl);
        // The quality list is a child fragment of the settings page, tagged V3ListDialogFragment,
        // with its own list and row text ids.
        pick((DialogFragment) settings.getChildFragmentManager().findFragmentByTag("V3ListDialogFragment"), R.id.item_ja_recyclerView, R.id.option_item_name_tv, "HD");
        assertEquals("HD", ((TextView) main.findViewById(R.id.mty_video_quality_tv)).getText().toString());
        // Choosing HD stores quality 0.
        assertEquals(0, user.getVideoQuality());
        click(main, R.id.mty_mobile_notify_toggleBtn);
        // One tap leaves mobile notifications on in the cache.
        assertTrue(user.getMobileNotify());
    }

    @Test
    public void changingThePasswordReturnsToTheLauncherAndTheNewPasswordSignsIn() {
        MTY_ModifyPWDActivity screen = openChangePassword(show(signIn("password@example.com")));
        // The title's right-hand text is empty on this screen.
        assertEquals("", ((TextView) screen.findViewById(R.id.title_right2_tv)).getText().toString());
        enter(screen, "newpass99", "newpass99", PW);
        // The success toast comes after the server's answer.
        until(() -> "Password changed.".equals(ShadowToast.getTextOfLatestToast()));
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        // After a password change the app returns to the launcher screen.
        assertEquals(AWS_MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The new password signs in; TestEnv.signIn asserts an access token.
        TestEnv.signIn("password@example.com", "newpass99");
    }

    @Test
    public void signingOutUnregistersPushForEachDeviceDeletesThePushTokenAndReturnsToTheLauncher() throws Exception {
        Intent intent = signIn("signout@example.com", "CAMOUT0001");
        // The token the server holds right after sign-in, compared with the one after signing in
        // again.
        String pushToken = TestEnv.pushToken();
        MTY_MainActivity main = show(intent);
        until(() -> rows(main).equals("CAMOUT0001 Online"));
        // 2 is this phone plus the tablet just mapped, so showing the list mapped this phone.
        assertEquals("the list mapped the device's alerts to this phone", 2, otherPhone(true, "CAMOUT0001"));
        click(main, R.id.mty_setting_ll);
        click(main, R.id.mty_logout_tv);
        // Confirms sign-out.
        answer(BUTTON_POSITIVE);
        Intent[] next = new Intent[1];
        // The launcher intent arrives only after sign-out's server work, so until keeps the clock
        // moving.
        until(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(AWS_MainActivity.class.getName(), next[0].getComponent().getClassName());
        // The cached access token is cleared to the empty string.
        assertEquals("", token());
        assertEquals("push token dropped", "", CacheUser.getInstance(mApp).getGCMToken());
        // Unmapping the tablet leaves 0, so sign-out unmapped this phone.
        assertEquals("this phone no longer gets them", 0, otherPhone(false, "CAMOUT0001"));
        TestEnv.signIn("signout@example.com", PW);
        // Signing in again registers a different push token.
        assertNotEquals("the next sign-in registers a new token", pushToken, TestEnv.pushToken());
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void aDroppedLinkShowsOfflineAndRefreshReconnectsIt() {
        MTY_MainActivity main = show(signIn("offline@example.com", "CAMDROP001"));
        until(() -> rows(main).equals("CAMDROP001 Online"));
        // Drops the camera's link; the next list poll shows Offline.
        JAConnector.disconnect("CAMDROP001", 0);
        until(() -> rows(main).equals("CAMDROP001 Offline"));
        // A refresh reconnects it.
        page(main, DeviceListFragment.class).onRefresh();
        until(() -> rows(main).equals("CAMDROP001 Online"));
    }

    @Test
    public void aRefusedTokenIsToldAndTheEmptyListOffersToAddADevice() {
        Intent intent = signIn("token@example.com", "CAMTOKEN01");
        // Replaced after sign-in but before the main screen shows, so its first list request
        // carries a refused token.
        CacheUser.getInstance(mApp).setAccesstoken("expired");
        MTY_MainActivity main = show(intent);
        until(() -> "Invalid token,Please log in again.".equals(ShadowToast.getTextOfLatestToast()));
        // With no list, the add-device area shows.
        assertEquals(View.VISIBLE, main.findViewById(R.id.add_device_fl).getVisibility());
        // No device rows at all.
        assertEquals("", rows(main));
    }

    @Test
    public void aCameraWithTheNewestFirmwareGetsNoOfferAndIsNoLongerJustAdded() {
        // With 1.0.0 reported, the screen shows no offer but still clears the just-added mark.
        firmwareSeen("1.0.0");
        new DeviceCache(mApp).putJustAddDevice("CAMFW00002");
        MTY_MainActivity main = show(signIn("newest@example.com", "CAMFW00002"));
        // Waiting for the mark to clear means the check has run, so no alert afterwards means none
        // was offered.
        until(() -> new DeviceCache(mApp).getJustAddDevice() == null);
        assertNull(alert());
    }

    @Test
    public void aSharedDevicesMenuOffersOnlyDeleteWhichEndsTheShareAndKeepsTheDevice() {
        // The owner signs in first; their token is read before the guest's sign-in replaces the
        // cached one.
        signIn("owner@example.com", "CAMSHARE01");
        String owner = token();
        AtomicReference<String> url = new AtomicReference<>();
        ShareController.getShareQRCode(owner, "CAMSHARE01", 3, 300, new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(Integer code, ShareQRCodeInfo info, int status, String msg) {
                url.set(info.getUrl());
            }
        });
        until(() -> url.get() != null);
        // From here token() is the guest's.
        Intent guest = signIn("guest@example.com");
        AtomicInteger used = new AtomicInteger();
        // The share link's "token" query parameter is what the guest's request redeems.
        ShareController.useShareQRCode(token(), Uri.parse(url.get()).getQueryParameter("token"), new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(Integer code, ShareQRCodeInfo info, int status, String msg) {
                used.set(code);
            }
        });
        // 1 means the guest now holds the share.
        until(() -> used.get() == 1);
        MTY_MainActivity main = show(guest);
        until(() -> rows(main).equals("CAMSHARE01 Online"));
        // A shared device's menu has only Delete and Cancel.
        assertEquals(List.of("Delete", "Cancel"), moreMenu(main, 0, "Delete"));
        // Confirms the delete.
        answer(BUTTON_POSITIVE);
        until(() -> rows(main).isEmpty());
        // The guest's server list is empty.
        assertEquals(List.of(), serverDevices(token()));
        // The owner still has the device.
        assertEquals(List.of("CAMSHARE01"), serverDevices(owner));
    }

    @Test
    public void thePasswordScreenRefusesBadEntriesAndLeavesThePasswordAlone() {
        MTY_ModifyPWDActivity screen = openChangePassword(show(signIn("badpassword@example.com")));
        // Each row is new password, repeat, current password and the refusal message; "abc12" has
        // 5 characters, under the 6 the message asks for, and the last row's new password equals
        // the current one.
        String[][] cases = {
                {"", "", "", "Please enter the complete information"},
                {"newpass99", "newpass98", PW, "Oops, your passwords did not match. Please try again."},
                {"abc12", "abc12", PW, "Create a password using any alphanumeric combination between 6 and 20 characters."},
                {"newpass99", "newpass99", "wrong123", "Current password error"},
                {PW, PW, PW, "New password can not be same with current password"}};
        for (String[] c : cases) {
            // Every case reuses the same screen, overwriting all three fields.
            enter(screen, c[0], c[1], c[2]);
            assertEquals(c[3], message(alert()));
        }
        // No case left the screen.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // The old password still signs in.
        TestEnv.signIn("badpassword@example.com", PW);
    }

    @Test
    public void signingOutNeedsANetworkAndWithoutAPushTokenSignsOutAtOnce() {
        MTY_MainActivity main = show(signIn("nonet@example.com"));
        CacheUser.getInstance(mApp).setGCMToken(null); // as when the push server turned the phone away
        ConnectivityManager connectivity = (ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, sign-out must refuse.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MyApplication.getApplicationHandler().sendEmptyMessage(7);
        click(main, R.id.mty_setting_ll);
        click(main, R.id.mty_logout_tv);
        answer(BUTTON_POSITIVE);
        assertEquals("Make sure your device is connected to the internet.", message(alert()));
        // Refused: no screen started.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The saved network is restored.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        MyApplication.getApplicationHandler().sendEmptyMessage(7);
        // The settings page is still shown, so only the logout entry is tapped again.
        click(main, R.id.mty_logout_tv);
        answer(BUTTON_POSITIVE);
        // Without a push token there is nothing to unregister, so the launcher intent is there as
        // soon as the answer is confirmed, with no waiting.
        assertEquals(AWS_MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The cached access token is cleared.
        assertEquals("", CacheUser.getInstance(mApp).getAccesstoken());
    }
}
