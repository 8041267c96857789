/* Stand-in for the maker's FFmpeg build (avutil), loaded by v3/manager/VideoManager (libavutil.so): not rebuilt; no Java entry points; nothing is decoded here. */
#include <jni.h>
