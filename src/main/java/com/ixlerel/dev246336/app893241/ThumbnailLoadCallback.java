/*
 * Ties one load result to one ImageView. The view's tag is expected to hold the path the view
 * currently wants, and imageLoaded sets the drawable only when that tag still equals this
 * callback's path.
 */
package com.ixlerel.dev246336.app893241;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

/** Puts a loaded thumbnail into its view while the view still waits for that path. */
public class ThumbnailLoadCallback {
	private final ImageView view;

	private final String path;

	public ThumbnailLoadCallback(ImageView view, String path) {
		this.view = view;
		this.path = path;
	}

	public void imageLoaded(BitmapDrawable drawable) {
		// The view may have been rebound to another photo meanwhile.
		if (path.equals(view.getTag())) {
			view.setImageDrawable(drawable);
		}
	}
}
