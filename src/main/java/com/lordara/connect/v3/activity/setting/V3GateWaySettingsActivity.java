/*
 * Settings screen for a gateway device that builds its rows from the device's JSON reply and
 * routes row taps to name editing, SD card formatting, firmware upgrade or per-channel screens.
 * handleDeviceResponse is the one entry for replies, and flags set before each send (mIsFormat,
 * mIsWaitingFormat, mIsSaveData, mIsUpdateUI, mIsUpgradeFirmware) decide how the next reply is
 * read. Formatting runs in stages: the confirm dialog sends the format request and sets mIsFormat,
 * that request's reply starts a background poll, and each status reply goes through
 * handleTFCardFormat until the card reports ok. Saving sends the whole parsed device object with
 * method "set", and only when the doorbell switch differs from its loaded value.
 */
package com.lordara.connect.v3.activity.setting;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.app.jalibrary.ui.widget.JAToast;
import com.lordara.connect.R;
import com.lordara.connect.base.activity.BaseActivity;
import com.lordara.connect.config.app.MyApplication;
import com.lordara.connect.utils.JAGson;
import com.lordara.connect.v3.pojo.SettingItemInfo;
import com.lordara.connect.vrcam.network.NetworkStateManager;
import com.lordara.connect.vrcam.pojo.device.CameraInfo;
import com.lordara.connect.vrcam.pojo.device.VConInfo;
import com.lordara.connect.utils.DeviceProtocolUtil;
import com.bravora.versionui03.SRCStringManager;

import java.util.ArrayList;
import java.util.List;

public class V3GateWaySettingsActivity extends BaseSettingActivity {

    public static final String TAG = V3GateWaySettingsActivity.class.getSimpleName();
    private VConInfo mVConInfo;

    private List<String> mChannelNameList;
    private SettingItemInfo mSelectedItemInfo;
    private int mCurrentSelectedIndex;
    /**
     * Stops the poll thread's loop; volatile because the poll thread reads it while other code
     * sets it.
     */
    private volatile boolean mIsOver;
    /**
     * Set by whether the raw device reply contains the doorbell ring key; it decides both the
     * doorbell rows and whether checkDataChange can ever report a change.
     */
    private boolean mIsHasDoorbellRing = false;
    /**
     * True from the format request's reply until the card reports ok; while set, every reply is
     * also parsed as a card status.
     */
    private boolean mIsWaitingFormat;
    private boolean mIsSaveData;
    /**
     * Lets the poll send a new card request only after the previous one was answered;
     * handleTFCardFormat sets it back to true.
     */
    private volatile boolean mHasResponse;
    /**
     * Set right after the format request is sent, so that its reply starts the status poll instead
     * of being read as device info.
     */
    private boolean mIsFormat;
    private boolean mTmpDoorbellRingEnabled;//Doorbell key switch status

    @Override
    protected boolean checkDataChange() {
        // Only the doorbell ring switch counts as a change, so a device without that setting
        // always reports no change and saveDeviceData just closes the screen.
        if (mVConInfo != null && mVConInfo.getIPCam() != null && mVConInfo.getIPCam().getPromptSounds() != null && mIsHasDoorbellRing){
            //There is only one sentence to prompt the sound, that is, the doorbell.
            VConInfo.PromptSoundsClass promptSounds = mVConInfo.getIPCam().getPromptSounds();
            //Whether the switch status is changed, the unit becomes the opposite of the original value.
            boolean isDoorbellRingEnabled = promptSounds.isDoorbellRingEnabled();
            // Example: loaded as enabled, so mTmpDoorbellRingEnabled is true; the user switches it
            // off, the switch writes false into promptSounds, and the result is true.
            boolean status = mTmpDoorbellRingEnabled != isDoorbellRingEnabled;
            return status;
        }
        return false;
    }

