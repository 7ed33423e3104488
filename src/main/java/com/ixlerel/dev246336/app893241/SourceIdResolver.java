/*
 * Reads an int extra from the activity's starting intent. A context that is not an Activity, a
 * null intent, or an intent without the extra all give -1.
 */
package com.ixlerel.dev246336.app893241;

import android.app.Activity;
import android.content.Context;

/** Resolves the id of the source that opened a screen. */
public final class SourceIdResolver {
	/**
	 * Whoever puts the id into an intent must use this exact key, or getSourceId returns -1.
	 */
	static final String EXTRA_SOURCE_ID = "source_id";

	private SourceIdResolver() {
	}

	/** The id that the starting intent carries under {@link #EXTRA_SOURCE_ID}, or -1 when none. */
	public static int getSourceId(Context context) {
		if (context instanceof Activity && ((Activity) context).getIntent() != null) {
			return ((Activity) context).getIntent().getIntExtra(EXTRA_SOURCE_ID, -1);
		}
		return -1;
	}
}
