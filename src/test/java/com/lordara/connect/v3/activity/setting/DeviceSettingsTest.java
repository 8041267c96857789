/*
 * Robolectric tests that drive the device, gateway and NVR settings screens only through their
 * views, with TestEnv providing accounts, sign-in and the device and server behind the app. Each
 * test signs a fresh account in, registers a device through DeviceController and builds the main
 * activity. It then opens screens by tapping rows found by their shown text. Each screen the app
 * starts is taken from the shadow application's started-intent queue by next(), built with setup()
 * and kept in mOpened, so tearDown can destroy them newest first. Answers from threads and delayed
 * main-looper messages are awaited by waitFor, which moves the main looper on in 10 ms steps
 * alongside real sleeps.
 */
package com.lordara.connect.v3.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.v3.activity.setting.face.FaceGroupActivity;
import com.lordara.connect.v3.activity.setting.face.FaceListActivity;
import com.lordara.connect.v3.activity.setting.face.FaceProfileActivity;
import com.lordara.connect.v3.view.JAGridView;
import com.lordara.connect.v3.activity.setting.face.UnfamiliarFaceActivity;
import com.lordara.connect.v3.activity.setting.face.UnfamiliarFaceConfirmActivity;
import com.lordara.connect.v3.adapter.UnfamiliarFaceGalleryRecyclerAdapter;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Device, gateway and NVR settings and NVR faces, opened from the device list as a user does (jobs 20-24). */
@RunWith(RobolectricTestRunner.class)
public class DeviceSettingsTest {

    /**
     * The Robolectric application, whose shadow holds the started-intent queue and the granted
     * permissions, and which CacheUser reads the signed-in user's access token from.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Every controller built by showList and next, in the order the screens were started; the
     * format test removes its gateway screen from here itself, so tearDown does not destroy it a
     * second time.
     */
    private final List<ActivityController<?>> mOpened = new ArrayList<>();
    /**
     * The device list of the main screen built last; openSettings taps its rows, and the password
     * test points it at the main screen that is started again.
     */
    private RecyclerView mList;

    @Before
    public void setUp() throws Exception {
        // Paired with TestEnv.stop in tearDown, so each test begins with a fresh environment.
        TestEnv.start();
    }

    /** Leaves the screens (last first), as closing the app would, so nothing carries over to the next test. */
    @After
    public void tearDown() {
        // Later screens were started from earlier ones, so they go first, each through pause, stop
        // and destroy in lifecycle order.
        for (int i = mOpened.size() - 1; i >= 0; i--) mOpened.get(i).pause().stop().destroy();
        // Runs the messages the destroyed screens posted before the environment is stopped under
        // them.
        idle();
        TestEnv.stop();
    }

    // ---------------------------------------------------------------- one test a job

    @Test
    public void cameraSettingsAreSavedOnTheDeviceAndShownAgain() {
        // Real type 1 with one channel is the single-camera case here; showList returns only once
        // the list shows it Online.
        showList("cam@example.com", "CAM0001", 1, 1);
        Activity settings = openSettings("Porch");
        pick(settingRows(settings), "Motion sensitivity", "Low");
        pick(settingRows(settings), "Record mode", "Continuous");
        // The save toast and the finish come only after the device answers, hence the wait rather
        // than an assertion right away.
        click(settings.findViewById(R.id.title_confirm_fl));
        waitFor(() -> settings.isFinishing() && "Settings saved.".equals(ShadowToast.getTextOfLatestToast()));

        // A fresh settings screen reads the values back from the device, so this checks what was
        // stored, not what the first screen kept.
        RecyclerView rows = settingRows(openSettings("Porch"));
        assertNotNull(find(row(rows, "Motion sensitivity"), "Low"));
        assertNotNull(find(row(rows, "Record mode"), "Continuous"));
    }

