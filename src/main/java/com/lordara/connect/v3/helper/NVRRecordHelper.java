/*
 * Holds the NVR integer codes for record searches, trigger events and thumbnails, and maps an
 * event code to a thumbnail code. The Event and Thumb sets number the same kinds differently, so a
 * value from one must not be used as the other.
 */
package com.lordara.connect.v3.helper;

public class NVRRecordHelper {
    private NVRRecordHelper() {}

    /**
     * @param originType nvr的触发方式
     * @return 缩略类型
     */
    public static int getThumbTypeViaEventType(int originType) {
        // Each branch, default included, overwrites this start value.
        int type = Thumb.MOTION;
        // For example, event 7 gives thumb 2, event 0 gives thumb 1, and any unknown code such as
        // 3 falls to motion, giving 0.
        switch (originType) {
            case Event.ALL_EVENT:
                type = Thumb.ALL_EVENT;
                break;
            case Event.FACE_DECTECT:
                type = Thumb.FACE_DECTECT;
                break;
            case Event.MOTION:
            default:
                type = Thumb.MOTION;
                break;
        }
        return type;
    }

    public static class Search {
        private Search() {}

        public static final int MD_RECORD = 0;
        public static final int ALL_RECORD = 1;
        public static final int FD_RECORD = 2;
        /**
         * The combined search code is 4, not 3, so it is not the sum of the motion and face codes.
         */
        public static final int MD_FD_RECORD = 4;

        //录像源
        public static final int FROM_DISK = 0;
        public static final int FROM_CLOUD = 1;
    }

    public static class Event {
        private Event() {}
        public static final int ALL_EVENT = 0;
        public static final int MOTION = 1;
        public static final int FACE_DECTECT = 7;
    }

    public static class Thumb {
        private Thumb() {}
        public static final int MOTION = 0;
        public static final int ALL_EVENT = 1;
        public static final int FACE_DECTECT = 2;
    }
}
