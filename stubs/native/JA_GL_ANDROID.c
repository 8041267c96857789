/* Stand-in for the maker's native GL video renderer (libJA_GL_ANDROID, over libJA_GL and libJA_Util):
 * every native method of com.dalvafen.JAGL.JAGLRender. It draws nothing; per renderer handle it keeps
 * whether a frame came since the last draw (GLHandleMessage then reports a drawn frame), each window's
 * loading state, and the window layout: screen count, split mode (1, 4, 6, 8, 9, 13 or 16 windows a
 * page), page and selected window. Everything else does nothing and returns 0, false or NULL. */
#include <jni.h>

static const int PER_PAGE[] = {1, 4, 6, 8, 9, 13, 16};
static struct { volatile int frame; volatile jboolean loading[64]; int screens, split, page, selected; } gl[16];
static int handles;
#define G (gl[a0 & 15])
#define FRAME() __sync_lock_test_and_set(&G.frame, 1)
#define LOADING(i, on) do { if ((i) >= 0 && (i) < 64) G.loading[i] = (on); } while (0)
#define PER (PER_PAGE[G.split])

#define R(name) Java_com_dalvafen_JAGL_JAGLRender_##name

JNIEXPORT void JNICALL R(GLEnableGrid)(JNIEnv *env, jobject thiz, jlong a0, jboolean a1, jint a2) { }
JNIEXPORT jlong JNICALL R(GLInit)(JNIEnv *env, jobject thiz, jint w, jint h, jstring a2) {
    jlong a0 = __sync_add_and_fetch(&handles, 1);
    G.frame = 0; G.screens = 1; G.split = G.page = G.selected = 0;
    return a0;
}
JNIEXPORT void JNICALL R(GLSetBorderColor)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLSetTexture)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3, jint a4) { FRAME(); }
JNIEXPORT void JNICALL R(GLUpdateTextureRGBA)(JNIEnv *env, jobject thiz, jlong a0, jlong a1, jint a2, jint a3, jint a4) { FRAME(); }
JNIEXPORT void JNICALL R(GLUpdateTextureRGBABuffer)(JNIEnv *env, jobject thiz, jlong a0, jbyteArray a1, jint a2, jint a3, jint a4) { FRAME(); }
JNIEXPORT void JNICALL R(GLUpdateOSDTextureBuffer)(JNIEnv *env, jobject thiz, jlong a0, jbyteArray a1, jint a2, jint a3) { }
JNIEXPORT void JNICALL R(GLDraw)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT jboolean JNICALL R(GLHandleMessage)(JNIEnv *env, jobject thiz, jlong a0) { return __sync_lock_test_and_set(&G.frame, 0) ? JNI_TRUE : JNI_FALSE; }
JNIEXPORT void JNICALL R(GLResizeView)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLUpdateCircle)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jint a3, jlong a4) { }
JNIEXPORT void JNICALL R(GLSwitchMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2, jboolean a3) { }
JNIEXPORT jlong JNICALL R(GLStartAnimation)(JNIEnv *env, jobject thiz, jlong a0, jfloatArray a1, jint a2, jint a3, jint a4, jint a5, jint a6, jint a7, jint a8, jint a9, jint a10) { return 0; }
JNIEXPORT void JNICALL R(GLDoubleTap)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLStopAnimation)(JNIEnv *env, jobject thiz, jlong a0, jlong a1, jint a2) { }
JNIEXPORT jint JNICALL R(GLGetSelected)(JNIEnv *env, jobject thiz, jlong a0) { return G.selected; }
JNIEXPORT jboolean JNICALL R(GLSetSplitMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jboolean a2) {
    if (a1 < 0 || a1 > 6) return JNI_FALSE;
    G.split = a1; G.page = G.selected / PER;
    return JNI_TRUE;
}
JNIEXPORT void JNICALL R(GLSetPage)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jboolean a2, jboolean a3) { G.page = a1; }
JNIEXPORT void JNICALL R(GLRequestDraw)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLMouseDblClick)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT jint JNICALL R(GLGetPage)(JNIEnv *env, jobject thiz, jlong a0) { return G.page; }
JNIEXPORT jint JNICALL R(GLGetPageCount)(JNIEnv *env, jobject thiz, jlong a0) { return (G.screens + PER - 1) / PER; }
JNIEXPORT jint JNICALL R(GLGetSplitMode)(JNIEnv *env, jobject thiz, jlong a0) { return G.split; }
JNIEXPORT void JNICALL R(GLSetDualMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLSetAutoStitchMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT void JNICALL R(GLSetInstallMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1, jint a2) { }
JNIEXPORT jint JNICALL R(GLGetInstallMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return 0; }
JNIEXPORT jint JNICALL R(GLGetScreenMode)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return 0; }
JNIEXPORT jint JNICALL R(GLGetSubIndexSelected)(JNIEnv *env, jobject thiz, jlong a0) { return 0; }
JNIEXPORT void JNICALL R(GLSetSelected)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { G.selected = a1; G.page = a1 / PER; }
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
JNIEXPORT jint JNICALL R(GLGetScreenCount)(JNIEnv *env, jobject thiz, jlong a0) { return G.screens; }
JNIEXPORT void JNICALL R(GLSetScreenCount)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { G.screens = a1; }
JNIEXPORT void JNICALL R(GLTransformObject)(JNIEnv *env, jobject thiz, jlong a0, jfloat a1, jfloat a2, jfloat a3, jint a4, jint a5, jint a6, jint a7) { }
JNIEXPORT void JNICALL R(GLSetDistortionParameter)(JNIEnv *env, jobject thiz, jlong a0, jlong a1, jint a2, jfloat a3, jint a4) { }
JNIEXPORT void JNICALL R(GLUpdateViewAngle)(JNIEnv *env, jobject thiz, jlong a0, jfloat a1, jint a2) { }
JNIEXPORT void JNICALL R(GLDestroy)(JNIEnv *env, jobject thiz, jlong a0) { }
JNIEXPORT void JNICALL R(GLStartLoadingAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { LOADING(a1, JNI_TRUE); }
JNIEXPORT void JNICALL R(GLStopLoadingAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { LOADING(a1, JNI_FALSE); }
JNIEXPORT jboolean JNICALL R(GLGetLoadingAnimationState)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { return a1 >= 0 && a1 < 64 ? G.loading[a1] : JNI_FALSE; }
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
JNIEXPORT jboolean JNICALL R(GLGetScreenVisible)(JNIEnv *env, jobject thiz, jlong a0, jint a1) {
    return a1 >= G.page * PER && a1 < (G.page + 1) * PER && a1 < G.screens ? JNI_TRUE : JNI_FALSE;
}
JNIEXPORT void JNICALL R(GLCleanAnimation)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
JNIEXPORT void JNICALL R(GLForceDraw)(JNIEnv *env, jobject thiz, jlong a0, jint a1) { }
