/*
 * Base for the app's screens. Subclasses answer a set of abstract questions and supply the layout.
 * onCreate calls setContentView() before it reads the action bar, then sets the Up arrow from
 * isParentReachable() when the toolbar is enabled. A tap on Up looks for the first parent class
 * that loads, starts it with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen. Any other item, or
 * an Up with no loadable parent, goes to AppCompat's handling.
 */
package com.ixlerel.dev246336.app893241;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens: sets the screen's layout through {@link #setContentView()}, sets up the
 * action bar and handles Up to the screen's parent.
 */
public abstract class AndromoActivity extends AppCompatActivity {
	protected abstract String getActivityTitleForAnalytics();

	protected abstract String getActivityTypeForAnalytics();

	protected abstract boolean getHandleCustomWindowColor();

	/** Class names of the screens that Up may return to, tried in order. */
	public abstract String[] getParentClassNamesArray();

	protected abstract boolean isDetailActivity();

	protected abstract boolean isParentReachable();

	protected abstract boolean isToolbarEnabled();

	/** Sets the screen's layout. */
	protected abstract void setContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before getSupportActionBar, so whatever the subclass's layout sets up already
		// exists when the bar is read.
		setContentView();
		ActionBar actionBar = getSupportActionBar();
		// With no action bar, or with the toolbar disabled, the Up arrow is left as it was rather
		// than forced off.
		if (actionBar != null && isToolbarEnabled()) {
			actionBar.setDisplayHomeAsUpEnabled(isParentReachable());
		}
	}

	/** Hook for a banner that loads after the screen; the ad network is a stand-in here. */
	public void onDelayedAdLoad() {
	}

	protected void setToolbarTitle(int titleRes) {
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setTitle(titleRes);
		}
	}

	/** The first class of {@link #getParentClassNamesArray()} that loads, or null. */
	Class<?> getParentClass() {
		// Names are tried in array order, and a missing class is skipped, so {missing, gallery}
		// yields the gallery's class; an empty array yields null.
		for (String className : getParentClassNamesArray()) {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// try the next one
			}
		}
		return null;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home item looks for a parent; every other item id gets null here and falls
		// through.
		Class<?> parentClass = item.getItemId() == android.R.id.home ? getParentClass() : null;
		if (parentClass != null) {
			Intent upIntent = new Intent(this, parentClass);
			// CLEAR_TOP reuses a parent instance already in the task and drops the screens above
			// it, instead of stacking a new parent on top.
			upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(upIntent);
			// Closes this screen as well, so Back after Up does not return to it.
			finish();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}
