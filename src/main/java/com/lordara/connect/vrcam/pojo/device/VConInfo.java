package com.lordara.connect.vrcam.pojo.device;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A device's configuration message ("VCON" JSON) as gateways and cameras answer it. Field names
 * are the JSON keys.
 */
public class VConInfo implements Serializable {
    private String Version;
    private String Method;
    private IPCamClass IPCam;

    public String getVersion() { return Version; }
    public String getMethod() { return Method; }
    public void setMethod(String method) { Method = method; }
    public IPCamClass getIPCam() { return IPCam; }

    public static class IPCamClass implements Serializable {
        private DeviceInfoClass DeviceInfo;
        private AlarmSettingClass AlarmSetting;
        private SystemOperationClass SystemOperation;
        private PromptSoundsClass PromptSounds;
        private RecordManagerClass RecordManager;
        private TfcardManagerClass TfcardManager;
        private DoorbellManagerClass DoorbellManager;
        private ChannelManagerClass ChannelManager;
        private List<ChannelInfoClass> ChannelInfo;
        private List<ChannelStatusClass> ChannelStatus;
        private LedPwm ledPwm;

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
        public LedPwm getLedPwm() { return ledPwm; }
    }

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
        private boolean MessagePushEnabled;

        public MotionDetectionClass getMotionDetection() { return MotionDetection; }
        public boolean isMessagePushEnabled() { return MessagePushEnabled; }
        public void setMessagePushEnabled(boolean enabled) { MessagePushEnabled = enabled; }
    }

    public static class MotionDetectionClass implements Serializable {
        private boolean Enabled;
        private String SensitivityLevel;

        public boolean isEnabled() { return Enabled; }
        public void setEnabled(boolean enabled) { Enabled = enabled; }
        public String getSensitivityLevel() { return SensitivityLevel; }
        public void setSensitivityLevel(String level) { SensitivityLevel = level; }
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
        private int TimeZone;

        public String getUTCTime() { return UTCTime; }
        public int getTimeZone() { return TimeZone; }
    }

    public static class DaylightSavingTimeClass implements Serializable {
        private boolean Enabled;
        private int Offset;
        private List<WeekClass> Week;

        public boolean isEnabled() { return Enabled; }
        public int getOffset() { return Offset; }
        public List<WeekClass> getWeek() { return Week; }
    }

    public static class WeekClass implements Serializable {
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
        private String TotalSpacesize;
        private String LeaveSpacesize;

        public String getStatus() { return Status; }
        public String getTotalSpacesize() { return TotalSpacesize; }
        public String getLeaveSpacesize() { return LeaveSpacesize; }
    }

    public static class DoorbellManagerClass implements Serializable {
        private boolean BellEnabled;
        private String BellType;
        private int DigtialCtlTime;

        public boolean isBellEnabled() { return BellEnabled; }
        public void setBellEnabled(boolean enabled) { BellEnabled = enabled; }
        public String getBellType() { return BellType; }
        public void setBellType(String type) { BellType = type; }
        public int getDigtialCtlTime() { return DigtialCtlTime; }
        public void setDigtialCtlTime(int time) { DigtialCtlTime = time; }
    }

    public static class ChannelManagerClass implements Serializable {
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

        public int getChannel() { return Channel; }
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

        public int getChannel() { return Channel; }
        public int getBattery() { return Battery; }
        public String getBatteryStatus() { return BatteryStatus; }
        public String getRecordStatus() { return RecordStatus; }
    }

    public static class LedPwm implements Serializable {
        @SerializedName("switch")
        private int newSwitch;
        private int flashingSwitch;
        private String product;
        private List<LedChannelInfo> channelInfo;

        public int getNewSwitch() { return newSwitch; }
        public void setNewSwitch(int value) { newSwitch = value; }
        public int getFlashingSwitch() { return flashingSwitch; }
        public void setFlashingSwitch(int value) { flashingSwitch = value; }
        public String getProduct() { return product; }
        public void setProduct(String product) { this.product = product; }
        public List<LedChannelInfo> getChannelInfo() { return channelInfo; }
    }

    public static class LedChannelInfo implements Serializable {
        private int num;
        /** 1 brightness, 2 colour temperature */
        private int type;

        public int getNum() { return num; }
        public void setNum(int num) { this.num = num; }
        public int getType() { return type; }
    }
}
