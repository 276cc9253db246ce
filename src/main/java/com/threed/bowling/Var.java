/*
 * Holds one shared string constant, read statically without creating an instance.
 */
package com.threed.bowling;

public class Var {
	public static final String FLURRY_ID = "YOUR_FLURRY_ID";
}
