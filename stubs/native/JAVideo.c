/* Stand-in for the maker's video/player library, loaded by v3/manager/VideoManager (libJAVideo.so): not rebuilt; its player calls go through the Java stand-in GLVideoRender, so it has no entry points here. */
#include <jni.h>
