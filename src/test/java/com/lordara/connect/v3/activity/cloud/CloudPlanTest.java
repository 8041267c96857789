/*
 * Drives the cloud plan screens through Robolectric, using TestEnv and the helpers imported from
 * ShareDeviceTest to sign in, tap, open started screens and read list rows. The first test goes
 * from the subscriptions screen to the plan list, opens a plan's details and tries to bind a
 * device there twice. The first try is made while the order is unpaid and the second after
 * TestEnv.markPaid, and then a fresh subscriptions screen reopens the details to read the bound
 * device. The second test walks settings to the cloud entry with no plan. Each test runs between
 * TestEnv.start and TestEnv.stop.
 */
package com.lordara.connect.v3.activity.cloud;

import static com.lordara.connect.activity.share.ShareDeviceTest.alert;
import static com.lordara.connect.activity.share.ShareDeviceTest.click;
import static com.lordara.connect.activity.share.ShareDeviceTest.message;
import static com.lordara.connect.activity.share.ShareDeviceTest.open;
import static com.lordara.connect.activity.share.ShareDeviceTest.row;
import static com.lordara.connect.activity.share.ShareDeviceTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lordara.connect.R;
import com.lordara.connect.TestEnv;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Cloud plans. Billing (the stand-in) answers unpaid: a plan becomes active and bindable only once the test marks it paid. */
@RunWith(RobolectricTestRunner.class)
public class CloudPlanTest {

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        TestEnv.stop();
    }

    @Test
    public void plansListShowsGoodsAndOnlyAPaidPlanBindsAndNamesItsDevice() {
        signedIn("cloud1@example.com", "EID0055555");
        // setup() takes the screen through create, start and resume; tapping title_right01_fl is
        // what starts the plan list that open() then builds.
        Activity subscriptions = Robolectric.buildActivity(CloudSubscriptionsActivity.class).setup().get();
        click(subscriptions.findViewById(R.id.title_right01_fl));
        Activity plans = open(subscriptions, CloudIntroducingPlanActivity.class);
        RecyclerView list = plans.findViewById(R.id.ja_recyclerView);
        // The plan list loads after the screen is built, so the test waits for all five rows
        // before reading row 1.
        TestEnv.waitFor(() -> list.getAdapter().getItemCount() == 5);
        assertEquals("7 days cloud recording, 1 camera(s)", ((TextView) row(list, 1).findViewById(R.id.item_plan_goods_name_tv)).getText().toString());
        click(row(list, 1).findViewById(R.id.item_bg_ll));
        // The row tap starts the details screen asynchronously, so the test waits until a started
        // intent is queued before open() reads it.
        TestEnv.waitFor(() -> shadowOf(plans).peekNextStartedActivity() != null);
        Activity details = open(plans, CloudPlanDetailsActivity.class);
        TextView pack = details.findViewById(R.id.cloud_package_tv), bound = details.findViewById(R.id.device_bind_tv);
        // The package name arrives after the screen is created; until a device is bound the label
        // reads "Unbind".
        TestEnv.waitFor(() -> "7 days/month Cloud".equals(pack.getText().toString()));
        assertEquals("Unbind", bound.getText().toString());
        pickTheDevice(details);
        // The order is still unpaid here, so binding fails and the label must stay unchanged.
        TestEnv.waitFor(() -> "binding failed.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unbind", bound.getText().toString());

        // once paid the plan binds, and its details opened again from the subscriptions name the device
        TestEnv.markPaid(details.getIntent().getIntExtra(CloudPlanDetailsActivity.BUNDLE_ORDER_ID, 0));
        pickTheDevice(details);
        TestEnv.waitFor(() -> "binding success.".equals(ShadowToast.getTextOfLatestToast()));
        // A new subscriptions screen is built so its list is fetched after the bind; it must show
        // exactly one bought plan.
        subscriptions = Robolectric.buildActivity(CloudSubscriptionsActivity.class).setup().get();
        RecyclerView plansBought = subscriptions.findViewById(R.id.ja_recyclerView);
        TestEnv.waitFor(() -> plansBought.getAdapter().getItemCount() == 1);
        click(row(plansBought, 0).findViewById(R.id.item_bg_ll));
        Activity planDevices = open(subscriptions, CloudSubscriptionsDeviceActivity.class);
        click(row(planDevices.findViewById(R.id.ja_recyclerView), 0).findViewById(R.id.item_bg_ll));
        TextView reopened = open(planDevices, CloudPlanDetailsActivity.class).findViewById(R.id.device_bind_tv);
        // After binding, the reopened details name the device ("Porch") instead of "Unbind".
        TestEnv.waitFor(() -> "Porch".equals(reopened.getText().toString()));
    }

    /** Select device: the user's one device, handed back to the details screen. */
    private static void pickTheDevice(Activity details) {
        // Only the account's single device is expected in the list; tapping it must finish the
        // select screen.
        click(details.findViewById(R.id.select_device_ll));
        Activity select = open(details, CloudSelectDeviceActivity.class);
        RecyclerView devices = select.findViewById(R.id.ja_recyclerView);
        TestEnv.waitFor(() -> devices.getAdapter().getItemCount() == 1);
        click(row(devices, 0).findViewById(R.id.item_bg_ll));
        assertTrue(select.isFinishing());
        // Robolectric does not deliver results between screens by itself, so the select screen's
        // result code and intent are handed to the details screen here, as onActivityResult would
        // get them.
        shadowOf(details).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
    }

    /** Settings -> Cloud: without a paid plan the subscriptions row only points to the website. */
    @Test
    public void cloudEntryWithoutPlanOnlyPrompts() {
        // With null as the second argument, signedIn returns the main screen, and here that
        // account has no plan.
        Activity main = signedIn("cloud2@example.com", null);
        click(main.findViewById(R.id.mty_setting_ll));
        click(main.findViewById(R.id.mty_cloud_rl));
        Activity intro = open(main, CloudIntroducingActivity.class);
        // The latest dialog is expected to be the intro's loading dialog; tapping before it closes
        // could hit the screen mid-load.
        TestEnv.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        click(intro.findViewById(R.id.subscriptions_value_bg_ll));
        assertTrue(message(alert()).endsWith("website to manage cloud plans"));
        // The tap must only raise the alert; no screen may be started.
        assertNull(shadowOf(intro).getNextStartedActivity());
    }
}
