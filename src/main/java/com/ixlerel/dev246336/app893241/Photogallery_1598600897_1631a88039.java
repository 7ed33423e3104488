/*
 * Shows the app's bundled photos as a grid of square thumbnails and opens a detail screen for the
 * tapped position. A long press gives a context menu with "set as wallpaper" and "share".
 * Wallpaper needs storage permission, then copies the asset into the public Pictures folder,
 * registers it with MediaStore and offers an ATTACH_DATA chooser; without a chooser it streams the
 * asset straight into WallpaperManager. A receiver registered in onCreate and removed in onDestroy
 * watches wallpaper changes and toasts success only while the wallpaperPending flag is set.
 */
package com.ixlerel.dev246336.app893241;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Photogallery_1598600897_1631a88039 extends AndromoActivity implements PhotoClickListener {
	/**
	 * Read once when the class loads; it decides whether the wallpaper menu entry is added and
	 * whether the wallpaper methods do anything.
	 */
	private static final boolean wallpaperSupported = !WallpaperSupport.isDisabled();

	/**
	 * Constant true, so the share entry is always added and every thumbnail gets a context menu
	 * listener.
	 */
	private static final boolean shareSupported = true;

	private static final NavigationRules parentNavHelper = new NavigationRules();

	/**
	 * -1 means not yet resolved; onCreate fills it in only in that case.
	 */
	int sourceId = -1;

	/**
	 * Adapter position chosen from the context menu, kept across the permission request so
	 * onRequestPermissionsResult can apply the same photo.
	 */
	private int pendingItemId;

	/**
	 * Request code the rationale dialog passes to requestPermissions; it is set to 2, the only
	 * code onRequestPermissionsResult handles.
	 */
	int pendingRequestCode;

	private int selectedIndex = -1;

	/**
	 * Set just before a direct WallpaperManager write and cleared by an IOException or by the
	 * receiver after its toast, so only this screen's writes produce a success message.
	 */
	private boolean wallpaperPending = false;

	private final BroadcastReceiver wallpaperReceiver = new WallpaperChangeReceiver();

	/**
	 * Both are computed from the display size in onCreate; thumbnailSize is the square edge in
	 * pixels handed to the adapter.
	 */
	private int thumbnailSize = 0;

	private int columnCount = 0;

	/** Layout mode: linear list */
	protected static final int LAYOUT_LINEAR = 0;

	/** Layout mode: grid */
	protected static final int LAYOUT_GRID = 1;

	private static final int LAYOUT_DEFAULT = LAYOUT_GRID;

	private int layoutMode = LAYOUT_DEFAULT;

	protected RecyclerView recyclerView;

	PhotoAdapter adapter;

	protected RecyclerView.LayoutManager layoutManager;

	private Uri copyAssetToPictures(int pos, boolean wallpaperOperation) {
		String assetPath = getPhotoAssetPath(pos);
		File outputFile = null;
		Uri photoUri = null;
		if (assetPath != "") {
			Uri assetUri = Uri.parse(assetPath);
			if (assetUri != null) {
				String fileName = "image";
				String extension = ".jpg";
				String src = assetUri.getLastPathSegment();
				// The extension keeps its dot, so "b.png" gives ".png".
				String srcExtension = src.substring(src.lastIndexOf("."));
				if (wallpaperOperation) {
					fileName = "wallpaper";
					if (src == null || "".equals(src)) {
						extension = ".jpg";
					} else {
						extension = srcExtension;
					}
				}
				else {
					if (src != null && !"".equals(src)) {
						fileName = src;
						extension = srcExtension;
					}
				}
				File picturesDir;
				// getExternalStoragePublicDirectory exists from API 8; older builds assemble the
				// Pictures path by hand.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
					picturesDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), File.separator + "K-POP Idols Wallpaper");
				}
				else {
					picturesDir = new File(Environment.getExternalStorageDirectory() + File.separator + "Pictures" + File.separator + "K-POP Idols Wallpaper");
				}
				if (!picturesDir.exists()) {
					// Creates the folder and its parents so the unique-name search and the output
					// stream have a directory to use.
					picturesDir.mkdirs();
				}
				String picturesDirPath = picturesDir.getAbsolutePath();
				String fileUrl = null;
				if (picturesDirPath != null) {
					fileUrl = buildUniqueFileUrl(picturesDirPath, fileName, extension);
				}
				if (fileUrl != null) {
					photoUri = Uri.parse(fileUrl);
					if (photoUri != null) {
						outputFile = new File(photoUri.getPath());
					}
				}
				if (outputFile != null) {
					AssetFileDescriptor afd;
					try {
						afd = getResources().getAssets().openFd(assetPath);
						copyStream(afd, outputFile);
						// Asks the media scanner to index the new file so it shows up in
						// MediaStore and gallery apps.
						Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoUri);
						sendBroadcast(intent);
					} catch (IOException ioe) {
						ioe.printStackTrace();
						// A failed copy gives no Uri, so nothing offers a missing or partial file.
						photoUri = null;
					}
				}
			}
		}
		return photoUri;
	}

	/**
	 * Turns a file path into a MediaStore content Uri. It first looks for a row whose DATA column
	 * equals the absolute path and appends that row's id; if there is none and the file exists, it
	 * inserts a row with just the path and returns the new Uri; otherwise it returns null.
	 */
	private static Uri findMediaStoreUri(Context context, File file) {
		String filePath = file.getAbsolutePath();
		ContentResolver resolver = context.getContentResolver();
		Cursor c = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
			new String[] { MediaStore.Images.Media._ID },
			MediaStore.Images.Media.DATA + "=? ",
			new String[] {filePath}, null);
		if (c != null && c.moveToFirst()) {
			int id = c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID));
			// The cursor is closed before returning so it does not leak on the found path.
			c.close();
			return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(id));
		}
		if (c != null) {
			c.close();
		}
		if (file.exists()) {
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, filePath);
			return context.getContentResolver().insert(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
		}
		return null;
	}

	// Appends a counter to the file name until no file of that name exists
	private static String buildUniqueFileUrl(String dirPath, String fileName, String extension) {
		String uniqueFileName = fileName + extension;
		File outputFile = null;
		int i = 0;
		// Example: if "photo.jpg" exists the loop tries "photo1.jpg", then "photo2.jpg", and so
		// on; the first missing name wins.
		while (outputFile == null) {
			outputFile = new File(dirPath, uniqueFileName);
			if (outputFile.exists()) {
				outputFile = null;
				i++;
				uniqueFileName = fileName + i + extension;
			}
		}
		return "file://" + dirPath + File.separator + uniqueFileName;
	}

	/**
	 * Copies the asset's bytes into the file in 8 KB chunks until read returns -1. Errors are
	 * printed and rethrown so the caller can drop the Uri; the streams are closed in the finally
	 * block.
	 */
	private static void copyStream(AssetFileDescriptor assetFd, File outputFile) throws IOException {
		InputStream inputStream = null;
		OutputStream outputStream = null;

		try {
			byte[] buffer = new byte[8192];
			inputStream = new BufferedInputStream(assetFd.createInputStream());
			outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
			while (true) {
				int length = inputStream.read(buffer);
				if (length == -1)
					break;
				outputStream.write(buffer, 0, length);
			}
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			try {
				if (inputStream != null) {
					inputStream.close();
				}
				if (outputStream != null) {
					outputStream.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
				throw e;
			}
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Maps a position to an asset path under gallery_0 using the photo_files array; an empty entry
	 * yields "", which callers treat as no photo. The position must be within that array. The
	 * adapter's thumbnails come from a separate index array read at the same positions.
	 */
	private String getPhotoAssetPath(int index) {
		String assetPath = "";
		String photoFiles[] = getResources().getStringArray(R.array.Photogallery_1598600897_1631a88039_photo_files);
		if (!"".equals(photoFiles[index])) {
			assetPath = "Photogallery_1598600897_1631a88039/gallery_0/" + photoFiles[index];
		}
		return assetPath;
	}

	/**
	 * On Gingerbread and later, or when the chooser is forced, hands off to shareOrSetWallpaper;
	 * on older builds it streams the asset directly into WallpaperManager.
	 */
	private void applyWallpaper(int itemId) {
		String assetPath;
		if (wallpaperSupported) {
			InputStream is;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD || WallpaperIntentHelper.isChooserForced()) {
				shareOrSetWallpaper(itemId);
			} else {
				assetPath = getPhotoAssetPath(itemId);
				if (assetPath != "") {
					try {
						// Set before setStream so the WALLPAPER_CHANGED broadcast that follows
						// finds it true.
						wallpaperPending = true;
						is = getResources().getAssets().open(assetPath);
						try {
							WallpaperManager.getInstance(this).setStream(is);
						} finally {
							// Closes the asset stream even when setStream throws.
							is.close();
						}
						getActivityTitleForAnalytics();
					} catch (IOException ioe) {
						wallpaperPending = false;
						Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	}

	/**
	 * Copies the photo to shared storage, resolves a MediaStore Uri for it and starts a "set as"
	 * chooser. wallpaperSupported is always true past the first check, so the copy is named
	 * "wallpaper". If no activity can take the chooser, it uses the fallback handler when present,
	 * else sets the wallpaper directly.
	 */
	private void shareOrSetWallpaper(int itemId) {
		if (wallpaperSupported) {
			String assetPath = getPhotoAssetPath(itemId);
			if (assetPath != "") {
				Uri photoUri = copyAssetToPictures(itemId, wallpaperSupported);
				Uri imageUri = photoUri == null ? null : findMediaStoreUri(this, new File(photoUri.getPath()));
				if (imageUri != null) {
					Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
					intent.setDataAndType(imageUri, "image/*");
					intent.putExtra("mimeType", "image/*");
					// The grant flags let whichever app is picked open the content Uri.
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
					String dialogTitle = getString(R.string.set_as_chooser_title);
					Intent chooserIntent = Intent.createChooser(intent, dialogTitle);
					// NEW_TASK lets the picked handler start in its own task.
					chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					getActivityTitleForAnalytics();
					try {
						startActivity(chooserIntent);
					} catch (ActivityNotFoundException e) {
						if (WallpaperIntentHelper.hasFallbackHandler()) {
							WallpaperIntentHelper.startFallbackHandler(this);
						} else {
							// Fall back to setting the wallpaper directly
							try {
								if (assetPath != "") {
									try {
										wallpaperPending = true;
										InputStream is = getResources().getAssets().open(assetPath);
										try {
											WallpaperManager.getInstance(this).setStream(is);
										} finally {
											is.close();
										}
										getActivityTitleForAnalytics();
									} catch (IOException ioe) {
										wallpaperPending = false;
										Toast.makeText(this, R.string.failed_to_set_wallpaper, Toast.LENGTH_LONG).show();
									}
								}
							} catch (NullPointerException e2) {
								// ignore
							}
						}
					}
				}
			}
		}
	}

	/**
	 * The menu item id holds the adapter position and the group id picks the action, matching
	 * onCreateContextMenu: 1 for wallpaper and 3 for share. Group 2 does nothing but still reports
	 * the item handled; other groups and an id of -1 go to the superclass.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if (itemId != -1) {
			switch (item.getGroupId()) {
				case 1:
					if (wallpaperSupported) {
						pendingRequestCode = 2;
						pendingItemId = itemId;
						// Without write permission the wallpaper is not applied here: a rationale
						// dialog or a direct request is shown, and onRequestPermissionsResult
						// applies it after a grant.
						if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
							if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
								String rationale = getString(R.string.file_save_permission_request);
								DialogInterface.OnClickListener rationaleListener = new DialogInterface.OnClickListener() {
									@Override
									public final void onClick(DialogInterface dialog, int which) {
										// Only the OK button requests the permission; Cancel just
										// closes the dialog.
										if (which == DialogInterface.BUTTON_POSITIVE) {
											ActivityCompat.requestPermissions(Photogallery_1598600897_1631a88039.this,
												new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, pendingRequestCode);
										}
									}
								};
								new android.support.v7.app.AlertDialog.Builder(this).setMessage(rationale).setPositiveButton(android.R.string.ok, rationaleListener)
									.setNegativeButton(android.R.string.cancel, rationaleListener).create().show();
								break;
							}
							// The literal 2 matches pendingRequestCode and the case handled in
							// onRequestPermissionsResult.
							ActivityCompat.requestPermissions(this, new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE }, 2);
							break;
						}
						// Permission is already granted, so the wallpaper is applied at once.
						applyWallpaper(pendingItemId);
					}
					break;
				case 2:
					break;
				case 3:
					if (shareSupported) {
						Intent shareChooser;
						if (shareSupported) {
							Intent shareIntent = new Intent(Intent.ACTION_SEND);
							shareIntent.setType("image/jpeg");
							String assetPath = getPhotoAssetPath(itemId);
							if (assetPath != "") {
								shareIntent.putExtra(Intent.EXTRA_STREAM,
									Uri.parse("content://com.ixlerel.dev246336.app893241.provider.FileAssetProvider/" + assetPath));
								shareChooser = Intent.createChooser(shareIntent, getString(R.string.share_using));
							} else {
								shareChooser = null;
							}
						} else {
							shareChooser = null;
						}
						if (shareChooser != null) {
							startActivity(shareChooser);
						}
					}
					break;
				default:
					return super.onContextItemSelected(item);
			}
			return true;
		}
		return super.onContextItemSelected(item);
	}

	/**
	 * Loads the detail screen class by name at run time and passes the position as
	 * "index_position". CLEAR_TOP reuses an existing instance in the back stack. If the class is
	 * missing, the tap does nothing.
	 */
	@Override
	public final void onPhotoSelected(int position) {
		try {
			String contentClassName = "com.ixlerel.dev246336.app893241.Photogallery_1598600897_1631a88039_Content";
			Class<?> contentClass = Class.forName(contentClassName);
			Intent detailIntent = new Intent(this, contentClass);
			detailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			detailIntent.putExtra("index_position", position);
			ActivityStarter.start(this, detailIntent);
		} catch (ClassNotFoundException e) {
		}
	}

	@Override
	protected String getActivityTitleForAnalytics() {
		return getString(R.string.Photogallery_1598600897_1631a88039_activity_title);
	}

	@Override
	protected String getActivityTypeForAnalytics() {
		return "Photo Index";
	}

	@Override
	protected boolean getHandleCustomWindowColor() {
		return false;
	}

	@Override
	public String[] getParentClassNamesArray() {
		return getResources().getStringArray(R.array.activity_000_classes);
	}

	@Override
	protected boolean isDetailActivity() {
		return false;
	}

	@Override
	protected boolean isParentReachable() {
		return parentNavHelper.isReachable(this, "material");
	}

	@Override
	protected boolean isToolbarEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter receiverFilter = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
		// Registered before anything else in onCreate and removed in onDestroy, so the receiver
		// lives for exactly this activity instance.
		registerReceiver(wallpaperReceiver, receiverFilter);
		if (sourceId == -1) {
			sourceId = SourceIdResolver.getSourceId(this);
		}
		setToolbarTitle(R.string.Photogallery_1598600897_1631a88039_activity_title);

		recyclerView = findViewById(R.id.recycler);
		if (recyclerView != null) {
			WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();
			int deviceWidthPx = display.getWidth();
			int deviceHeightPx = display.getHeight();
			// start from a third of the shorter screen side
			double columns = 3.0f;
			// Example for 1000x1800 px: min(333.3, 600) gives 333. 1000/333 is 3, which is below
			// 3.003, so there are 4 columns and the thumbnails become 1000/4 = 250 px. A 1080 px
			// width gives 3 columns of 360 px.
			thumbnailSize = (int) Math.min((deviceWidthPx / columns), (deviceHeightPx / columns));
			columnCount = deviceWidthPx / thumbnailSize;
			if (columnCount < (double) deviceWidthPx / thumbnailSize) {
				columnCount += 1;
			}
			// Recomputed from the final column count so the columns fill the width in whole
			// pixels.
			thumbnailSize = deviceWidthPx / columnCount;

			recyclerView.setHasFixedSize(true);
			// layoutMode starts as LAYOUT_GRID, so the grid branch with columnCount spans is the
			// one taken.
			switch (layoutMode) {
				case LAYOUT_GRID:
					layoutManager = new GridLayoutManager(this, columnCount);
					break;
				case LAYOUT_LINEAR:
					layoutManager = new LinearLayoutManager(this);
					break;
				default:
					layoutManager = new LinearLayoutManager(this);
					break;
			}
			recyclerView.setLayoutManager(layoutManager);

			adapter = new PhotoAdapter(this, thumbnailSize, this);
			if (layoutMode == LAYOUT_GRID) {
				// Spacing is added only to the grid, whose cells touch each other.
				recyclerView.addItemDecoration(new GridSpacingDecoration(this, 4.0f));
			}
			recyclerView.setAdapter(adapter);
		}

		// onDelayedAdLoad loads the banner into this same container again.
		LinearLayout adContainer = findViewById(R.id.contentAdLayout);
		AdBannerLoader.load(this, adContainer);
	}

	@Override
	public void onDelayedAdLoad() {
		super.onDelayedAdLoad();
		LinearLayout adContainer = findViewById(R.id.contentAdLayout);
		AdBannerLoader.load(this, adContainer);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(wallpaperReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	protected void setContentView() {
		setContentView(R.layout.photo_index_main);
	}

	/**
	 * Handles only request code 2. A cancelled request gives empty arrays, so nothing happens; a
	 * grant applies the wallpaper for the saved pendingItemId. Other codes go to the superclass.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case 2: {
				// If request is cancelled, the result arrays are empty.
				if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					applyWallpaper(pendingItemId);
				}
				return;
			}
		}
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	/**
	 * An inner class so it can read and clear the activity's wallpaperPending flag; changes this
	 * screen did not start produce no toast.
	 */
	final class WallpaperChangeReceiver extends BroadcastReceiver {
		@Override
		public final void onReceive(Context context, Intent data) {
			if (wallpaperPending) {
				Toast.makeText(context, R.string.wallpaper_set_successfully, Toast.LENGTH_LONG).show();
				wallpaperPending = false;
			}
		}
	}

	/**
	 * Supplies one square thumbnail per entry of the photo index array, loaded through the shared
	 * ImageCache. Each holder reports taps and builds the context menu for its position.
	 */
	public static final class PhotoAdapter extends RecyclerView.Adapter {
		Resources resources;

		private int thumbnailSize;

		private final LayoutInflater inflater;

		private ImageCache thumbnailCache = null;

		String[] photoFiles;

		int photoIndexFilesRes = R.array.Photogallery_1598600897_1631a88039_photo_index_files;

		private PhotoClickListener clickListener;

		public PhotoAdapter(Context context, int thumbSize, PhotoClickListener listener) {
			inflater = LayoutInflater.from(context);
			thumbnailCache = ImageCache.getInstance(context);
			resources = context.getResources();
			photoFiles = resources.getStringArray(photoIndexFilesRes);
			thumbnailSize = thumbSize;
			clickListener = listener;
		}

		@Override
		public int getItemCount() {
			return photoFiles.length;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			ThumbnailHolder thumbnailHolder = (ThumbnailHolder) holder;
			if (thumbnailHolder != null && thumbnailHolder.thumbnail != null) {
				String assetFolder = "Photogallery_1598600897_1631a88039/gallery_0";
				String filePath = photoFiles[position];
				filePath = assetFolder + "/" + filePath;
				ThumbnailLoadCallback thumbnailLoadCallback = new ThumbnailLoadCallback(thumbnailHolder.thumbnail, filePath);
				// The tag records the path this view is waiting for and is cleared when a cached
				// drawable is applied at once.
				thumbnailHolder.thumbnail.setTag(filePath);
				BitmapDrawable thumbnail = thumbnailCache.loadDrawable(filePath, thumbnailLoadCallback);
				// Null means the cache has no drawable yet; the callback supplies it later.
				if (thumbnail != null) {
					thumbnailHolder.thumbnail.setImageDrawable(thumbnail);
					thumbnailHolder.thumbnail.setTag(null);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int viewType) {
			// Inflated without attaching; the holder then forces its thumbnail to a square of
			// thumbnailSize.
			View itemView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.index_grid_entry, recyclerView, false);
			return new ThumbnailHolder(itemView, thumbnailSize, clickListener);
		}

		public static final class ThumbnailHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnCreateContextMenuListener
		{

			ImageView thumbnail = null;
			private PhotoClickListener clickListener;

			public ThumbnailHolder(View itemView, int thumbSize, PhotoClickListener listener) {
				super(itemView);
				clickListener = listener;
				itemView.setOnClickListener(this);
				// Always true here because shareSupported is constant, so every item gets a
				// context menu.
				if (wallpaperSupported || shareSupported) {
					itemView.setOnCreateContextMenuListener(this);
				}
				thumbnail = itemView.findViewById(R.id.thumbnail);
				if (thumbnail != null) {
					thumbnail.setLayoutParams(new LinearLayout.LayoutParams(thumbSize, thumbSize));
				}
			}

			@Override
			public final void onClick(View view) {
				if (clickListener != null) {
					// getAdapterPosition can be -1 while the layout is updating; the value is
					// passed on unchanged.
					int itemPosition = getAdapterPosition();
					clickListener.onPhotoSelected(itemPosition);
				}
			}

			@Override
			public final void onCreateContextMenu(ContextMenu contextMenu, View itemView, ContextMenu.ContextMenuInfo menuInfo) {
				// The position becomes the menu item id, and the group ids 1 and 3 are read back
				// in onContextItemSelected.
				int currentItemId = getAdapterPosition();
				contextMenu.setHeaderTitle(R.string.photo_context_menu_title);
				if (wallpaperSupported) {
					contextMenu.add(1, currentItemId, 0, R.string.photo_context_menu_wallpaper);
				}
				if (shareSupported) {
					contextMenu.add(3, currentItemId, 0, R.string.photo_context_menu_share);
				}
			}
		}
	}
}
