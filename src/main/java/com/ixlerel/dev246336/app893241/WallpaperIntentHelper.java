/*
 * Answers two fixed build switches for the wallpaper flow, both false, and offers
 * startFallbackHandler, which opens the system's wallpaper picker from the given activity.
 */
package com.ixlerel.dev246336.app893241;

import android.app.Activity;
import android.content.Intent;

/**
 * How the wallpaper is handed to other apps. The "Set as" chooser is used from API 9 on without being
 * forced, and this build names no fallback handler, so when no app takes the chooser the gallery
 * sets the wallpaper itself.
 */
public final class WallpaperIntentHelper {
	/**
	 * These are compile-time constants, so any caller branching on them takes the same branch in
	 * every run of this build.
	 */
	private static final boolean CHOOSER_FORCED = false;

	private static final boolean FALLBACK_HANDLER = false;

	private WallpaperIntentHelper() {
	}

	public static boolean isChooserForced() {
		return CHOOSER_FORCED;
	}

	public static boolean hasFallbackHandler() {
		return FALLBACK_HANDLER;
	}

	/** Opens the system's wallpaper picker. */
	public static void startFallbackHandler(Activity activity) {
		// If nothing handles ACTION_SET_WALLPAPER, startActivity throws ActivityNotFoundException;
		// this method does not catch it.
		activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
	}
}
