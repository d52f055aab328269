package com.zenlanor.cma;

/**
 * Flags shared across the launcher.
 */
public final class LauncherFlags {
	/** Set when an icon is added to the workspace: a running download must look up its icon again. */
	public static boolean bubbleRefreshPending;
}
