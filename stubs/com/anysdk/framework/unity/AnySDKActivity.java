// Stand-in for the AnySDK framework's Unity bridge: only the native call that RootActivity makes.
package com.anysdk.framework.unity;

public class AnySDKActivity {

	/** Bound to stubs/PluginProtocol.c, which loads no plugin. */
	public static native void nativeLoadPlugins();
}