    /** Drawn on a 720x1280 phone, a camera's settings fill the screen with their rows, above the delete button. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cameraSettingsFillThePhonesScreenWithTheirRows() {
        // The qualifiers give 360 by 640 dp at xhdpi, which is twice 360 by 640, the 720 by 1280
        // pixel phone of the comment above.
        showList("rows@example.com", "CAM0005", 1, 1);
        Activity settings = openSettings("Porch");
        RecyclerView rows = settingRows(settings);
        assertTrue(TestEnv.onScreen(settings.findViewById(R.id.setting_delete_tv)));
        // Counts the adapter positions whose rows are bound and on screen;
        // findViewHolderForAdapterPosition returns null for rows not laid out.
        int shown = 0;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = rows.findViewHolderForAdapterPosition(i);
            if (row != null && TestEnv.onScreen(row.itemView)) shown++;
        }
        // The message carries the count, so a failure shows how many rows fitted.
        assertTrue(shown + " rows", shown >= 10);
    }

    @Test
    public void renamedDeviceShowsInTheListAndOnTheServerAndAnEmptyNameIsRefused() {
        showList("name@example.com", "CAM0002", 1, 1);
        Activity settings = openSettings("Porch");
        Activity rename = openRow(settingRows(settings), "Name");
        // A name of spaces alone counts as empty and gets the toast below.
        type(rename, R.id.device_name_et, "  ");
        click(rename.findViewById(R.id.title_confirm_fl));
        waitFor(() -> "Name can not be empty.".equals(ShadowToast.getTextOfLatestToast()));
        // A refused name keeps the rename screen open, so the same screen takes the second name.
        assertFalse(rename.isFinishing());

        type(rename, R.id.device_name_et, "Garage");
        click(rename.findViewById(R.id.title_confirm_fl));
        // The new name must reach the main screen's device list, not only the settings screen.
        waitFor(() -> rename.isFinishing() && find(mList, "Garage") != null);
        assertNotNull(find(row(settingRows(settings), "Name"), "Garage"));
        // The server holds the name too, as the first device on the account.
        assertEquals("Garage", serverDevices().get(0).getNickname());
    }

    @Test
    public void gatewayAndItsCameraSettingsAreSavedAndShownAgain() {
        // Real type 7 is the gateway case; its cameras appear as rows titled with the device name,
        // a colon and the channel.
        showList("gw@example.com", "GW0001", 7, 4);
        Activity gateway = openSettings("Porch");
        // Toggles the doorbell ring; the reopened screen must show it unchecked, so it starts
        // checked.
        click(ringSwitch(gateway));
        click(gateway.findViewById(R.id.title_confirm_fl));
        waitFor(gateway::isFinishing);

        Activity again = openSettings("Porch");
        assertFalse(ringSwitch(again).isChecked());
        // A gateway camera's row opens that camera's own settings screen, saved apart from the
        // gateway's.
        Activity camera = openRow(settingRows(again), "Porch:2");
        pick(settingRows(camera), "Motion sensitivity", "Low");
        pick(settingRows(camera), "Record mode", "None");
        click(camera.findViewById(R.id.title_confirm_fl));
        waitFor(camera::isFinishing);

        RecyclerView rows = settingRows(openRow(settingRows(again), "Porch:2"));
        assertNotNull(find(row(rows, "Motion sensitivity"), "Low"));
        assertNotNull(find(row(rows, "Record mode"), "None"));
        // The untouched camera on channel 3 still shows Motion, so the save changed only channel
        // 2.
        assertNotNull(find(row(settingRows(openRow(settingRows(again), "Porch:3")), "Record mode"), "Motion"));
    }

    /** A gateway with fewer cameras on the account than its channels; its card format is left before the card reports. */
    @Test
    public void gatewayWithTwoCamerasShowsThemAndLeavingDuringAFormatEndsTheCardQueries() {
        // Only two channels are passed, and the camera rows come after the screen opens, hence the
        // wait for Porch:2.
        showList("gw2@example.com", "GW0002", 7, 2);
        Activity gateway = openSettings("Porch");
        RecyclerView rows = settingRows(gateway);
        waitFor(() -> rowOrNull(rows, "Porch:2") != null);
        tap(find(row(rows, "Format SD card"), "Format SD card"));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        // Waits until a thread runs code nested in the gateway settings activity, the card queries
        // the format started.
        waitFor(DeviceSettingsTest::cardQueries);
        // The gateway screen is taken from mOpened and destroyed while the format is pending, as
        // leaving it would.
        mOpened.remove(mOpened.size() - 1).pause().stop().destroy();
        // Destroying the screen must end those threads; a query still running after 15 s fails the
        // wait.
        waitFor(() -> !cardQueries());
    }

