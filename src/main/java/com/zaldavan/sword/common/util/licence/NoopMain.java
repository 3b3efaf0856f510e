/*
 * Entry point that does nothing: main ignores its arguments and returns at once.
 */
package com.zaldavan.sword.common.util.licence;

public class NoopMain {
	public static void main(String[] args) {

	}
}
