/* Stand-in for the maker's utility library under the GL renderer (libJA_Util.so): not rebuilt; it has no Java entry points, loading it is all JAGLRender needs. */
#include <jni.h>
