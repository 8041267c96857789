/* Stand-in for the maker's FFmpeg build (avcodec), loaded by v3/manager/VideoManager (libavcodec.so): not rebuilt; no Java entry points; nothing is decoded here. */
#include <jni.h>
