/* Stand-in for the maker's NAT traversal library, loaded by v3/manager/VideoManager (libjnnat.so): not rebuilt; no Java entry points. */
#include <jni.h>
