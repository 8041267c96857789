/*
 * These tests deliver Firebase pushes by building a RemoteMessage data map and calling the
 * service's onMessageReceived directly. They then check the posted notifications through
 * NotificationManager, and the intent each notification's content PendingIntent would start. Each
 * test first signs in through TestEnv and puts devices on the account with DeviceController. It
 * then calls awaitNotifications, which waits for the HTTP client to go idle and drains the main
 * looper before counting what was posted. The doorbell tests take the intent from a doorbell
 * notification and build the call screen from it, to check hang-up, the signed-out redirect, talk
 * and mute, and that the connector's listener is put back.
 */
package com.lordara.connect.server.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.service.notification.StatusBarNotification;
import android.util.Base64;
import android.widget.ImageView;

import com.app.jagles.networkCallback.OnStatusListener;
import com.app.jagles.video.GLVideoConnect;
import com.app.jalibrary.network.JAHttpClient;
import com.google.firebase.messaging.RemoteMessage;
import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.awslogin.AWS_SignInActivity;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.v3.activity.display.NVRDisplayActivity;
import com.lordara.connect.v3.activity.display.V3DeviceDisplayActivity;
import com.lordara.connect.vrcam.activity.gcm.DoorbellDisplayActivity;
import com.lordara.connect.vrcam.activity.gcm.NVRDoorbellDisplayActivity;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Pushes delivered as Firebase would (the service's onMessageReceived with a RemoteMessage), and the doorbell call. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * The Robolectric application, set in setUp; CacheUser and the NotificationManager lookup in
     * awaitNotifications both go through it.
     */
    private Context mContext;

    @Before
    public void setUp() throws Exception {
        // Started before the application is read; tearDown's TestEnv.stop pairs with it after
        // every test.
        TestEnv.start();
        mContext = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    @Test
    public void pushForKnownDevicesOpensCameraAndDoorbellScreens() {
        String token = signedIn("push1@example.com");
        addDevice(token, "CAM0000001", 1, 1);
        // realType 6 with one channel is the kind of device whose event "5" push opens the
        // doorbell screen below; CAM0000001 uses realType 1.
        addDevice(token, "BELL000001", 6, 1);
        MyFirebaseMessagingService service = registeredService();
        // Event type "1" with a media URL gives a notification carrying a picture, which is why
        // its contentView is expected non-null.
        service.onMessageReceived(push("1", "00", "CAM0000001", "https://media.vendor.example/alarm/cam1.jpg"));
        Notification camera = awaitNotifications(1).get(0);
        assertNotNull("picture shown", camera.contentView);
        Intent intent = opens(camera, V3DeviceDisplayActivity.class);
        assertEquals("CAM0000001", ((DeviceInfo) intent.getSerializableExtra("key_device_info")).getEseeid());

        // The second notification is index 1 because awaitNotifications sorts by notification id,
        // and the app numbers its later notification higher.
        service.onMessageReceived(push("5", "00", "BELL000001", null));
        intent = opens(awaitNotifications(2).get(1), DoorbellDisplayActivity.class);
        assertEquals("BELL000001", ((DeviceInfo) intent.getSerializableExtra(DoorbellDisplayActivity.DEVICE_INFO)).getEseeid());
    }

    @Test
    public void pushForUnknownDevicePostsNone() {
        addDevice(signedIn("push2@example.com"), "CAM0000002", 1, 1);
        // The uid differs from the only device on the account, so the service finds no match and
        // posts nothing.
        registeredService().onMessageReceived(push("1", "00", "CAM9999999", null));
        // The zero count is checked only after every HTTP call has ended and the looper is idle,
        // so a late post from the device lookup would still be caught.
        awaitNotifications(0);
    }

    @Test
    public void doorbellHangUpReturnsToMain() {
        // doorbellIntent signs in, adds BELL000002 and returns the intent its notification holds;
        // setup() takes the screen through create, start and resume.
        Activity call = Robolectric.buildActivity(DoorbellDisplayActivity.class, doorbellIntent("push4@example.com")).setup().get();
        call.findViewById(R.id.doorbell_end_tv).performClick();
        // Idling runs the work the click posted before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MTY_MainActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
        assertTrue(call.isFinishing());
    }

    @Test
    public void doorbellPushOpenedWhileSignedOutLeadsToSignIn() {
        Intent intent = doorbellIntent("push5@example.com");
        // The account is cleared only after the notification exists, as when a notification is
        // tapped after signing out.
        CacheUser.getInstance(mContext).clear();
        Activity call = Robolectric.buildActivity(DoorbellDisplayActivity.class, intent).setup().get();
        assertEquals(AWS_SignInActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushesNeedSignInAndRegistration() {
        // a push may start the service in a fresh process, before anything else made the app's caches
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onNewToken("fcm-token-0");
        awaitNotifications(0);
        assertEquals("signed out: not registered", "", CacheUser.getInstance(mContext).getGCMToken());
        addDevice(signedIn("push6@example.com"), "CAM0000006", 1, 1);
        CacheUser.getInstance(mContext).setGCMToken(null); // as when the push server turned the phone away
        service.onMessageReceived(push("1", "00", "CAM0000006", null));
        awaitNotifications(0);
        service.onNewToken("fcm-token-1");
        // Once signed in, a new token is registered and cached; waitFor polls until the cache
        // holds exactly this value.
        TestEnv.waitFor(() -> "fcm-token-1".equals(CacheUser.getInstance(mContext).getGCMToken()));
        // Clearing the cache signs the user out, so the same push again posts nothing.
        CacheUser.getInstance(mContext).clear();
        service.onMessageReceived(push("1", "00", "CAM0000006", null));
        awaitNotifications(0);
    }

    @Test
    public void eventTypesAndPictures() {
        addDevice(signedIn("push7@example.com"), "CAM0000007", 0, 1);
        MyFirebaseMessagingService service = registeredService();
        // Event type "3" on a realType 0 device posts nothing, picture or not.
        service.onMessageReceived(push("3", "00", "CAM0000007", "https://media.vendor.example/alarm/a.jpg"));
        awaitNotifications(0);
        // URL-safe Base64 ("~~~" encodes to "fn5-") falls back to the second decoder
        service.onMessageReceived(push("1", "00", "CAM0000007", "https://media.vendor.example/alarm/b.jpg?t=~~~"));
        assertNotNull(awaitNotifications(1).get(0).contentView);
        // Built by hand instead of with push() so media_url is the raw "%%%", not Base64 text.
        service.onMessageReceived(new RemoteMessage.Builder("x").addData("event_type", "1").addData("MSG", "00")
                .addData("uid", "CAM0000007").addData("media_url", "%%%").build());
        assertNull("undecodable URL: no picture", awaitNotifications(2).get(1).contentView);
        // Event "16" still opens the camera screen, but with the device type the assertion below
        // expects, 101, not the type it was added with.
        service.onMessageReceived(push("16", "00", "CAM0000007", null));
        Intent intent = opens(awaitNotifications(3).get(2), V3DeviceDisplayActivity.class);
        assertEquals("one-camera dual cam", 101, ((DeviceInfo) intent.getSerializableExtra("key_device_info")).getType());
    }

    @Test
    public void pictureHostThatAnswersNothingHoldsTheAppOnlySeconds() throws Exception {
        addDevice(signedIn("push10@example.com"), "CAM0000010", 1, 1);
        MyFirebaseMessagingService service = registeredService();
        // Port 0 lets the system pick a free loopback port; the socket accepts into its backlog
        // but never reads or writes, so a client connecting to it waits on its own read timeout.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            // Idled first so earlier main-thread work is not counted in the timing below.
            shadowOf(Looper.getMainLooper()).idle();
            service.onMessageReceived(push("1", "00", "CAM0000010", "https://media.vendor.example/alarm/c.jpg"));
            // Polls up to 500 × 20 ms = 10 s of real time until the main looper has queued work,
            // meaning the device list's answer is waiting there.
            for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
                Thread.sleep(20); // until the device list's answer waits on the main thread
            }
            String api = System.getProperty(VRCamOpenApi.HOST_SETTING);
            // The API host points at the silent socket only while the queued work runs; the
            // finally block puts the old value back even if idling throws.
            System.setProperty(VRCamOpenApi.HOST_SETTING, "http://127.0.0.1:" + silent.getLocalPort());
            long start = System.currentTimeMillis();
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } finally {
                System.setProperty(VRCamOpenApi.HOST_SETTING, api);
            }
            // 10000 ms is the bound the picture fetch must stay under; the failure message names
            // what an overrun means.
            assertTrue("the main thread was held until the 30 s read timeout", System.currentTimeMillis() - start < 10000);
            assertNull("shown without its picture", awaitNotifications(1).get(0).contentView);
        }
    }

    @Test
    public void nvrPushesOpenTheRingingChannel() {
        // realType 3 with 4 channels; push() turns channel "02" into the MSG "02 alarm", which the
        // intent checks below read as channel 2.
        addDevice(signedIn("push8@example.com"), "NVR0000008", 3, 4);
        MyFirebaseMessagingService service = registeredService();
        // Event "15" on this device opens the NVR screen with type 105, whatever realType it was
        // added with.
        service.onMessageReceived(push("15", "02", "NVR0000008", null));
        Intent intent = opens(awaitNotifications(1).get(0), NVRDisplayActivity.class);
        assertEquals(2, intent.getIntExtra("bundle_device_channel", -1));
        assertEquals(105, ((DeviceInfo) intent.getSerializableExtra("bundle_device_info")).getType());
        service.onMessageReceived(push("5", "02", "NVR0000008", null));
        intent = opens(awaitNotifications(2).get(1), NVRDoorbellDisplayActivity.class);
        assertEquals(2, intent.getIntExtra(NVRDoorbellDisplayActivity.DEVICE_CHANNEL, -1));
        NVRDoorbellDisplayActivity call = Robolectric.buildActivity(NVRDoorbellDisplayActivity.class, intent).setup().get();
        // The surface callback is called directly, then the looper is idled, so the connect work
        // it starts has run before the connector is checked.
        call.onGLSurfaceCreate();
        shadowOf(Looper.getMainLooper()).idle();
        // GetAllConnectCtx is indexed by channel; a non-zero entry at index 2 means channel 2
        // holds a connection.
        assertTrue("channel 2 connected", GLVideoConnect.getInstance().GetAllConnectCtx("NVR0000008")[2] != 0);
        call.findViewById(R.id.doorbell_end_tv).performClick();
        assertEquals(MTY_MainActivity.class.getName(), shadowOf(call).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void doorbellTalkMutesSpeakerAndLeavingRestoresListeners() {
        OnStatusListener before = GLVideoConnect.getInstance().mOnStatusListener;
        assertNotNull("the app's connection broadcaster", before);
        // The microphone permission is granted before the screen starts, since the talk taps below
        // need it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<DoorbellDisplayActivity> controller = Robolectric.buildActivity(DoorbellDisplayActivity.class,
                doorbellIntent("push9@example.com")).setup();
        DoorbellDisplayActivity call = controller.get();
        call.onGLSurfaceCreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("connected", GLVideoConnect.getInstance().GetAllConnectCtx("BELL000002")[0] != 0);
        ImageView sound = call.findViewById(R.id.doorbell_sound_iv);
        click(call, R.id.doorbell_talk_iv);
        // getCreatedFromResId compares by drawable resource id, so the icon is checked without
        // comparing bitmaps.
        assertEquals(R.mipmap.icon_live_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        click(call, R.id.doorbell_sound_iv);
        assertEquals("sound stays off while talking", R.mipmap.icon_live_sound_off, shadowOf(sound.getDrawable()).getCreatedFromResId());
        click(call, R.id.doorbell_talk_iv);
        assertEquals(R.mipmap.icon_live_sound_on, shadowOf(sound.getDrawable()).getCreatedFromResId());
        // The full pause, stop, destroy order, as the system would end the screen.
        controller.pause().stop().destroy();
        assertSame(before, GLVideoConnect.getInstance().mOnStatusListener);
    }

    /**
     * Each click is followed by an idle so its posted UI updates are visible to the next
     * assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String signedIn(String email) {
        TestEnv.createAccount(email, "Secret123!");
        TestEnv.signIn(email, "Secret123!");
        // The token cached by the sign-in just made; addDevice needs it.
        return CacheUser.getInstance(mContext).getAccesstoken();
    }

    private static void addDevice(String token, String eseeid, int realType, int channels) {
        // A one-slot array lets the anonymous listener write the result back to this method.
        DeviceInfo[] added = new DeviceInfo[1];
        // User "admin", password "pw" and nickname "Home " plus the uid; channels and realType are
        // passed through as given.
        DeviceController.addDeviceWithType(token, eseeid, "admin", "pw", "Home " + eseeid, null, channels, realType, null,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceInfo info, int errno, String msg) {
                        added[0] = info;
                    }
                });
        // Blocks until the callback has delivered a device; a non-zero getError then fails the
        // test.
        TestEnv.waitFor(() -> added[0] != null);
        assertEquals(0, added[0].getError());
    }

    /** The service as the system starts it, after sign-in registered this phone's push token. */
    private MyFirebaseMessagingService registeredService() {
        // setupService creates the service and runs its onCreate, as the system would before a
        // push.
        return Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    /** The doorbell screen's intent from a doorbell push's notification. */
    private Intent doorbellIntent(String email) {
        // BELL000002 as a one-channel realType 6 device, the kind whose event "5" push opens
        // DoorbellDisplayActivity.
        addDevice(signedIn(email), "BELL000002", 6, 1);
        registeredService().onMessageReceived(push("5", "00", "BELL000002", null));
        return opens(awaitNotifications(1).get(0), DoorbellDisplayActivity.class);
    }

    private static RemoteMessage push(String eventType, String channel, String uid, String mediaUrl) {
        RemoteMessage.Builder builder = new RemoteMessage.Builder("100000000000@fcm.googleapis.com")
                .addData("event_type", eventType).addData("MSG", channel + " alarm").addData("uid", uid);
        if (mediaUrl != null) {
            // NO_WRAP keeps the Base64 on one line; the URL bytes use the platform default
            // charset.
            builder.addData("media_url", Base64.encodeToString(mediaUrl.getBytes(), Base64.NO_WRAP));
        }
        return builder.build();
    }

    /** Waits until every request is answered, then returns the posted notifications (expecting count). */
    private List<Notification> awaitNotifications(int count) {
        // Waits until the shared HTTP client's dispatcher has no running calls; only then is the
        // main looper drained of their callbacks.
        TestEnv.waitFor(() -> JAHttpClient.getInstance().dispatcher().runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        List<Notification> all = new ArrayList<>();
        StatusBarNotification[] posted = ((NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        // The manager's list order is not relied on; sorting by id gives the order the app
        // numbered them, so index 0 is the first post.
        Arrays.sort(posted, Comparator.comparingInt(StatusBarNotification::getId)); // in the order the app numbered them
        for (StatusBarNotification notification : posted) {
            all.add(notification.getNotification());
        }
        // An exact count, so extra or missing notifications both fail.
        assertEquals(count, all.size());
        return all;
    }

    private static Intent opens(Notification notification, Class<?> screen) {
        // The shadow returns the intent stored when the PendingIntent was made, without starting
        // anything.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
