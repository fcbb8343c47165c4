package com.priribex.animation;

/**
 * The animation pair for the next screen change: a screen that opens another one stores it here,
 * and its own onPause plays it with overridePendingTransition and resets it, so it plays once.
 */
public class ActivityTransition {

	public static int enterAnim;

	public static int exitAnim;

	public static void setTransition(int enter, int exit) {
		enterAnim = enter;
		exitAnim = exit;
	}

	public static void reset() {
		enterAnim = 0;
		exitAnim = 0;
	}
}
