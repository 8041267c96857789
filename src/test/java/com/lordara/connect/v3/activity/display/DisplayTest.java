package com.lordara.connect.v3.activity.display;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.app.jagles.helper.connect.JAConnector;
import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.activity.main.MTY_MainActivity;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.cloud.StsChannelInfo;
import com.lordara.connect.v3.activity.add.nox.V3AddNVRActivity;
import com.lordara.connect.v3.activity.setting.V3DateViewActivity;
import com.lordara.connect.v3.adapter.CalendarRecyclerAdapter;
import com.lordara.connect.v3.adapter.EventsRecyclerAdapter;
import com.lordara.connect.v3.helper.IPCRecordHelper;
import com.lordara.connect.v3.pojo.DayInfo;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.widget.JAGLDisplay;
import com.lordara.connect.widget.JATimeBarScale;
import com.zalrivia.juanhttp.response.JAResultListener;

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
import org.robolectric.shadows.ShadowSurfaceView;

import java.io.File;
import java.lang.reflect.Proxy;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

/**
 * Live view, snapshot, device playback through the calendar, and the NVR view, each reached from the
 * device list as a user would; the stand-in device sends a plain picture on each open stream.
 */
@RunWith(RobolectricTestRunner.class)
public class DisplayTest {

    private final List<ActivityController<?>> mOpened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : mOpened) {
            c.pause().stop().destroy();
        }
        TestEnv.stop();
    }

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Signs in with one device of the given real type and taps its row's play area on the device list. */
    static Intent play(String email, String id, int realType) throws InterruptedException {
        return play(signedInWith(email, id, realType));
    }

    /** Signs in with one device of the given real type; returns the main screen's intent. */
    static Intent signedInWith(String email, String id, int realType) {
        TestEnv.createAccount(email, "secret12");
        Intent main = TestEnv.signIn(email, "secret12");
        if (realType == 3) {
            addNvr(id);
        } else {
            String token = CacheUser.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken();
            AtomicInteger added = new AtomicInteger();
            DeviceController.addDeviceWithType(token, id, "admin", "pw", "Cam " + id, null, 1, realType, null,
                    new JAResultListener<Integer, DeviceInfo>() {
                        @Override
                        public void onResultBack(Integer code, DeviceInfo info, int status, String msg) {
                            added.set(code);
                        }
                    });
            TestEnv.waitFor(() -> added.get() != 0);
        }
        return main;
    }

    /** Opens the main screen and taps the first row's play area once it is online. */
    static Intent play(Intent main) throws InterruptedException {
        MTY_MainActivity activity = Robolectric.buildActivity(MTY_MainActivity.class, main).setup().get();
        RecyclerView list = activity.findViewById(R.id.ja_recyclerView);
        SwipeRefreshLayout refresh = activity.findViewById(R.id.swipeRefreshLayout);
        until(() -> {
            View row = row(list, 0);
            return row != null && !refresh.isRefreshing()
                    && "Online".contentEquals(((TextView) row.findViewById(R.id.item_state_tv)).getText());
        });
        row(list, 0).findViewById(R.id.item_play_fl).performClick();
        idle(100);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    /** Adds an NVR by its cloud ID on the add screen, which asks the device for its channel count. */
    static void addNvr(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), V3AddNVRActivity.class).putExtra("deviceInfo", id);
        V3AddNVRActivity add = Robolectric.buildActivity(V3AddNVRActivity.class, intent).setup().get();
        ((EditText) add.findViewById(R.id.v3_add_nvr_device_name_et)).setText("NVR " + id);
        ((EditText) add.findViewById(R.id.v3_add_nvr_user_name_et)).setText("admin");
        add.findViewById(R.id.v3_add_nvr_tv).performClick();
        TestEnv.waitFor(() -> {
            idle(100);
            return ShadowDialog.getLatestDialog() instanceof AlertDialog;
        });
    }

    /** The system creates the video view's surface, as it does when the screen is shown. */
    static void showSurface(SurfaceView view) {
        ShadowSurfaceView.FakeSurfaceHolder fake = shadowOf(view).getFakeSurfaceHolder();
        Surface surface = new Surface(new SurfaceTexture(0));
        SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(), new Class<?>[]{SurfaceHolder.class},
                (p, m, a) -> m.getName().equals("getSurface") ? surface : m.invoke(fake, a));
        for (SurfaceHolder.Callback c : fake.getCallbacks()) {
            c.surfaceCreated(holder);
            c.surfaceChanged(holder, 0, 480, 270);
        }
    }

    /** Opens the screen that the device list started; the system shows its video surface. */
    private <T extends Activity> T open(Class<T> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent).setup();
        mOpened.add(controller);
        showSurface(controller.get().findViewById(R.id.ja_gl_display));
        return controller.get();
    }

    private V3DeviceDisplayActivity openCamera(String email, String id) throws InterruptedException {
        return open(V3DeviceDisplayActivity.class, play(email, id, 1));
    }

    /** Lets time run (the device list's connecting holds its list for seconds of real time) until the condition holds. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle(100);
        }
    }

    /** Lets the stand-in device's answers and frames arrive (the GL thread draws in real time). */
    static void run(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            idle(100);
            Thread.sleep(20);
        }
    }

    @Test
    public void liveViewShowsConnectedCameraAndTheTimeBarPlaysThePickedTime() throws Exception {
        Intent intent = play("live@example.com", "CAM0000101", 1);
        JAConnector.setTimezone("CAM0000101", 800, 0); // the camera's clock is at UTC+8
        V3DeviceDisplayActivity live = open(V3DeviceDisplayActivity.class, intent);
        JAGLDisplay display = live.findViewById(R.id.ja_gl_display);
        TestEnv.waitFor(() -> display.isLoadingShowing(0));
        run(1000);
        assertFalse(display.isLoadingShowing(0));
        assertEquals(View.VISIBLE, live.findViewById(R.id.display_light_ll).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.display_not_formatted_ll).getVisibility());
        assertEquals("Cam CAM0000101", ((TextView) live.findViewById(R.id.display_device_name_iv)).getText().toString());

        // dragging the time bar back across its width (three hours) picks a time; playback shows that time
        JATimeBarScale bar = live.findViewById(R.id.ja_time_bar_scale);
        TestEnv.waitFor(() -> {
            idle(100);
            return bar.isHasBlocks();
        });
        assertTrue(bar.getWidth() > 0);
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 10, 0));
        bar.onTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, bar.getWidth(), 10, 0));
        long picked = bar.getCurrentTime();
        SimpleDateFormat shown = new SimpleDateFormat("yyy-MM-dd HH:mm:ss");
        shown.setTimeZone(TimeZone.getTimeZone("GMT"));
        assertEquals(shown.format(new Date(picked)), ((TextView) live.findViewById(R.id.display_time_move_tv)).getText().toString());
        bar.onTouchEvent(MotionEvent.obtain(0, 200, MotionEvent.ACTION_UP, bar.getWidth(), 10, 0));
        TestEnv.waitFor(() -> {
            idle(100);
            return !bar.isMove && bar.getCurrentTime() != picked;
        });
        assertEquals(View.VISIBLE, live.findViewById(R.id.display_go_live_tv).getVisibility());
        assertTrue(shown.format(new Date(bar.getCurrentTime())), Math.abs(bar.getCurrentTime() - picked) < 10000);
    }

    @Test
    public void timeBarOpensAtTheLocalClockWithDaylightSaving() {
        TimeZone phone = TimeZone.getDefault();
        // UTC with daylight saving (one hour) all year
        TimeZone.setDefault(new SimpleTimeZone(0, "UTC+DST", Calendar.JANUARY, 1, 0, 0, SimpleTimeZone.UTC_TIME,
                Calendar.DECEMBER, 31, 0, 24 * 3600000, SimpleTimeZone.UTC_TIME, 3600000));
        try {
            JATimeBarScale bar = new JATimeBarScale(RuntimeEnvironment.getApplication());
            assertEquals(System.currentTimeMillis() + 3600000, bar.getCurrentTime(), 60000);
        } finally {
            TimeZone.setDefault(phone);
        }
    }

    @Test
    public void snapshotWritesPicture() throws Exception {
        V3DeviceDisplayActivity live = openCamera("snap@example.com", "CAM0000102");
        run(1000);
        live.findViewById(R.id.display_snapshot_ll).performClick();
        File dir = new File(live.getExternalFilesDir(Environment.DIRECTORY_DCIM), "snapshot");
        TestEnv.waitFor(() -> {
            idle(100);
            File[] files = dir.listFiles();
            return files != null && files.length == 1 && files[0].length() > 0;
        });
        assertTrue(dir.listFiles()[0].getName().endsWith(".jpg"));
    }

    /**
     * Drawn on a 720x1280 phone, the camera's and the NVR's live views show the video with their
     * controls under it. The camera's week strip shows the whole week in one row under its headers
     * and today's cell picks today; its snapshot button shows its picture. The NVR's events list
     * shows three rows without their player, and a row's play shows its video, play time and seek bar.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveViewsFitAPhone() throws Exception {
        V3DeviceDisplayActivity live = openCamera("screen@example.com", "CAM0000103");
        run(1000);
        videoOver(live, R.id.display_function_port_ll);
        assertTrue(TestEnv.onScreen(live.findViewById(R.id.display_snapshot_iv)));
        assertNotNull(((ImageView) live.findViewById(R.id.display_snapshot_iv)).getDrawable());
        RecyclerView strip = live.findViewById(R.id.display_date_recycler_view);
        ViewGroup headers = (ViewGroup) ((ViewGroup) live.findViewById(R.id.display_date_ll)).getChildAt(0);
        ViewGroup week = (ViewGroup) strip.findViewHolderForAdapterPosition(0).itemView;
        int[] cell = new int[2], header = new int[2];
        for (int i = 0; i < 7; i++) {
            View day = week.getChildAt(i);
            assertTrue(TestEnv.onScreen(day));
            day.getLocationInWindow(cell);
            headers.getChildAt(i).getLocationInWindow(header);
            int middle = header[0] + headers.getChildAt(i).getWidth() / 2;
            assertTrue(cell[0] <= middle && middle < cell[0] + day.getWidth());
        }
        List<DayInfo> days = ((CalendarRecyclerAdapter) strip.getAdapter()).getData().get(0).getDayInfos();
        int today = 0; // the week's last day that isn't in the future
        while (today < 6 && days.get(today + 1).getDayTimeCompare() < 0) today++;
        week.getChildAt(today).performClick();
        idle(500);
        assertTrue(days.get(today).isSelect());
        week = (ViewGroup) strip.findViewHolderForAdapterPosition(0).itemView;
        assertNotNull(((ViewGroup) week.getChildAt(today)).getChildAt(0).getBackground());

        mOpened.remove(0).pause().stop().destroy(); // one live view at a time, as the phone has
        Intent nvrIntent = play("screens@example.com", "NVR0000203", 3);
        JAConnector.setTimezone("NVR0000203", 800, 0); // ahead of the phone, so today holds recordings at any hour
        NVRDisplayActivity nvr = open(NVRDisplayActivity.class, nvrIntent);
        run(1000);
        videoOver(nvr, R.id.display_function_port_ll);
        nvr.findViewById(R.id.display_events_view).performClick();
        RecyclerView events = nvr.findViewById(R.id.display_events_recycler_view);
        until(() -> events.getAdapter().getItemCount() > 3);
        run(500);
        for (int i = 0; i < 3; i++) {
            View row = events.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(TestEnv.onScreen(row));
            assertFalse(row.findViewById(R.id.item_play_duration_tv).isShown());
        }
        View first = events.findViewHolderForAdapterPosition(0).itemView;
        first.findViewById(R.id.item_play_iv).performClick();
        showSurface(first.findViewById(R.id.item_view_sv));
        run(1000);
        first = events.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestEnv.onScreen(first.findViewById(R.id.item_view_sv)));
        assertTrue(TestEnv.onScreen(first.findViewById(R.id.item_play_duration_tv)) && TestEnv.onScreen(first.findViewById(R.id.item_progress_sb)));
    }

    /** The video is on the screen at 16:9 or more, and the controls wholly under it. */
    private static void videoOver(Activity screen, int controls) {
        View video = screen.findViewById(R.id.ja_gl_display);
        assertTrue(TestEnv.onScreen(video) && TestEnv.onScreen(screen.findViewById(controls)));
        int[] at = new int[2];
        screen.findViewById(controls).getLocationInWindow(at);
        int top = at[1];
        video.getLocationInWindow(at);
        assertTrue(video.getHeight() >= video.getWidth() * 9 / 16 && top >= at[1] + video.getHeight());
    }

    @Test
    public void nvrOpensWithDeviceChannelsAndTurnsALightOn() throws Exception {
        Intent intent = play("nvr@example.com", "NVR0000201", 3);
        NVRDisplayActivity nvr = open(NVRDisplayActivity.class, intent);
        JAGLDisplay display = nvr.findViewById(R.id.ja_gl_display);
        run(2000);
        assertEquals(4, display.getScreenCount());
        for (int i = 0; i < 4; i++) {
            assertTrue(display.getScreenVisible(i));
            assertFalse(display.isLoadingShowing(i));
        }

        // the channel's light and motion light switches are set on the NVR, which the next visit shows
        nvr.findViewById(R.id.display_light_ll).performClick();
        idle(100);
        nvr.findViewById(R.id.display_motion_ll).performClick();
        run(500);
        mOpened.remove(0).pause().stop().destroy();
        NVRDisplayActivity again = open(NVRDisplayActivity.class, intent);
        TestEnv.waitFor(() -> {
            idle(100);
            return icon(again, R.id.display_light_iv) == R.mipmap.v3_light_new_on;
        });
        assertEquals(R.mipmap.v3_motion_on, icon(again, R.id.display_motion_iv));
    }

    private static int icon(Activity screen, int id) {
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Lays a list out as the screen would and returns the view of the row at position. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** The cell of this month's calendar page that shows the day number. */
    static View dayCell(V3DateViewActivity calendar, Calendar today, int day) {
        View page = row(calendar.findViewById(R.id.v3_date_view_rv), (today.get(Calendar.YEAR) - 2000) * 12 + today.get(Calendar.MONTH));
        if (page == null) return null;
        RecyclerView days = page.findViewById(R.id.v3_date_view_day_rv);
        row(days, 0);
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            TextView number = cell.findViewById(R.id.v3_date_view_day_tv);
            if (number.isShown() && String.valueOf(day).contentEquals(number.getText())) return cell;
        }
        return null;
    }

    @Test
    public void calendarShowsRecordDaysAndPickedDayPlays() throws Exception {
        NVRDisplayActivity nvr = open(NVRDisplayActivity.class, play("days@example.com", "NVR0000202", 3));
        run(1000);
        nvr.findViewById(R.id.title_bar_theme_tv).performClick();
        idle(100);
        Intent pick = shadowOf(nvr).getNextStartedActivityForResult().intent;
        ActivityController<?> nvrC = mOpened.get(0);
        nvrC.pause().stop();
        ActivityController<V3DateViewActivity> c = Robolectric.buildActivity(V3DateViewActivity.class, pick).setup();
        mOpened.add(c);
        Calendar today = dayOf(System.currentTimeMillis());
        TestEnv.waitFor(() -> {
            idle(100);
            View cell = dayCell(c.get(), today, 1);
            return cell != null && cell.findViewById(R.id.v3_date_view_dot_iv).isShown();
        });
        if (today.get(Calendar.DAY_OF_MONTH) < today.getActualMaximum(Calendar.DAY_OF_MONTH)) {
            assertFalse(dayCell(c.get(), today, today.get(Calendar.DAY_OF_MONTH) + 1).findViewById(R.id.v3_date_view_dot_iv).isShown());
        }
        dayCell(c.get(), today, 1).performClick();
        assertEquals(11, shadowOf(c.get()).getResultCode());
        shadowOf(nvr).receiveResult(pick, 11, shadowOf(c.get()).getResultIntent());
        nvrC.restart().resume();

        RecyclerView events = nvr.findViewById(R.id.display_events_recycler_view);
        TestEnv.waitFor(() -> {
            idle(100);
            return events.getAdapter().getItemCount() > 1;
        });
        View first = row(events, 0);
        EventsInfo event = ((EventsRecyclerAdapter) events.getAdapter()).getData().get(0);
        assertEquals(1, dayOf(event.getRealStartTime() * 1000L).get(Calendar.DAY_OF_MONTH));
        // the header counts all the day's events, not just the page shown (20)
        int total = 0;
        for (long t = event.getRealStartTime(); t < event.getRealStartTime() + 86400 && t < System.currentTimeMillis() / 1000; t += 3600) total++;
        assertEquals(total + " results", ((TextView) nvr.findViewById(R.id.display_event_count_tv)).getText().toString());
        showSurface(first.findViewById(R.id.item_view_sv));
        first.findViewById(R.id.item_play_iv).performClick();
        run(1000);
        assertEquals(event.getRealStartTime(), event.getStartPlayTime() / 1000);
    }

    /**
     * A cloud camera's calendars. Its title tapped as the live view opens, before the video starts,
     * opens the record calendar; today's cell of this month carries the recording's dot and a tap
     * picks it. The week strip rebuilt for a Sunday shows that week in row 0, Sunday last, and a tap
     * still picks a day after a day in the oldest row of a longer strip had been picked.
     */
    @Test
    public void cameraCalendarsPickDays() throws Exception {
        Intent main = signedInWith("camdays@example.com", "CAM0000105", 1);
        String token = CacheUser.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken();
        CloudEventTest.bindPaidPlan(token, "CAM0000105");
        // the camera uploads a recording under today's date (the phone's, as the live view takes it)
        long now = System.currentTimeMillis();
        Calendar today = dayOf(now + TimeZone.getDefault().getOffset(now));
        SimpleDateFormat ymd = new SimpleDateFormat("yyyyMMdd");
        ymd.setTimeZone(TimeZone.getTimeZone("GMT"));
        String date = ymd.format(today.getTime());
        StsChannelInfo sts = CloudEventTest.sts(token, "CAM0000105", date);
        CloudEventTest.put(sts.getEndpoint() + "/" + sts.getBucket() + "/" + sts.getPrefix() + "/" + sts.getUsr_id()
                + "/CAM0000105/0/" + date + "/m3u8/" + date + "120000.m3u8", "#EXTM3U\n".getBytes());

        ActivityController<V3DeviceDisplayActivity> liveC = Robolectric.buildActivity(V3DeviceDisplayActivity.class, play(main)).setup();
        mOpened.add(liveC);
        V3DeviceDisplayActivity live = liveC.get();
        live.findViewById(R.id.title_bar_theme_tv).performClick();
        idle(100);
        Intent pick = shadowOf(live).getNextStartedActivityForResult().intent;
        ActivityController<V3DateViewActivity> c = Robolectric.buildActivity(V3DateViewActivity.class, pick).setup();
        mOpened.add(c);
        int day = today.get(Calendar.DAY_OF_MONTH);
        RecyclerView months = c.get().findViewById(R.id.v3_date_view_rv);
        TestEnv.waitFor(() -> months.getAdapter().getItemCount() > 0);
        months.scrollToPosition((today.get(Calendar.YEAR) - 2000) * 12 + today.get(Calendar.MONTH)); // the user scrolls to this month
        TestEnv.waitFor(() -> {
            idle(100);
            View cell = dayCell(c.get(), today, day);
            return cell != null && cell.findViewById(R.id.v3_date_view_dot_iv).isShown();
        });
        dayCell(c.get(), today, day).performClick();
        assertEquals(11, shadowOf(c.get()).getResultCode());
        assertEquals(day, dayOf(shadowOf(c.get()).getResultIntent().getLongExtra("selected_time", 0)).get(Calendar.DAY_OF_MONTH));

        showSurface(live.findViewById(R.id.ja_gl_display));
        RecyclerView strip = live.findViewById(R.id.display_date_recycler_view);
        CalendarRecyclerAdapter weeks = (CalendarRecyclerAdapter) strip.getAdapter();
        until(() -> weeks.getItemCount() > 0); // the live view built its strip from today
        weeks.setCurrentTime(1623067200000L); // Monday 7 June 2021, noon: five rows
        strip.scrollToPosition(4);
        idle(100);
        ((ViewGroup) strip.findViewHolderForAdapterPosition(4).itemView).getChildAt(0).performClick();
        weeks.setCurrentTime(1622980800000L); // Sunday 6 June 2021, noon
        strip.scrollToPosition(0);
        idle(100);
        ViewGroup week = (ViewGroup) strip.findViewHolderForAdapterPosition(0).itemView;
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < 7; i++) shown.append(((TextView) ((ViewGroup) week.getChildAt(i)).getChildAt(0)).getText()).append(' ');
        assertEquals("31 01 02 03 04 05 06 ", shown.toString());
        week.getChildAt(6).performClick();
        idle(100);
        assertTrue(weeks.getData().get(0).getDayInfos().get(6).isSelect());
    }

    private static Calendar dayOf(long ms) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        c.setTimeInMillis(ms);
        return c;
    }

    /**
     * The time bar's record search: a day goes to the device as twelve 2-hour segments, is marked
     * searched only after the twelfth, and a day asked for meanwhile waits its turn.
     */
    @Test
    public void recordSearchRules() {
        JAConnector.connect("CAM0000199", "CAM0000199", "admin:pw", 0, 0);
        List<int[]> found = new ArrayList<>();
        IPCRecordHelper helper = new IPCRecordHelper("CAM0000199", 0, 0);
        int[] rounds = new int[1];
        JAConnector.setSearchRecordListener((start, end, type, channel, last, reserved) -> {
            if (last == 0) found.add(new int[]{start, end});
            else if (helper.next() != IPCRecordHelper.SEARCH_NEXT_SEG) rounds[0]++;
        });
        long day = 86400000L, yesterday = (System.currentTimeMillis() / day - 1) * day;
        assertTrue(helper.search(yesterday + 5000, yesterday - day));
        assertEquals(-1, helper.getSearchedTime(yesterday));
        idle(5000);
        assertEquals(2, rounds[0]);
        assertEquals((int) (yesterday / 1000), helper.getSearchedTime(yesterday + 3600000));
        assertEquals((int) ((yesterday - day) / 1000), helper.getSearchedTime(yesterday - day));
        assertEquals(48, found.size());
        for (int[] r : found) assertEquals(600, r[1] - r[0]);
        assertFalse(helper.search());
    }
}
