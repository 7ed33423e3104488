/*
 * A context counts as having a reachable parent only if it is an AndromoActivity whose
 * getParentClass finds a loadable class; navigationStyle is never read.
 */
package com.ixlerel.dev246336.app893241;

import android.content.Context;

/** Decides whether a screen shows Up to a parent screen. */
public class NavigationRules {
	/**
	 * True when the context is a screen with a parent class that loads. The navigation style does
	 * not change that: every style offers Up to a reachable parent.
	 */
	public boolean isReachable(Context context, String navigationStyle) {
		return context instanceof AndromoActivity && ((AndromoActivity) context).getParentClass() != null;
	}
}
