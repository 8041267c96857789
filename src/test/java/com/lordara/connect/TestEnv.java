package com.lordara.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.app.jalibrary.network.JAHttpClient;
import com.app.jalibrary.network.response.ResultListener;
import com.lordara.connect.activity.awslogin.AWS_SignInActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.v3.helper.DeviceListHelper;
import com.lordara.connect.v3.network.S3Controller;
import com.lordara.connect.vrcam.network.client.VRCamOpenApi;
import com.lordara.connect.vrcam.network.controller.MTYCognitoUser;
import com.lordara.connect.vrcam.network.listener.CognitoCallback;
import com.zalrivia.s3library.S3Library;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** What the tests share: the stand-in server on this machine, fresh app singletons, and a signed-in user. */
public final class TestEnv {

    /** This phone's id (its ANDROID_ID), which the app registers its push token under. */
    public static final String PHONE_ID = "a1b2c3d4e5f60718";

    private TestEnv() {
    }

    /** Starts the stand-in server, points the app at it and clears the app's singletons of earlier tests. */
    public static void start() throws Exception {
        System.setProperty(VRCamOpenApi.HOST_SETTING, "http://127.0.0.1:" + StubServer.start(0));
        S3Library.setScheme("http");
        clearSingleton(CacheUser.class, "mCacheUser");
        clearSingleton(MTYCognitoUser.class, "mInstance");
        clearSingleton(S3Controller.class, "StsUpdate"); // STS answers name the earlier server
        // the sign-in service starts empty for each test, as the stand-in server does
        for (String name : new String[]{"ACCOUNTS", "LAST_CODES"}) {
            Field f = CognitoUserPool.class.getDeclaredField(name);
            f.setAccessible(true);
            ((java.util.Map<?, ?>) f.get(null)).clear();
        }
        clearSingleton(CognitoUserPool.class, "lastAuthUser");
        DeviceListHelper.isFirstMapping = true; // a new process maps the first device list to this phone's push token
        // the phone's own id, which Robolectric leaves unset
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, PHONE_ID);
    }

    /** The push token the stand-in push server holds for this phone, or null. */
    public static String pushToken() {
        Object api = ReflectionHelpers.getStaticField(StubServer.class, "sApi");
        synchronized (api) {
            return ReflectionHelpers.<Map<String, String>>getField(api, "phones").get(PHONE_ID);
        }
    }

    /** Billing answers unpaid: the test alone marks the order paid in the stand-in server's state. */
    public static void markPaid(long orderId) {
        Object api = ReflectionHelpers.getStaticField(StubServer.class, "sApi");
        synchronized (api) {
            ReflectionHelpers.<Map<Long, Map<String, Object>>>getField(api, "orders").get(orderId).put("order_status", 1);
        }
    }

    public static void stop() {
        StubServer.stop();
        System.clearProperty(VRCamOpenApi.HOST_SETTING);
    }

    private static void clearSingleton(Class<?> cls, String field) throws Exception {
        Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Runs the main looper until the condition holds (network answers arrive from other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Whether the view is drawn whole in its window as the phone lays the window out and draws it: not hidden, cut off or pushed out. */
    public static boolean onScreen(View view) {
        View root = view.getRootView();
        root.requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        Rect seen = new Rect();
        return view.isShown() && view.getHeight() > 0 && view.getGlobalVisibleRect(seen)
                && seen.width() == view.getWidth() && seen.height() == view.getHeight();
    }

    /** Creates and confirms an account in the sign-in service, as sign-up and the e-mailed code would. */
    public static void createAccount(String email, String password) {
        MTYCognitoUser cognito = MTYCognitoUser.getInstance(RuntimeEnvironment.getApplication());
        AtomicInteger created = new AtomicInteger();
        cognito.registerUser2(email, password, new ResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer code, String msg) {
                created.set(code);
            }
        });
        waitFor(() -> created.get() != 0);
        AtomicInteger confirmed = new AtomicInteger();
        cognito.confirmUser(CognitoUserPool.lastCodeFor(email), new CognitoCallback<Integer, String>() {
            @Override
            public void onResultBack(Integer code, String msg) {
                confirmed.set(code);
            }
        });
        waitFor(() -> confirmed.get() != 0);
        assertEquals(1, confirmed.get());
    }

    /** Signs in on the sign-in screen as a user would; returns the screen that it opened. */
    public static Intent signIn(String email, String password) {
        Activity activity = Robolectric.buildActivity(AWS_SignInActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email_address_edt)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edt)).setText(password);
        activity.findViewById(R.id.sign_in_btn).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(CacheUser.getInstance(activity).getAccesstoken());
        // and this phone's push token registered
        waitFor(() -> !TextUtils.isEmpty(CacheUser.getInstance(activity).getGCMToken())
                && JAHttpClient.getInstance().dispatcher().runningCallsCount() == 0);
        return next[0];
    }
}
