/*
 * Works out a hardware identifier by running a configured external command, then caches the result
 * in a static field for later calls. getHardId chooses the Windows or Unix branch from os.name,
 * and each branch resolves a command path through ConfigReader. runCommand accepts only exit code
 * 0 with standard output that starts with "Hardid". Failures are logged to ConsoleLogger and leave
 * the cache null, so a later call tries again.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.InputStream;

/**
 * 获运行的本机硬件地址
 *
 */
public class HardwareIdProvider {

    private static String hardId = null;

    public static String getHardId() {
        if (hardId == null) {
            try {
                String os = System.getProperty("os.name").toUpperCase();
                if (os.startsWith("WINDOWS")) {
                    readWindowsHardId();
                } else {
                    readUnixHardId(os);
                }
            } catch (Throwable e) {
            	ConsoleLogger.getInstance().error(e.getMessage(), e);
            }
        }
        return HardwareIdProvider.hardId;
    }

    private static void readWindowsHardId() throws Exception {
        String command = ConfigReader.getInstance().getWinCommand();
        String command_windows = ConfigReader.getInstance()
                .getResourcePath(command);
        // Strips the first character of the resolved path before the command runs.
        String arg = command_windows.substring(1);
        hardId = runCommand(arg);
    }

    private static void readUnixHardId(String os) throws Exception {
        String command = null;
        if (os.startsWith("LINUX")) {
            command = ConfigReader.getInstance().getCommand();
        } else {
            // Any non-Linux, non-Windows system gets a command built from its upper-cased OS name.
            command = ConfigReader.getInstance().buildHardCommand(os);
        }
        String command_unix = ConfigReader.getInstance()
                .getResourcePath(command);
        hardId = runCommand(command_unix);
    }

    private static String runCommand(String command) throws Exception {
        Process p = Runtime.getRuntime().exec(command);
        // Waits for the process to exit before reading anything, and then reads only as many bytes
        // as available() reports.
        int r = p.waitFor();

        String ret = null;
        if (r != 0) {
        	ConsoleLogger.getInstance().info(command + " execute error value=" + r); //$NON-NLS-1$
            InputStream err = p.getErrorStream();
            byte[] bb = new byte[err.available()];
            err.read(bb);
            ret = new String(bb);
            ret = ret.trim();
            throw new Exception("\u05b4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + ret);
        } else {
            InputStream out = p.getInputStream();
            int len = out.available();
            // Empty output and output without the prefix both throw an exception with an empty
            // message.
            if (len <= 0) {
                throw new Exception("");
            }
            byte[] bb = new byte[len];
            out.read(bb);
            ret = new String(bb);
            ret = ret.trim();
            // 输出以 "Hardid" 开头，去掉前缀即为硬件标识
            if (ret.startsWith("Hardid")) {
                // substring(6) drops exactly "Hardid", so "HardidX9" yields "X9".
                return ret.substring(6);
            }
            throw new Exception("");
        }
    }

}
