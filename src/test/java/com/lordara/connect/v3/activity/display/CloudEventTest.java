/*
 * Checks cloud recordings end to end with three shared helpers. bindPaidPlan buys a plan through
 * CloudHelper, marks the order paid and binds the camera. sts asks S3Controller for the temporary
 * channel credentials, and put uploads one object over HTTP the way a camera does. The first test
 * builds the object path from the STS answer, uploads a segment and its playlist, then drives the
 * live view to list, play and download the event. The second test checks that credentials are
 * fetched anew for each camera and day. mLive keeps the live screen so tearDown can close it
 * before TestEnv.stop.
 */
package com.lordara.connect.v3.activity.display;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.jagles.helper.connect.JAConnector;
import com.lordara.connect.R;
import com.lordara.connect.TestEnv;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.pojo.cloud.CloudBindInfo;
import com.lordara.connect.pojo.cloud.PayAddInfo;
import com.lordara.connect.pojo.cloud.StsChannelInfo;
import com.lordara.connect.v3.adapter.CalendarRecyclerAdapter;
import com.lordara.connect.v3.helper.CloudHelper;
import com.lordara.connect.v3.listener.OnDataResultListener;
import com.lordara.connect.v3.network.S3Controller;
import com.lordara.connect.v3.pojo.EventFromType;
import com.lordara.connect.v3.pojo.EventsInfo;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.zalrivia.juanhttp.response.JAResultListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/** A camera bound to a paid cloud plan uploads an event; the live view lists, plays and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class CloudEventTest {

    /**
     * Only the first test sets this; it stays null in the second, hence the null check in
     * tearDown.
     */
    private ActivityController<V3DeviceDisplayActivity> mLive;

    @Before
    public void setUp() throws Exception {
        TestEnv.start();
    }

    @After
    public void tearDown() {
        // The live screen is paused, stopped and destroyed before TestEnv.stop, so it no longer
        // runs when the environment stops.
        if (mLive != null) mLive.pause().stop().destroy();
        TestEnv.stop();
    }

    @Test
    public void cloudEventOpensInPlayerAndDownloads() throws Exception {
        Intent main = DisplayTest.signedInWith("cloudrec@example.com", "CAM0000301", 1);
        // The access token cached at sign-in is used for the direct CloudHelper and S3Controller
        // calls below.
        String token = CacheUser.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken();
        bindPaidPlan(token, "CAM0000301");

        // the camera uploads an event as the STS answer directs it: its playlist and one segment
        SimpleDateFormat gmt = new SimpleDateFormat("yyyyMMddHHmmss");
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        JAConnector.setTimezone("CAM0000301", 800, 0); // the camera's clock, by which it names its uploads, is at UTC+8
        long now = System.currentTimeMillis() + 8 * 3600 * 1000L;
        // stamp is 14 digits yyyyMMddHHmmss, and date is its first 8.
        String stamp = gmt.format(new Date(now)), date = stamp.substring(0, 8);
        StsChannelInfo sts = sts(token, "CAM0000301", date);
        // The key layout is endpoint/bucket/prefix/usr_id/camera/channel 0/date, with the segment
        // under ts and the playlist under m3u8, both named by stamp.
        String dir = sts.getEndpoint() + "/" + sts.getBucket() + "/" + sts.getPrefix() + "/" + sts.getUsr_id() + "/CAM0000301/0/" + date;
        // 4096 bytes all set to 7, compared byte for byte with the downloaded file at the end.
        byte[] video = new byte[4096];
        Arrays.fill(video, (byte) 7);
        put(dir + "/ts/" + stamp + ".ts", video);
        // The playlist lists the one 10-second segment by its full URL and closes with ENDLIST.
        put(dir + "/m3u8/" + stamp + ".m3u8", ("#EXTM3U\n#EXTINF:10.0,\n" + dir + "/ts/" + stamp + ".ts\n#EXT-X-ENDLIST\n").getBytes(StandardCharsets.UTF_8));

        Intent intent = DisplayTest.play(main);
        mLive = Robolectric.buildActivity(V3DeviceDisplayActivity.class, intent).setup();
        V3DeviceDisplayActivity live = mLive.get();
        // Gives the GL view a surface as the system would when the screen shows.
        DisplayTest.showSurface(live.findViewById(R.id.ja_gl_display));
        RecyclerView strip = live.findViewById(R.id.display_date_recycler_view);
        // the strip starts on the phone's day and moves to the camera's once its video plays
        TestEnv.waitFor(() -> gmt.format(new Date(((CalendarRecyclerAdapter) strip.getAdapter()).getSelectTime())).startsWith(date));
        live.findViewById(R.id.title_right02_fl).performClick();
        RecyclerView events = live.findViewById(R.id.display_recycler_view);
        TestEnv.waitFor(() -> events.getAdapter().getItemCount() > 0 && DisplayTest.row(events, 0) != null);
        // The row label is "Motion•" plus HH:mm cut from stamp; e.g. a stamp ending 143005 gives
        // "Motion•14:30".
        assertEquals("Motion•" + stamp.substring(8, 10) + ":" + stamp.substring(10, 12),
                ((TextView) DisplayTest.row(events, 0).findViewById(R.id.item_time_tv)).getText().toString());

        DisplayTest.row(events, 0).findViewById(R.id.item_play_iv).performClick();
        // A one-element array lets the lambda keep the intent it finds; getNextStartedActivity
        // removes it from the queue, so it can be read only once.
        Intent[] next = new Intent[1];
        TestEnv.waitFor(() -> (next[0] = shadowOf(live).getNextStartedActivity()) != null);
        EventPlaybackActivity player = Robolectric.buildActivity(EventPlaybackActivity.class, next[0]).setup().get();
        EventsInfo event = (EventsInfo) next[0].getSerializableExtra("bundle_events_info");
        assertEquals(EventFromType.Cloud_RECORDINGS, event.getFromType());
        // The player lists exactly one item, the event passed in the intent extra.
        assertEquals(1, ((RecyclerView) player.findViewById(R.id.playback_list_rv)).getAdapter().getItemCount());
        // the playlist is in the app's cache, its segment signed for the stand-in's S3
        String playlist = new String(Files.readAllBytes(new File(event.getFilePath()).toPath()), StandardCharsets.UTF_8);
        // The playlist text is the assertion message, so a failure shows what the segment line
        // actually held.
        assertTrue(playlist, playlist.contains(dir + "/ts/" + stamp + ".ts?X-Amz-Security-Token="));

        DisplayTest.row(events, 0).findViewById(R.id.item_download_iv).performClick();
        // The download is expected at DCIM/cloud/<event start time>_1.mp4 under the app's external
        // files dir.
        File saved = new File(live.getExternalFilesDir(Environment.DIRECTORY_DCIM), "cloud/" + event.getStartTime() + "_1.mp4");
        TestEnv.waitFor(() -> "Download completed!".equals(ShadowToast.getTextOfLatestToast()));
        assertArrayEquals(video, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void eachCameraGetsItsOwnCloudCredentials() {
        DisplayTest.signedInWith("cloudtwo@example.com", "CAM0000301", 1);
        String token = CacheUser.getInstance(RuntimeEnvironment.getApplication()).getAccesstoken();
        // code is written by the callback; any nonzero value counts as done.
        int[] added = new int[1];
        DeviceController.addDeviceWithType(token, "CAM0000302", "admin", "pw", "Cam CAM0000302", null, 1, 1, null,
                new JAResultListener<Integer, DeviceInfo>() {
                    @Override
                    public void onResultBack(Integer code, DeviceInfo info, int status, String msg) {
                        added[0] = code;
                    }
                });
        TestEnv.waitFor(() -> added[0] != 0);
        bindPaidPlan(token, "CAM0000301");
        bindPaidPlan(token, "CAM0000302");

        // camera A's events, then B's, then A's again a moment later, then A's of the next day:
        // each asks the server for its own credentials instead of reusing the ones cached for the other
        StsChannelInfo a = sts(token, "CAM0000301", "20260101"), b = sts(token, "CAM0000302", "20260101");
        assertNotEquals("camera B got camera A's cached credentials", a.getSecurityToken(), b.getSecurityToken());
        StsChannelInfo again = sts(token, "CAM0000301", "20260101");
        assertNotEquals("camera A got camera B's cached credentials", b.getSecurityToken(), again.getSecurityToken());
        assertNotEquals("the next day got the cached credentials of the day before",
                again.getSecurityToken(), sts(token, "CAM0000301", "20260102").getSecurityToken());
    }

    /** Buys a plan for the camera, which billing leaves unpaid until the test marks it paid, and binds the camera to it. */
    static void bindPaidPlan(String token, String id) {
        // Slot 0 receives the order id and slot 1 the bind status; both stay 0 until their
        // callbacks run.
        int[] plan = new int[2];
        CloudHelper.payGoods(1, token, 1, 0, id, "0", new CloudHelper.OnDataResultListener<Integer, PayAddInfo>() {
            @Override
            public void onDataResult(Integer state, PayAddInfo info) {
                plan[0] = info.getOrder_id();
            }
        });
        TestEnv.waitFor(() -> plan[0] != 0);
        // The order is marked paid before binding; binding an unpaid order fails.
        TestEnv.markPaid(plan[0]);
        CloudHelper.bindDevice(token, id, 0, plan[0], new CloudHelper.OnDataResultListener<Integer, CloudBindInfo>() {
            @Override
            public void onDataResult(Integer state, CloudBindInfo info) {
                plan[1] = info.getBind_status();
            }
        });
        // A bind_status of 1 is taken as bound; any other value keeps the wait going.
        TestEnv.waitFor(() -> plan[1] == 1);
    }

    /** The STS answer the app gets for the camera's channel 0 on that day, as the camera uses it to upload and the live view to list. */
    static StsChannelInfo sts(String token, String id, String date) {
        StsChannelInfo[] sts = new StsChannelInfo[1];
        // Channel 0 for the given yyyyMMdd date; only the first entry of the answer is kept.
        S3Controller.getTempSts(token, id, 0, date, new OnDataResultListener<Integer, List<StsChannelInfo>>() {
            @Override
            public void onDataResult(long tag, Integer state, List<StsChannelInfo> channels) {
                sts[0] = channels.get(0);
            }
        });
        TestEnv.waitFor(() -> sts[0] != null);
        return sts[0];
    }

    /** A plain HTTP PUT of one object, as a camera uploads. */
    static void put(String url, byte[] data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // setDoOutput is needed for a request body; the stream is closed by try-with-resources
        // before the response code is read.
        connection.setRequestMethod("PUT");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(data);
        }
        // Anything but 200 fails the test at the upload rather than later in the live view.
        assertEquals(200, connection.getResponseCode());
    }
}
