/* Stand-in for the maker's GL renderer core under libJA_GL_ANDROID (libJA_GL.so): not rebuilt; it has no Java entry points, loading it is all JAGLRender needs. */
#include <jni.h>
