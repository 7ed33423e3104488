package com.ixlerel.dev246336.app893241;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network's banner loader: the ad network is not part of this build, so the
 * container is left empty and no ad is shown.
 */
public final class AdBannerLoader {
	private AdBannerLoader() {
	}

	public static void load(Activity activity, LinearLayout container) {
		// No ad network: nothing to load.
	}
}
