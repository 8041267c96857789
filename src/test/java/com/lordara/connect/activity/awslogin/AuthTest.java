/*
 * Drives the sign-in screens with Robolectric against the stub server that TestEnv starts before
 * each test and stops after it, reading the one-time codes that CognitoUserPool records for each
 * e-mail. Helpers open each started intent as a new activity, tap views and wait for the next
 * started screen, and read the latest dialog or all dialogs shown. The tests cover sign-up with
 * confirmation, push-token registration, moving an older-server account with its devices, two
 * password-reset flows, refused sign-ins, and an older reset answer that arrives after its screen
 * is gone.
 */
package com.lordara.connect.activity.awslogin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.amazonaws.mobileconnectors.cognitoidentityprovider.CognitoUserPool;
import com.app.jalibrary.network.JAHttpClient;
import com.app.jalibrary.network.response.ResultListener;
import com.app.jalibrary.utils.EncryptionUtil;
import com.lordara.connect.R;
import com.lordara.connect.StartAppTest;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.activity.mtylogin.MTY_LoginMainActivity;
import com.lordara.connect.activity.mtylogin.fragment.MTY_MainPageFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_ResetPasswordFragment;
import com.lordara.connect.activity.mtylogin.fragment.MTY_SignInFragment;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.MTYDeviceController;
import com.lordara.connect.network.controller.MTYUserController;
import com.lordara.connect.pojo.device.MyDeviceInfo;
import com.lordara.connect.pojo.user.LoginUserInfo;
import com.lordara.connect.utils.AESOperatorUtil;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stub.server.StubServer;

