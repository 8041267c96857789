/*
 * Drives the app's device-sharing screens end to end under Robolectric. The owner's side signs in
 * with a device and takes the bitmap from the QR code screen. The guest's side opens the scanner
 * through settings, and deliver draws the bitmap into fake NV21 camera frames that go to the
 * scanner's preview callback. The scanner's result is passed back to the main screen, and the
 * alert it raises is read. The helpers share Robolectric's records of shown dialogs and started
 * activities, and every click idles the main looper first, so a screen must be opened before it is
 * read.
 */
package com.lordara.connect.activity.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.helper.qr.BarCodeActivity;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.utils.EncodingUtil;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Jobs 26 and 27: an owner shows a device as a QR code; a guest scans it with the phone's camera. */
@RunWith(RobolectricTestRunner.class)
public class ShareDeviceTest {

    @Before
    public void setUp() throws Exception {
        // Started before each test; tearDown stops it afterwards.
        TestEnv.start();
        // Granting CAMERA makes any permission check in the scanner pass, so it can reach the
        // camera that deliver later reads.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    @Test
    public void deviceSharedAsQrAppearsInGuestList() {
        // Owner and guest are separate accounts; the owner's device is named "Porch", which is the
        // name expected on the guest's first row.
        Bitmap code = shareFromDeviceList(signedIn("owner1@example.com", "EID0061111"));
        Activity guest = signedIn("guest1@example.com", null);
        scan(guest, code);
        assertEquals("Add device success", message(alert()));
        RecyclerView list = guest.findViewById(R.id.ja_recyclerView);
        // The guest list fills asynchronously, so at least one row must exist before row 0 is laid
        // out and read.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertEquals("Porch", ((TextView) row(list, 0).findViewById(R.id.item_name_tv)).getText().toString());
    }

    @Test
    public void unreadablePictureIsRefusedWithTheScreensMessage() {
        Activity guest = signedIn("guest2@example.com", null);
        BarCodeActivity scanner = openScanner(guest);
        // The copy is a mutable ARGB_8888 bitmap, because setPixels throws on an immutable one.
        Bitmap torn = EncodingUtil.createQRCodeImage("https://example.com/share?token=abc").copy(Bitmap.Config.ARGB_8888, true);
        int[] white = new int[250 * 250];
        Arrays.fill(white, Color.WHITE);
        // Whites out a 250 by 250 block from the top-left corner, so the frame no longer holds a
        // readable code.
        torn.setPixels(white, 0, 250, 0, 0, 250, 250);
        // Only a single unrotated frame is sent, unlike scan, which retries at other angles until
        // the scanner finishes.
        deliver(scanner, torn, 0);
        // The scanner stays open and shows its hint instead of returning a result.
        assertFalse(scanner.isFinishing());
        assertEquals("No QR code found. Hold the code inside the frame.",
                ((TextView) scanner.findViewById(R.id.bar_code_hint_tv)).getText().toString());
    }

    /** What the scanned text and the server's answer lead to (useShareQRCode). */
    @Test
    public void scannedCodesThatAddNothing() {
        Bitmap code = shareFromDeviceList(signedIn("owner3@example.com", "EID0063333"));
        // A second account scans the first one's code, so the device is not already on this
        // account.
        Activity owner = signedIn("owner3b@example.com", null);
        // Text that is not a share link is refused before any share is used.
        scan(owner, EncodingUtil.createQRCodeImage("EID0063333012:not-a-share-link"));
        assertEquals("Invalid QR Code", message(alert()));
        // A token the server does not know gives the expired message.
        scan(owner, EncodingUtil.createQRCodeImage(TestEnv.class.getName() + "?token=unknown"));
        assertEquals("QR Code expired, please get it again", message(alert()));
        scan(owner, code);
        assertEquals("Add device success", message(alert()));
        // Scanning the same code a second time reports that the share exists.
        scan(owner, code);
        assertEquals("The share already exist", message(alert()));
    }

    /** Settings -> Share device: the account's devices on the older server; a chosen one is shown as its code. */
    @Test
    public void shareFromSettingsShowsTheChosenDevicesCode() {
        // The older server's credential is the Base64 of "user:pw", which AddDevice receives
        // below.
        String user = "owner4@example.com", pw = "Secret-1", access = EncryptionUtil.encodeBase64(user + ":" + pw);
        // done[0] holds the register result and done[1] sums the add results; arrays let the
        // anonymous listeners write to them.
        int[] done = new int[2];
        MTYUserController.registerUser(user, pw, new ResultListener<Integer, com.lordara.connect.pojo.user.LoginUserInfo>() {
            @Override
            public void onResultBack(Integer code, com.lordara.connect.pojo.user.LoginUserInfo info) {
                done[0] = code;
            }
        });
        TestEnv.waitFor(() -> done[0] == 1);
        // Each id is a 20-character prefix plus a suffix, so substring(20) names them "Old 01" and
        // "Old SERIAL".
        for (String uid : new String[]{"ABCDEFGHIJ0123456789" + "01", "ABCDEFGHIJ0123456788" + "SERIAL"}) {
            MyDeviceInfo device = new MyDeviceInfo();
            device.setTutkid(uid);
            device.setNickname("Old " + uid.substring(20));
            device.setVerify(AESOperatorUtil.encrypt("pw"));
            MTYDeviceController.AddDevice(access, device, new ResultListener<Integer, Integer>() {
                @Override
                public void onResultBack(Integer code, Integer x) {
                    done[1] += code;
                }
            });
        }
        // Both adds must return code 1 for the sum to reach 2.
        TestEnv.waitFor(() -> done[1] == 2);
        Activity main = signedIn(user, null);
        click(main.findViewById(R.id.mty_setting_ll));
        click(main.findViewById(R.id.mty_share_device_rl));
        Activity select = open(main, ShareDeviceSelectActivity.class);
        RecyclerView list = select.findViewById(R.id.rcy_device_list);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Of the two devices added, the select list holds exactly one row.
        assertEquals(1, list.getAdapter().getItemCount());
        click(row(list, 0).findViewById(R.id.item_bg_ll));
        Activity qr = open(select, ShareDeviceQRCodeActivity.class);
        String text = qr.getIntent().getStringExtra("QR_CODE");
        // The QR text begins with the 22-character id and a colon, 23 characters in all, which
        // substring(23) skips before decrypting.
        assertTrue(text, text.startsWith("ABCDEFGHIJ012345678901:"));
        // After decryption the second colon-separated field must be the device password "pw".
        assertEquals("pw", AESOperatorUtil.decrypt(text.substring(23)).split(":")[1]);
        assertNotNull(((ImageView) qr.findViewById(R.id.qrcode_iv)).getDrawable());
    }

    /** The older share screen: "Permanent", then the sheet opened again and cancelled, still shares for good. */
    @Test
    public void cancelledSheetKeepsTheChosenShareTime() {
        MyDeviceInfo device = new MyDeviceInfo();
        device.setTutkid("ABCDEFGHIJ012345678901");
        device.setNickname("Porch");
        Activity screen = Robolectric.buildActivity(ShareDeviceSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ShareDeviceSettingActivity.class).putExtra(ShareDeviceSettingActivity.DEVICE_INFO, device)).setup().get();
        // The first pass opens the sheet and picks Permanent; the second opens it again and
        // cancels.
        for (int id : new int[]{R.id.dialog_fragment_permanent_ll, R.id.dialog_fragment_cancel_btn}) {
            click(screen.findViewById(R.id.ll_share_setting));
            click(ShadowDialog.getLatestDialog().findViewById(id));
            // Runs main-thread work delayed up to 500 ms, so the sheet is dealt with before it is
            // opened again.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
        assertEquals("permanent", ((TextView) screen.findViewById(R.id.mty_show_day_time_tv)).getText().toString());
        click(screen.findViewById(R.id.share_tv));
        // 0 is expected for a permanent share; the default -1 would show that the extra is
        // missing.
        assertEquals(0, shadowOf(screen).getNextStartedActivity().getLongExtra("INTENT_SHARE_TIME", -1));
    }

    /** Device list -> the device's "more" -> Share: the QR code screen's picture. */
    static Bitmap shareFromDeviceList(Activity owner) {
        RecyclerView list = owner.findViewById(R.id.ja_recyclerView);
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The "more" button of the first device row opens a dialog listing actions.
        click(row(list, 0).findViewById(R.id.item_more_fl));
        RecyclerView items = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_recycler_view);
        for (int i = 0; i < items.getAdapter().getItemCount(); i++) {
            View item = row(items, i);
            // The item is matched by its text against the share string, so the position of Share
            // in the menu does not matter.
            if (owner.getString(R.string.mty_share).equals(((TextView) item.findViewById(R.id.text_tv)).getText().toString()))
                click(item.findViewById(R.id.item_ll));
        }
        // The QR screen can start after the click returns, so this waits until a start is
        // recorded.
        TestEnv.waitFor(() -> shadowOf(owner).peekNextStartedActivity() != null);
        Activity qr = open(owner, ShareDeviceQRCodeActivity.class);
        // The cast expects the QR image to be set as a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrcode_iv)).getDrawable()).getBitmap();
    }

