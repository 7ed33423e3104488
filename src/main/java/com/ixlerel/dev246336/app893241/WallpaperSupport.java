/*
 * A single compile-time switch; isDisabled always returns false in this build.
 */
package com.ixlerel.dev246336.app893241;

/** The build's switch for the "Set as wallpaper" action. */
public final class WallpaperSupport {
	private static final boolean DISABLED = false;

	private WallpaperSupport() {
	}

	public static boolean isDisabled() {
		return DISABLED;
	}
}
