/* Stand-in for the AnySDK framework's native libPluginProtocol, which RootActivity loads: it
 * binds AnySDKActivity.nativeLoadPlugins and loads no plugin. */
#include <jni.h>

JNIEXPORT void JNICALL Java_com_anysdk_framework_unity_AnySDKActivity_nativeLoadPlugins(JNIEnv *env, jclass cls) {
}
