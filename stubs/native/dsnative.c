/*
 * Stand-in for the game's native library dsnative: it takes the AssetManager that
 * XNGameNativeActivity hands it and decodes nothing.
 */
#include <jni.h>

JNIEXPORT void JNICALL
Java_com_cy_xngame_XNGameNativeActivity_initreadFromAssets(JNIEnv *env, jobject activity, jobject assetManager)
{
    (void) env;
    (void) activity;
    (void) assetManager;
}