    @Test
    public void nvrPasswordIsChangedOnTheDeviceAndTheServer() {
        // Real type 3 is the NVR case; its settings use a different list than a camera's, read by
        // nvrRows.
        showList("pwd@example.com", "NVR0002", 3, 4);
        Activity pwd = openRow(nvrRows(openSettings("Porch")), "Username and password");
        // The current password is pw, the one addDevice registered.
        passwords(pwd, "pw", "newpass1", "newpass1");
        waitFor(() -> "Update device password success!".equals(alertText()));
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the success alert finishes the password screen at once.
        assertTrue(pwd.isFinishing());
        assertEquals("newpass1", serverDevices().get(0).getDevice_password());
        // After the change the app starts the main screen again; next(MTY_MainActivity.class)
        // passes over other screens started before it.
        mList = next(MTY_MainActivity.class).findViewById(R.id.ja_recyclerView);
        waitFor(() -> find(mList, "Online") != null); // the list connects with the new password
    }

    @Test
    public void nvrChannelIsRenamedOnTheNvrAndTheServer() {
        showList("nvr@example.com", "NVR0001", 3, 4);
        RecyclerView rows = nvrRows(openSettings("Porch"));
        Activity info = openRow(rows, "Device information");
        // The device information screen shows the firmware version the NVR reports.
        assertEquals("v1.2.3", ((TextView) info.findViewById(R.id.v3_device_info_firmware_version_tv)).getText().toString());
        // NVR channel rows are titled "NVR :" and the channel number; channel 2 is index 1 of the
        // server's camera list below.
        Activity rename = openRow(rows, "NVR :2");
        type(rename, R.id.device_name_et, "Backyard");
        click(rename.findViewById(R.id.title_confirm_fl));
        waitFor(rename::isFinishing);
        assertNotNull(find(row(rows, "NVR :2"), "Backyard"));
        assertEquals("Backyard", serverDevices().get(0).getCameralist().get(1).getName());
        // A fresh settings screen reads the name back, so it is stored and not just shown.
        assertNotNull(find(row(nvrRows(openSettings("Porch")), "NVR :2"), "Backyard"));
    }

    @Test
    public void faceIsCapturedAddedToTheNvrAndListed() {
        // openFaces has registered an NVR with a front camera; newFace captures a photo and names
        // the face Ann.
        Activity profile = newFace(openFaces("face@example.com", "XFR0001"), "Ann");
        click(profile.findViewById(R.id.category_type_ll));
        Intent groupIntent;
        // Screens started for result before the group picker are taken off the queue until the
        // picker's intent comes.
        do {
            groupIntent = shadowOf(profile).getNextStartedActivityForResult().intent;
        } while (!groupIntent.getComponent().getClassName().equals(FaceGroupActivity.class.getName()));
        // Built here and kept out of mOpened, since its result has to be carried back to the
        // profile screen by hand.
        Activity group = Robolectric.buildActivity(FaceGroupActivity.class, groupIntent).setup().get();
        // The group screen starts with an empty text at the top right.
        assertEquals("", ((TextView) group.findViewById(R.id.title_right_tv)).getText().toString());
        tap(find(row(group.findViewById(R.id.list_rv), "Friends"), "Friends"));
        // The two activities are built apart, so the group's result code and intent are passed to
        // the profile screen by receiveResult.
        shadowOf(profile).receiveResult(groupIntent, shadowOf(group).getResultCode(), shadowOf(group).getResultIntent());
        idle();
        assertEquals("Friends", ((TextView) profile.findViewById(R.id.category_type_tv)).getText().toString());
        // The top-right text of the profile screen saves the face and leads to the face list.
        click(profile.findViewById(R.id.title_right_tv));
        Activity list = next(FaceListActivity.class);
        waitFor(() -> find(list.getWindow().getDecorView(), "Ann") != null);

        // today's unfamiliar faces, with their pictures; one is added as a known face
        click(list.findViewById(R.id.unfamiliar_face_ll));
        RecyclerView faces = next(UnfamiliarFaceActivity.class).findViewById(R.id.unfamiliar_face_rv);
        // Waits for at least one unfamiliar face whose picture has a path, then checks that the
        // file holds data.
        waitFor(() -> faces.getAdapter().getItemCount() > 0
                && ((UnfamiliarFaceGalleryRecyclerAdapter) faces.getAdapter()).getData().get(0).getThumbPath() != null);
        assertTrue(new File(((UnfamiliarFaceGalleryRecyclerAdapter) faces.getAdapter()).getData().get(0).getThumbPath()).length() > 0);
        // The recycler gets a 480 by 800 pixel layout pass, without which findViewByPosition(0)
        // finds no view to tap.
        faces.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        faces.layout(0, 0, 480, 800);
        click(faces.getLayoutManager().findViewByPosition(0).findViewById(R.id.item_face_ll));
        Activity confirm = next(UnfamiliarFaceConfirmActivity.class);
        // Today's date as shown: the current instant plus the default zone's raw offset, formatted
        // in GMT, gives the local day without daylight saving. At 20:00 UTC in a zone of offset +8
        // h, the shifted instant is 04:00 of the next day, and that day is printed.
        SimpleDateFormat day = new SimpleDateFormat("MMM dd", Locale.ENGLISH);
        day.setTimeZone(TimeZone.getTimeZone("GMT"));
        String today = day.format(new Date(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()));
        // Only the start is compared, so any text after the date on that line does not matter.
        assertTrue(((TextView) confirm.findViewById(R.id.date_tv)).getText().toString().startsWith(today));
        click(confirm.findViewById(R.id.confirm_ll));
        Activity known = next(FaceProfileActivity.class);
        type(known, R.id.face_name_edt, "Bob");
        click(known.findViewById(R.id.title_right_tv));
        Activity listed = next(FaceListActivity.class);
        waitFor(() -> find(listed.getWindow().getDecorView(), "Bob") != null);
    }

