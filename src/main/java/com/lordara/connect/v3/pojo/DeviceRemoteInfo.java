/*
 * Holds one device configuration message as a tree of plain objects: a version and method string,
 * an authorization block, and an IPCam block that groups device identity, mode, alarm, time,
 * prompt sound, recording, TF card, per-channel and LED settings. Each class only stores what it
 * is given through getters and setters, with no checks and no derived values. Gson, whose
 * annotation this file uses, takes each field name as its JSON key by default, so the mixed
 * capitalization (Version, ledPwm, username) is part of the format. Renaming a field changes which
 * key it reads and writes.
 */
package com.lordara.connect.v3.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level message object. Nothing here creates the nested objects, so getIPCam and
 * getAuthorization return null until they are parsed or set, and callers must check before walking
 * the tree.
 */
public class DeviceRemoteInfo {

    /**
     * Version, Method and IPCam are capitalized like the rest of the tree. If they are mapped by
     * field name, lowercasing one would stop it from matching its key.
     */
    private String Version;
    private String Method;
    private IPCamBean IPCam;

    public String getVersion() {
        return Version;
    }

    public void setVersion(String Version) {
        this.Version = Version;
    }

    public String getMethod() {
        return Method;
    }

    public void setMethod(String Method) {
        this.Method = Method;
    }

    public IPCamBean getIPCam() {
        return IPCam;
    }

    public void setIPCam(IPCamBean IPCam) {
        this.IPCam = IPCam;
    }

