/* Stand-in for the maker's FFmpeg build (avformat), loaded by v3/manager/VideoManager (libavformat.so): not rebuilt; no Java entry points; nothing is decoded here. */
#include <jni.h>
