/*
 * Finds a hardware identifier by running an external command chosen from resource configuration,
 * then caches it in a static field. getHardId picks the Windows or Unix branch from the os.name
 * property. Each branch resolves a command path through ResourceConfig and passes it to
 * runCommand, which waits for the process and strips a "Hardid" prefix from its standard output.
 * Any failure is logged and leaves the cache null, so the next call runs the command again.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class HardwareId {

    /**
     * Stays null until a command run succeeds, which makes getHardId retry on every call until
     * then.
     */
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
                CssLogger.getInstance().info("" + HardwareId.hardId);
            } catch (Throwable e) {
                CssLogger.getInstance().error(e.getMessage(), e);
            }
        }
        return HardwareId.hardId;
    }

	private static void readWindowsHardId() throws Exception {
		String command = ResourceConfig.getInstance().getWinCommand();
		String command_windows = ResourceConfig.getInstance().getResourcePath(
				command);
		// Drops the first character of the resolved path before running it; for example,
		// "/C:/tools/id.exe" would become "C:/tools/id.exe".
		String arg = command_windows.substring(1);
		HardwareId.hardId = runCommand(arg);
	}

	private static void readUnixHardId(String os) throws Exception {
		String command = null;
		String arg = null;
		// Linux uses a fixed configured command with no argument, while any other non-Windows
		// system gets a command built from the upper-cased OS name.
		if (os.startsWith("LINUX")) {
			command = ResourceConfig.getInstance().getCommand();
			arg = null;
		} else {
			arg = ResourceConfig.getInstance().buildHardCommand(os);
			command = arg;
		}
		String command_unix = ResourceConfig.getInstance()
				.getResourcePath(command);
		HardwareId.hardId = runCommand(command_unix);
	}

    private static String runCommand(String command) throws Exception {
        CssLogger.getInstance().info("command=" + command);
        Process p = null;
        p = Runtime.getRuntime().exec(command);
        // Blocks until the process exits, and only then reads its output or error stream.
        int r = p.waitFor();

        String ret = null;
        if (r != 0) {
        	CssLogger.getInstance().info(command + " execute error value=" + r); //$NON-NLS-1$
        	InputStream err = p.getErrorStream();
        	// The buffer is sized from available(), which counts only the bytes readable at that
        	// moment without blocking.
        	byte[] bb = new byte[err.available()];
        	err.read(bb);
        	ret = new String(bb);
        	ret = ret.trim();
            throw new Exception("\u05b4\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd:" + ret);
        } else {
        	InputStream out = p.getInputStream();
        	int len = out.available();
        	// Empty standard output counts as a failure and ends in an exception with an empty
        	// message.
        	if (len <= 0) {
        		throw new Exception("");
        	}
        	byte[] bb = new byte[len];
        	out.read(bb);
        	ret = new String(bb);
        	ret = ret.trim();
        	CssLogger.getInstance().info("get=" + ret);
        	// 输出以 "Hardid" 开头，去掉前缀即为硬件标识
        	if (ret.startsWith("Hardid")) {
        		// Removes exactly the six characters of "Hardid", so "HardidABC123" yields
        		// "ABC123".
        		return ret.substring(6);
        	}
            throw new Exception("");
        }
	}

    private static String defaultValue() {
    	return "";
    }
    
	private static String readMacAddress() {
	  String netAdd ="";
	  try {
	     String localip= InetAddress.getLocalHost().getHostAddress();//获得本机IP
	     CssLogger.getInstance().info("exec command=nbtstat -a " + localip);
	     Process pp = Runtime.getRuntime().exec("nbtstat -a " + localip);//windows下的命令，显示信息中包含有MAC地址信息
	     InputStreamReader ir=new InputStreamReader(pp.getInputStream());
	     LineNumberReader input = new LineNumberReader(ir);
	     String line;
	     while((line=input.readLine())!=null){
	         // The label must start after the second character of the line, and the value begins
	         // 14 characters past the label's start, which skips "MAC Address = ". After
	         // lower-casing and dash removal, "  MAC Address = 00-1A-2B" gives "001a2b".
	         if( line.indexOf("MAC Address")>1){
	             netAdd = line.substring(line.indexOf("MAC Address")+14, line.length());
	             netAdd = netAdd.toLowerCase().replaceAll("-","");
	             break;
	         }
	     }
	 }catch(UnknownHostException e){
	     CssLogger.getInstance().info(e.getMessage()+"" ,e);
	 }catch(IOException e){
	     CssLogger.getInstance().info(e.getMessage(),e);
	 }
	 // Stays an empty string when the host lookup or the command fails, or when no line matches.
	 return netAdd;
	}
}
