/*
 * Drives the tap from the gallery to the detail screen. openPhoto clicks a thumbnail, checks that
 * the recorded intent carries the position as index_position, and starts that intent itself, since
 * Robolectric records started activities rather than launching them. The tests then check that the
 * detail screen shows the tapped photo with an Up arrow, and that Up starts the gallery with
 * CLEAR_TOP and finishes the detail screen.
 */
package com.ixlerel.dev246336.app893241;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoContentTest {
	/** Taps the thumbnail at position and starts the screen that the tap asks for. */
	private static Activity openPhoto(int position) throws Exception {
		Activity gallery = AppStart.launch();
		// Waits for the thumbnails so the child views exist before one is clicked.
		AppStart.thumbnails(gallery);
		((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(position).performClick();
		Intent started = shadowOf(gallery).getNextStartedActivity();
		// The default of -1 makes a missing extra fail here instead of passing for position 0.
		assertEquals(position, started.getIntExtra("index_position", -1));
		return AppStart.start(started);
	}

	@Test
	public void tappedThumbnailOpensThatPhoto() throws Exception {
		Activity content = openPhoto(2);
		assertEquals(Photogallery_1598600897_1631a88039_Content.class, content.getClass());
		BitmapDrawable photo = (BitmapDrawable) ((ImageView) content.findViewById(R.id.photo)).getDrawable();
		// The asset's centre pixel shows that index 2 reached the detail screen's image view.
		assertEquals(AppStart.photoColour(2), photo.getBitmap().getPixel(120, 160));
		ActionBar bar = ((AppCompatActivity) content).getSupportActionBar();
		// The Up bit is set because the detail screen's parent class loads, which makes
		// isParentReachable true.
		assertEquals(ActionBar.DISPLAY_HOME_AS_UP, bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
	}

	@Test
	public void upReturnsToTheGalleryAndCloses() throws Exception {
		Activity content = openPhoto(1);
		// clickMenuItem sends android.R.id.home through onOptionsItemSelected; true means
		// AndromoActivity handled it itself.
		assertTrue(shadowOf(content).clickMenuItem(android.R.id.home));
		Intent up = shadowOf(content).getNextStartedActivity();
		// The gallery is the first loadable class named in activity_001_classes.
		assertEquals(Photogallery_1598600897_1631a88039.class.getName(), up.getComponent().getClassName());
		assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue(content.isFinishing());
	}
}
