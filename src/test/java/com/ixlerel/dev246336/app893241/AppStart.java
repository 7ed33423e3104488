/*
 * Test driver shared by the Robolectric tests. launch resets the ImageCache singleton and starts
 * the launcher activity. start runs any activity's intent through the full setup lifecycle. The
 * other helpers wait for thumbnails, press thumbnails and menu items, and read a photo's bytes or
 * its centre pixel from assets. Each interaction ends with idle, which runs the main looper's due
 * tasks, so posted callbacks and dialogs exist before a test checks them.
 */
package com.ixlerel.dev246336.app893241;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/** Starts the app as the launcher does, and works its screens as a user does. */
final class AppStart {
	/**
	 * Must match the folder the app reads photos from; photoBytes and ShareTest build asset paths
	 * with it.
	 */
	static final String PHOTO_DIR = "Photogallery_1598600897_1631a88039/gallery_0/";

	private AppStart() {
	}

	/** The manifest's MAIN/LAUNCHER activity, created, started, resumed and shown, in a new process. */
	static Activity launch() throws ReflectiveOperationException {
		// Robolectric keeps the app's static fields from test to test; a new process has no cache yet.
		Field cache = ImageCache.class.getDeclaredField("instance");
		// setAccessible lets the private static field be written; with it set to null, the next
		// getInstance builds an empty cache.
		cache.setAccessible(true);
		cache.set(null, null);
		Context app = RuntimeEnvironment.getApplication();
		// The intent comes from the package manager's launcher entry, so the test starts whichever
		// activity the manifest marks as launcher.
		return start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	/** Starts the activity that an intent names, as the system does with a started intent. */
	static Activity start(Intent intent) throws ClassNotFoundException {
		// Loads the component's class by name and narrows it to Activity; a class that is not an
		// Activity fails with ClassCastException.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup() runs create, start, postCreate, resume and visible, so layouts and the action
		// bar exist when this returns.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** The gallery's thumbnail views, once every shown one has its picture (or after five seconds). */
	static ImageView[] thumbnails(Activity gallery) throws InterruptedException {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// Sized from the children laid out now, that is the visible thumbnails, not the adapter's
		// item count.
		ImageView[] views = new ImageView[recycler.getChildCount()];
		// Polls every 10 ms for up to 5 s: each round runs the main looper so ImageCache's posted
		// callbacks land, then counts the views with a drawable. After the time-out the array
		// comes back as it is, so it may still hold empty views.
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
			idle();
			int loaded = 0;
			for (int i = 0; i < views.length; i++) {
				views[i] = recycler.getChildAt(i).findViewById(R.id.thumbnail);
				loaded += views[i].getDrawable() != null ? 1 : 0;
			}
			if (loaded == views.length) {
				break;
			}
		}
		return views;
	}

	/** Long-presses the thumbnail at position and returns the photo menu that opens. */
	static AlertDialog photoMenu(Activity gallery, int position) {
		RecyclerView recycler = gallery.findViewById(R.id.recycler);
		// The long-press asks for the menu; idling lets any posted work show it before the latest
		// dialog is read.
		recycler.getChildAt(position).performLongClick();
		idle();
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	/** Long-presses the thumbnail at position and taps the menu's item at itemIndex. */
	static void choose(Activity gallery, int position, int itemIndex) {
		// Only the position is passed; the clicked view is null and the id is 0.
		photoMenu(gallery, position).getListView().performItemClick(null, itemIndex, 0);
		idle();
	}

	static byte[] photoBytes(int position) throws IOException {
		String[] files = RuntimeEnvironment.getApplication().getResources()
			.getStringArray(R.array.Photogallery_1598600897_1631a88039_photo_files);
		// Indexes the same string array the app uses, so position 3 means the fourth listed file.
		try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(PHOTO_DIR + files[position])) {
			return in.readAllBytes();
		}
	}

	/** The colour in the middle of the photo at position (native graphics mode). */
	static int photoColour(int position) throws IOException {
		byte[] bytes = photoBytes(position);
		// Tests compare this pixel, at (120,160), with the same pixel of a shown bitmap, so both
		// images must be at least 121 by 161.
		return BitmapFactory.decodeByteArray(bytes, 0, bytes.length).getPixel(120, 160);
	}

	static void idle() {
		// Runs the main looper's tasks that are due now, including ones those tasks post.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
