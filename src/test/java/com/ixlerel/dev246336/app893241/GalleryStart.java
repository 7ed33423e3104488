/*
 * Launches the gallery and waits for its thumbnails. Prints the screen's class and title, how many
 * visible thumbnails got a picture out of the adapter's item count, and the grid's span count. It
 * then draws the whole decor view into a bitmap of the window's size and writes it as a PNG. The
 * class's native graphics mode gives the drawing real pixels.
 */
package com.ixlerel.dev246336.app893241;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command (not a test: surefire's default includes skip it). Launches the app's
 * launcher activity under Robolectric, prints what the gallery shows and saves it as target/gallery.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryStart {
	@Test
	public void start() throws Exception {
		Activity gallery = AppStart.launch();
		ImageView[] thumbnails = AppStart.thumbnails(gallery);
		// Counts only the laid-out children, so the printed count falls below the item count
		// whenever items are off screen.
		int shown = 0;
		for (ImageView thumbnail : thumbnails) {
			shown += thumbnail.getDrawable() != null ? 1 : 0;
		}
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		System.out.println("Screen: " + gallery.getClass().getSimpleName() + ", title \"" + gallery.getTitle() + "\"");
		System.out.println("Thumbnails with their picture: " + shown + " of " + recycler.getAdapter().getItemCount());
		System.out.println("Grid columns: " + ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		View window = gallery.getWindow().getDecorView();
		// Uses the laid-out decor size; a zero width or height would make createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new android.graphics.Canvas(picture));
		// A relative path resolved against the working directory; the target folder must already
		// exist or the stream fails to open.
		try (OutputStream out = new FileOutputStream("target/gallery.png")) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved the screen to target/gallery.png");
	}
}