    /** Signs in a new account, adds a device ("Porch") when an id is given, and shows the main screen. */
    public static Activity signedIn(String email, String eseeid) {
        // Every account created here uses the password "Secret-1".
        TestEnv.createAccount(email, "Secret-1");
        Intent main = TestEnv.signIn(email, "Secret-1");
        if (eseeid != null) {
            boolean[] added = new boolean[1];
            // The device goes onto the new account through the newer controller, with "admin"/"pw"
            // and the nickname "Porch".
            DeviceController.addDevice(CacheUser.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken(),
                    eseeid, "admin", "pw", "Porch", null, 1, new JAResultListener<Integer, DeviceInfo>() {
                        @Override
                        public void onResultBack(Integer code, DeviceInfo info, int s, String m) {
                            added[0] = code == 1;
                        }
                    });
            // Waits until the add reports code 1.
            TestEnv.waitFor(() -> added[0]);
        }
        // The main screen is built from the intent that signIn returned.
        return Robolectric.buildActivity(MTY_MainActivity.class, main).setup().get();
    }

    /** Scans the picture from settings and hands the scanner's answer back to the main screen. */
    static void scan(Activity main, Bitmap picture) {
        BarCodeActivity scanner = openScanner(main);
        // a frame the reader can't make out is followed by the next, as the phone turns a little
        for (int degrees = 0; degrees > -30 && !scanner.isFinishing(); degrees -= 10) deliver(scanner, picture, degrees);
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent to the main screen, as the system would after
        // the scanner finishes.
        shadowOf(main).receiveResult(scanner.getIntent(), shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The main screen answers the result with an alert, possibly after a server call, so this
        // waits for one.
        TestEnv.waitFor(() -> alert() != null);
    }

    /** Settings -> "Add a shared device" -> OK on the guest prompt: the scanner, its camera showing. */
    static BarCodeActivity openScanner(Activity main) {
        click(main.findViewById(R.id.mty_setting_ll));
        click(main.findViewById(R.id.mty_add_a_share_device_rl));
        // The guest prompt is an alert; its positive button goes on to the scanner.
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
        BarCodeActivity scanner = open(main, BarCodeActivity.class);
        SurfaceView preview = scanner.findViewById(R.id.bar_code_preview_sv);
        // Robolectric's fake surface holder calls no callbacks on its own, so each is told the
        // surface was created before any frame is delivered.
        for (SurfaceHolder.Callback callback : shadowOf(preview).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(preview.getHolder());
        return scanner;
    }

    /** The camera sees the picture: an NV21 preview frame with the picture centred in its luminance plane, turned by the degrees. */
    static void deliver(BarCodeActivity scanner, Bitmap picture, int degrees) {
        // The scanner's camera is read from its private field.
        Camera camera = ReflectionHelpers.getField(scanner, "mCamera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 is a full-size luminance plane followed by interleaved chroma at quarter size, so a
        // 640 by 480 preview needs 460800 bytes.
        byte[] nv21 = new byte[size.width * size.height * 3 / 2];
        // 128 is neutral chroma; only the luminance plane is overwritten below, so the frame is
        // grey-scale.
        Arrays.fill(nv21, (byte) 128);
        int n = picture.getWidth();
        // scale maps frame pixels to picture pixels so the picture fills three quarters of the
        // shorter side: for 480, 480*3/4 = 360, and a 250-pixel picture gives 250/360, about 0.69.
        double scale = (double) n / (Math.min(size.width, size.height) * 3 / 4), cos = Math.cos(Math.toRadians(degrees)) * scale,
                sin = Math.sin(Math.toRadians(degrees)) * scale;
        for (int y = 0; y < size.height; y++)
            for (int x = 0; x < size.width; x++) {
                double dx = x - size.width / 2.0, dy = y - size.height / 2.0;
                // Rotates each pixel's offset from the frame centre into picture coordinates and
                // shifts by n/2 to centre it; floor sends small negative offsets outside the
                // picture.
                int px = (int) Math.floor(dx * cos + dy * sin + n / 2.0), py = (int) Math.floor(dy * cos - dx * sin + n / 2.0);
                int c = px >= 0 && py >= 0 && px < n && py < n ? picture.getPixel(px, py) : Color.WHITE;
                // Luminance uses the 0.299, 0.587 and 0.114 weights in per-mille integers, so
                // black gives 0 and white gives 255.
                nv21[y * size.width + x] = (byte) ((Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000);
            }
        shadowOf(camera).invokePreviewCallback(nv21);
        // Idling runs whatever the scanner posts to the main thread after decoding the frame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest alert showing (a loading spinner may be newer); null when none. */
    public static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i) instanceof AlertDialog && shown.get(i).isShowing()) return (AlertDialog) shown.get(i);
        return null;
    }

    public static String message(AlertDialog dialog) {
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // Dismissing the alert keeps a later alert() from returning it again.
        dialog.dismiss();
        return text;
    }

    public static void click(View view) {
        view.performClick();
        // Idling runs the work the click posted before the caller checks the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView list, int position) {
        // A detached RecyclerView has no size, so it is measured and laid out at 1000 by 4000 to
        // create view holders; a position outside the laid-out rows has no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Builds the next screen of the given class that the activity started. */
    public static <T extends Activity> T open(Activity from, Class<T> cls) {
        Intent intent;
        do {
            // Each call takes the next started intent off the queue, so intents for other screens
            // are used up as they are skipped.
            intent = shadowOf(from).getNextStartedActivity();
            // Fails if the queue runs out before an intent for the wanted class.
            assertNotNull("started " + cls.getSimpleName(), intent);
        } while (!cls.getName().equals(intent.getComponent().getClassName()));
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
