/*
 * Stand-in for the game's native library (libhunter): the real one is the cocos2d-x game itself.
 * It logs each number that the Java side sends to the game through android.util.Log, tag "Game".
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_jp_co_zenrerix_hunter_StarsMainActivity_MrNCallC(JNIEnv *env, jclass clazz, jint nNum)
{
    char text[16];
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");

    snprintf(text, sizeof text, "%d", (int) nNum);
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, text));
}
