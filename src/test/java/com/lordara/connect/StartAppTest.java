/*
 * Launches the app through its manifest launcher intent under Robolectric, prints the view tree
 * that shows, and checks that the welcome screen's create-account and sign-in controls start the
 * terms and sign-in screens. launch and print are public static so other tests reuse them. Each
 * test starts the shared test environment before it runs and stops it afterwards.
 */
package com.lordara.connect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.lordara.connect.activity.awslogin.AWS_MainActivity;
import com.lordara.connect.activity.awslogin.AWS_SignInActivity;
import com.lordara.connect.activity.awslogin.AWS_TermOfUseActivity;
import com.lordara.connect.config.app.MyApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as the launcher does: the manifest's launcher activity under the manifest's application class.
 * `mvn -B test -Dtest=StartAppTest` is the README's start command: it starts the stand-in server and prints the
 * screen that shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /** Builds the activity that the manifest names as launcher, as the phone's home screen would. */
    public static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage answers null when no activity is declared for the launcher,
        // which is why the assert runs before the intent is used.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("manifest has a launcher", intent);
        // The class name is loaded by reflection, so the test follows whatever the manifest names;
        // asSubclass throws if that class is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start, resume and visible, with the launch
        // intent, so the screen sees what the home screen would send.
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        // Runs work the screen posted while starting, such as starting another screen at once for
        // a user who is already signed in.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Prints the showing activity and its visible views (class, id name, text). */
    public static void print(Activity activity) {
        System.out.println("Showing: " + activity.getClass().getName());
        print(activity.getWindow().getDecorView(), "  ");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) return;
        // Names only ids whose top byte is 0x7f, the package byte of the app's own resources;
        // framework and generated ids print with an empty name.
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // Views with neither an id name nor text are not printed, but their children still are,
        // and every level shares the same indent.
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + view.getClass().getSimpleName() + " #" + id + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    @Test
    public void launcherShowsWelcomeAndOpensTermsAndSignIn() throws Exception {
        // The manifest's application class is the one in use.
        assertEquals(MyApplication.class, RuntimeEnvironment.getApplication().getClass());
        Activity activity = launch();
        print(activity);
        assertEquals(AWS_MainActivity.class, activity.getClass());
        // The create-account button leads to the terms screen.
        activity.findViewById(R.id.create_account_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AWS_TermOfUseActivity.class.getName(), next.getComponent().getClassName());
        // getNextStartedActivity removes the intent it returns, so this second check reads only
        // the sign-in start.
        activity.findViewById(R.id.sign_in_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AWS_SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
