/*
 * Log4j-backed logger with one shared instance, configured in code to write the csscipher logger
 * at ERROR level to a rolling ./keydebug.log file. Under that level, debug and info calls return
 * early and only error calls are written. The Throwable overloads hand t.getCause() to log4j, so
 * the stack trace logged is the cause's, and none appears when the cause is null.
 */
package com.zaldavan.sword.common.util.licence;

import java.util.Properties;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

public class CssLogger {
	private Logger logger = null;

	private static CssLogger instance = new CssLogger();

	private CssLogger() {
		Properties props = new Properties();
		props.put("log4j.logger.csscipher", "ERROR, csscipher");
		props.put("log4j.appender.csscipher",
				"org.apache.log4j.RollingFileAppender");
		props.put("log4j.appender.csscipher.File", "./keydebug.log");
		// The file rolls over at 1MB and keeps up to 10 numbered backups.
		props.put("log4j.appender.csscipher.MaxFileSize", "1MB");
		props.put("log4j.appender.csscipher.MaxBackupIndex", "10");
		props.put("log4j.appender.csscipher.layout",
				"org.apache.log4j.PatternLayout");
		props.put("log4j.appender.csscipher.layout.ConversionPattern",
				"%d %-5p %m%n");
		// PropertyConfigurator applies these properties to log4j when the class initialises,
		// before any caller can obtain the instance.
		PropertyConfigurator.configure(props);
		logger = Logger.getLogger("csscipher");
	}

	public static synchronized CssLogger getInstance() {
		return instance;
	}

	public void debug(final Object message) {
		if (!logger.isDebugEnabled()) {
			return;
		}
		logger.debug(message);
	}

	public void debug(final Object message, final Throwable t) {
		if (!logger.isDebugEnabled()) {
			return;
		}
		logger.debug(message, t.getCause());
	}

	public void info(final Object message) {
		if (!logger.isInfoEnabled()) {
			return;
		}
		logger.info(message);
	}

	public void info(final Object message, final Throwable t) {
		if (!logger.isInfoEnabled()) {
			return;
		}
		logger.info(message, t.getCause());
	}

	public void error(final Object message) {
		logger.error(message);
	}

	public void error(final Object message, final Throwable t) {
		logger.error(message, t.getCause());
	}
}
