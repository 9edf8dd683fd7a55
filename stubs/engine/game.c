/*
 * Stand-in for the game's native engine (libgame), which is not in this repository: it exports the
 * natives of market.AWRenderer and market.AWView. It keeps the text given to nativeLoadConf and
 * hands it back through Native.OnConfXML when focus is lost (the game saves then), and answers
 * nativeMouseUp(x, y) with Native.OnMessage("x,y"). The other natives do nothing.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static char *conf = NULL;

static void callNative(JNIEnv *env, const char *name, const char *text)
{
	jclass bridge = (*env)->FindClass(env, "com/pelnonex/icarus/free/market/Native");
	jmethodID method = (*env)->GetStaticMethodID(env, bridge, name, "(Ljava/lang/String;)V");
	(*env)->CallStaticVoidMethod(env, bridge, method, (*env)->NewStringUTF(env, text));
}

JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWRenderer_nativeInit(JNIEnv *env, jclass cls, jstring path) {}
JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWRenderer_nativeReload(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWRenderer_nativeResize(JNIEnv *env, jclass cls, jint w, jint h) {}
JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWRenderer_nativeRender(JNIEnv *env, jclass cls) {}
JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWRenderer_nativeClose(JNIEnv *env, jclass cls) {}

JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWRenderer_nativeLoadConf(JNIEnv *env, jclass cls, jstring text)
{
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	free(conf);
	conf = strdup(chars);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWView_nativeMouseDown(JNIEnv *env, jclass cls, jfloat x, jfloat y) {}
JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWView_nativeMouseMove(JNIEnv *env, jclass cls, jfloat x, jfloat y) {}

JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWView_nativeMouseUp(JNIEnv *env, jclass cls, jfloat x, jfloat y)
{
	char text[32];
	snprintf(text, sizeof text, "%d,%d", (int) x, (int) y);
	callNative(env, "OnMessage", text);
}

JNIEXPORT void JNICALL Java_com_pelnonex_icarus_free_market_AWView_nativeHasFocus(JNIEnv *env, jclass cls)
{
	if (conf != NULL) {
		callNative(env, "OnConfXML", conf);
	}
}
