package android.app.wallpaper;

/**
 * Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this API 36 class, which
 * the SDK 35 framework lacks, so WallpaperManager could not load in tests without it.
 */
public final class WallpaperDescription {
}
