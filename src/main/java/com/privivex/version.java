/*
 * Holds the library version string as a compile-time constant.
 */
package com.privivex;

public class version {
	public static final String VER = "1.3_1";
}
