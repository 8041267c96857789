package com.dalvafen.JAGL.pojo;

/**
 * One gyro-sensor sample that came with the video.
 */
public class SensorInfo {
    /** Set while the next sample is the first one (used for calibration). */
    public static boolean FIRST_FLAG = true;

    private final long mTimeStamp;
    private final double mX;
    private final double mY;
    private final double mZ;

    public SensorInfo(long timeStamp, double x, double y, double z) {
        mTimeStamp = timeStamp;
        mX = x;
        mY = y;
        mZ = z;
    }

    public long getTimeStamp() {
        return mTimeStamp;
    }

    public double getX() {
        return mX;
    }

    public double getY() {
        return mY;
    }

    public double getZ() {
        return mZ;
    }
}
