package com.lordara.connect.pojo.play;

import java.io.Serializable;
import java.util.List;

/**
 * A device's configuration message ("VCON" JSON). Field names are the JSON keys.
 */
public class VConInfo implements Serializable {
    private String Version;
    private String Method;
    private IPCamClass IPCam;
    private AuthorizationClass Authorization;

    public String getVersion() { return Version; }
    public String getMethod() { return Method; }
    public void setMethod(String method) { Method = method; }
    public IPCamClass getIPCam() { return IPCam; }
    public void setIPCam(IPCamClass IPCam) { this.IPCam = IPCam; }
    public AuthorizationClass getAuthorization() { return Authorization; }

    public static class AuthorizationClass implements Serializable {
        private String Verify;
        private String username;
        private String password;

        public String getVerify() { return Verify; }
        public String getUsername() { return username; }
        public String getPassword() { return password; }
    }

    public static class IPCamClass implements Serializable {
        private DeviceInfoClass DeviceInfo;
        private AlarmSettingClass AlarmSetting;
        private RecordManagerClass RecordManager;
        private TfcardManagerClass TfcardManager;
        private DoorbellManagerClass DoorbellManager;
        private LedPwmClass ledPwm;
        private OsscloudSettingClass OsscloudSetting;
        private FaceManagerClass FaceManager;

        public DeviceInfoClass getDeviceInfo() { return DeviceInfo; }
        public AlarmSettingClass getAlarmSetting() { return AlarmSetting; }
        public RecordManagerClass getRecordManager() { return RecordManager; }
        public TfcardManagerClass getTfcardManager() { return TfcardManager; }
        public DoorbellManagerClass getDoorbellManager() { return DoorbellManager; }
        public LedPwmClass getLedPwm() { return ledPwm; }
        public OsscloudSettingClass getOsscloudSetting() { return OsscloudSetting; }
        public FaceManagerClass getFaceManager() { return FaceManager; }
        public void setFaceManager(FaceManagerClass faceManager) { FaceManager = faceManager; }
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
        private HumanoidDetectionClass HumanoidDetection;
        private boolean MessagePushEnabled;

        public MotionDetectionClass getMotionDetection() { return MotionDetection; }
        public HumanoidDetectionClass getHumanoidDetection() { return HumanoidDetection; }
        public boolean isMessagePushEnabled() { return MessagePushEnabled; }
        public void setMessagePushEnabled(boolean enabled) { MessagePushEnabled = enabled; }
    }

    public static class MotionDetectionClass implements Serializable {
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
        public void setTotalSpacesize(String size) { TotalSpacesize = size; }
        public String getLeaveSpacesize() { return LeaveSpacesize; }
        public void setLeaveSpacesize(String size) { LeaveSpacesize = size; }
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

    public static class LedPwmClass implements Serializable {
        private int leftPIR;
        private int rightPIR;
        private String SensitivityLevel;
        private int DurationSec;

        public int getLeftPIR() { return leftPIR; }
        public void setLeftPIR(int value) { leftPIR = value; }
        public int getRightPIR() { return rightPIR; }
        public void setRightPIR(int value) { rightPIR = value; }
        public String getSensitivityLevel() { return SensitivityLevel; }
        public void setSensitivityLevel(String level) { SensitivityLevel = level; }
        public int getDurationSec() { return DurationSec; }
        public void setDurationSec(int seconds) { DurationSec = seconds; }
    }

    public static class OsscloudSettingClass implements Serializable {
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
        private String opt;
        private FaceInfo2Class faceInfo;
        private List<FaceInfoClass> faceList;
        private ModifyInfoClass modifyInfo;

        public void setOpt(String opt) { this.opt = opt; }
        public void setFaceInfo(FaceInfo2Class faceInfo) { this.faceInfo = faceInfo; }
        public void setFaceList(List<FaceInfoClass> faceList) { this.faceList = faceList; }
        public void setModifyInfo(ModifyInfoClass modifyInfo) { this.modifyInfo = modifyInfo; }

        public static class FaceInfoClass implements Serializable {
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
            private String oldName;
            private String newName;
            private int type;

            public void setOldName(String oldName) { this.oldName = oldName; }
            public void setNewName(String newName) { this.newName = newName; }
            public void setType(int type) { this.type = type; }
        }
    }
}
