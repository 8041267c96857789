/*
 * Maps the VCON configuration JSON to nested objects. The top level holds Version, Method, the
 * IPCam section and Authorization, and IPCam groups one class per settings area: alarms, system
 * time, recording, TF card, doorbell, channels, lights, cloud upload and faces. Gson matches each
 * field name to its JSON key, so renaming a field changes the key it reads and writes. Getters
 * mark values read from a device's answer and setters mark values the app changes and sends back;
 * FaceManager has only setters.
 */
package com.lordara.connect.vrcam.pojo.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device's configuration message ("VCON" JSON) as gateways and cameras answer it. Field names
 * are the JSON keys.
 */
public class VConInfo implements Serializable {
    /**
     * Version has no accessor and is filled only by deserialization; Method has only a setter,
     * used to stamp an outgoing message.
     */
    private String Version;
    private String Method;
    /**
     * Stays null when the message has no IPCam object, so callers must check it before reading its
     * sections.
     */
    private IPCamClass IPCam;
    private AuthorizationClass Authorization;

    public void setMethod(String method) { Method = method; }
    public IPCamClass getIPCam() { return IPCam; }
    public void setIPCam(IPCamClass IPCam) { this.IPCam = IPCam; }
    public AuthorizationClass getAuthorization() { return Authorization; }

    /**
     * Verify has no getter; username and password are read-only here, taken from a received
     * message.
     */
    public static class AuthorizationClass implements Serializable {
        private String Verify;
        private String username;
        private String password;

        public String getUsername() { return username; }
        public String getPassword() { return password; }
    }

    /**
     * Each section stays null when its key is absent, since Gson leaves unmatched fields at their
     * defaults.
     */
    public static class IPCamClass implements Serializable {
        private DeviceInfoClass DeviceInfo;
        private AlarmSettingClass AlarmSetting;
        private SystemOperationClass SystemOperation;
        private PromptSoundsClass PromptSounds;
        private RecordManagerClass RecordManager;
        private TfcardManagerClass TfcardManager;
        private DoorbellManagerClass DoorbellManager;
        private ChannelManagerClass ChannelManager;
        /**
         * Per-channel lists; in both element classes the Channel number has no getter.
         */
        private List<ChannelInfoClass> ChannelInfo;
        private List<ChannelStatusClass> ChannelStatus;
        /**
         * ledPwm starts in lower case, unlike its siblings, so its JSON key is ledPwm; the type
         * LedPwmClass inherits every light field from LedPwm.
         */
        private LedPwmClass ledPwm;
        private OsscloudSettingClass OsscloudSetting;
        /**
         * FaceManager has no getter; it is only ever written through setFaceManager.
         */
        private FaceManagerClass FaceManager;

        public DeviceInfoClass getDeviceInfo() { return DeviceInfo; }
        public AlarmSettingClass getAlarmSetting() { return AlarmSetting; }
        public SystemOperationClass getSystemOperation() { return SystemOperation; }
        public PromptSoundsClass getPromptSounds() { return PromptSounds; }
        public RecordManagerClass getRecordManager() { return RecordManager; }
        public TfcardManagerClass getTfcardManager() { return TfcardManager; }
        public DoorbellManagerClass getDoorbellManager() { return DoorbellManager; }
        public ChannelManagerClass getChannelManager() { return ChannelManager; }
        public List<ChannelInfoClass> getChannelInfo() { return ChannelInfo; }
        public List<ChannelStatusClass> getChannelStatus() { return ChannelStatus; }
        public LedPwmClass getLedPwm() { return ledPwm; }
        public OsscloudSettingClass getOsscloudSetting() { return OsscloudSetting; }
        public void setFaceManager(FaceManagerClass faceManager) { FaceManager = faceManager; }
    }

    /**
     * Device identity and firmware as strings exactly as the device reports them; all read-only.
     */
    public static class DeviceInfoClass implements Serializable {
        private String ID;
        private String Model;
        private String FWVersion;
        private String FWMagic;
        private String OEMNumber;

        public String getID() { return ID; }
        public String getModel() { return Model; }
        public String getFWVersion() { return FWVersion; }
        public String getFWMagic() { return FWMagic; }
        public String getOEMNumber() { return OEMNumber; }
    }

    public static class AlarmSettingClass implements Serializable {
        private MotionDetectionClass MotionDetection;
        private HumanoidDetectionClass HumanoidDetection;
        /**
         * MessagePushEnabled is a primitive, so an absent key reads as false rather than unknown.
         */
        private boolean MessagePushEnabled;

        public MotionDetectionClass getMotionDetection() { return MotionDetection; }
        public HumanoidDetectionClass getHumanoidDetection() { return HumanoidDetection; }
        public boolean isMessagePushEnabled() { return MessagePushEnabled; }
        public void setMessagePushEnabled(boolean enabled) { MessagePushEnabled = enabled; }
    }

    public static class MotionDetectionClass implements Serializable {
        /**
         * Enabled is read-only while SensitivityLevel can be changed; the level is text, not a
         * number.
         */
        private boolean Enabled;
        private String SensitivityLevel;

