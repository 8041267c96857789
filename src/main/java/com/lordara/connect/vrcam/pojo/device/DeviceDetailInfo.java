/*
 * Serializable tree describing one device. The outer object holds a version string and three
 * nested parts. One part covers identity (model, serial, scene, mode), one covers time settings
 * (time zone plus a daylight-saving block), and one covers features (battery, LED PWM, PTZ). Each
 * part is a static nested class with plain accessors, so callers build the parts separately and
 * attach them through the outer setters. Any part left unset reads back as null.
 */
package com.lordara.connect.vrcam.pojo.device;

import java.io.Serializable;

public class DeviceDetailInfo implements Serializable {
    private static final long SerialVersionUID = 1L;
    private DeviceInfoClass deviceInfo;
    private TimeInfoClass timeInfo;
    private SpecialityClass speciality;
    private String version;

    public DeviceInfoClass getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfoClass deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public TimeInfoClass getTimeInfo() {
        return timeInfo;
    }

    public void setTimeInfo(TimeInfoClass timeInfo) {
        this.timeInfo = timeInfo;
    }

    public SpecialityClass getSpeciality() {
        return speciality;
    }

    public void setSpeciality(SpecialityClass speciality) {
        this.speciality = speciality;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Static and Serializable on its own, so it can be created and serialized without an outer
     * instance.
     */
    public static class SpecialityClass implements Serializable {
        private int battery;
        /**
         * Serializing this object succeeds only if the VConInfo.LedPwm value is null or itself
         * Serializable. Otherwise writeObject throws NotSerializableException.
         */
        private VConInfo.LedPwm ledPwm;
        private boolean ptz;

        public int getBattery() {
            return battery;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public VConInfo.LedPwm getLedPwm() {
            return ledPwm;
        }

        public void setLedPwm(VConInfo.LedPwm ledPwm) {
            this.ledPwm = ledPwm;
        }

        /**
         * ptz is a primitive, so it reads false until set, just as battery, timeZone and scene
         * read 0.
         */
        public boolean isPtz() {
            return ptz;
        }

        public void setPtz(boolean ptz) {
            this.ptz = ptz;
        }
    }

    public static class TimeInfoClass implements Serializable {
        private int timeZone;
        /**
         * The same rule applies here: a non-null VConInfo.DaylightSavingTimeClass must be
         * Serializable for the whole tree to be written.
         */
        private VConInfo.DaylightSavingTimeClass daylightSavingTime;

        public int getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(int timeZone) {
            this.timeZone = timeZone;
        }

        public VConInfo.DaylightSavingTimeClass getDaylightSavingTime() {
            return daylightSavingTime;
        }

        public void setDaylightSavingTime(VConInfo.DaylightSavingTimeClass daylightSavingTime) {
            this.daylightSavingTime = daylightSavingTime;
        }
    }

    /**
     * Model, serial and mode are free-form strings, and scene is an unchecked int. Nothing here
     * validates or normalises them.
     */
    public static class DeviceInfoClass implements Serializable {
        private String model;
        private String serial;
        private int scene;
        private String mode;

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getSerial() {
            return serial;
        }

        public void setSerial(String serial) {
            this.serial = serial;
        }

        public int getScene() {
            return scene;
        }

        public void setScene(int scene) {
            this.scene = scene;
        }

        public String getMode() {
            return mode;
        }

        public void setMode(String mode) {
            this.mode = mode;
        }
    }
}