    public AuthorizationBean getAuthorization() {
        return Authorization;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the bare assignment reaches the
     * field without this and nothing shadows it.
     */
    public void setAuthorization(AuthorizationBean authorization) {
        Authorization = authorization;
    }

    /**
     * The field is declared after its accessors, which Java allows. Its JSON key comes from the
     * name Authorization, not from where the field sits in the class.
     */
    private AuthorizationBean Authorization;
    /**
     * Verify is capitalized while username and password are lowercase, and each exact spelling is
     * the key it matches. The credentials are kept as plain strings, with no masking or encoding
     * here.
     */
    public static class AuthorizationBean {
        private String Verify;
        private String username;
        private String password;

        public String getVerify() {
            return Verify;
        }

        public void setVerify(String verify) {
            Verify = verify;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }

    /**
     * Groups the device's settings sections. Any section missing from the input stays null, so a
     * caller reading, for example, getTfcardManager().getStatus() must null-check each step.
     */
    public static class IPCamBean {

        private DeviceInfoBean DeviceInfo;
        private ModeSettingBean ModeSetting;
        private AlarmSettingBean AlarmSetting;
        private SystemOperationBean SystemOperation;
        private PromptSoundsBean PromptSounds;
        private RecordManagerBean RecordManager;
        private TfcardManagerBean TfcardManager;
        /**
         * Stays null, not empty, when the key is absent. Entries are kept in input order, and
         * nothing here checks channel numbers for duplicates.
         */
        private List<ChannelInfoBean> ChannelInfo;
        /**
         * Unlike its siblings, ledPwm starts lowercase, so its key is ledPwm rather than LedPwm.
         */
        private LedPwmBean ledPwm;

        public DeviceInfoBean getDeviceInfo() {
            return DeviceInfo;
        }

        public void setDeviceInfo(DeviceInfoBean DeviceInfo) {
            this.DeviceInfo = DeviceInfo;
        }

        public ModeSettingBean getModeSetting() {
            return ModeSetting;
        }

        public void setModeSetting(ModeSettingBean ModeSetting) {
            this.ModeSetting = ModeSetting;
        }

        public AlarmSettingBean getAlarmSetting() {
            return AlarmSetting;
        }

        public void setAlarmSetting(AlarmSettingBean AlarmSetting) {
            this.AlarmSetting = AlarmSetting;
        }

        public SystemOperationBean getSystemOperation() {
            return SystemOperation;
        }

        public void setSystemOperation(SystemOperationBean SystemOperation) {
            this.SystemOperation = SystemOperation;
        }

        public PromptSoundsBean getPromptSounds() {
            return PromptSounds;
        }

        public void setPromptSounds(PromptSoundsBean PromptSounds) {
            this.PromptSounds = PromptSounds;
        }

        public RecordManagerBean getRecordManager() {
            return RecordManager;
        }

        public void setRecordManager(RecordManagerBean RecordManager) {
            this.RecordManager = RecordManager;
        }

        public TfcardManagerBean getTfcardManager() {
            return TfcardManager;
        }

        public void setTfcardManager(TfcardManagerBean TfcardManager) {
            this.TfcardManager = TfcardManager;
        }

        public List<ChannelInfoBean> getChannelInfo() {
            return ChannelInfo;
        }

        public void setChannelInfo(List<ChannelInfoBean> ChannelInfo) {
            this.ChannelInfo = ChannelInfo;
        }

        public LedPwmBean getLedPwm() {
            return ledPwm;
        }

        public void setLedPwm(LedPwmBean ledPwm) {
            this.ledPwm = ledPwm;
        }

        /**
         * Four int flags for the LED and PIR settings. The values are stored exactly as received,
         * with no range check, so a flag field can hold any int, not just 0 or 1.
         */
        public static class LedPwmBean{

            private int leftPIR;
            private int rightPIR;
            //switch是Java关键字，需单独指定json字段名
            @SerializedName("switch")
            private int newSwitch;
            private int flashingSwitch;

            public int getLeftPIR() {
                return leftPIR;
            }

            public void setLeftPIR(int leftPIR) {
                this.leftPIR = leftPIR;
            }

            public int getRightPIR() {
                return rightPIR;
            }

            public void setRightPIR(int rightPIR) {
                this.rightPIR = rightPIR;
            }

            /**
             * The accessors follow the Java field name newSwitch, but the annotation keeps the
             * serialized key as switch. Renaming the field or these methods does not change the
             * key.
             */
            public int getNewSwitch() {
                return newSwitch;
            }

            public void setNewSwitch(int newSwitch) {
                this.newSwitch = newSwitch;
            }

            public int getFlashingSwitch() {
                return flashingSwitch;
            }

            public void setFlashingSwitch(int flashingSwitch) {
                this.flashingSwitch = flashingSwitch;
            }
        }

        /**
         * Holds the device's identity and firmware values, all as strings. Any ordering a caller
         * does on them is textual: "10" sorts before "9".
         */
        public static class DeviceInfoBean {

            private String ID;
            private String Model;
            private String FWVersion;
            private String FWMagic;
            private String OEMNumber;

            /**
             * The accessors are listed in a different order from the fields. Only the field names
             * matter for mapping.
             */
            public String getOEMNumber() {
                return OEMNumber;
            }

            public void setOEMNumber(String OEMNumber) {
                this.OEMNumber = OEMNumber;
            }

            public String getFWVersion() {
                return FWVersion;
            }

            public void setFWVersion(String FWVersion) {
                this.FWVersion = FWVersion;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getFWMagic() {
                return FWMagic;
            }

            public void setFWMagic(String FWMagic) {
                this.FWMagic = FWMagic;
            }
        }

        /**
         * Every mode here is a free string, not an enum, so an unknown value from the device is
         * kept unchanged and nothing rejects it.
         */
        public static class ModeSettingBean {

            private String SceneMode;
            private String IRCutFilterMode;
            private boolean AudioEnabled;
            private String ConvenientSetting;
            /**
             * imageStyle is lowercase while its neighbours are capitalized, so its key differs in
             * case from theirs.
             */
            private String imageStyle;
            private String Definition;

            /**
             * isAudioEnabled uses the JavaBeans is-prefix for a boolean, but the key still comes
             * from the field name AudioEnabled. The primitive reads false both when the value is
             * false and when it is absent.
             */
            public boolean isAudioEnabled() {
                return AudioEnabled;
            }

            public void setAudioEnabled(boolean AudioEnabled) {
                this.AudioEnabled = AudioEnabled;
            }

            public String getSceneMode() {
                return SceneMode;
            }

            public void setSceneMode(String SceneMode) {
                this.SceneMode = SceneMode;
            }

            public String getIRCutFilterMode() {
                return IRCutFilterMode;
            }

            public void setIRCutFilterMode(String IRCutFilterMode) {
                this.IRCutFilterMode = IRCutFilterMode;
            }

            public String getConvenientSetting() {
                return ConvenientSetting;
            }

            public void setConvenientSetting(String ConvenientSetting) {
                this.ConvenientSetting = ConvenientSetting;
            }

            public String getImageStyle() {
                return imageStyle;
            }

            public void setImageStyle(String imageStyle) {
                this.imageStyle = imageStyle;
            }

            public String getDefinition() {
                return Definition;
            }

            public void setDefinition(String Definition) {
                this.Definition = Definition;
            }
        }

        /**
         * Alarm settings combine a motion detection block, two boolean flags and a schedule list.
         */
        public static class AlarmSettingBean {

            private MotionDetectionBean MotionDetection;
            /**
             * These flags are primitives, so an absent value and an explicit false look the same
             * to a caller.
             */
            private boolean MessagePushEnabled;
            /**
             * Nothing here links ScheduleSupport to MessagePushSchedule: the list can be filled
             * while the flag is false, and the reverse.
             */
            private boolean ScheduleSupport;
            /**
             * Stays null when absent. Entries keep their input order.
             */
            private List<MessagePushScheduleBean> MessagePushSchedule;

            public MotionDetectionBean getMotionDetection() {
                return MotionDetection;
            }

            public void setMotionDetection(MotionDetectionBean MotionDetection) {
                this.MotionDetection = MotionDetection;
            }

            public boolean isMessagePushEnabled() {
                return MessagePushEnabled;
            }

            public void setMessagePushEnabled(boolean MessagePushEnabled) {
                this.MessagePushEnabled = MessagePushEnabled;
            }

            public boolean isScheduleSupport() {
                return ScheduleSupport;
            }

            public void setScheduleSupport(boolean ScheduleSupport) {
                this.ScheduleSupport = ScheduleSupport;
            }

            public List<MessagePushScheduleBean> getMessagePushSchedule() {
                return MessagePushSchedule;
            }

            public void setMessagePushSchedule(List<MessagePushScheduleBean> MessagePushSchedule) {
                this.MessagePushSchedule = MessagePushSchedule;
            }

            /**
             * Enabled is a primitive that defaults to false. SensitivityLevel is a string stored
             * without validation.
             */
            public static class MotionDetectionBean {

                private boolean Enabled;
                private String SensitivityLevel;

                public boolean isEnabled() {
                    return Enabled;
                }

                public void setEnabled(boolean Enabled) {
                    this.Enabled = Enabled;
                }

                public String getSensitivityLevel() {
                    return SensitivityLevel;
                }

                public void setSensitivityLevel(String SensitivityLevel) {
                    this.SensitivityLevel = SensitivityLevel;
                }
            }

            /**
             * Schedule entry with begin and end times held as strings, never parsed here, so an
             * end earlier than its begin is kept as given. id defaults to 0 when absent.
             * TFcardRecordScheduleBean has the same shape but is a separate type, so a change to
             * one does not carry over to the other.
             */
            public static class MessagePushScheduleBean {

                private int id;
                private String Weekday;
                private String BeginTime;
                private String EndTime;

                public String getWeekday() {
                    return Weekday;
                }

                public void setWeekday(String Weekday) {
                    this.Weekday = Weekday;
                }

                public String getBeginTime() {
                    return BeginTime;
                }

                public void setBeginTime(String BeginTime) {
                    this.BeginTime = BeginTime;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String EndTime) {
                    this.EndTime = EndTime;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }

        /**
         * Time settings: current time and zone in TimeSync, and daylight saving rules in
         * DaylightSavingTime. Either can be null.
         */
        public static class SystemOperationBean {

            private TimeSyncBean TimeSync;
            private DaylightSavingTimeBean DaylightSavingTime;

            public TimeSyncBean getTimeSync() {
                return TimeSync;
            }

            public void setTimeSync(TimeSyncBean TimeSync) {
                this.TimeSync = TimeSync;
            }

            public DaylightSavingTimeBean getDaylightSavingTime() {
                return DaylightSavingTime;
            }

            public void setDaylightSavingTime(DaylightSavingTimeBean DaylightSavingTime) {
                this.DaylightSavingTime = DaylightSavingTime;
            }

            public static class TimeSyncBean {

                /**
                 * UTCTime is a string copied as-is, and TimeZone is an int with no conversion or
                 * range check here.
                 */
                private String UTCTime;
                private int TimeZone;

                public String getUTCTime() {
                    return UTCTime;
                }

                public void setUTCTime(String UTCTime) {
                    this.UTCTime = UTCTime;
                }

                public int getTimeZone() {
                    return TimeZone;
                }

                public void setTimeZone(int TimeZone) {
                    this.TimeZone = TimeZone;
                }
            }

            /**
             * Enabled and Offset are primitives, so when absent they read false and 0. Week holds
             * the rule entries.
             */
            public static class DaylightSavingTimeBean {

                private boolean Enabled;
                private int Offset;
                /**
                 * The list field named Week and the int field Week inside WeekBean belong to
                 * different classes, so they never clash.
                 */
                private List<WeekBean> Week;

                public boolean isEnabled() {
                    return Enabled;
                }

                public void setEnabled(boolean Enabled) {
                    this.Enabled = Enabled;
                }

                public int getOffset() {
                    return Offset;
                }

                public void setOffset(int Offset) {
                    this.Offset = Offset;
                }

                public List<WeekBean> getWeek() {
                    return Week;
                }

                public void setWeek(List<WeekBean> Week) {
                    this.Week = Week;
                }

                /**
                 * A rule entry that stores its Type string and five ints without bounds checks. A
                 * Month of 13 or a Minute of 75 is kept exactly as given.
                 */
                public static class WeekBean {

                    private String Type;
                    private int Month;
                    private int Week;
                    private int Weekday;
                    private int Hour;
                    private int Minute;

                    public String getType() {
                        return Type;
                    }

                    public void setType(String Type) {
                        this.Type = Type;
                    }

                    public int getMonth() {
                        return Month;
                    }

                    public void setMonth(int Month) {
                        this.Month = Month;
                    }

                    public int getWeek() {
                        return Week;
                    }

                    /**
                     * The lowercase parameter lets the assignment reach the capitalized field Week
                     * directly.
                     */
                    public void setWeek(int week) {
                        Week = week;
                    }

                    public int getWeekday() {
                        return Weekday;
                    }

                    public void setWeekday(int Weekday) {
                        this.Weekday = Weekday;
                    }

                    public int getHour() {
                        return Hour;
                    }

                    public void setHour(int Hour) {
                        this.Hour = Hour;
                    }

                    public int getMinute() {
                        return Minute;
                    }

                    public void setMinute(int Minute) {
                        this.Minute = Minute;
                    }
                }
            }
        }

        /**
         * Enabled defaults to false, and Type is a free string.
         */
        public static class PromptSoundsBean {

            private boolean Enabled;
            private String Type;

            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getType() {
                return Type;
            }

            public void setType(String Type) {
                this.Type = Type;
            }
        }

        /**
         * Mode is a free string, and UseIOAlarm is a primitive that defaults to false.
         */
        public static class RecordManagerBean {

            private boolean UseIOAlarm;
            private String Mode;

            public String getMode() {
                return Mode;
            }

            public void setMode(String Mode) {
                this.Mode = Mode;
            }

            public boolean isUseIOAlarm() {
                return UseIOAlarm;
            }

            public void setUseIOAlarm(boolean UseIOAlarm) {
                this.UseIOAlarm = UseIOAlarm;
            }
        }

        /**
         * Both space sizes are strings, so a caller has to parse them before doing any arithmetic,
         * and a non-numeric value is stored unchanged.
         */
        public static class TfcardManagerBean {

            private String Status;
            private String TotalSpacesize;
            private String LeaveSpacesize;
            private boolean ScheduleSupport;
            /**
             * The underscore in TFcard_recordSchedule is kept in the field and in both accessors,
             * so the key keeps that exact spelling.
             */
            private List<TFcardRecordScheduleBean> TFcard_recordSchedule;

            public String getTotalSpacesize() {
                return TotalSpacesize;
            }

            public void setTotalSpacesize(String TotalSpacesize) {
                this.TotalSpacesize = TotalSpacesize;
            }

            public String getLeaveSpacesize() {
                return LeaveSpacesize;
            }

            public void setLeaveSpacesize(String LeaveSpacesize) {
                this.LeaveSpacesize = LeaveSpacesize;
            }

            public String getStatus() {
                return Status;
            }

            public void setStatus(String Status) {
                this.Status = Status;
            }

            public boolean isScheduleSupport() {
                return ScheduleSupport;
            }

            public void setScheduleSupport(boolean ScheduleSupport) {
                this.ScheduleSupport = ScheduleSupport;
            }

            public List<TFcardRecordScheduleBean> getTFcard_recordSchedule() {
                return TFcard_recordSchedule;
            }

            public void setTFcard_recordSchedule(List<TFcardRecordScheduleBean> TFcard_recordSchedule) {
                this.TFcard_recordSchedule = TFcard_recordSchedule;
            }

            /**
             * Same fields as MessagePushScheduleBean. id defaults to 0, and the times are unparsed
             * strings.
             */
            public static class TFcardRecordScheduleBean {

                private int id;
                private String Weekday;
                private String BeginTime;
                private String EndTime;

                public String getWeekday() {
                    return Weekday;
                }

                public void setWeekday(String Weekday) {
                    this.Weekday = Weekday;
                }

                public String getBeginTime() {
                    return BeginTime;
                }

                public void setBeginTime(String BeginTime) {
                    this.BeginTime = BeginTime;
                }

                public String getEndTime() {
                    return EndTime;
                }

                public void setEndTime(String EndTime) {
                    this.EndTime = EndTime;
                }

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }
            }
        }

        /**
         * One entry per channel, read from the ChannelInfo list. All the descriptive fields are
         * strings.
         */
        public static class ChannelInfoBean {

            /**
             * Channel is a primitive int, so a missing value reads 0, which is the same as an
             * explicit channel 0.
             */
            private int Channel;
            private String OdmNum;
            private String SerialNum;
            private String Model;
            private String Version;
            private String FWMagic;
            /**
             * Enabled defaults to false when absent.
             */
            private boolean Enabled;
            private String DeviceType;

            public int getChannel() {
                return Channel;
            }

            public void setChannel(int Channel) {
                this.Channel = Channel;
            }

            public boolean isEnabled() {
                return Enabled;
            }

            public void setEnabled(boolean Enabled) {
                this.Enabled = Enabled;
            }

            public String getModel() {
                return Model;
            }

            public void setModel(String Model) {
                this.Model = Model;
            }

            public String getVersion() {
                return Version;
            }

            public void setVersion(String Version) {
                this.Version = Version;
            }

            public String getOdmNum() {
                return OdmNum;
            }

            public void setOdmNum(String OdmNum) {
                this.OdmNum = OdmNum;
            }

            public String getSerialNum() {
                return SerialNum;
            }

            public void setSerialNum(String SerialNum) {
                this.SerialNum = SerialNum;
            }

            public String getFWMagic() {
                return FWMagic;
            }

            public void setFWMagic(String FWMagic) {
                this.FWMagic = FWMagic;
            }

            public String getDeviceType() {
                return DeviceType;
            }

            public void setDeviceType(String DeviceType) {
                this.DeviceType = DeviceType;
            }
        }
    }
}