        public boolean isEnabled() { return Enabled; }
        public String getSensitivityLevel() { return SensitivityLevel; }
        public void setSensitivityLevel(String level) { SensitivityLevel = level; }
    }

    public static class HumanoidDetectionClass implements Serializable {
        private boolean Enabled;

        public boolean isEnabled() { return Enabled; }
        public void setEnabled(boolean enabled) { Enabled = enabled; }
    }

    public static class SystemOperationClass implements Serializable {
        private TimeSyncClass TimeSync;
        private DaylightSavingTimeClass DaylightSavingTime;
        private UpgradeStatusClass UpgradeStatus;

        public TimeSyncClass getTimeSync() { return TimeSync; }
        public DaylightSavingTimeClass getDaylightSavingTime() { return DaylightSavingTime; }
        public UpgradeStatusClass getUpgradeStatus() { return UpgradeStatus; }
    }

    /** Status: not_init, downloading_fireware, upgrading_device or completed. */
    public static class UpgradeStatusClass implements Serializable {
        private String Status;

        public String getStatus() { return Status; }
    }

    public static class TimeSyncClass implements Serializable {
        private String UTCTime;
        /**
         * TimeZone is a primitive int, so an absent key reads 0, which cannot be told apart from a
         * sent 0.
         */
        private int TimeZone;

        public String getUTCTime() { return UTCTime; }
        public int getTimeZone() { return TimeZone; }
    }

    public static class DaylightSavingTimeClass implements Serializable {
        private boolean Enabled;
        private int Offset;
        /**
         * Week holds the rule list as WeekClass entries; Offset reads 0 when absent.
         */
        private List<WeekClass> Week;

        public boolean isEnabled() { return Enabled; }
        public int getOffset() { return Offset; }
        public List<WeekClass> getWeek() { return Week; }
    }

    public static class WeekClass implements Serializable {
        /**
         * All six values are read-only and filled only by deserialization; a missing int key reads
         * 0.
         */
        private String Type;
        private int Month;
        private int Week;
        private int Weekday;
        private int Hour;
        private int Minute;

        public String getType() { return Type; }
        public int getMonth() { return Month; }
        public int getWeek() { return Week; }
        public int getWeekday() { return Weekday; }
        public int getHour() { return Hour; }
        public int getMinute() { return Minute; }
    }

    public static class PromptSoundsClass implements Serializable {
        private boolean DoorbellRingEnabled;

        public boolean isDoorbellRingEnabled() { return DoorbellRingEnabled; }
        public void setDoorbellRingEnabled(boolean enabled) { DoorbellRingEnabled = enabled; }
    }

    public static class RecordManagerClass implements Serializable {
        private String Mode;

        public String getMode() { return Mode; }
        public void setMode(String mode) { Mode = mode; }
    }

    public static class TfcardManagerClass implements Serializable {
        private String Status;
        /**
         * The sizes are strings, not numbers, so any arithmetic needs parsing first; both have
         * setters, while Status is read-only.
         */
        private String TotalSpacesize;
        private String LeaveSpacesize;

        public String getStatus() { return Status; }
        public String getTotalSpacesize() { return TotalSpacesize; }
        public void setTotalSpacesize(String size) { TotalSpacesize = size; }
        public String getLeaveSpacesize() { return LeaveSpacesize; }
        public void setLeaveSpacesize(String size) { LeaveSpacesize = size; }
    }

    public static class DoorbellManagerClass implements Serializable {
        private boolean BellEnabled;
        private String BellType;
        /**
         * DigtialCtlTime is spelled as its JSON key is, so correcting the field name would stop it
         * matching.
         */
        private int DigtialCtlTime;

        public boolean isBellEnabled() { return BellEnabled; }
        public void setBellEnabled(boolean enabled) { BellEnabled = enabled; }
        public String getBellType() { return BellType; }
        public void setBellType(String type) { BellType = type; }
        public int getDigtialCtlTime() { return DigtialCtlTime; }
        public void setDigtialCtlTime(int time) { DigtialCtlTime = time; }
    }

    public static class ChannelManagerClass implements Serializable {
        /**
         * MaxChannel reads 0 when absent.
         */
        private int MaxChannel;

        public int getMaxChannel() { return MaxChannel; }
    }

    public static class ChannelInfoClass implements Serializable {
        private int Channel;
        private boolean Enabled;
        private String Model;
        private String Version;
        private String OdmNum;
        private String SerialNum;
        private String FWMagic;

        public boolean isEnabled() { return Enabled; }
        public String getModel() { return Model; }
        public String getVersion() { return Version; }
        public String getOdmNum() { return OdmNum; }
        public String getSerialNum() { return SerialNum; }
        public String getFWMagic() { return FWMagic; }
    }

    public static class ChannelStatusClass implements Serializable {
        private int Channel;
        private int Battery;
        private String BatteryStatus;
        private String RecordStatus;

