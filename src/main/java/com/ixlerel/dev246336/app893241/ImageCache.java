/*
 * Keeps one process-wide cache of drawables decoded from assets. getInstance builds it lazily from
 * the application context. loadDrawable answers from an LruCache on a hit; on a miss it queues a
 * decode on a single background thread, stores the result and posts the callback to the main
 * looper. Loads run one at a time in request order, and a path requested twice before it is cached
 * is decoded twice.
 */
package com.ixlerel.dev246336.app893241;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Drawables decoded from the app's assets, one cache for the app. A drawable that is not cached yet
 * is loaded off the main thread and handed to its callback on the main thread.
 */
public final class ImageCache {
	/**
	 * Set only by getInstance; AppStart clears this field by reflection under its exact name, so
	 * renaming it breaks the tests.
	 */
	private static ImageCache instance;

	private final Resources resources;

	private final AssetManager assets;

	/**
	 * Bound to the main looper, so callbacks reach views on the UI thread whichever thread built
	 * the cache.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * One worker thread: decodes never run in parallel and finish in the order they were queued.
	 */
	private final ExecutorService loader = Executors.newSingleThreadExecutor();

	/** Keyed by asset path, sized in bytes: an eighth of the heap. */
	private final LruCache<String, BitmapDrawable> cache =
		new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
			// Weighs each entry by its bitmap's bytes, to match the byte limit: a 240x320
			// ARGB_8888 bitmap counts 307200 bytes against, say, 32 MB for a 256 MB heap.
			@Override
			protected int sizeOf(String assetPath, BitmapDrawable drawable) {
				return drawable.getBitmap().getByteCount();
			}
		};

	/**
	 * Keeps only the application context's Resources and AssetManager, since getInstance always
	 * passes the application context.
	 */
	private ImageCache(Context context) {
		resources = context.getResources();
		assets = context.getAssets();
	}

	/**
	 * synchronized so two first calls on different threads cannot build two caches; once the
	 * instance exists, the context argument is ignored.
	 */
	public static synchronized ImageCache getInstance(Context context) {
		if (instance == null) {
			instance = new ImageCache(context.getApplicationContext());
		}
		return instance;
	}

	/** Returns the cached drawable, or null after starting a load whose result goes to the callback. */
	public BitmapDrawable loadDrawable(final String assetPath, final ThumbnailLoadCallback callback) {
		// On a hit the drawable is returned at once and the callback is never called.
		BitmapDrawable cached = cache.get(assetPath);
		if (cached != null) {
			return cached;
		}
		loader.execute(new Runnable() {
			@Override
			public void run() {
				final BitmapDrawable drawable = decode(assetPath);
				// When the asset cannot be opened or read, nothing is cached and the callback
				// never runs.
				if (drawable == null) {
					return;
				}
				// Cached before the callback is posted, so a rebind after the callback runs finds
				// the drawable at once.
				cache.put(assetPath, drawable);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						callback.imageLoaded(drawable);
					}
				});
			}
		});
		return null;
	}

	private BitmapDrawable decode(String assetPath) {
		// try-with-resources closes the asset stream even when decoding fails.
		try (InputStream in = assets.open(assetPath)) {
			return new BitmapDrawable(resources, BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
