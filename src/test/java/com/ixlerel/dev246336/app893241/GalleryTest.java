/*
 * Checks the gallery right after launch: an action-bar title with no Up arrow, four square
 * thumbnails each showing its own photo, column counts that follow the display width, and a full
 * rebind served from the cache without waiting. Each test calls AppStart.launch, which empties
 * ImageCache, so the tests do not depend on their order.
 */
package com.ixlerel.dev246336.app893241;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryTest {
	@Test
	public void galleryShowsEveryPhotoAsSquareThumbnail() throws Exception {
		Activity gallery = AppStart.launch();
		ActionBar bar = ((AppCompatActivity) gallery).getSupportActionBar();
		assertEquals("Photo Gallery", bar.getTitle());
		// Masking with DISPLAY_HOME_AS_UP isolates the Up bit; 0 means no Up arrow on the gallery.
		assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
		ImageView[] thumbnails = AppStart.thumbnails(gallery);
		assertEquals(4, thumbnails.length);
		for (int i = 0; i < thumbnails.length; i++) {
			BitmapDrawable picture = (BitmapDrawable) thumbnails[i].getDrawable();
			// A matching centre pixel shows that thumbnail i holds photo i, not merely some photo.
			assertEquals(AppStart.photoColour(i), picture.getBitmap().getPixel(120, 160));
			// Width equal to height checks that the thumbnails are square.
			assertEquals(thumbnails[i].getWidth(), thumbnails[i].getHeight());
		}
	}

	@Test
	public void columnsFillTheDisplayWidth() throws Exception {
		// xxhdpi is density 3, so 360dp is 1080px, which three columns of 360px fill exactly.
		RuntimeEnvironment.setQualifiers("w360dp-h640dp-port-xxhdpi");
		assertGrid(3, 360);
		// 1920 / 360 leaves a remainder, so a sixth column is added and the thumbnails shrink.
		RuntimeEnvironment.setQualifiers("w640dp-h360dp-land-xxhdpi");
		// 640dp at density 3 is 1920px; six columns of 320px fill it exactly.
		assertGrid(6, 320);
	}

	private static void assertGrid(int columns, int thumbnailPx) throws Exception {
		Activity gallery = AppStart.launch();
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		assertEquals(columns, ((GridLayoutManager) recycler.getLayoutManager()).getSpanCount());
		// The width is read from the first visible thumbnail after the pictures have loaded.
		assertEquals(thumbnailPx, AppStart.thumbnails(gallery)[0].getWidth());
	}

	@Test
	public void reboundThumbnailsComeFromTheCacheAtOnce() throws Exception {
		Activity gallery = AppStart.launch();
		ImageView[] thumbnails = AppStart.thumbnails(gallery);
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// Rebinds every visible item after the first round of loads has filled the cache.
		recycler.getAdapter().notifyDataSetChanged();
		AppStart.idle();
		for (ImageView thumbnail : thumbnails) {
			// The gallery clears the tag only when the cache hands the picture back at once.
			assertNull(thumbnail.getTag());
		}
	}
}