        public int getBattery() { return Battery; }
        public String getBatteryStatus() { return BatteryStatus; }
        public String getRecordStatus() { return RecordStatus; }
    }

    /** The light settings: floodlight cameras use switch..channelInfo, PIR-light ones leftPIR..DurationSec. */
    /** Light and PIR settings; a field the device didn't send stays out of what is sent back. */
    public static class LedPwm implements Serializable {
        /**
         * switch is a Java keyword, so the field is newSwitch and SerializedName maps it back to
         * the key switch.
         */
        @SerializedName("switch")
        private Integer newSwitch;
        /**
         * The numeric fields are boxed so an absent key stays null instead of 0. Each getter turns
         * null into 0, so getters cannot tell absent from 0, and each setter stores a value, so a
         * set field is present again.
         */
        private Integer flashingSwitch;
        private String product;
        /**
         * channelInfo has no setter; its elements are edited in place through
         * LedChannelInfo.setNum.
         */
        private List<LedChannelInfo> channelInfo;
        private Integer leftPIR;
        private Integer rightPIR;
        private String SensitivityLevel;
        private Integer DurationSec;

        public int getNewSwitch() { return newSwitch == null ? 0 : newSwitch; }
        public void setNewSwitch(int value) { newSwitch = value; }
        public int getFlashingSwitch() { return flashingSwitch == null ? 0 : flashingSwitch; }
        public void setFlashingSwitch(int value) { flashingSwitch = value; }
        public String getProduct() { return product; }
        public void setProduct(String product) { this.product = product; }
        public List<LedChannelInfo> getChannelInfo() { return channelInfo; }
        public int getLeftPIR() { return leftPIR == null ? 0 : leftPIR; }
        public void setLeftPIR(int value) { leftPIR = value; }
        public int getRightPIR() { return rightPIR == null ? 0 : rightPIR; }
        public void setRightPIR(int value) { rightPIR = value; }
        public String getSensitivityLevel() { return SensitivityLevel; }
        public void setSensitivityLevel(String level) { SensitivityLevel = level; }
        public int getDurationSec() { return DurationSec == null ? 0 : DurationSec; }
        public void setDurationSec(int seconds) { DurationSec = seconds; }
    }

    /** The name newer screens use for the same light settings. */
    public static class LedPwmClass extends LedPwm {
    }

    public static class LedChannelInfo implements Serializable {
        /**
         * num is the only settable value; type stays as received.
         */
        private int num;
        /** 1 brightness, 2 colour temperature */
        private int type;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public int getType() { return type; }
    }

    public static class OsscloudSettingClass implements Serializable {
        /**
         * IsBound is read-only; each Upload entry can be switched on its own through
         * UploadBean.setEnabled.
         */
        private boolean IsBound;
        private List<UploadBean> Upload;

        public boolean isIsBound() { return IsBound; }
        public List<UploadBean> getUpload() { return Upload; }

        public static class UploadBean implements Serializable {
            private boolean Enabled;

            public boolean isEnabled() { return Enabled; }
            public void setEnabled(boolean enabled) { Enabled = enabled; }
        }
    }

    /** A face-list command of an NVR: opt names the operation. */
    public static class FaceManagerClass implements Serializable {
        /**
         * The other three fields carry the payload for opt; any that are not set stay null.
         */
        private String opt;
        private FaceInfo2Class faceInfo;
        private List<FaceInfoClass> faceList;
        private ModifyInfoClass modifyInfo;

        public void setOpt(String opt) { this.opt = opt; }
        public void setFaceInfo(FaceInfo2Class faceInfo) { this.faceInfo = faceInfo; }
        public void setFaceList(List<FaceInfoClass> faceList) { this.faceList = faceList; }
        public void setModifyInfo(ModifyInfoClass modifyInfo) { this.modifyInfo = modifyInfo; }

        public static class FaceInfoClass implements Serializable {
            /**
             * faceID here and faceId in FaceInfo2Class are different JSON keys, because Gson
             * matches case exactly; keep each spelling.
             */
            private int faceID;
            private String faceName;

            public void setFaceID(int faceID) { this.faceID = faceID; }
            public void setFaceName(String faceName) { this.faceName = faceName; }
        }

        public static class FaceInfo2Class implements Serializable {
            private int faceId;
            private int type;
            private int angle;
            private String oldName;
            private String imagePath;

            public void setFaceId(int faceId) { this.faceId = faceId; }
            public void setType(int type) { this.type = type; }
            public void setAngle(int angle) { this.angle = angle; }
            public void setOldName(String oldName) { this.oldName = oldName; }
            public void setImagePath(String imagePath) { this.imagePath = imagePath; }
        }

        public static class ModifyInfoClass implements Serializable {
            /**
             * A rename carried as oldName, newName and type, which this class only sets and never
             * reads.
             */
            private String oldName;
            private String newName;
            private int type;

            public void setOldName(String oldName) { this.oldName = oldName; }
            public void setNewName(String newName) { this.newName = newName; }
            public void setType(int type) { this.type = type; }
        }
    }
}
