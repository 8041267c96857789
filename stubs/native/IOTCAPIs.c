/* Stand-in for the maker's P2P (TUTK IOTC) library, loaded by v3/manager/VideoManager (libIOTCAPIs.so): not rebuilt; no Java entry points; the device connector is a Java stand-in. */
#include <jni.h>
