/*
 * Fetches the account's device list from the server, prepares each entry for display and
 * connection, then marks cloud-storage binding before handing the list to the caller's listener.
 * getData runs the per-device steps in a fixed order: handleDataType sets the connect tag, device
 * type and credentials; handleOldData carries connection state over from the previous list;
 * handleThumb attaches cached preview images; handleReMapping and handleAddAPDevice adjust push
 * registration and a freshly added device. Static fields (isFirstMapping, isGatewayLive,
 * addAPDeviceTutkId and AddTypeHelper.isGatewayExist) hold state shared across refreshes.
 * mCacheUser must be set through setCacheUser before the mapping, delete and share methods run,
 * because they dereference it directly. The class also disconnects cached devices, deletes own or
 * shared devices and requests share QR codes.
 */
package com.lordara.connect.v3.helper;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.app.jagles.helper.connect.JAConnector;
import com.app.jagles.video.ConnectManager;
import com.app.jalibrary.network.response.ResultListener;
import com.zalrivia.juanhttp.response.JAResultListener;
import com.lordara.connect.cache.CacheUser;
import com.lordara.connect.network.controller.GCMController;
import com.lordara.connect.pojo.cloud.CloudListInfo;
import com.lordara.connect.utils.FileUtil;
import com.lordara.connect.vrcam.event.DeviceListCacheEvent;
import com.lordara.connect.vrcam.network.controller.DeviceController;
import com.lordara.connect.vrcam.network.controller.ShareController;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.DeviceInfo;
import com.lordara.connect.vrcam.pojo.share.ShareQRCodeInfo;
import com.lordara.connect.utils.AESOperatorUtil;
import com.app.jalibrary.utils.EncryptionUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceListHelper {
    /**
     * Stored as the device connect state and camera description at the start of every refresh,
     * before any real state is known.
     */
    public final static String CONNECTING = "Connecting";

    private static final String TAG = "DeviceListHelper";

    /**
     * Connect tag of a device just added; handleAddAPDevice marks the matching single-channel
     * device online once and then resets this to empty.
     */
    public static String addAPDeviceTutkId = "";

    //标记第一次进入app 取反即重新mapping设备
    public static boolean isFirstMapping = true;

    /*标记网关是否掉线*/
    public static boolean isGatewayLive = false;

    /**
     * getData resets this to false whenever the server returns at least one device.
     */
    public static boolean isDisconnectDevice = false;

    /**
     * Source of the GCM token, phone id and access token used by the methods below.
     */
    public static CacheUser mCacheUser;

    public static void setCacheUser(CacheUser cacheUser) {
        mCacheUser = cacheUser;
    }

    /**
     * Callback outcomes: a null server list leads to an empty list with the server's codes, an
     * empty list is cached and returned the same way, and a non-empty list is cached, reversed and
     * passed through updateDeviceCloudState.
     */
    public static void getData(final Context context, final String accessToken, String userId, final List<DeviceInfo> oldData, final OnDataResultListener<Integer, List<DeviceInfo>> listener) {
        DeviceController.getDeviceList(accessToken, userId, new JAResultListener<Integer, List<DeviceInfo>>() {
            @Override
            public void onResultBack(Integer errCode, List<DeviceInfo> deviceInfo, int statusCode, String errMsg) {
                // Stays empty when the server returns null, so the listener gets an empty list
                // rather than null.
                List<DeviceInfo> tmpList = new ArrayList<>();

                List<DeviceInfo> tmpOldData = new ArrayList<>();
                tmpOldData.addAll(oldData);

                if (null != deviceInfo) {
                    // Reset before the loop so that only a device with real type 7 in this
                    // response sets it true again.
                    AddTypeHelper.isGatewayExist = false;
                    for (DeviceInfo info : deviceInfo) {
                        // handleDataType must come first: it sets the connect tag and type that
                        // every later step matches on, such as the type 103 checks in
                        // handleOldData and handleThumb.
                        handleDataType(info);
                        handleOldData(info, tmpOldData);
                        handleThumb(context, info);
                        handleReMapping(info);
                        handleAddAPDevice(info);
                    }
                    tmpList.addAll(deviceInfo);
                    // Only a non-empty list clears isFirstMapping, so own devices are remapped in
                    // every refresh up to and including the first one that returns devices.
                    if (deviceInfo.size() > 0) {
                        isFirstMapping = false;
                        isDisconnectDevice = false;
                    }
                    DeviceListCacheEvent.getInstance().addDeviceList(tmpList);
                }

                if (tmpList.size() > 0) {
                    // Reversed in place, so the listener sees the devices in the opposite of
                    // server order.
                    Collections.reverse(tmpList);
                    updateDeviceCloudState(accessToken, tmpList, errCode, 0, listener);
                } else {
                    // An empty result skips the cloud request and passes the server's status code
                    // and message straight through.
                    listener.onDataResult(errCode, tmpList, statusCode, errMsg);
                }
            }
        });
    }

    /**
     * Marks each device whose connect tag equals a cloud entry's bound eseeid as cloud-bound, and
     * as uploaded when that entry's cloud_status is 1. A failed request is retried once:
     * recycleExecuteTimes 0 leads to a second call with 1, and a second failure delivers the list
     * without cloud flags. In every case the listener receives preRequestResult, the device-list
     * request's code, with status 0 and a null message.
     */
    private static void updateDeviceCloudState(final String accessToken, final List<DeviceInfo> tmpList, final Integer preRequestResult, final int recycleExecuteTimes, final OnDataResultListener<Integer, List<DeviceInfo>> listener) {
        CloudHelper.getCloudList(accessToken, new CloudHelper.OnDataResultListener<Integer, List<CloudListInfo.ListBean>>() {
            @Override
            public void onDataResult(Integer requestResult, List<CloudListInfo.ListBean> refreshData) {
                if (requestResult == 1) {
                    for (CloudListInfo.ListBean bean : refreshData) {
                        for (DeviceInfo deviceInfo : tmpList) {
                            if (deviceInfo.getConnectTag().equals(bean.getBind_status().getEseeid())) {
                                deviceInfo.setCloudBound(true);
                                deviceInfo.setCloudUploaded(bean.getBind_status().getCloud_status() == 1);
                                // A cloud entry marks at most one device, the first whose tag
                                // matches.
                                break;
                            }
                        }
                    }
                    listener.onDataResult(preRequestResult, tmpList, 0, null);
                } else {
                    if (recycleExecuteTimes >= 1) {
                        listener.onDataResult(preRequestResult, tmpList, 0, null);
                    } else {
                        updateDeviceCloudState(accessToken, tmpList, preRequestResult, recycleExecuteTimes + 1, listener);
                    }
                }
            }
        });
    }

    /**
     * Works on the cached device list, not on a list passed in; does nothing if the cache holds
     * none.
     */
    public static void disconnectDevice() {
        List<DeviceInfo> deviceInfos = DeviceListCacheEvent.getInstance().getDeviceList();
        if (null != deviceInfos) {
            for (DeviceInfo deviceInfo : deviceInfos) {
                disconnectDevice(deviceInfo);
            }
        }
    }

    /**
     * Closes channels 0 to channel_count - 1 for the tag, then drops the connection record; a
     * channel count of zero goes straight to removal.
     */
    private static void disconnectDevice(DeviceInfo deviceInfo) {

        for (int i = 0; i < deviceInfo.getChannel_count(); i++) {
            JAConnector.disconnect(deviceInfo.getConnectTag(), i);
        }
        ConnectManager.getInstance().removeConnect(deviceInfo.getConnectTag());
    }

    /**
     * The connect tag prefers tutkid and falls back to eseeid, and an empty tutkid is then filled
     * with that tag. Real types map as 1 to 101, 3 to 105, 6 to 102 and 7 to 103 (gateway); any
     * other real type keeps its existing type.
     */
    private static void handleDataType(DeviceInfo deviceInfo) {
        deviceInfo.setConnectTag(TextUtils.isEmpty(deviceInfo.getTutkid()) ? deviceInfo.getEseeid() : deviceInfo.getTutkid());
        if (TextUtils.isEmpty(deviceInfo.getTutkid())) {
            deviceInfo.setTutkid(deviceInfo.getConnectTag());
        }

        // Reset for every device, so after getData's loop it reflects only the last device
        // processed.
        isGatewayLive = false;

        Log.d(TAG, "handleDataType: ---->start:" + deviceInfo.getReal_type() + "\t" + deviceInfo.getType());

        switch (deviceInfo.getReal_type()) {
            case 1:
                deviceInfo.setType(101);
                break;

            case 3:
                deviceInfo.setType(105);
                // For example, user "admin" with password "123" gives "admin:123", while a
                // password already stored as "admin:123" is used as is.
                deviceInfo.setVerify(deviceInfo.getDevice_user() + ":" + deviceInfo.getDevice_password());
                // 密码已带用户名时直接使用
                if (!TextUtils.isEmpty(deviceInfo.getDevice_password()) && deviceInfo.getDevice_password().contains(":")) {
                    deviceInfo.setVerify(deviceInfo.getDevice_password());
                }
                break;

            case 6:
                deviceInfo.setType(102);
                break;

            case 7:
                AddTypeHelper.isGatewayExist = true;
                deviceInfo.setType(103);
                // calcGatewayPassword returns the current verify when it cannot compute a
                // password, so the comparison below leaves verify and password unchanged in that
                // case.
                String pwd = calcGatewayPassword(deviceInfo);
                Log.e(TAG, "handleDataType: ------>" + deviceInfo.getConnectTag());
                if (!pwd.equals(deviceInfo.getVerify())) {
                    deviceInfo.setVerify("admin:" + pwd);
                    deviceInfo.setDevicePassword(pwd);
                }
                isGatewayLive = true;
                break;
        }

        // Reached only when the switch left the type at 0, that is, for a real type other than 1,
        // 3, 6 or 7 whose type is unset; more than one camera is treated as a gateway.
        if (deviceInfo.getType() == 0) {
            if (deviceInfo.getCameralist().size() > 1) {
                deviceInfo.setType(103);//网关
                String pwd = calcGatewayPassword(deviceInfo);
                Log.e(TAG, "handleDataType: ------>" + deviceInfo.getConnectTag());
                if (!pwd.equals(deviceInfo.getVerify())) {
                    deviceInfo.setVerify("admin:" + pwd);
                    deviceInfo.setDevicePassword(pwd);
                }
                isGatewayLive = true;
            } else {
                deviceInfo.setType(101);//单个摄像机
            }
        }

        Log.d(TAG, "handleDataType: ---->end:" + deviceInfo.getReal_type() + "\t" + deviceInfo.getType());
    }

    /**
     * Every device and camera first starts as CONNECTING with channel state 1, and each camera's
     * share flag is copied from the device's share_id. An old entry with the same connect tag and
     * connect parameter 6 then restores the device's state, parameter and started flag, and for
     * type 103 the per-camera values are copied by list position. Any exception during copying is
     * logged, and values already copied stay in place.
     */
    private static void handleOldData(DeviceInfo deviceInfo, List<DeviceInfo> oldData) {
        deviceInfo.setConnectState(CONNECTING);
        for (CameraInfo cameraInfo : deviceInfo.getCameralist()) {
            cameraInfo.setConnectDescription(CONNECTING);
            cameraInfo.setChannelState(1);
            cameraInfo.setIsShare(deviceInfo.getShare_id());
        }

        try {
            for (DeviceInfo info : oldData) {
                if (deviceInfo.getConnectTag().equals(info.getConnectTag()) && info.getConnectParameter() == 6) {
                    deviceInfo.setConnectState(info.getConnectState());
                    deviceInfo.setConnectParameter(info.getConnectParameter());
                    deviceInfo.setHasStartConnect(info.isHasStartConnect());

                    if (deviceInfo.getType() == 103) {
                        for (int i = 0; i < deviceInfo.getCameralist().size(); i++) {
                            CameraInfo cameraInfo = info.getCameralist().get(i);
                            deviceInfo.getCameralist().get(i).setConnectParameter(cameraInfo.getConnectParameter());
                            deviceInfo.getCameralist().get(i).setGoogleHomeRecording(cameraInfo.isGoogleHomeRecording());
                            deviceInfo.getCameralist().get(i).setConnectDescription(cameraInfo.getConnectDescription());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans the device frame directory and deletes zero-length entries. In a subdirectory named
     * after the connect tag, the camera index is the second "_" part of each file name minus its
     * last four characters, for example "x_2.jpg" gives camera 2; a name that does not parse is
     * deleted. Loose files match when their second part equals the tag, and a four-part name such
     * as "a_TAG_b_1.jpg" gives camera 1. Gateways (type 103) store the path on the camera, other
     * devices on the device itself.
     */
    private static void handleThumb(Context context, DeviceInfo deviceInfo) {
        java.io.File thumbRootPath = new java.io.File(FileUtil.getDeviceFrameDir(context));
        java.io.File[] children = thumbRootPath.listFiles();
        if (null != children) {
            for (java.io.File child : children) {
                if (child.length() <= 0) {
                    child.delete();
                    continue;
                }
                if (child.isDirectory()) {
                    if (child.getName().equals(deviceInfo.getConnectTag())) {
                        for (java.io.File sub : child.listFiles()) {
                            if (sub.length() <= 0) {
                                continue;
                            }
                            try {
                                int index = Integer.parseInt(sub.getName().substring(0, sub.getName().length() - 4).split("_")[1]);
                                deviceInfo.getCameralist().get(index).setDeviceCachePath(sub.getAbsolutePath());
                            } catch (Exception e) {
                                e.printStackTrace();
                                sub.delete();
                            }
                        }
                    }

                } else {
                    // Drops the last four characters, an extension such as ".jpg", before
                    // splitting on "_".
                    String fileName = child.getName().substring(0, child.getName().length() - 4);
                    Log.d("DeviceListHelper", "handleThumb: ------->" + fileName);
                    String[] ss = fileName.split("_");
                    if (ss[1].equals(deviceInfo.getConnectTag())) {
                        int index = 0;
                        if (ss.length == 4) {
                            index = Integer.parseInt(ss[3]);
                        }

                        if (deviceInfo.getType() == 103) {
                            deviceInfo.getCameralist().get(index).setDeviceCachePath(child.getAbsolutePath());
                        } else {
                            deviceInfo.setDeviceCachePath(child.getAbsolutePath());
                        }

                    }
                }
            }
        }
    }

    /**
     * Applies only to a single-channel device, setting connect parameter 6, the value
     * handleOldData treats as an established connection; clearing the pending tag makes this
     * happen once.
     */
    private static void handleAddAPDevice(DeviceInfo deviceInfo) {
        if (!TextUtils.isEmpty(addAPDeviceTutkId))
            if (deviceInfo.getConnectTag().equals(addAPDeviceTutkId) && deviceInfo.getChannel_count() == 1) {
                deviceInfo.setConnectParameter(6);
                deviceInfo.setHasStartConnect(true);
                deviceInfo.setConnectState("Online");
                addAPDeviceTutkId = "";
            }
    }

    /**
     * Remaps only own devices (share_id 0), and only while isFirstMapping is still set.
     */
    private static void handleReMapping(DeviceInfo info) {//重新向后台注册自有设备的mapping关系
        if (info.getShare_id() == 0 && isFirstMapping) {
            reMappingDevice(info.getConnectTag());
        }
    }

    /**
     * Returns false only when no GCM token is cached; after the request is sent, or when an
     * exception is caught, it returns true. The server's reply is ignored.
     */
    public static boolean reMappingDevice(String connectTag) {
        try {
            if (TextUtils.isEmpty(mCacheUser.getGCMToken())) {
                return false;
            }
            GCMController.registerDeviceToServer(connectTag, mCacheUser.getPhoneId(), new ResultListener<Integer, String>() {
                @Override
                public void onResultBack(Integer integer, String s) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return true;
    }

    /**
     * Sends the unregister request without waiting for it; returns false only when no GCM token is
     * cached.
     */
    public static boolean rmMappingDevice(String connectTag) {
        Log.d(TAG, "rmMappingDevice: ---->" + connectTag);
        if (TextUtils.isEmpty(mCacheUser.getGCMToken())) {
            return false;
        }

        GCMController.unRegisterDeviceToServer(connectTag, mCacheUser.getPhoneId(), new ResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer integer, String s) {
            }
        });

        return true;
    }

    /**
     * A null listener falls back to the token-checked variant; otherwise the request is sent
     * without a token check, and the listener gets the server's code and message with status 0.
     */
    public static boolean rmMappingDevice(String connectTag, final OnDataResultListener<Integer, String> listener) {
        if (listener == null) {
            return rmMappingDevice(connectTag);
        }
        GCMController.unRegisterDeviceToServer(connectTag, mCacheUser.getPhoneId(), new ResultListener<Integer, String>() {
            @Override
            public void onResultBack(Integer integer, String s) {
                listener.onDataResult(integer, s, 0, null);
            }
        });

        return true;
    }

    /**
     * shareId 0 means an own device: it is removed from the account list, and only on code 1 is
     * its push mapping removed. Any other shareId removes the share instead, and the listener gets
     * an empty message.
     */
    public static void deleteDevice(String userCode, final long shareId, final String tutkId, final OnDataResultListener<Integer, String> listener) {
        if (shareId == 0) {
            DeviceController.deleteDeviceFromList(mCacheUser.getAccesstoken(), userCode, new JAResultListener<Integer, String>() {
                @Override
                public void onResultBack(Integer errCode, String errMsg, int statusCode, String extra) {
                    if (errCode == 1) {
                        rmMappingDevice(tutkId);
                    }
                    listener.onDataResult(errCode, errMsg, 0, null);
                }
            });
        } else {
            ShareController.deleteDevice(mCacheUser.getAccesstoken(), shareId + "", 2, new JAResultListener<Integer, Void>() {
                @Override
                public void onResultBack(Integer errCode, Void aVoid, int statusCode, String errMsg) {
                    listener.onDataResult(errCode, "", 0, null);
                }
            });
        }
    }

    /**
     * Requests the share QR code for the tag with fixed arguments 3 and 300 and forwards the
     * result with status 0.
     */
    public static void getDeviceShareInfo(final String connectTag, final OnDataResultListener<Integer, ShareQRCodeInfo> listener) {
        ShareController.getShareQRCode(mCacheUser.getAccesstoken(), connectTag, 3, 300, new JAResultListener<Integer, ShareQRCodeInfo>() {
            @Override
            public void onResultBack(Integer errCode, ShareQRCodeInfo shareQRCodeInfo, int statusCode, String errMsg) {
                listener.onDataResult(errCode, shareQRCodeInfo, 0, null);
            }
        });
    }

    /**
     * Decrypts the stored device password and, if the result is non-empty, joins the first ten
     * characters of tutkid, the decrypted text and a fixed suffix, then returns EncryptionUtil's
     * encoding of those bytes. An empty result or any exception, such as a tutkid shorter than ten
     * characters, returns the current verify unchanged.
     */
    private static String calcGatewayPassword(DeviceInfo deviceInfo) {
        try {
            String decryptStr = AESOperatorUtil.getInstance().decrypt(deviceInfo.getDevice_password());
            Log.d(TAG, "calcGatewayPassword: decryptStr empty = " + TextUtils.isEmpty(decryptStr));
            if (!TextUtils.isEmpty(decryptStr)) {
                String oldPwd = deviceInfo.getTutkid().substring(0, 10) + decryptStr + "JAE&.^F12";
                return EncryptionUtil.encode(oldPwd.getBytes());
            } else {
                return deviceInfo.getVerify();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return deviceInfo.getVerify();
        }
    }

    /**
     * Callers here pass 0 and null for the last two arguments, except getData's empty-list path,
     * which passes the server's values.
     */
    public abstract static class OnDataResultListener<States, Result> {
        /**
         * @param States     网络请求状态码
         * @param Result     返回的结果
         * @param statusCode 返回http状态码
         * @param errMsg     返回error信息
         */
        public abstract void onDataResult(States States, Result Result, int statusCode, String errMsg);
    }

}