    @Override
    protected void handleUpdateName(int type, String newName) {
        // Type 0 renames the device row; type 1 renames the channel chosen in handleItemClick,
        // using the index and row saved there.
        if (type == 0) {
            if (!TextUtils.isEmpty(newName)) {
                updateItemContent(mNickNameSettingItemInfo, newName);
            }
        } else if (type == 1) {
            if (!TextUtils.isEmpty(newName)) {
                if (mSelectedItemInfo != null) {
                    CameraInfo cameraInfo = mDeviceInfo.getCameralist().get(mCurrentSelectedIndex);
                    cameraInfo.setName(newName);
                    // The name is replaced at the same index so mChannelNameList stays lined up
                    // with the camera list and the row titles that clicks are matched against.
                    mChannelNameList.remove(mCurrentSelectedIndex);
                    mChannelNameList.add(mCurrentSelectedIndex, newName);
                    updateItemTitle(mSelectedItemInfo, newName);
                }
            }
        }
    }

    private void checkTFStatus() {
        // Starting with mHasResponse true lets the first tick send a request; mIsOver false keeps
        // the loop alive until status ok or onDestroy.
        mHasResponse = true;
        mIsOver = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sessionID = mDeviceInfo.getVerify();
                // A non-empty device password clears the session id, so the request is built with
                // the password and an empty session id; the same pattern recurs in each protocol
                // builder below.
                if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                    sessionID = "";
                }
                String msg = DeviceProtocolUtil.getTFCardInfo(sessionID, mDeviceInfo.getDevicePassword());
                Log.d(TAG, "run: send TF card request");

                long nowTime;
                long preTime = System.currentTimeMillis();
                // The loop wakes every second and may send every 5 seconds. Example: the first
                // request goes out about 6 seconds after start; if it is not answered, later
                // 5-second ticks skip sending until a reply sets mHasResponse again.
                while (!mIsOver) {
                    nowTime = System.currentTimeMillis();
                    if ((nowTime - preTime) > 5000) {
                        if (mHasResponse) {
                            Log.d(TAG, "run: 获取TF卡数据...");
                            mHasResponse = false;
                            sendData(msg);
                        }
                        // The clock is reset even when nothing was sent, so a late reply waits for
                        // the next 5-second tick.
                        preTime = nowTime;
                    }
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Log.d(TAG, "run: 获取结束");
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the TF card poll, which otherwise runs on after the screen is gone.
        mIsOver = true;
    }

