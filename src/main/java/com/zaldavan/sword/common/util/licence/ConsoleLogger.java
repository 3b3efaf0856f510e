/*
 * Console logger with one shared instance that prints every message to System.out whatever its
 * level, so the debug, info and error variants behave alike. Stack traces of a passed Throwable
 * are printed only when the system property keydebug is "1".
 */
package com.zaldavan.sword.common.util.licence;

import java.io.PrintStream;

public class ConsoleLogger {
	private PrintStream out = System.out;

	private static ConsoleLogger instance = new ConsoleLogger();

	private ConsoleLogger() {
	}

	public static synchronized ConsoleLogger getInstance() {
		return instance;
	}

	public void debug(final Object message) {
		out.println(message);
	}

	private boolean isKeyDebugEnabled() {
		return "1".equals(System.getProperty("keydebug"));
	}

	public void debug(final Object message, final Throwable t) {
		out.println(message);
		if (isKeyDebugEnabled()) {
			// printStackTrace writes to System.err, so the trace and the message above may end up
			// in different streams.
			t.printStackTrace();
		}
	}

	public void info(final Object message) {
		out.println(message);
	}

	public void info(final Object message, final Throwable t) {
		out.println(message);
		if (isKeyDebugEnabled()) {
			t.printStackTrace();
		}
	}

	public void error(final Object message) {
		out.println(message);
	}

	public void error(final Object message, final Throwable t) {
		out.println(message);
		if (isKeyDebugEnabled()) {
			t.printStackTrace();
		}
	}
}
