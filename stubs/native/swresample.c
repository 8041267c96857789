/* Stand-in for the maker's FFmpeg build (swresample), loaded by v3/manager/VideoManager (libswresample.so): not rebuilt; no Java entry points; nothing is decoded here. */
#include <jni.h>
