/*
 * Receives Firebase Cloud Messaging pushes, turns device event data into notifications that open a
 * display screen when tapped, and uploads new registration tokens to the app's server. A data
 * payload is parsed into event type, channel, device id and an encoded media URL. The user's
 * device list is then fetched asynchronously, the matching device is found, an optional snapshot
 * is downloaded and decoded, and handlePushType routes to a motion, doorbell or human/face
 * handler. Each handler picks an activity from the device's real type and takes a request code
 * from the shared static counter before calling the six-argument showNotification. Pushes are
 * ignored until sendRegistrationToServer has saved a token that the server accepted.
 */
package com.lordara.connect.server.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.app.jalibrary.network.response.ResultListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.R;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.utils.FileDownloadRunnable;
import com.lordara.connect.utils.PhoneUtil;
import com.lordara.connect.v3.activity.display.NVRDisplayActivity;
import com.lordara.connect.v3.activity.display.V3DeviceDisplayActivity;
import com.lordara.connect.vrcam.activity.gcm.DoorbellDisplayActivity;
import com.lordara.connect.vrcam.activity.gcm.NVRDoorbellDisplayActivity;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.app.jalibrary.utils.EncryptionUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Shared by every instance of the service and starting at 0. Each notification takes the next
     * value both as its PendingIntent request code and as its notification id. Earlier
     * notifications therefore stay on screen, and FLAG_UPDATE_CURRENT does not overwrite the
     * extras of an older pending intent.
     */
    private static AtomicInteger mNotifyToken;
    /**
     * Set in onCreate and read by every handler, so the service must be created before messages or
     * tokens arrive, which the framework ensures.
     */
    private CacheUser mCacheUser;

    static {
        mNotifyToken = new AtomicInteger();
    }

    public MyFirebaseMessagingService() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        this.mCacheUser = CacheUser.getInstance(this);
    }

    @Override
    public void onNewToken(String refreshedToken) {
        super.onNewToken(refreshedToken);
        // Whether or not the upload happens, the token is stored in the cache only after the
        // server accepts it.
        sendRegistrationToServer(refreshedToken);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Only the data payload produces a visible notification; a notification payload goes to
        // sendNotification, which shows nothing. A message carrying both is handled on both paths.
        if (remoteMessage.getData().size() > 0) {


            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            showNotification(remoteMessage.getData());

        }

        if (remoteMessage.getNotification() != null) {
            sendNotification(remoteMessage.getNotification().getBody());
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }


    private void showNotification(final Map<String, String> data) {


        for (String key : data.keySet()) {
            Log.d(TAG, "key: " + key + "\tvalue: " + data.get(key));
        }

        // These defaults survive when parsing throws partway. For example, a missing "MSG" leaves
        // type parsed but ch at 0, uid empty and mediaUrl null. A type of -1 matches no case in
        // handlePushType, so nothing is shown.
        int type = -1;
        int ch = 0;
        String uid = "";
        String mediaUrl = null;
        try {
            type = Integer.parseInt(data.get("event_type"));
            // The channel is the first two characters of "MSG" read as an integer, so "03..."
            // gives 3. A shorter or non-numeric value throws, which also leaves uid and mediaUrl
            // unset.
            ch = Integer.parseInt(data.get("MSG").substring(0, 2));
            uid = data.get("uid");
            mediaUrl = data.get("media_url");
        } catch (Exception e) {

        }

        final int tmpType = type;
        final int tmpCh = ch;
        final String tmpDeviceId = uid;
        // Checked after parsing but before any network work, so no notification appears until both
        // the access token and the stored push token exist.
        if (TextUtils.isEmpty(mCacheUser.getGCMToken()) || TextUtils.isEmpty(mCacheUser.getAccesstoken())) {
            return;
        }
        // Decoded before the asynchronous call so that the callback captures a final value.
        final String tmpMediaUrl = decodeMediaUrl(mediaUrl);
        // look up the device the push belongs to
        DeviceController.getDeviceList(mCacheUser.getAccesstoken(), "",
                new JAResultListener<Integer, List<DeviceInfo>>() {
                    @Override
                    public void onResultBack(Integer requestCode, List<DeviceInfo> response, int errno, String errMsg) {

                        // Only request code 1 with a non-null list is handled; any other result
                        // drops the push without showing anything.
                        if (requestCode == 1 && response != null) {

                            for (DeviceInfo deviceInfo : response) {
                                // The first device whose id equals the push uid wins, and the
                                // break limits each push to at most one notification. If no device
                                // matches, nothing is shown.
                                if (tmpDeviceId.equals(deviceInfo.getEseeid())) {
                                    Bitmap media = null;
                                    if (!TextUtils.isEmpty(tmpMediaUrl)) {
                                        // first let's fetch the media file
                                        FileDownloadRunnable fdr = new FileDownloadRunnable(getApplicationContext(), tmpMediaUrl);
                                        int result = fdr.runSync();
                                        Log.d(TAG, "onResultBack: runSync result = " + result);
                                        // Only result code 8888 leads to decoding. Any other
                                        // result leaves media null, and the notification is then
                                        // built without a picture. decodeFile also returns null
                                        // when the file is not a decodable image.
                                        if (result == 8888) {
                                            BitmapFactory.Options options = new BitmapFactory.Options();
                                            options.inJustDecodeBounds = false; // false => Gets the bitMap data
                                            // A sample size of 1 decodes the image at full
                                            // resolution.
                                            options.inSampleSize = 1;
                                            media = BitmapFactory.decodeFile(fdr.getAbsoluteOutputFileName(), options);
                                        }

                                        // The downloaded file is removed whether or not decoding
                                        // succeeded, because the bitmap, if any, is already held
                                        // in memory.
                                        if (fdr.getAbsoluteOutputFileName() != null) {
                                            File fileToRemove = new File(fdr.getAbsoluteOutputFileName());
                                            if (fileToRemove.exists()) {
                                                fileToRemove.delete();
                                            }
                                        }

                                    }
                                    handlePushType(deviceInfo, tmpType, tmpCh, media);
                                    break;
                                }
                            }
                        }
                    }
                });

    }

    /**
     * Tries EncryptionUtil.decodeBase64 first. If that throws IllegalArgumentException, it falls
     * back to Android's URL-safe Base64 alphabet, which uses '-' and '_'. It returns null for null
     * or empty input or when both decoders fail. The bytes become a String in the platform default
     * charset.
     */
    private String decodeMediaUrl(final String mediaUrl) {
        byte[] temp = null;
        if (!TextUtils.isEmpty(mediaUrl)) {
            try {
                temp = EncryptionUtil.decodeBase64(mediaUrl);
            } catch (IllegalArgumentException e) {
                // ignore and we try decoding by android base64 decoder instead.
                try {
                    temp = Base64.decode(mediaUrl.getBytes(), Base64.URL_SAFE);
                } catch (IllegalArgumentException e2) {
                    temp = null;
                }
            }
        }

        return temp == null ? null : new String(temp);
    }

    private void handlePushType(DeviceInfo deviceInfo, int type, int ch, Bitmap smallPicture) {

        // Types other than 1, 5, 15, 16 and 17 fall through without any notification.
        switch (type) {
            case 1: // motion
                handleMotion(deviceInfo, ch, smallPicture);
                break;
            case 5: // doorbell
                handleDoorbell(deviceInfo, ch, smallPicture);
                break;
            case 15: // body
            case 17: // familiar face
            case 16: // unfamiliar face
                handleHumanOrFaceDetected(deviceInfo, ch, smallPicture, type);
                break;
        }
    }

    private void handleMotion(DeviceInfo deviceInfo, int ch, Bitmap picture) {
        if (deviceInfo == null) {
            return;
        }

        String title = "There is motion at your " + deviceInfo.getNickname();
        // The camera name is appended only for multi-camera devices with ch inside the list. For
        // example, 4 cameras with ch 2 gives "... by your " plus the name of the third camera,
        // while ch 7 leaves just the device nickname.
        if (deviceInfo.getCameralist().size() > 1 && ch >= 0 && ch < deviceInfo.getCameralist().size()) {
            title += " by your " + deviceInfo.getCameralist().get(ch).getName();
        }


        Intent intent = new Intent();
        // Real type 3 opens the NVR screen with "bundle_" keys. Every other value opens the V3
        // screen with "key_" keys, after mapping 1→101, 6→102, 7→103, and 0→103 for several
        // cameras or 101 for one. Unlisted real types keep their existing type. setType changes
        // the DeviceInfo object itself before it is serialized.
        if (deviceInfo.getReal_type() == 3) // NVR device
        {

            deviceInfo.setType(105);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device_info", deviceInfo);
            bundle.putInt("bundle_device_channel", ch);
            // Current time in whole seconds since the epoch, cast to int.
            bundle.putInt("bundle_device_time", (int) (System.currentTimeMillis() / 1000));
            intent.setClass(MyFirebaseMessagingService.this, NVRDisplayActivity.class);
            intent.putExtras(bundle);
        } else {


            if (deviceInfo.getReal_type() == 1) {
                deviceInfo.setType(101);
            } else if (deviceInfo.getReal_type() == 6) {
                deviceInfo.setType(102);
            } else if (deviceInfo.getReal_type() == 7) {
                deviceInfo.setType(103);
            } else if (deviceInfo.getReal_type() == 0) {
                // dual cam: type depends on how many cameras are connected
                if (deviceInfo.getCameralist().size() > 1) {
                    deviceInfo.setType(103);
                } else {
                    // one camera device
                    deviceInfo.setType(101);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("key_current_channel", ch);
            bundle.putSerializable("key_device_info", deviceInfo);
            intent.setClass(MyFirebaseMessagingService.this, V3DeviceDisplayActivity.class);
            intent.putExtras(bundle);
        }

        // setFlags replaces every flag on the intent, leaving only FLAG_ACTIVITY_CLEAR_TOP.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int requestID = mNotifyToken.getAndIncrement();

        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists only from API 23, which is why it is requested only on M and
            // later.
            pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // With a null title and isLarge false, the custom layout is used only when a picture was
        // decoded. Otherwise the message appears as plain content text.
        showNotification(requestID, null, title, false, picture, pendingIntent);
    }

    private void handleDoorbell(DeviceInfo deviceInfo, int ch, Bitmap picture) {
        if (deviceInfo == null) {
            return;
        }


        // The doorbell screens read differently named extras ("intent_device_*" for NVR,
        // "device_*" otherwise) from the motion path, and the device type is left unchanged here.
        Intent intent;
        if (deviceInfo.getReal_type() == 3) // NVR device
        {


            intent = new Intent(this, NVRDoorbellDisplayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("intent_device_info", deviceInfo);
            intent.putExtra("intent_device_channel", ch);

        } else {


            intent = new Intent(this, DoorbellDisplayActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("device_info", deviceInfo);
            intent.putExtra("device_channel", ch);
        }
        int requestID = mNotifyToken.getAndIncrement();
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // This title is used only for devices whose real type is not 3; the call below substitutes
        // fixed wording for NVR devices.
        String title = "";
        if (deviceInfo.getCameralist().size() > 1) {

            if (deviceInfo.getReal_type() == 3) // NVR device
            {
                title = "";
            } else {

                // The channel name is used when ch is inside the list and "Doorbell" otherwise.
                // For example, 2 cameras and ch 5 on a device nicknamed Porch gives "Someone just
                // rang your Doorbell at your Porch".
                title = "Someone just rang your " + (ch >= 0 && ch < deviceInfo.getCameralist().size()
                        ? deviceInfo.getCameralist().get(ch).getName() : "Doorbell") +
                        " at your " + deviceInfo.getNickname();

            }

        } else {
            if (deviceInfo.getReal_type() == 3) // NVR device
            {
                title = "Someone just rang your " + deviceInfo.getNickname();
            } else {
                title = "Someone just rang your " + deviceInfo.getNickname();
            }


        }
        // For real type 3 the text is always "Someone just rang your Doorbell at your " plus the
        // nickname, whatever was computed above.
        showNotification(requestID, null,
                deviceInfo.getReal_type() == 3 ? "Someone just rang your Doorbell at your " + deviceInfo.getNickname() : title,
                false, picture, pendingIntent);
    }

    private void handleHumanOrFaceDetected(DeviceInfo deviceInfo, final int ch, final Bitmap picture, final int type) {


        // Empty defaults are only reached if this method is called with a type other than 15, 16
        // or 17. handlePushType never does that.
        String heading = "";
        String point = "";
        switch (type) {
            case 15: // body
                heading = "Someone Has Been";
                point = ".";
                break;
            case 17: // familiar face
                heading = "Familiar Face";
                point = " it recognize.";
                break;
            case 16: // unfamiliar face
                heading = "Unfamiliar Face";
                point = " it didn't recognize.";
                break;
        }
        // For example, type 16 on a single-camera device nicknamed Home gives the title
        // "Unfamiliar Face Detected(Home)" and the text "Home Camera saw someone it didn't
        // recognize."
        String title = heading + " Detected(" + deviceInfo.getNickname() + ")";
        String text = "";
        if (deviceInfo.getCameralist().size() > 1) {

            // The nickname is the fallback when ch is outside the camera list.
            String camName = deviceInfo.getNickname();
            if (ch >= 0 && ch < deviceInfo.getCameralist().size()) {
                camName = deviceInfo.getCameralist().get(ch).getName();
            }
            text = camName + " Camera saw someone" + point;


        } else {
            text = deviceInfo.getNickname() + " Camera saw someone" + point;
        }

        Intent intent = new Intent();
        // Screen choice and type mapping match handleMotion exactly.
        if (deviceInfo.getReal_type() == 3) // NVR device
        {

            deviceInfo.setType(105);
            Bundle bundle = new Bundle();
            bundle.putSerializable("bundle_device_info", deviceInfo);
            bundle.putInt("bundle_device_channel", ch);
            bundle.putInt("bundle_device_time", (int) (System.currentTimeMillis() / 1000));
            intent.setClass(MyFirebaseMessagingService.this, NVRDisplayActivity.class);
            intent.putExtras(bundle);
        } else {


            if (deviceInfo.getReal_type() == 1) {
                deviceInfo.setType(101);
            } else if (deviceInfo.getReal_type() == 6) {
                deviceInfo.setType(102);
            } else if (deviceInfo.getReal_type() == 7) {
                deviceInfo.setType(103);
            } else if (deviceInfo.getReal_type() == 0) {
                // dual cam: type depends on how many cameras are connected
                if (deviceInfo.getCameralist().size() > 1) {
                    deviceInfo.setType(103);
                } else {
                    // one camera device
                    deviceInfo.setType(101);
                }
            }

            Bundle bundle = new Bundle();
            bundle.putInt("key_current_channel", ch);
            bundle.putSerializable("key_device_info", deviceInfo);
            intent.setClass(MyFirebaseMessagingService.this, V3DeviceDisplayActivity.class);
            intent.putExtras(bundle);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int requestID = mNotifyToken.getAndIncrement();

        PendingIntent pendingIntent;
        // 23 is the numeric value of Build.VERSION_CODES.M.
        if (Build.VERSION.SDK_INT >= 23) {
            pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            pendingIntent = PendingIntent.getActivity(this, requestID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }


        // isLarge is true, so this notification always uses the custom layout with the title
        // shown, even without a picture.
        showNotification(requestID, title, text, true, picture, pendingIntent);
    }

    /**
     * Create and show a notification for a received push event.
     */
    private void showNotification(final int requestId, final String title, final String message, final boolean isLarge,
                                  final Bitmap smallPicture, final PendingIntent pendingIntent) {
        // The large logo is decoded on every call. It serves as the large icon before O and as the
        // icon inside the custom layout.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.mipmap.mty_logo_large);

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder builder = null;
        Notification notification = null;
        // From O onward a notification must name an existing channel, so the channel is created
        // first. Calling createNotificationChannel again with the same id does not change the
        // existing channel's importance. A low-importance channel makes no sound, so DEFAULT_SOUND
        // only takes effect before O.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "NightOwlConnect";// The id of the channel.
            // The channel name shown to the user in system settings is the log tag string.
            CharSequence name = TAG;// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            notificationManager.createNotificationChannel(mChannel);

            builder = new NotificationCompat.Builder(this, CHANNEL_ID);

            builder.setContentText(message)
                    .setSmallIcon(R.mipmap.mty_logo)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND);
        }else{
             builder = new NotificationCompat.Builder(getApplicationContext());

            builder.setContentText(message)
                    .setSmallIcon(R.mipmap.mty_logo)
                    .setLargeIcon(bitmap)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setDefaults(Notification.DEFAULT_SOUND);
        }

        // A plain notification is built only when the layout is not requested and there is no
        // picture. Every other case uses the custom layout.
        if (!isLarge && null == smallPicture) {

            notification = builder.build();

        } else {

            // Produces text such as "Tue 3:07 PM", always in English whatever the device locale.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE h:mm aa", Locale.ENGLISH);
            String timestamp = dateFormat.format(System.currentTimeMillis());

            RemoteViews rv = new RemoteViews(getPackageName(), R.layout.v3_item_small_pic_notification_layout);
            // The title view is made visible only for a non-empty title; otherwise it keeps its
            // visibility from the layout.
            if (!TextUtils.isEmpty(title)) {
                rv.setViewVisibility(R.id.notification_title_tv, View.VISIBLE);
                rv.setTextViewText(R.id.notification_title_tv, title);
            }
            rv.setImageViewBitmap(R.id.notification_icon_iv, bitmap);

            rv.setTextViewText(R.id.notification_time_tv, timestamp);

            if (null != smallPicture) {
                rv.setImageViewBitmap(R.id.notification_view_iv, smallPicture);
            } else {
                // INVISIBLE keeps the image's space in the layout, so the text does not shift
                // left.
                rv.setViewVisibility(R.id.notification_view_iv, View.INVISIBLE);
            }

            rv.setTextViewText(R.id.notification_content_tv, message);


            // On N and later the custom view goes through the builder. Before N it is assigned to
            // the built notification's contentView field instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                builder.setCustomContentView(rv);
            }

            notification = builder.build();

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                notification.contentView = rv;
            }
        }

        // The notification id is the same counter value used as the request code, so each event
        // posts a separate notification.
        notificationManager.notify(requestId, notification);

    }

    private void sendNotification(String messageBody) {
        // Notification payloads are not displayed.
    }

    private void sendRegistrationToServer(String token) {
        Log.d(TAG, "sendRegistrationToServer");


        if (TextUtils.isEmpty(token)) {
            return; // we don't upload empty token.
        }

        if (TextUtils.isEmpty(mCacheUser.getAccesstoken())) {
            return; // we only upload token if the user is logged in.
        }

        final String id;

        // The MAC address is used when PhoneUtil accepts it as valid; otherwise the Android ID is
        // used. The result is stored as the phone id before the upload.
        String mac = PhoneUtil.getAdresseMAC(MyFirebaseMessagingService.this);

        if (!PhoneUtil.isMacAddressVaild(mac)) {
            mac = PhoneUtil.getAndroidID(MyFirebaseMessagingService.this);
        }

        id = mac;

        this.mCacheUser.setPhoneId(id);
        // No upload is attempted if neither source produced a phone id.
        if (!TextUtils.isEmpty(this.mCacheUser.getPhoneId())) {
            GCMController.registrationToServer(token, this.mCacheUser.getPhoneId(),
                    new ResultListener<Integer, String>() {
                        @Override
                        public void onResultBack(Integer input, String extra) {
                            Log.d(TAG, "registrationToServer: " + extra);
                            // Only result 1 counts as success. This method does not retry a failed
                            // upload, and the token is saved only on success. That saved token is
                            // what lets showNotification(Map) start handling pushes.
                            if (1 != input) {
                                return; // registration failed
                            } else {

                                // let's save it
                                mCacheUser.setGCMToken(token);
                            }
                        }
                    });
        }

    }
}
