/* Stand-in for the engine's native library libcocos2dcpp, which cannot be had: each native
 * method of AppActivity prints one line with the Java thread, its name and its arguments, to
 * standard output and, when ENGINE_LOG names a file, to the end of that file. */
#include <jni.h>
#include <stdarg.h>
#include <stdio.h>
#include <stdlib.h>

static void say(JNIEnv *env, const char *fmt, ...) {
    jclass threadClass = (*env)->FindClass(env, "java/lang/Thread");
    jobject thread = (*env)->CallStaticObjectMethod(env, threadClass,
        (*env)->GetStaticMethodID(env, threadClass, "currentThread", "()Ljava/lang/Thread;"));
    jstring name = (*env)->CallObjectMethod(env, thread,
        (*env)->GetMethodID(env, threadClass, "getName", "()Ljava/lang/String;"));
    const char *threadName = (*env)->GetStringUTFChars(env, name, NULL);
    char line[512];
    va_list args;
    va_start(args, fmt);
    vsnprintf(line, sizeof line, fmt, args);
    va_end(args);
    printf("[%s] %s\n", threadName, line);
    fflush(stdout);
    const char *path = getenv("ENGINE_LOG");
    FILE *log = path ? fopen(path, "a") : NULL;
    if (log) {
        fprintf(log, "[%s] %s\n", threadName, line);
        fclose(log);
    }
    (*env)->ReleaseStringUTFChars(env, name, threadName);
}

static void sayArray(JNIEnv *env, char *out, size_t size, jintArray array) {
    jsize n = (*env)->GetArrayLength(env, array);
    jint *values = (*env)->GetIntArrayElements(env, array, NULL);
    size_t used = snprintf(out, size, "[");
    for (jsize i = 0; i < n && used < size; i++)
        used += snprintf(out + used, size - used, i ? ",%d" : "%d", values[i]);
    if (used < size)
        snprintf(out + used, size - used, "]");
    (*env)->ReleaseIntArrayElements(env, array, values, JNI_ABORT);
}

#define CALL(name) \
    JNIEXPORT void JNICALL Java_com_renronex_bkxkp_AppActivity_##name(JNIEnv *env, jclass c) { \
        say(env, #name "()"); }
#define SWITCH(name) \
    JNIEXPORT void JNICALL Java_com_renronex_bkxkp_AppActivity_##name(JNIEnv *env, jclass c, jboolean on) { \
        say(env, #name "(%s)", on ? "true" : "false"); }

CALL(interactionFaild)
CALL(interactionSuccess)
CALL(exitApplication)
SWITCH(setSDKExitWindowEnable)
SWITCH(setTariffEnable)
SWITCH(setGiftTypeAEnable)
SWITCH(setGiftTypeBEnable)
SWITCH(setPurchesButtonEnable)
SWITCH(setComplaintsEnable)
SWITCH(setShowAbout)
SWITCH(setShowMore)
SWITCH(setLuckOrTime)
SWITCH(setCoincidenceInterfaceEnable)
SWITCH(setFingerEnable)
SWITCH(setLollipopEnable)
SWITCH(setCarnivalEnable)
SWITCH(setPauseCallBackJava)

JNIEXPORT void JNICALL Java_com_renronex_bkxkp_AppActivity_setDelayTimeEnable(
        JNIEnv *env, jclass c, jboolean on, jfloat delay) {
    say(env, "setDelayTimeEnable(%s, %g)", on ? "true" : "false", delay);
}

JNIEXPORT void JNICALL Java_com_renronex_bkxkp_AppActivity_putActivitiesPrize(
        JNIEnv *env, jclass c, jint count, jintArray types, jintArray nums) {
    char typeText[200], numText[200];
    sayArray(env, typeText, sizeof typeText, types);
    sayArray(env, numText, sizeof numText, nums);
    say(env, "putActivitiesPrize(%d, %s, %s)", count, typeText, numText);
}
