/* Stand-in for the maker's P2P data-transfer (TUTK RDT) library, loaded by v3/manager/VideoManager (libRDTAPIs.so): not rebuilt; no Java entry points. */
#include <jni.h>
