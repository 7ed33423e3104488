/*
 * Detail screen for one gallery photo. The base onCreate sets the photo_content_main layout and
 * the Up arrow. Then this screen sets its title and decodes the photo named by the index_position
 * extra straight from assets, on the main thread and without caching. Up returns to the first
 * loadable class listed in activity_001_classes.
 */
package com.ixlerel.dev246336.app893241;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/** The detail screen: one photo of the gallery, chosen by the extra index_position. */
public class Photogallery_1598600897_1631a88039_Content extends AndromoActivity {
	/**
	 * One instance is shared by every detail screen; it keeps no state.
	 */
	private static final NavigationRules parentNavHelper = new NavigationRules();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setToolbarTitle(R.string.Photogallery_1598600897_1631a88039_activity_title);
		// A missing extra gives 0, which opens the first photo.
		int index = getIntent().getIntExtra("index_position", 0);
		String[] photoFiles = getResources().getStringArray(R.array.Photogallery_1598600897_1631a88039_photo_files);
		ImageView photoView = findViewById(R.id.photo);
		// An index out of range, or a layout with no photo view, leaves the screen without a
		// picture instead of throwing.
		if (photoView != null && index >= 0 && index < photoFiles.length) {
			// Same folder as AppStart.PHOTO_DIR; index 2 opens gallery_0/ followed by the third
			// name in the array.
			String assetPath = "Photogallery_1598600897_1631a88039/gallery_0/" + photoFiles[index];
			try (InputStream in = getAssets().open(assetPath)) {
				photoView.setImageDrawable(Drawable.createFromStream(in, assetPath));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1598600897_1631a88039_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Content";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_001_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return true;
	}

	@Override
	protected boolean isParentReachable() {
		// Returns true only when getParentClassNamesArray names a class that loads; the "material"
		// string has no effect.
		return parentNavHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_content_main);
	}
}
