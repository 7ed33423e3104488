/*
 * Covers the wallpaper menu flow. It checks the long-press menu's items and the copy written under
 * the public Pictures folder and inserted into MediaStore before an ACTION_ATTACH_DATA chooser. It
 * also checks the storage permission request with its rationale dialog, and the direct
 * WallpaperManager path when no app takes the chooser. startGallery grants storage before launch
 * only when asked, so the other tests go through the request. Inserts, started intents, permission
 * requests and toasts are read back through Robolectric shadows.
 */
package com.ixlerel.dev246336.app893241;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MenuItem;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

	/**
	 * Index of Set as wallpaper in the photo menu; Share is at index 1.
	 */
	private static final int SET_AS_WALLPAPER = 0;

	/**
	 * The grant is made on the application shadow before launch, so it holds from the gallery's
	 * first permission check.
	 */
	private static Activity startGallery(boolean storageGranted) throws Exception {
		if (storageGranted) {
			shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		}
		Activity gallery = AppStart.launch();
		AppStart.thumbnails(gallery);
		return gallery;
	}

	/** The file that the MediaStore row inserted at index names. */
	private static File insertedCopy(Activity gallery, int index) {
		// Insert statements are kept in call order, so index 0 is the first copy written.
		List<ShadowContentResolver.InsertStatement> inserts = shadowOf(gallery.getContentResolver()).getInsertStatements();
		// The DATA column holds the copy's absolute file path.
		return new File(inserts.get(index).getContentValues().getAsString(MediaStore.Images.Media.DATA));
	}

	@Test
	public void photoMenuOffersWallpaperAndShareForThatThumbnail() throws Exception {
		AlertDialog menu = AppStart.photoMenu(startGallery(false), 2);
		assertEquals("Photo", shadowOf(menu).getTitle());
		MenuItem wallpaper = (MenuItem) menu.getListView().getAdapter().getItem(0);
		MenuItem share = (MenuItem) menu.getListView().getAdapter().getItem(1);
		// Joins title, group id and item id so one assertion checks all three: group 1 and item id
		// 2.
		assertEquals("Set as wallpaper 1 2", wallpaper.getTitle() + " " + wallpaper.getGroupId() + " " + wallpaper.getItemId());
		// Share sits in group 3 and also has item id 2, so only the group tells the two items
		// apart.
		assertEquals("Share 3 2", share.getTitle() + " " + share.getGroupId() + " " + share.getItemId());
	}

	@Test
	public void setAsWallpaperCopiesThePhotoAndOffersTheCopy() throws Exception {
		Activity gallery = startGallery(true);
		AppStart.choose(gallery, 1, SET_AS_WALLPAPER);
		File copy = insertedCopy(gallery, 0);
		assertEquals("wallpaper.jpg", copy.getName());
		File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
		// Two levels up is Pictures, so the copy sits in one subfolder of it.
		assertEquals(pictures, copy.getParentFile().getParentFile());
		// The copy must hold the asset's exact bytes.
		assertArrayEquals(AppStart.photoBytes(1), Files.readAllBytes(copy.toPath()));
		Intent chooser = shadowOf(gallery).getNextStartedActivity();
		assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
		// The chooser is given the MediaStore content URI of the inserted row, not the file path.
		assertTrue(attach.getData().toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/"));
		// A second copy keeps the first.
		AppStart.choose(gallery, 1, SET_AS_WALLPAPER);
		// The second copy gets a 1 suffix instead of overwriting, and the first file must still be
		// there.
		assertEquals("wallpaper1.jpg", insertedCopy(gallery, 1).getName());
		assertTrue(copy.exists());
	}

	@Test
	public void permissionIsAskedWithCode2AndOnlyAGrantGoesOn() throws Exception {
		Activity gallery = startGallery(false);
		AppStart.choose(gallery, 0, SET_AS_WALLPAPER);
		ShadowActivity.PermissionsRequest request = shadowOf(gallery).getLastRequestedPermission();
		// onRequestPermissionsResult below has to be called with this same code, 2.
		assertEquals(2, request.requestCode);
		assertArrayEquals(new String[] { STORAGE }, request.requestedPermissions);
		// The system's permission prompt is what the request starts.
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(gallery).getNextStartedActivity().getAction());
		// After a denial, no new activity is started.
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_DENIED });
		assertNull(shadowOf(gallery).getNextStartedActivity());
		// Also granted on the application, so any later permission check agrees with the result
		// passed next.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
		gallery.onRequestPermissionsResult(2, request.requestedPermissions, new int[] { PackageManager.PERMISSION_GRANTED });
		// With the grant the flow goes on and starts the chooser.
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(gallery).getNextStartedActivity().getAction());
	}

	@Test
	public void rationaleAsksOnlyOnOk() throws Exception {
		Activity gallery = startGallery(false);
		// Makes the gallery explain the request before asking.
		shadowOf(gallery.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		AppStart.choose(gallery, 0, SET_AS_WALLPAPER);
		android.support.v7.app.AlertDialog rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(gallery.getString(R.string.file_save_permission_request),
			((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
		// While the rationale is showing, no permission has been requested yet.
		assertNull(shadowOf(gallery).getLastRequestedPermission());
		rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		AppStart.idle();
		// The negative button closes the dialog without requesting the permission.
		assertNull(shadowOf(gallery).getLastRequestedPermission());
		AppStart.choose(gallery, 0, SET_AS_WALLPAPER);
		rationale = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AppStart.idle();
		// Only the positive button leads to the request, and it uses the same code, 2.
		assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
	}

	@Test
	public void withoutChooserAppTheWallpaperIsSetFromThePhotoWithOneToast() throws Exception {
		// Makes startActivity throw when nothing resolves the intent, as with the chooser here, so
		// the gallery has to set the wallpaper itself.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Activity gallery = startGallery(true);
		AppStart.choose(gallery, 3, SET_AS_WALLPAPER);
		// A system wallpaper bitmap exists, so the photo was set directly.
		assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		// The system announces the new wallpaper; a later change is not this screen's.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		// The second broadcast imitates a later change; the count below shows it brings no second
		// toast.
		gallery.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
		AppStart.idle();
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}
}
