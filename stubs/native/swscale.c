/* Stand-in for the maker's FFmpeg build (swscale), loaded by v3/manager/VideoManager (libswscale.so): not rebuilt; no Java entry points; nothing is decoded here. */
#include <jni.h>
