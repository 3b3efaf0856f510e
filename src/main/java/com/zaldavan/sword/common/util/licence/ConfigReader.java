/*
 * Holds licence-module settings in one eagerly created instance whose Properties receive built-in
 * defaults at construction. Getters return a raw value, parse it as an int, or resolve it as a
 * classpath resource into a decoded file path; LicenceUpdater reads and writes its records at the
 * hard id file path resolved here.
 */
package com.zaldavan.sword.common.util.licence;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Properties;

public class ConfigReader {
	private static ConfigReader instance = new ConfigReader();

	private Properties properties = new Properties();

	private ConfigReader() {
		loadDefaults("/conf.prop");
	}

	public static ConfigReader getInstance() {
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
		return this.getResourcePath(pathName);
	}

	public String getKeyFilePath() {
		String pathName = properties.getProperty("keyfile");
		return this.getResourcePath(pathName);
	}

	public String getResourcePath(String name) {
		// A leading slash makes getResource search from the classpath root; null is returned when
		// the resource cannot be found.
		URL url = this.getClass().getResource(name);
		if (url == null) {
			return null;
		}
		try {
			// URL paths are percent-encoded, so decoding turns for example %20 back into a space
			// before the path is used as a file name.
			return URLDecoder.decode(url.getPath(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			ConsoleLogger.getInstance().error(e.getMessage(), e);
		}
		return null;
	}

	public String getLogFilePath() {
		// Returned as stored, without resolving it against the classpath.
		return properties.getProperty("logfile");
	}

	public String getWinCommand() {
		return properties.getProperty("wincommand");
	}

	public String getCommand() {
		return properties.getProperty("command");
	}

	/**
	 * For osName "Linux" the result is "/linuxhard".
	 */
	public String buildHardCommand(String osName) {
		return "/" + osName.toLowerCase() + "hard";
	}

	private int getIntProperty(String name) {
		// parseInt throws NumberFormatException when the key has no value or a non-numeric one;
		// with the defaults, trial gives 30 and temp gives 7.
		return Integer.parseInt(properties.getProperty(name));
	}

	private void loadDefaults(String propFileName) {
		// set defaults
		properties.put("logfile", "/logconfigration.properties");
		properties.put("wincommand", "/winhard.exe");
		properties.put("command", "/hard");
		properties.put("othercommand", "/hard");
		properties.put("hardidfile", "/hardid.xml");
		properties.put("keyfile", "/csskey.xml");
		properties.put("trial", "30");
		properties.put("temp", "7");
	}
}
