/*
 * Stand-in for the native library HardInfoGenor that reads this machine's
 * hardware info: HardwareInfo.b() returns the id in /etc/machine-id, or null
 * where it can't be read.
 */
#include <jni.h>
#include <stdio.h>
#include <string.h>

JNIEXPORT jstring JNICALL
Java_com_zaldavan_sword_common_util_licence_HardwareInfo_b(JNIEnv *env, jclass cls)
{
	char id[128];
	FILE *f = fopen("/etc/machine-id", "r");
	if (f == NULL) {
		return NULL;
	}
	if (fgets(id, sizeof id, f) == NULL) {
		fclose(f);
		return NULL;
	}
	fclose(f);
	id[strcspn(id, "\r\n")] = '\0';
	return (*env)->NewStringUTF(env, id);
}