    // ---------------------------------------------------------------- rules the jobs rest on

    @Test
    public void unchangedSettingsAreNotSentAndAnUnsavedEditAsksBeforeLeaving() {
        showList("keep@example.com", "CAM0003", 1, 1);
        Activity settings = openSettings("Porch");
        // Medium is taken as the value already shown: the confirm below closes the screen at once,
        // and no save toast has appeared when the next screen opens.
        pick(settingRows(settings), "Motion sensitivity", "Medium");
        click(settings.findViewById(R.id.title_confirm_fl));
        assertTrue(settings.isFinishing());

        Activity edited = openSettings("Porch");
        assertNull(ShadowToast.getTextOfLatestToast());
        pick(settingRows(edited), "Record mode", "Continuous");
        // Back with an unsaved edit asks first instead of leaving.
        edited.onBackPressed();
        assertEquals("The edit was not saved, do you still want to exit?", alertText());
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(edited.isFinishing());
        // The left edit was not sent, so the record mode is still Motion.
        assertNotNull(find(row(settingRows(openSettings("Porch")), "Record mode"), "Motion"));
    }

    @Test
    public void deviceNameMustBeUniqueAndPlainAndAnUnchangedNameJustCloses() {
        showList("names@example.com", "CAM0004", 1, 1);
        // A second device on the same account takes the name Garage, so renaming the first to it
        // clashes.
        addDevice("CAM0005", 1, 1, "Garage");
        Activity rename = openRow(settingRows(openSettings("Porch")), "Name");
        // Each refused name brings its own alert, which is dismissed before the next try; the
        // second name is not plain ASCII.
        for (String[] refused : new String[][]{{"Garage", "Device name is already exist"}, {"车库", "Input error"}}) {
            type(rename, R.id.device_name_et, refused[0]);
            click(rename.findViewById(R.id.title_confirm_fl));
            waitFor(() -> refused[1].equals(alertText()));
            click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // A trailing space is dropped, giving the current name, so the screen closes at once and
        // the server keeps Porch.
        type(rename, R.id.device_name_et, "Porch ");
        click(rename.findViewById(R.id.title_confirm_fl));
        assertTrue(rename.isFinishing());
        assertEquals("Porch", serverDevices().get(0).getNickname());
    }

    @Test
    public void nvrPasswordRulesAreCheckedBeforeTheDeviceIsAsked() {
        showList("pwds@example.com", "NVR0003", 3, 4);
        Activity pwd = openRow(nvrRows(openSettings("Porch")), "Username and password");
        // Each case holds the current, new and confirm passwords and the expected alert; all are
        // refused on the phone, so the alert is read right after the click, without a wait.
        String[][] cases = {
                {"", "newpass1", "newpass1", "Password is empty!"},
                {"pw", "short", "short", "The password length should not be less than 6 or greater than 20"},
                {"pw", "newpass1", "newpass2", "The password entered twice must be the same!"},
                {"newpass1", "newpass1", "newpass1", "The new password is the same as old password!"},
                {"pw", "new-pass", "new-pass", "The password contains special symbols."}};
        for (String[] c : cases) {
            passwords(pwd, c[0], c[1], c[2]);
            assertEquals(c[3], alertText());
            click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        }
        // A wrong current password passes the local rules, so this one is asked of the device.
        passwords(pwd, "notthepw", "newpass1", "newpass1");
        waitFor(() -> "Update device password failed!".equals(alertText())); // the NVR refuses a wrong current one
        // The server still holds pw after the refusal.
        assertEquals("pw", serverDevices().get(0).getDevice_password());
    }

    @Test
    public void nvrRecordModeAndNotificationsAreSavedOnTheNvr() {
        showList("rec@example.com", "NVR0004", 3, 4);
        RecyclerView rows = nvrRows(openSettings("Porch"));
        pick(rows, "Recording settings", "Continuous");
        // An NVR setting shows the new value only after the NVR answers.
        waitFor(() -> find(row(rows, "Recording settings"), "Continuous") != null);
        // Switching notifications off shows a notice alert, which is left open.
        click(row(rows, "Device Notifications").findViewById(R.id.v3_nvr_item_sw));
        assertTrue(alertText().startsWith("Please note that the push will be only"));

        RecyclerView again = nvrRows(openSettings("Porch"));
        assertNotNull(find(row(again, "Recording settings"), "Continuous"));
        // The switch reads off again from the NVR on a fresh screen.
        assertFalse(((Switch) row(again, "Device Notifications").findViewById(R.id.v3_nvr_item_sw)).isChecked());
    }

    @Test
    public void faceNvrChannelShowsItsDetectionAreaAndSavesIt() {
        showList("area@example.com", "XFR0003", 3, 4);
        Activity channel = openRow(nvrRows(openSettings("Porch")), "NVR :1");
        RecyclerView rows = channel.findViewById(R.id.list_rv);
        // The channel screen sets its adapter after it opens.
        waitFor(() -> rows.getAdapter() != null);
        Activity area = openRow(rows, "Set Area");
        JAGridView grid = area.findViewById(R.id.area_gv);
        // 9 by 16 gives 144 cells; the cell at (8, 15), the last index pair of that grid, must be
        // set, so the area read from the channel has arrived.
        waitFor(() -> grid.getGridItem().size() == 9 * 16 && grid.getGridStatus(8, 15));
        click(area.findViewById(R.id.title_right_tv));
        waitFor(area::isFinishing);
    }

    @Test
    public void faceNameMustBeGivenAndNewAndTheLibraryCanBeCleared() {
        Activity faces = openFaces("faces@example.com", "XFR0002");
        // A name of one space counts as not given.
        Activity profile = newFace(faces, " ");
        click(profile.findViewById(R.id.title_right_tv));
        waitFor(() -> "name can not be empty".equals(ShadowToast.getTextOfLatestToast()));
        type(profile, R.id.face_name_edt, "Ann");
        click(profile.findViewById(R.id.title_right_tv));
        Activity list = next(FaceListActivity.class);
        waitFor(() -> find(list.getWindow().getDecorView(), "Ann") != null);

        // A second face named Ann, started from the list, clashes with the saved one.
        Activity again = newFace(list, "Ann");
        click(again.findViewById(R.id.title_right_tv));
        waitFor(() -> "Name already exists".equals(ShadowToast.getTextOfLatestToast()));

        click(list.findViewById(R.id.delete_library_ll));
        assertEquals("The profile(s) will be removed along with the recordings.", alertText());
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        // The no-face panel shows once the library is empty, and Ann is gone from the list.
        waitFor(() -> list.findViewById(R.id.no_face_ll).getVisibility() == View.VISIBLE);
        assertNull(find(list.getWindow().getDecorView(), "Ann"));
    }

    @Test
    public void bellDurationIsOfferedOnlyForADigitalBellAndThePirSwitchKeepsTheArea() {
        showList("bell@example.com", "CAM0006", 1, 1);
        Activity settings = openSettings("Porch");
        RecyclerView rows = settingRows(settings);
        // A new camera shows a 5s bell duration.
        assertNotNull(find(row(rows, "Bell duration"), "5s"));
        pick(rows, "Bell type", "Mechanical");
        // A mechanical bell removes the duration row.
        assertNull(rowOrNull(rows, "Bell duration"));
        pick(rows, "PIR enable area", "Left");
        // PIR goes off, the area list is looked at and left with back, without a pick, then PIR
        // goes on again; the area must still read Left.
        click(row(rows, "PIR switch").findViewById(R.id.switch_toggle_button));
        tap(find(row(rows, "PIR enable area"), "PIR enable area")); // a look at the area list while PIR is off
        ShadowDialog.getLatestDialog().onBackPressed();
        idle();
        click(row(rows, "PIR switch").findViewById(R.id.switch_toggle_button));
        click(settings.findViewById(R.id.title_confirm_fl));
        waitFor(settings::isFinishing);

        RecyclerView again = settingRows(openSettings("Porch"));
        assertNotNull(find(row(again, "Bell type"), "Mechanical"));
        assertNull(rowOrNull(again, "Bell duration"));
        assertNotNull("PIR area restored by the switch", find(row(again, "PIR enable area"), "Left"));
        assertTrue(((Switch) row(again, "PIR switch").findViewById(R.id.switch_toggle_button)).isChecked());
    }

    /**
     * A bell duration picked in its list is the only one checked there; the lighting time saved as the dialog
     * shows it keeps its value.
     */
    @Test
    public void pickedBellDurationIsTheOnlyOneCheckedAndTheLightingTimeSavedAsShownKeepsItsValue() {
        showList("light@example.com", "CAM0008", 1, 1);
        Activity settings = openSettings("Porch");
        RecyclerView rows = settingRows(settings);
        tap(find(row(rows, "Bell duration"), "Bell duration"));
        // The duration list is the latest dialog, with its entries in its own recycler.
        Dialog durations = ShadowDialog.getLatestDialog();
        RecyclerView entries = durations.findViewById(R.id.item_ja_recyclerView);
        tap(find(row(entries, "2s"), "2s"));
        // Of 1s to 10s only 2s is drawn checked; the message names the entry that fails.
        for (int s = 1; s <= 10; s++) assertEquals(s + "s checked", s == 2, checked(row(entries, s + "s")));
        // A pick closes the dialog, which may take a loop of the main looper.
        waitFor(() -> !durations.isShowing());
        pick(rows, "Bell duration", "3s");

        tap(find(row(rows, "Lighting time"), "Lighting time"));
        // Save without a change keeps the shown value, 30s.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.save_tv));
        assertNotNull("lighting time kept on Save as shown", find(row(rows, "Lighting time"), "30s"));
        click(settings.findViewById(R.id.title_confirm_fl));
        waitFor(settings::isFinishing);

        RecyclerView again = settingRows(openSettings("Porch"));
        assertNotNull("saved bell duration", find(row(again, "Bell duration"), "3s"));
        assertNotNull("saved lighting time", find(row(again, "Lighting time"), "30s"));
    }

    @Test
    public void formattingTheMicroSdCardFreesIt() {
        showList("sd@example.com", "CAM0007", 1, 1);
        Activity sd = openRow(settingRows(openSettings("Porch")), "Micro SD");
        // Free space on the card before the format, as the screen shows it.
        assertEquals("19.53 G", ((TextView) sd.findViewById(R.id.mty_rest_tv)).getText().toString());
        click(sd.findViewById(R.id.mty_sd_format_tv));
        assertEquals(sd.getString(R.string.mty_Format_MicroSD_Card), alertText());
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "Format complete".equals(ShadowToast.getTextOfLatestToast()));
        // After the format the free space reads 29.3 G.
        assertEquals("29.3 G", ((TextView) sd.findViewById(R.id.mty_rest_tv)).getText().toString());
        // The result extra carries two equal numbers joined by a colon, for the screen that opened
        // this one.
        assertEquals("30000:30000", shadowOf(sd).getResultIntent().getStringExtra("INTENT_RESET_SDCARD"));
    }

