/* Stand-in for the maker's Wi-Fi "smart link" library (libsmartlink.so) behind
 * com.app.jagles.smartlink.SmartLink (used by no screen): sends nothing, answers 0. */
#include <jni.h>

JNIEXPORT jint JNICALL Java_com_app_jagles_smartlink_SmartLink_smartLink(JNIEnv *env, jobject thiz, jstring ssid) { return 0; }
JNIEXPORT void JNICALL Java_com_app_jagles_smartlink_SmartLink_quitsmartLink(JNIEnv *env, jobject thiz) { }
JNIEXPORT void JNICALL Java_com_app_jagles_smartlink_SmartLink_smartLinkack(JNIEnv *env, jobject thiz) { }
