/*
 * Stand-ins of the JNI libraries Info3Util_cmccjl, Info2Util_cmccjl and Info, which the tree
 * lacks. They hand out the values of stubs/keys.properties, compiled in by stubs/native/build.sh
 * (DES_KEY, SIGN_SALT, INFO_A, INFO_B); the server stand-ins read the same file.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL Java_com_talletia_traffic_utils_mobile_Info3Util_getMsg(JNIEnv *env, jclass cls, jobject context)
{
    return (*env)->NewStringUTF(env, DES_KEY);
}

JNIEXPORT jstring JNICALL Java_com_talletia_traffic_utils_Info2Util_getMsg(JNIEnv *env, jclass cls)
{
    return (*env)->NewStringUTF(env, SIGN_SALT);
}

JNIEXPORT jstring JNICALL Java_com_talletia_traffic_util_InfoUtil_getInfoA(JNIEnv *env, jclass cls, jobject context)
{
    return (*env)->NewStringUTF(env, INFO_A);
}

JNIEXPORT jstring JNICALL Java_com_talletia_traffic_util_InfoUtil_getInfoB(JNIEnv *env, jclass cls, jobject context)
{
    return (*env)->NewStringUTF(env, INFO_B);
}