    private void handleTFCardFormat(String data) {
        VConInfo vConInfo = null;
        try {
            vConInfo = JAGson.getInstance().fromJson(data, VConInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Set even when parsing failed, so the poll sends a fresh request on its next tick.
        mHasResponse = true;
        if (vConInfo != null && vConInfo.getIPCam() != null) {
            try {
                String status = vConInfo.getIPCam().getTfcardManager().getStatus();
                String totalSpace = vConInfo.getIPCam().getTfcardManager().getTotalSpacesize();
                String leaveSpace = vConInfo.getIPCam().getTfcardManager().getLeaveSpacesize();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card);
                        // Any status not listed here, such as "formatting", keeps the default
                        // formatting text.
                        switch (status) {
                            case "already_format":
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_already_format_sd_card);
                                break;
                            case "ok":
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_sd_card_ok);
                                break;
                            case "exception":
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card_exception);
                                break;
                        }

                        updateItemContent(mMicroSDSettingItemInfo, statusStr);
                        // Space text is refreshed only when both sizes are present in the reply.
                        if (!TextUtils.isEmpty(totalSpace) && !TextUtils.isEmpty(leaveSpace)) {
                            updateItemContent(mMicroSDSpaceSettingItemInfo, getTotalOrLeave(totalSpace, leaveSpace));
                        }
                    }
                });

                Log.d(TAG, "handleTFCardFormat: status = " + status);
                // On ok the poll ends: mIsOver stops the thread, mIsWaitingFormat stops treating
                // replies as card status, and mHasResponse false blocks one more send if the loop
                // ticks again before it sees mIsOver.
                if (status.equals("ok")) {
                    mIsOver = true;
                    mIsWaitingFormat = false;
                    mHasResponse = false;
                    dismissLoadingDialog();
                    JAToast.show(V3GateWaySettingsActivity.this, "Format complete");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void handleDeviceResponse(String data) {
        // The loading dialog is closed for every reply, including empty ones and those arriving
        // while the screen is finishing.
        dismissLoadingDialog();
        if (TextUtils.isEmpty(data)) {
            return;
        }

        if (isFinishing()) {
            return;
        }

        // A card status reply is not returned from here; it still falls through to the checks
        // below.
        if (mIsWaitingFormat) {
            handleTFCardFormat(data);
        }

        // Only the first reply after the format request lands here; the return keeps it out of the
        // success, fail and rebuild handling.
        if (mIsFormat) {
            mIsFormat = false;
            mIsWaitingFormat = true;
            checkTFStatus();
            return;
        }

        // Matched as a substring anywhere in the reply; on success the device list is asked to
        // refresh via a local broadcast and the screen closes.
        if (data.contains("success")) {
            if (mIsSaveData) {
                mIsSaveData = false;
                JAToast.show(this, getResources().getString(R.string.mty_Save_DeviceInfo_Success));
            }

            if (mIsUpgradeFirmware) {
                JAToast.show(this, "Device updating");
                mIsUpgradeFirmware = false;
            }

            Intent intent = new Intent();
            intent.setAction("action_get_device_list");
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            finish();
        } else if (data.contains("fail")) {
            if (mIsSaveData) {
                mIsSaveData = false;
                JAToast.show(this, "Save Failed");
            } else {
                JAToast.show(this, "Update Fail!");
            }
        }

        // The flag is cleared before parsing so only this reply rebuilds the rows.
        if (mIsUpdateUI) {
            mIsUpdateUI = false;

            try {
                mVConInfo = JAGson.getInstance().fromJson(data, VConInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A reply without camera or channel manager data leaves this screen for the main
            // activity.
            if (mVConInfo == null || mVConInfo.getIPCam() == null || mVConInfo.getIPCam().getChannelManager() == null) {
                startMainActivity();
                return;
            }

            mIsHasDoorbellRing = data.contains("DoorbellRingEnabled");

            if (mSettingItemInfoList == null) {
                mSettingItemInfoList = new ArrayList<>();
            }

            // Rows are rebuilt from scratch in display order: name, model, firmware, card,
            // channels, doorbell, upgrade.
            mSettingItemInfoList.clear();
            String nickName = mDeviceInfo.getNickname();
            mNickNameSettingItemInfo = addNormalItemInfo(TITLE_MODIFY_DEVICE_NAME, nickName, true);

            String model = mVConInfo.getIPCam().getDeviceInfo().getModel();
            addNormalItemInfo(TITLE_MODEL, model, false);

            String firmwareVersion = mVConInfo.getIPCam().getDeviceInfo().getFWVersion();
            addNormalItemInfo(TITLE_FIRMWARE_VERSION, firmwareVersion, false);
            addDivideLine();

            //Add TF card information
            VConInfo.TfcardManagerClass tfcardManager = mVConInfo.getIPCam().getTfcardManager();
            if (tfcardManager != null) {
                String status = tfcardManager.getStatus();
                if (!TextUtils.isEmpty(status)) {
                    String statusStr = "";
                    boolean isDisable = true;//Whether the TF card operations are unavailable
                    // "ok" gives a normal status row plus space and format rows; the four listed
                    // states give one disabled row; any other non-empty status gives the normal
                    // rows with empty status text.
                    switch (status) {
                        case "ok"://The TF card is normal
                            statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_formatted_sd_card);
                            isDisable = false;
                            break;
                        case "no_tfcard"://There is no TF card
                        case "formatting"://TF card formatting
                        case "exception"://TF Card Exception
                        case "already_format"://Already formatted
                            if ("no_tfcard".equals(status)) {
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_no_sd_card);
                            } else if ("formatting".equals(status)) {
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card);
                            } else if ("exception".equals(status)) {
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card_exception);
                            } else {
                                statusStr = getString(SRCStringManager.SRC_v3_mty_device_settings_already_format_sd_card);
                            }
                            break;
                        default:
                            isDisable = false;
                            break;
                    }

                    String title = getString(SRCStringManager.SRC_v3_mty_device_settings_micro_sd_status);
                    if (isDisable) {
                        addDisableItemInfo(title, statusStr,
                                getResources().getColor(R.color.v3_device_bg),
                                getResources().getColor(R.color.sys_text_gray));
                    } else {
                        addNormalItemInfo(title, statusStr, false);
                        String totalSpace = tfcardManager.getTotalSpacesize();
                        String leaveSpace = tfcardManager.getLeaveSpacesize();
                        // Kept so handleTFCardFormat can update the space text while a format is
                        // polled.
                        mMicroSDSpaceSettingItemInfo = addNormalItemInfo(
                                getString(SRCStringManager.SRC_v3_mty_tf_card_free_or_capacity),
                                getTotalOrLeave(totalSpace, leaveSpace), false);

                        addNormalItemInfo(
                                getString(SRCStringManager.SRC_v3_mty_device_settings_format_sd_card),
                                getString(SRCStringManager.SRC_v3_mty_device_settings_tf_card_format_content), true);
                    }
                    addDivideLine();
                }
            }

            // Channel rows appear only when the device has more than one camera.
            if (mDeviceInfo.getCameralist() != null && mDeviceInfo.getCameralist().size() > 1) {
                mChannelNameList = new ArrayList<>();
                int maxChannel = mVConInfo.getIPCam().getChannelManager().getMaxChannel();
                boolean isEnabled;
                // maxChannel comes from the reply and indexes both the channel info list and the
                // camera list, so the rows stop at the shortest of the three.
                for (int i = 0; i < maxChannel && i < mDeviceInfo.getCameralist().size()
                        && i < mVConInfo.getIPCam().getChannelInfo().size(); i++) {
                    isEnabled = mVConInfo.getIPCam().getChannelInfo().get(i).isEnabled();
                    String channelName = mDeviceInfo.getCameralist().get(i).getName();
                    // A disabled channel is shown by nickname and number; example: index 2 on a
                    // device named "Home" shows "Home:3".
                    if (!isEnabled) {
                        channelName = mDeviceInfo.getNickname() + ":" + (i + 1);
                    }
                    // Holds one title per channel row, same index as the camera list;
                    // handleItemClick maps a tapped title back to its channel through it.
                    mChannelNameList.add(channelName);

                    if (isEnabled) {
                        //Usable
                        addNormalItemInfo(channelName, null, true);
                    } else {
                        addDisableItemInfo(channelName, null,
                                getResources().getColor(R.color.v3_device_bg),
                                getResources().getColor(R.color.sys_text_gray));
                    }
                }
                addDivideLine();
            }
            /**Show the doorbell ring items only if the device reports the doorbell ring setting.*/
            if (mIsHasDoorbellRing) {
                boolean doorbellRingEnabled = mVConInfo.getIPCam().getPromptSounds().isDoorbellRingEnabled();
                String title = getString(SRCStringManager.SRC_v3_mty_device_settings_ring_enable);
                // The switch starts from the device's value, and the same value is stored below as
                // the baseline for checkDataChange.
                addSwitchItemInfo(title, doorbellRingEnabled);

                /**Save the temporary value of the doorbell key, the purpose is to determine whether the switch changes the status.*/
                mTmpDoorbellRingEnabled = doorbellRingEnabled;

                //Add another tip text item
                String prompt = getString(SRCStringManager.SRC_v3_mty_device_settings_ring_prompt);
                addNormalItemInfo(null, prompt, false);
                addDivideLine();
            }
            // The upgrade row is always last.
            addNormalItemInfo(TITLE_UPGRADE, null, true);
            updateAdapter();
        }
    }

    @Override
    protected void handleItemClick(SettingItemInfo itemInfo) {
        // Rows are told apart only by their title text; untitled rows such as the doorbell prompt
        // are ignored.
        if (itemInfo == null) {
            return;
        }

        String title = itemInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }

        // The base handler runs for every titled row before the checks below.
        super.handleItemClick(itemInfo);

        if (getString(SRCStringManager.SRC_v3_mty_device_settings_format_sd_card).equals(title)) {
            handleFormatSDCard();
        } else if (TITLE_UPGRADE.equals(title)) {
            // Upgrade needs the device info parsed from the last full reply.
            if (mVConInfo == null) {
                return;
            }
            String oemCode = mVConInfo.getIPCam().getDeviceInfo().getOEMNumber();
            String deviceType = mVConInfo.getIPCam().getDeviceInfo().getID();
            String deviceMagic = mVConInfo.getIPCam().getDeviceInfo().getFWMagic();
            String currentVersion = mVConInfo.getIPCam().getDeviceInfo().getFWVersion();
            checkGWFirmwareVersion(currentVersion, oemCode, deviceType, deviceMagic);
        } else if (mChannelNameList != null && !mChannelNameList.isEmpty()) {//channel items
            int count = mChannelNameList.size();
            for (int i = 0; i < count; i++) {
                if (title.equals(mChannelNameList.get(i))) {
                    // Index and row are kept for handleUpdateName when the channel's name is
                    // changed later.
                    mCurrentSelectedIndex = i;
                    mSelectedItemInfo = itemInfo;
                    gotoChannelDevice(i);
                    break;
                }
            }
        }

        Log.d(TAG, "change switch");
    }

    @Override
    protected String getUpdateFirmwareProtocol() {
        String sessionID = mDeviceInfo.getVerify();
        if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
            sessionID = "";
        }
        return com.lordara.connect.utils.DeviceProtocolUtil.updateNVR("admin", mDeviceInfo.getDevicePassword(), sessionID);
    }

    @Override
    protected String getDeviceInfoProtocol() {
        String sessionID = mDeviceInfo.getVerify();
        if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
            sessionID = "";
        }

        return com.lordara.connect.utils.DeviceProtocolUtil.getGWDeviceInfo(sessionID, mDeviceInfo.getDevicePassword());
    }

    private void gotoModifyDeviceName(String deviceName, long deviceId, int type) {
        Intent deviceNameIntent = new Intent(this, V3ModifyDeviceNameActivity.class);
        deviceNameIntent.putExtra("deviceName", deviceName);
        deviceNameIntent.putExtra("deviceId", deviceId);
        deviceNameIntent.putExtra("action_update_device_type", type);
        startActivity(deviceNameIntent);
    }

    @Override
    protected void handleModifyDeviceName() {
        long deviceID = mDeviceInfo.getDevice_id();
        String nickName = mDeviceInfo.getNickname();
        // Type 0 marks a device name change, matching the type 0 branch of handleUpdateName.
        gotoModifyDeviceName(nickName, deviceID, 0);
    }

    @Override
    protected void saveDeviceData() {
        if (checkDataChange()) {
            // With no parsed device info there is nothing to send, and the screen stays open.
            if (mVConInfo == null) {
                return;
            }
            if (MyApplication.getInstance().getNetworkState() == NetworkStateManager.State.NO_NETWORK) {
                showSystemAlertDialog("", getResources().getString(R.string.mty_network_poor));
                return;
            }
            showLoadingDialog();
            mIsSaveData = true;
            // The method is switched to "set" only while serializing the request, then back to
            // "get" so the kept object stays in its read form.
            mVConInfo.setMethod("set");
            String msg = JAGson.getInstance().toJson(mVConInfo);
            // Starts the base timer for this request; onTimerFinish hides the screen if device
            // info never arrived.
            startTimer(12);
            sendData(msg);
            mVConInfo.setMethod("get");
        } else {
            finish();
        }
    }

    private boolean checkChannel(int currentChannel) {
        if (mVConInfo != null) {
            VConInfo.IPCamClass ipCam = mVConInfo.getIPCam();
            if (ipCam != null) {
                List<VConInfo.ChannelInfoClass> channelInfoList = ipCam.getChannelInfo();
                // Any index outside the channel list, a null entry or a missing list reads as a
                // disabled channel.
                if (channelInfoList != null && !channelInfoList.isEmpty() && currentChannel >= 0 && currentChannel < channelInfoList.size()) {
                    VConInfo.ChannelInfoClass channelInfoClass = channelInfoList.get(currentChannel);
                    if (channelInfoClass != null) {
                        return channelInfoClass.isEnabled();
                    }
                }
            }
        }
        return false;
    }

    private void gotoChannelDevice(int channelID) {
        if (mVConInfo == null) {
            return;
        }

        boolean isEnabled = checkChannel(channelID);
        // Taps on disabled channels do nothing.
        if (!isEnabled) {
            return;
        }

        Intent intent = new Intent(this, V3GateWayChannelSettingsActivity.class);
        intent.putExtra("current_channel", channelID);
        intent.putExtra("device_info", mDeviceInfo);
        startActivity(intent);
    }

    private void handleFormatSDCard() {
        if (mVConInfo == null) {
            return;
        }
        try {
            // A missing card manager throws here, and the catch below just logs it.
            String status = mVConInfo.getIPCam().getTfcardManager().getStatus();
            if (!TextUtils.isEmpty(status)) {
                // No card or a format already running ends here, with a toast only for formatting.
                if ("no_tfcard".equals(status) || "formatting".equals(status)) {
                    if ("formatting".equals(status)) {
                        JAToast.show(this, getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card));
                    }
                    return;
                }
            }

            // A null or empty status reaches the confirm dialog.
            if ("exception".equals(status)) {
                JAToast.show(this, getString(SRCStringManager.SRC_v3_mty_device_settings_formatting_sd_card_exception));
                return;
            }

            showTFCardDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showTFCardDialog() {
        showSystemAlertDialog("Format microSD Card", getResources().getString(R.string.mty_Format_MicroSD_Card), "CANCEL", "Confirm", new BaseActivity.OnSystemAlertDialogListener() {
            @Override
            public void onClick(int which) {
                // Only the negative button value sends the format request.
                if (which == Dialog.BUTTON_NEGATIVE) {
                    showLoadingDialog();
                    String sessionID = mDeviceInfo.getVerify();
                    if (!TextUtils.isEmpty(mDeviceInfo.getDevicePassword())) {
                        sessionID = "";
                    }
                    String msg = com.lordara.connect.utils.DeviceProtocolUtil.getResetDeviceSDCard(sessionID, "admin", mDeviceInfo.getDevicePassword());
                    startTimer(12);
                    sendData(msg);
                    // Set after the send; the flag makes the next reply start the status poll.
                    mIsFormat = true;
                }
            }
        });
    }

    @Override
    protected void onTimerFinish() {
        super.onTimerFinish();
        // If no device info arrived before the timer ended, the screen is hidden.
        if (mVConInfo == null) {
            hideUI();
        }
    }

    @Override
    protected void onLoadingDismiss() {
        super.onLoadingDismiss();
        // Same check when the loading dialog closes, so a failed first load does not leave an
        // empty screen.
        if (mVConInfo == null) {
            hideUI();
        }
    }

    @Override
    protected void handleCheckBoxChange(SettingItemInfo itemInfo) {
        if (itemInfo == null) {
            return;
        }

        String title = itemInfo.getTitle();
        if (TextUtils.isEmpty(title)) {
            return;
        }
        // The switch writes straight into the parsed device object that saveDeviceData sends, and
        // checkDataChange compares that value with mTmpDoorbellRingEnabled.
        if (getString(SRCStringManager.SRC_v3_mty_device_settings_ring_enable).equals(title)) {
            /**Doorbell ring switch*/
            mVConInfo.getIPCam().getPromptSounds().setDoorbellRingEnabled(itemInfo.isSwitchEnable());
        }
        Log.d(TAG, "change switch");
    }
}
