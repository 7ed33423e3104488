/*
 * Follows the share path end to end. Choosing menu item 1 on the fourth thumbnail must start a
 * titled chooser that wraps ACTION_SEND. The stream URI must resolve through FileAssetProvider to
 * a JPEG type and to the photo's exact bytes. A second test opens an asset path that does not
 * exist and expects FileNotFoundException.
 */
package com.ixlerel.dev246336.app893241;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.FileNotFoundException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
	/**
	 * Must equal the provider's authority; whatever follows the slash becomes the asset path.
	 */
	private static final String PROVIDER = "content://com.ixlerel.dev246336.app893241.provider.FileAssetProvider/";

	@Test
	public void sharedStreamGivesThePhotosBytes() throws Exception {
		Activity gallery = AppStart.launch();
		AppStart.thumbnails(gallery);
		// Position 3 is the fourth thumbnail; item 1 is Share in the photo menu.
		AppStart.choose(gallery, 3, 1);
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		ContentResolver resolver = gallery.getContentResolver();
		// The type comes from FileAssetProvider.getType guessing from the .jpg name.
		assertEquals("image/jpeg", resolver.getType(stream));
		try (InputStream in = resolver.openInputStream(stream)) {
			// Equal bytes show the photo is streamed as stored, not re-encoded.
			assertArrayEquals(AppStart.photoBytes(3), in.readAllBytes());
		}
	}

	@Test
	public void pathWithoutAssetIsNotFound() throws Exception {
		Activity gallery = AppStart.launch();
		Uri missing = Uri.parse(PROVIDER + AppStart.PHOTO_DIR + "missing.jpg");
		// The IOException from openFd reaches the resolver's caller as FileNotFoundException.
		assertThrows(FileNotFoundException.class, () -> gallery.getContentResolver().openInputStream(missing));
	}
}
