/*
 * Holds the same settings and defaults as ConfigReader in a separate shared instance, logging
 * through CssLogger, and also locates per-product key files. A product's key file is named by
 * prefixing the lowercased product code and an underscore to the shared key file name.
 * ProductStore opens it through openKeyStream.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

public class ResourceConfig {
	private static ResourceConfig instance = new ResourceConfig();

	private Properties properties = new Properties();

	private ResourceConfig() {
		loadDefaults("/conf.prop");
	}

	public static ResourceConfig getInstance() {
		return instance;
	}

	public int getTrialDays() {
		return getIntProperty("trial");
	}

	public int getTempDays() {
		return getIntProperty("temp");
	}

	public String getHardIdFilePath() {
		String pathName = properties.getProperty("hardidfile");
		return getResourcePath(pathName);
	}

	public String getLocalKeyPath(String code) {
        final String keyFile = properties.getProperty("keyfile");
        // The shared key file must be on the classpath, since its resolved path is the base the
        // local name is put into; the local file's existence is not checked.
        String result = getResourcePath(keyFile);
        final String resFile = keyFile.substring(1);
        // Without its slash, "/csskey.xml" is "csskey.xml"; for code "ABC" the local name is
        // "abc_csskey.xml", which replaces it in the resolved path.
        final String localKeyFile = code.toLowerCase()+"_"+resFile;
        // replaceFirst treats resFile as a regular expression, so its dot matches any character,
        // and only the first match in the path is replaced.
        result = result.replaceFirst(resFile, localKeyFile);
        return result;
	}

    public InputStream openKeyStream(String code) {
        final String keyFile = properties.getProperty("keyfile");
        // For code "ABC" this looks for /abc_csskey.xml at the classpath root.
        final String localKeyFile = "/"+code.toLowerCase()+"_"+keyFile.substring(1);
        InputStream inputStream = getClass().getResourceAsStream(localKeyFile);
        if (inputStream==null) {
          // Falls back to the shared /csskey.xml; null is returned when neither resource exists.
          inputStream = getClass().getResourceAsStream(keyFile);
        }
        return inputStream;
    }

	public String getResourcePath(String name) {
		URL url = this.getClass().getResource(name);
		// Logged at info level, which CssLogger's ERROR configuration suppresses.
		CssLogger.getInstance().info(name+":url="+url);
		if (url == null) {
			return null;
		}
		try {
			// Decoding turns percent-escapes such as %20 back into characters so the path can be
			// used as a file name.
			return URLDecoder.decode(url.getPath(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			CssLogger.getInstance().error(e.getMessage(), e);
		}
		return null;
	}

	public String getLogFilePath() {
		return properties.getProperty("logfile");
	}

	public String getWinCommand() {
		return properties.getProperty("wincommand");
	}

	public String getCommand() {
		return properties.getProperty("command");
	}

	public String buildHardCommand(String osName) {
		// For osName "Linux" the result is "/linuxhard".
		return "/" + osName.toLowerCase() + "hard";
	}

	private int getIntProperty(String name) {
		// parseInt throws NumberFormatException when the key has no value or a non-numeric one;
		// the defaults give 30 for trial and 7 for temp.
		return Integer.parseInt(properties.getProperty(name));
	}

	private void loadDefaults(String propFileName) {
		// set defaults
		properties.put("logfile", "/logconfigration.properties");
		properties.put("wincommand", "/winhard.exe");
		properties.put("command", "/hard");
		properties.put("hardidfile", "/hardid.xml");
		properties.put("keyfile", "/csskey.xml");
		properties.put("trial", "30");
		properties.put("temp", "7");
	}
}