    // ---------------------------------------------------------------- helpers

    /** Signs a new user in with one device of the given kind and waits until the list shows it online. */
    private void showList(String email, String id, int realType, int channels) {
        // Every account here has the same password.
        TestEnv.createAccount(email, "Secret12!");
        Intent main = TestEnv.signIn(email, "Secret12!");
        addDevice(id, realType, channels, "Porch");
        // setup runs create, start and resume, leaving the main screen shown.
        ActivityController<MTY_MainActivity> controller = Robolectric.buildActivity(MTY_MainActivity.class, main).setup();
        mOpened.add(controller);
        mList = controller.get().findViewById(R.id.ja_recyclerView);
        // The device has connected once its row reads Online.
        waitFor(() -> find(mList, "Online") != null);
    }

    private void addDevice(String id, int realType, int channels, String name) {
        // A one-element array lets the callback, which may run on another thread, set a flag the
        // wait can read.
        boolean[] added = new boolean[1];
        // Registers the device with user admin and password pw; the tests use these as its
        // credentials.
        DeviceController.addDeviceWithType(CacheUser.getInstance(mApp).getAccesstoken(), id, "admin", "pw", name,
                null, channels, realType, null, new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceInfo info, int status, String msg) {
                        // Only code 1 counts as added; any other code leaves the flag false, so
                        // the wait times out.
                        added[0] = code == 1;
                    }
                });
        waitFor(() -> added[0]);
    }

    private List<DeviceInfo> serverDevices() {
        // A list holds the callback's answer; the first answer is returned.
        List<List<DeviceInfo>> answer = new ArrayList<>();
        DeviceController.getDeviceList(CacheUser.getInstance(mApp).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer code, List<DeviceInfo> devices, int status, String msg) {
                answer.add(devices);
            }
        });
        waitFor(() -> !answer.isEmpty());
        return answer.get(0);
    }

    /** The device row's more button, then "Setting" in the sheet. */
    private Activity openSettings(String device) {
        // The list's own queries are let through before a settings screen opens.
        pause();
        click(row(mList, device).findViewById(R.id.item_more_fl));
        // The row's more button opens a sheet, the latest dialog, where Setting is tapped.
        Dialog sheet = ShadowDialog.getLatestDialog();
        tap(find(sheet.getWindow().getDecorView(), "Setting"));
        waitFor(() -> !sheet.isShowing());
        return next();
    }

    /** A face-recognition NVR's face list, from its settings ("Facial Recognition"); the phone has a front camera. */
    private Activity openFaces(String email, String nvr) {
        // Camera permission and a front camera, id 0, are set up before any screen asks for them.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        showList(email, nvr, 3, 4);
        return openRow(nvrRows(openSettings("Porch")), "Facial Recognition");
    }

    /** "+" on the face list, a photo, "Next": the profile screen with the name typed in. */
    private Activity newFace(Activity faces, String name) {
        click(faces.findViewById(R.id.add_face_iv));
        // The capture screen; its preview shows once the photo is taken, and the top-right text
        // goes on to the profile.
        Activity capture = next();
        click(capture.findViewById(R.id.capture_iv));
        waitFor(() -> capture.findViewById(R.id.preview_iv).getVisibility() == View.VISIBLE);
        click(capture.findViewById(R.id.title_right_tv));
        Activity profile = next(FaceProfileActivity.class);
        type(profile, R.id.face_name_edt, name);
        return profile;
    }

    private void passwords(Activity pwd, String current, String fresh, String confirm) {
        type(pwd, R.id.mty_current_pwd_et, current);
        type(pwd, R.id.mty_new_pwd_et, fresh);
        type(pwd, R.id.mty_confirm_pwd_et, confirm);
        click(pwd.findViewById(R.id.title_confirm_fl));
    }

    /**
     * The doorbell ring switch is the toggle in the gateway row titled Doorbell ring.
     */
    private static Switch ringSwitch(Activity gateway) {
        return row(settingRows(gateway), "Doorbell ring").findViewById(R.id.switch_toggle_button);
    }

    /** Whether a thread of the gateway settings screen runs (its microSD card queries). */
    private static boolean cardQueries() {
        // Scans every live thread's stack for a frame whose class name begins with the gateway
        // settings activity's name and a dollar sign, so names such as V3GateWaySettingsActivity$3
        // match.
        return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
                .anyMatch(f -> f.getClassName().startsWith(V3GateWaySettingsActivity.class.getName() + "$")));
    }

    private static RecyclerView settingRows(Activity settings) {
        RecyclerView rows = settings.findViewById(R.id.setting_ja_recyclerView);
        // The adapter is set after the screen opens, so the list is handed back once it has one.
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    private static RecyclerView nvrRows(Activity settings) {
        RecyclerView rows = settings.findViewById(R.id.v3_nvr_setting_ja_recyclerView);
        waitFor(() -> rows.getAdapter() != null);
        return rows;
    }

    /** Taps a row and opens the screen it starts. */
    private Activity openRow(RecyclerView rows, String title) {
        // Waits as in openSettings, then builds the screen the tapped row started.
        pause();
        tap(find(row(rows, title), title));
        return next();
    }

    /** Taps a row and picks an entry in the select dialog it opens. */
    private static void pick(RecyclerView rows, String title, String entry) {
        tap(find(row(rows, title), title));
        // The select dialog is the latest one, with its entries in its own recycler.
        RecyclerView entries = ShadowDialog.getLatestDialog().findViewById(R.id.item_ja_recyclerView);
        tap(find(row(entries, entry), entry));
    }

    /** Whether the row's round select button is drawn with its filled centre, as a checked one is. */
    private static boolean checked(View row) {
        View button = row.findViewById(R.id.option_item_select_button);
        // Draws the button into a bitmap of its laid-out size; createBitmap throws on a zero width
        // or height, so the row must have been laid out, as rowOrNull does.
        Bitmap drawn = Bitmap.createBitmap(button.getWidth(), button.getHeight(), Bitmap.Config.ARGB_8888);
        button.draw(new Canvas(drawn));
        // A centre pixel of 0, fully transparent, reads as unchecked.
        return drawn.getPixel(button.getWidth() / 2, button.getHeight() / 2) != 0;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static AlertDialog alert() {
        // Pending messages run first, so a dialog posted by the last click is the latest.
        idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static String alertText() {
        idle();
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not an AlertDialog or is no longer showing, so a closed
        // alert does not count.
        TextView message = d instanceof AlertDialog && d.isShowing() ? d.findViewById(android.R.id.message) : null;
        return message == null ? null : message.getText().toString();
    }

    /** The screen the app started last, built. */
    private Activity next() {
        // The queue is read once; getNextStartedActivity takes the intent off it, so each started
        // screen is built once.
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertNotNull("a screen was started", intent);
        try {
            // The screen's class comes from the intent's component name and is built with the
            // intent it was started with.
            ActivityController<? extends Activity> c = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            mOpened.add(c);
            return c.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started screen of this class, built; screens started before it are passed over. */
    private Activity next(Class<? extends Activity> cls) {
        waitFor(() -> {
            Intent i;
            // Intents of other classes are taken off the queue; the matching one is only peeked
            // at, so next() builds it.
            while ((i = shadowOf(mApp).peekNextStartedActivity()) != null && !i.getComponent().getClassName().equals(cls.getName())) {
                shadowOf(mApp).getNextStartedActivity();
            }
            return i != null;
        });
        return next();
    }

    private static View row(RecyclerView list, String text) {
        View row = rowOrNull(list, text);
        assertNotNull("no row " + text, row);
        return row;
    }

    /** The recycler's shown row that holds text, scrolling the list to it. */
    private static View rowOrNull(RecyclerView list, String text) {
        // Scrolls to each position and forces a measure and layout at 480 by 800 pixels, since the
        // recycler has children only after a layout pass; the first child holding the text is
        // returned.
        for (int p = 0; p < list.getAdapter().getItemCount(); p++) {
            list.scrollToPosition(p);
            list.requestLayout();
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            RecyclerView.LayoutManager shown = list.getLayoutManager();
            for (int i = 0; i < shown.getChildCount(); i++) {
                if (find(shown.getChildAt(i), text) != null) return shown.getChildAt(i);
            }
        }
        return null;
    }

    /** Taps what the user sees as the text's row: the nearest ancestor (or a child of it) that takes taps. */
    private static void tap(View v) {
        assertNotNull(v);
        // Walks up from the view until one has a click listener; at each level a child with a
        // listener is clicked first. A title with no listener, in a row whose icon child has one,
        // gets the icon clicked.
        for (; !v.hasOnClickListeners(); v = (View) v.getParent()) {
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                if (((ViewGroup) v).getChildAt(i).hasOnClickListeners()) {
                    click(((ViewGroup) v).getChildAt(i));
                    return;
                }
            }
        }
        click(v);
    }

    /** A tap; the main looper then runs, as between a user's taps (ButterKnife drops a second tap before that). */
    private static void click(View v) {
        // performClick calls the listener now; the idle after it runs what the listener posted.
        v.performClick();
        idle();
    }

    /** The shown view whose text is text. */
    private static View find(View v, String text) {
        // Hidden views and all their children are skipped; the text must match in full, so Porch
        // with a trailing space does not match Porch.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    /**
     * A moment passes before the user opens a screen, so the answers to the device list's own queries (after a save it
     * reloads) come first: a settings screen takes the first answer from its device as its own.
     */
    private static void pause() {
        // About one second of real time, while waitFor keeps the main looper moving.
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the clock run about as fast as real time (the device answers 50 ms later, the server and the list's pool threads in real time). */
    private static void waitFor(BooleanSupplier done) {
        // Gives up after 15 s of real time; each round moves the main looper on 10 ms of scheduled
        // time and sleeps 10 ms.
        for (long end = System.currentTimeMillis() + 15000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // The condition is checked once more, so one met at the deadline still passes.
        assertTrue("timed out", done.getAsBoolean());
    }
}
