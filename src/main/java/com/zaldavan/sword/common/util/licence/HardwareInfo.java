/*
 * Returns a hardware information string from the native method b(), loading the HardInfoGenor
 * library on first use and caching a non-null result. When loading or the native call fails, the
 * error is logged to CssLogger and null is returned, and the next call tries again because the
 * cache is still null.
 */
package com.zaldavan.sword.common.util.licence;

public class HardwareInfo {
	private static String cachedHardInfo = null;

	private native static String b();

	/**
	 * 获得本机硬件信息，首次调用时加载本地库。
	 *
	 * @return 硬件信息，获取失败时为 null
	 */
	public static String getHardInfo() {
		if (cachedHardInfo == null) {
			// 初始化动态库
			try {
				CssLogger.getInstance().info("begin load HardInfoGenor");
				System.loadLibrary("HardInfoGenor");
				CssLogger.getInstance().info("success load HardInfoGenor");
				// 直接调用本地方法获得硬件信息
				cachedHardInfo = b();
			} catch (Throwable ex) {
				// 获得硬件信息失败
				CssLogger.getInstance().error(ex.getMessage(), ex);
			}
		}
		return cachedHardInfo;
	}
}
