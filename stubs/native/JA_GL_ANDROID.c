/* Stand-in for the maker's native GL video renderer (libJA_GL_ANDROID, over libJA_GL and libJA_Util):
 * every native method of com.dalvafen.JAGL.JAGLRender, doing nothing and returning 0, false or NULL. */
#include <jni.h>

#define R(name) Java_com_dalvafen_JAGL_JAGLRender_##name

JNIEXPORT void JNICALL R(GLEnableGrid)(JNIEnv *env, jobject thiz, jlong a0, jboolean a1, jint a2) { }
JNIEXPORT jlong JNICALL R(GLInit)(JNIEnv *env, jobject thiz, jint a0, jint a1, jstring a2) { return 0; }
JNIEXPORT void JNICALL R(GLSetBorderColor)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLSetTexture)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3, jint a4) { }
JNIEXPORT void JNICALL R(GLUpdateTextureRGBA)(JNIEnv *env, jobject thiz, jlong a0, jlong a1, jint a2, jint a3, jint a4) { }
JNIEXPORT void JNICALL R(GLUpdateTextureRGBABuffer)(JNIEnv *env, jobject thiz, jlong a0, jbyteArray a1, jint a2, jint a3, jint a4) { }
JNIEXPORT void JNICALL R(GLUpdateOSDTextureBuffer)(JNIEnv *env, jobject thiz, jlong a0, jbyteArray a1, jint a2, jint a3) { }
JNIEXPORT void JNICALL R(GLDraw)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT jboolean JNICALL R(GLHandleMessage)(JNIEnv *env, jobject thiz, jlong a0) { return JNI_FALSE; }
JNIEXPORT void JNICALL R(GLResizeView)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLUpdateCircle)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3, jlong a4) { }
JNIEXPORT void JNICALL R(GLSwitchMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jboolean a3) { }
JNIEXPORT jlong JNICALL R(GLStartAnimation)(JNIEnv *env, jobject thiz, jlong a0, jfloatArray a1, jint a2, jint a3, jint a4, jint a5, jint a6, jint a7, jint a8, jint a9, jint a10) { return 0; }
JNIEXPORT void JNICALL R(GLDoubleTap)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLStopAnimation)(JNIEnv *env, jobject thiz, jlong a0, jlong a1, jint a2) { }
JNIEXPORT jint JNICALL R(GLGetSelected)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT jboolean JNICALL R(GLSetSplitMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jboolean a2) { return JNI_FALSE; }
JNIEXPORT void JNICALL R(GLSetPage)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jboolean a2, jboolean a3) { }
JNIEXPORT void JNICALL R(GLRequestDraw)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLMouseDblClick)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT jint JNICALL R(GLGetPage)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT jint JNICALL R(GLGetPageCount)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT jint JNICALL R(GLGetSplitMode)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT void JNICALL R(GLSetDualMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLSetAutoStitchMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLSetInstallMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT jint JNICALL R(GLGetInstallMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return 0; }
JNIEXPORT jint JNICALL R(GLGetScreenMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return 0; }
JNIEXPORT jint JNICALL R(GLGetSubIndexSelected)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT void JNICALL R(GLSetSelected)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLTapOrMouseDown)(JNIEnv *env, jobject thiz, jlong a0, jboolean a1, jint a2, jint a3) { }
JNIEXPORT void JNICALL R(GLTapOrMouseUp)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLTapOrMouseWheel)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3) { }
JNIEXPORT void JNICALL R(GLStopAnimationOperator)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT void JNICALL R(GLStopMouseAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLTapOrMouseMove)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jboolean a3) { }
JNIEXPORT jintArray JNICALL R(GLDetectCropRGBA)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jintArray a3, jintArray a4, jint a5) { return NULL; }
JNIEXPORT void JNICALL R(GLResetPosition)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT jfloatArray JNICALL R(GLGetObjectPosition)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3, jint a4) { return NULL; }
JNIEXPORT void JNICALL R(GLGetObjectPositionWeb)(JNIEnv *env, jobject thiz, jlong a0, jfloatArray a1, jint a2, jint a3, jint a4, jint a5) { }
JNIEXPORT jint JNICALL R(GLGetScreenCount)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT void JNICALL R(GLSetScreenCount)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLTransformObject)(JNIEnv *env, jobject thiz, jlong a0, jfloat a1, jfloat a2, jfloat a3, jint a4, jint a5, jint a6, jint a7) { }
JNIEXPORT void JNICALL R(GLSetDistortionParameter)(JNIEnv *env, jobject thiz, jlong a0, jlong a1, jint a2, jfloat a3, jint a4) { }
JNIEXPORT void JNICALL R(GLUpdateViewAngle)(JNIEnv *env, jobject thiz, jlong a0, jfloat a1, jint a2) { }
JNIEXPORT void JNICALL R(GLDestroy)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT void JNICALL R(GLStartLoadingAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLStopLoadingAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT jboolean JNICALL R(GLGetLoadingAnimationState)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return JNI_FALSE; }
JNIEXPORT void JNICALL R(GLSetFishEyeParameter)(JNIEnv *env, jobject thiz, jlong a0, jfloat a1, jfloat a2, jfloat a3, jfloat a4, jfloat a5, jfloat a6, jint a7, jint a8) { }
JNIEXPORT void JNICALL R(GLFMSetCircleOptions)(JNIEnv *env, jobject thiz, jlong a0, jfloat a1, jfloat a2, jfloat a3, jint a4, jint a5) { }
JNIEXPORT void JNICALL R(GLFMEnabledCircle)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT jfloatArray JNICALL R(GLFMGetCircleOptions)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { return NULL; }
JNIEXPORT void JNICALL R(GLSetupMotionTrackingOptions)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLStartMotionTracking)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLStopMotionTracking)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT jlong JNICALL R(GLGetScreenRawData)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3, jint a4) { return 0; }
JNIEXPORT jint JNICALL R(GLGetCurrentModeSelected)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return 0; }
JNIEXPORT void JNICALL R(GLInvisibleTransformObject)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jfloat a2, jfloat a3, jfloat a4, jint a5, jint a6, jint a7, jint a8) { }
JNIEXPORT jboolean JNICALL R(GLGetScreenVisible)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return JNI_FALSE; }
JNIEXPORT void JNICALL R(GLCleanAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLForceDraw)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