/** Sign-up, sign-in, the older server's account move and password reset, on the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    /**
     * Class name of the main screen that a successful sign-in starts; tests compare the component
     * names of started intents against it.
     */
    private static final String MAIN = MTY_MainActivity.class.getName();

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    private static Activity open(Intent intent) throws Exception {
        // Builds and fully sets up the activity the intent names, passing the intent along so the
        // screen sees its extras, such as the e-mail the sign-in screen shows already filled in.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Taps the view and waits for the screen it starts. */
    private static Intent tap(Activity activity, int id) {
        // The click may start the next screen only after a network answer, so the started intent
        // is waited for rather than read at once.
        activity.findViewById(id).performClick();
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes and returns the oldest intent not yet read, so each call
        // here consumes exactly one started screen; the lambda stores it because the waiting
        // condition is what reads it.
        TestEnv.waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Taps the words the screen shows: the tap goes to the view around them that listens, as on a phone. */
    private static Intent tapWords(Activity activity, int id, String words) {
        View view = activity.findViewById(id);
        // The words are checked first, so changed wording fails here instead of tapping the wrong
        // control.
        assertEquals(words, ((TextView) view).getText().toString());
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // The climb stops at the first clickable ancestor or where the parent is no longer a View,
        // at the window root; if nothing there listens, the assertion fails.
        assertTrue(words + " is in no tap target", view.isClickable());
        // tap looks the listening ancestor up again by its id.
        return tap(activity, view.getId());
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String dialogText() {
        // Idles first so that dialogs posted from network callbacks are shown before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No dialog at all, or a dialog without the platform message view, reads as the empty
        // string, so "" means no plain message dialog is on top.
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? "" : message.getText().toString();
    }

    /** How many dialogs with this message have been shown. */
    private static long shown(String message) {
        // Idles first for the same reason as dialogText.
        shadowOf(Looper.getMainLooper()).idle();
        // Counts across every dialog shown since the test began, not only the latest, so each
        // repeat of the same notice adds one.
        return ShadowDialog.getShownDialogs().stream().map(d -> (TextView) d.findViewById(android.R.id.message))
                .filter(v -> v != null && v.getText().toString().equals(message)).count();
    }

    /**
     * Result collector for the older-server controllers; onResultBack may run off the main thread,
     * hence the volatile field.
     */
    private static final class Done<T> extends ResultListener<Integer, T> {
        volatile Integer code;

        @Override
        public void onResultBack(Integer code, T result) {
            this.code = code;
        }

        /**
         * Keeps the looper running through TestEnv.waitFor until a code arrives, then returns it
         * unboxed.
         */
        int await() {
            TestEnv.waitFor(() -> code != null);
            return code;
        }
    }

    /**
     * Walks the whole sign-up path from the launcher: the welcome "Sign in" words, then create
     * account, terms, the account form, the code, and finally sign-in on the screen that the
     * confirmation opened.
     */
    @Test
    public void createAccountConfirmWithCodeThenSignIn() throws Exception {
        Activity welcome = StartAppTest.launch();
        // This tap's intent is consumed here, so the next tap on the same welcome screen reads
        // only the create-account start.
        assertEquals(AWS_SignInActivity.class.getName(), tapWords(welcome, R.id.login_main_page_sign_in, "Sign in").getComponent().getClassName());
        Activity terms = open(tap(welcome, R.id.create_account_btn));
        Activity create = open(tap(terms, R.id.confirm_btn));
        type(create, R.id.email_address_edt, "signup@example.com");
        type(create, R.id.password_edt, "secret12");
        Activity confirm = open(tap(create, R.id.create_account_btn));
        // lastCodeFor gives the code the sign-in service last issued for the address, the one a
        // user would read from the e-mail.
        type(confirm, R.id.code_edt, CognitoUserPool.lastCodeFor("signup@example.com"));
        Activity signIn = open(tap(confirm, R.id.confirm_tv));
        // The confirmation passes the address on, so the sign-in form arrives filled in and only
        // the password is typed.
        assertEquals("signup@example.com", ((EditText) signIn.findViewById(R.id.email_address_edt)).getText().toString());
        type(signIn, R.id.password_edt, "secret12");
        assertEquals(MAIN, tap(signIn, R.id.sign_in_btn).getComponent().getClassName());
    }

    @Test
    public void signInRegistersThePushTokenAndLauncherKeepsUserSignedIn() throws Exception {
        TestEnv.createAccount("signin@example.com", "secret12");
        // TestEnv.signIn also waits until the push token is cached and no HTTP call is still
        // running.
        assertEquals(MAIN, TestEnv.signIn("signin@example.com", "secret12").getComponent().getClassName());
        // The token cached on the phone must equal the one the push server holds under PHONE_ID.
        assertEquals("this phone's push token registered", CacheUser.getInstance(RuntimeEnvironment.getApplication()).getGCMToken(), TestEnv.pushToken());
        // A second launch after sign-in: the launcher screen starts the main screen by itself,
        // read from its started intents without any tap.
        assertEquals(MAIN, shadowOf(StartAppTest.launch()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An account that exists only on the older server, with one device, is created through its
     * controllers before any screen opens; signing in on the new screen then asks for a code, and
     * afterwards the device is in the new server's list.
     */
    @Test
    public void olderServerAccountMovesWithItsDevicesOnSignIn() throws Exception {
        Done<LoginUserInfo> registered = new Done<>();
        MTYUserController.registerUser("moved@example.com", "secret12", registered);
        // 1 is the success code these controllers report.
        assertEquals(1, registered.await());
        MyDeviceInfo device = new MyDeviceInfo();
        device.setTutkid("ABCDEFGHIJKLMNOPQRST01");
        device.setNickname("Porch");
        // The device password goes in through AESOperatorUtil.encrypt, not as plain text.
        device.setVerify(AESOperatorUtil.encrypt("devpw"));
        Done<Integer> added = new Done<>();
        // The older server takes the account as base64 of "email:password" rather than an access
        // token.
        MTYDeviceController.AddDevice(EncryptionUtil.encodeBase64("moved@example.com:secret12"), device, added);
        assertEquals(1, added.await());

        Activity signIn = Robolectric.buildActivity(AWS_SignInActivity.class).setup().get();
        type(signIn, R.id.email_address_edt, "moved@example.com");
        type(signIn, R.id.password_edt, "secret12");
        // For an account known only to the older server, the sign-in button opens a confirmation
        // screen instead of the main screen; its code comes from CognitoUserPool as in sign-up.
        Activity confirm = open(tap(signIn, R.id.sign_in_btn));
        type(confirm, R.id.code_edt, CognitoUserPool.lastCodeFor("moved@example.com"));
        assertEquals(MAIN, tap(confirm, R.id.confirm_tv).getComponent().getClassName());

        AtomicReference<List<DeviceInfo>> list = new AtomicReference<>();
        // The list is read straight from the server with the new access token, so the check covers
        // server state rather than what a screen shows.
        DeviceController.getDeviceList(CacheUser.getInstance(confirm).getAccesstoken(), null, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer code, List<DeviceInfo> devices, int status, String msg) {
                list.set(devices);
            }
        });
        TestEnv.waitFor(() -> list.get() != null);
        assertEquals(1, list.get().size());
        // The 22-character id ABCDEFGHIJKLMNOPQRST01 comes back as the 20-character eseeid
        // ABCDEFGHIJKLMNOPQRST, without its last two characters.
        assertEquals("ABCDEFGHIJKLMNOPQRST", list.get().get(0).getEseeid());
    }

    /**
     * Reset from the sign-in screen: ask for a code for the address, wait for its notice, enter
     * the code and a new password twice, then sign in with the new password.
     */
    @Test
    public void forgotPasswordSendsCodeAndNewPasswordSignsIn() throws Exception {
        TestEnv.createAccount("reset@example.com", "secret12");
        Activity signIn = Robolectric.buildActivity(AWS_SignInActivity.class).setup().get();
        Activity sendCode = open(tap(signIn, R.id.reset_password_ll));
        type(sendCode, R.id.email_address_edt, "reset@example.com");
        Activity reset = open(tap(sendCode, R.id.resend_email_btn));
        // the reset worker waits on a monitor from the moment it posts this dialog
        TestEnv.waitFor(() -> dialogText().equals("Code resent to: reset@example.com"));
        // Typed only after the notice, so the code read is the one this request issued.
        type(reset, R.id.verify_code_edt, CognitoUserPool.lastCodeFor("reset@example.com"));
        type(reset, R.id.password_edt, "newpass34");
        type(reset, R.id.confirm_password_edt, "newpass34");
        // A finished reset returns to the sign-in screen.
        assertEquals(AWS_SignInActivity.class.getName(), tap(reset, R.id.reset_password_tv).getComponent().getClassName());
        // The new password signs in; TestEnv.signIn also asserts that an access token was cached.
        assertEquals(MAIN, TestEnv.signIn("reset@example.com", "newpass34").getComponent().getClassName());
    }

    /**
     * A second code request on the reset screen, then the newest code: the reset must go through
     * with that code sent only once.
     */
    @Test
    public void forgotPasswordResendThenNewCodeIsSubmittedOnce() throws Exception {
        TestEnv.createAccount("resend@example.com", "secret12");
        Activity signIn = Robolectric.buildActivity(AWS_SignInActivity.class).setup().get();
        Activity sendCode = open(tap(signIn, R.id.reset_password_ll));
        type(sendCode, R.id.email_address_edt, "resend@example.com");
        Activity reset = open(tap(sendCode, R.id.resend_email_btn));
        // Exactly one notice after the first request.
        TestEnv.waitFor(() -> shown("Code resent to: resend@example.com") == 1);
        // Asks for a new code from the reset screen itself.
        reset.findViewById(R.id.receive_email_tv).performClick();
        // the screen's own notice, then the new request's, which waits for the code from then on
        TestEnv.waitFor(() -> shown("Code resent to: resend@example.com") == 3);
        // lastCodeFor now returns the code of the newest request, so the older code is never
        // entered.
        type(reset, R.id.verify_code_edt, CognitoUserPool.lastCodeFor("resend@example.com"));
        type(reset, R.id.password_edt, "newpass34");
        type(reset, R.id.confirm_password_edt, "newpass34");
        // The reset returns to the sign-in screen as in the single-request case.
        assertEquals(AWS_SignInActivity.class.getName(), tap(reset, R.id.reset_password_tv).getComponent().getClassName());
        // once every request's callback is done, none has sent the code a second time and been refused
        TestEnv.waitFor(() -> Thread.getAllStackTraces().values().stream()
                .noneMatch(stack -> Arrays.toString(stack).contains(AWS_ResetPWDActivity.class.getName())));
        // After that wait no thread runs reset-screen code, so the latest dialog is final; an
        // empty text means no refusal message is on top.
        assertEquals("", dialogText());
    }

    /**
     * One screen, two refusals: an empty e-mail, then a wrong password for an account that exists.
     */
    @Test
    public void signInRefusesEmptyEmailAndWrongPassword() throws Exception {
        TestEnv.createAccount("refused@example.com", "secret12");
        Activity signIn = Robolectric.buildActivity(AWS_SignInActivity.class).setup().get();
        type(signIn, R.id.email_address_edt, "");
        type(signIn, R.id.password_edt, "secret12");
        signIn.findViewById(R.id.sign_in_btn).performClick();
        // Read without waiting: the empty address is refused by the screen's own check, which
        // shows its dialog as soon as the looper idles.
        assertEquals("Email account format is not correct!", dialogText());
        type(signIn, R.id.email_address_edt, "refused@example.com");
        type(signIn, R.id.password_edt, "wrong999");
        signIn.findViewById(R.id.sign_in_btn).performClick();
        // A wrong password needs the server's answer, so this refusal is waited for.
        TestEnv.waitFor(() -> dialogText().equals("The username or password is incorrect!"));
        // Neither refusal started another screen.
        assertNull(shadowOf(signIn).getNextStartedActivity());
    }

    /** The view of the older sign-in screen's page of the given class. */
    private static View page(MTY_LoginMainActivity activity, Class<?> cls) {
        // Idles so that fragment changes committed by earlier clicks have run before the fragments
        // are listed.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the view of the first fragment of that class.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        // Fails with the class name when no such page is attached.
        throw new AssertionError(cls.getSimpleName());
    }

    /**
     * An older-server reset whose answer arrives after the screen is destroyed; the test passes
     * when the answer's callback and the work it posts throw nothing.
     */
    @Test
    public void olderResetAnswerAfterTheScreenIsLeftShowsNothing() throws Exception {
        Done<LoginUserInfo> registered = new Done<>();
        MTYUserController.registerUser("older@example.com", "secret12", registered);
        assertEquals(1, registered.await());
        // sApi is the stub server's shared state; its accounts map is keyed by e-mail.
        Object api = ReflectionHelpers.getStaticField(StubServer.class, "sApi");
        // Sets the stored account's mail field to its own address before the reset is asked for.
        ReflectionHelpers.setField(ReflectionHelpers.<Map<String, Object>>getField(api, "accounts").get("older@example.com"), "mail", "older@example.com");
        // The older login screen swaps fragments: main page, then sign-in, then reset, and page
        // idles before each lookup so the new fragment exists.
        ActivityController<MTY_LoginMainActivity> login = Robolectric.buildActivity(MTY_LoginMainActivity.class).setup();
        page(login.get(), MTY_MainPageFragment.class).findViewById(R.id.sign_in_ll).performClick();
        page(login.get(), MTY_SignInFragment.class).findViewById(R.id.forgot_password_tv).performClick();
        View reset = page(login.get(), MTY_ResetPasswordFragment.class);
        ((EditText) reset.findViewById(R.id.email_address_edt)).setText("older@example.com");
        // The monitor is held across both the click and the destroy, so the activity is through
        // pause, stop and destroy before the request can be answered.
        synchronized (api) { // the server answers only once the user has left the screen
            reset.findViewById(R.id.send_reset_btn).performClick();
            login.pause().stop().destroy();
        }
        // Waits for the HTTP client to finish every call, including the late reset answer and its
        // callback.
        TestEnv.waitFor(() -> JAHttpClient.getInstance().dispatcher().runningCallsCount() == 0);
        // Runs what the callback posted to the main thread; an exception from touching the
        // destroyed screen would fail the test here.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
