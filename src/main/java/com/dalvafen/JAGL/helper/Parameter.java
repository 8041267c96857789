/*
 * Holds int constants for the display layer: screen display modes, how source images are split
 * across screens, split-screen layouts, mounting positions and transform kinds. The groups reuse
 * the same small numbers, so a value only has meaning together with the group it was read from,
 * and passing one group's constant where another is expected compiles without complaint.
 */
package com.dalvafen.JAGL.helper;

public class Parameter {
    /**
     * Display mode values are not contiguous: they run 0 to 7, then jump to 11, 17 and 18, so they
     * cannot serve as a dense range for loops or array indexes.
     */
    public static final int SCRN_NORMAL = 0;              //!< 正常显示
    public static final int SCRN_HEMISPHERE = 1;          //!< 半球
    public static final int SCRN_CYLINDER = 2;            //!< 圆柱
    public static final int SCRN_EXPAND = 3;              //!< 四分屏(并排)
    public static final int SCRN_UPDOWN = 4;              //!< 上下
    public static final int SCRN_FOUR = 5;                //!< 四分屏
    public static final int SCRN_VR = 6;                  //!< VR
    public static final int SCRN_SPHERE = 7;              //!< 全景
    public static final int SCRN_PANORAMA = 11;           //!< 新全景
    public static final int SCRN_VR_SPHERE = 17;          //!< 新VR
    public static final int SCRN_STITCH2 = 18;            //!< 新双镜头

    /**
     * Split-mapping kinds numbered 0 to 3; they share values with the display modes and split
     * layouts.
     */
    public static final int SCREEN_SINGLE_2_SINGLE = 0;  ///< 1分割到1
    public static final int SCREEN_SINGLE_2_MULTI = 1;   ///< 1分割到多个
    public static final int SCREEN_MULTI_2_SINGLE = 2;   ///< 多个分割到1
    public static final int SCREEN_MULTI_2_MULTI = 3;    ///< 多个分割到多个

    /**
     * Split layouts are consecutive from 0 to 6, each with its grid noted beside it.
     */
    public static final int SCRN_SPLIT_ONE = 0;                             //!< 一分屏 (1*1)
    public static final int SCRN_SPLIT_FOUR = 1;                            //!< 四分屏 (2*2)
    public static final int SCRN_SPLIT_SIX = 2;                             //!< 六分屏 (2*3)
    public static final int SCRN_SPLIT_EIGHT = 3;                           //!< 八分屏 (2*4)
    public static final int SCRN_SPLIT_NINE = 4;                            //!< 九分屏 (3*3)
    public static final int SCRN_SPLIT_THIRTEEN = 5;                        //!< 13分屏 (3*4)
    public static final int SCRN_SPLIT_SIXTEEN = 6;                         //!< 十六分屏 (4*4)

    /**
     * The two mounting sets number ceiling and wall the opposite way round: GLES_CEIL is 0 but
     * OOB_CEIL is 1, and GLES_WALL is 1 but OOB_WALL is 0, so moving between sets needs an
     * explicit mapping, not the raw value.
     */
    public static class Install {
        public static final int GLES_CEIL = 0;
        public static final int GLES_WALL = 1;
        public static final int OOB_WALL = 0;
        public static final int OOB_CEIL = 1;
        public static final int OOB_TABLE = 2;
    }

    /**
     * Transform kinds numbered 0 to 2.
     */
    public static class Transform {
        public static final int POSITION = 0;
        public static final int SCALE = 1;
        public static final int ROTATE = 2;
    }
}
