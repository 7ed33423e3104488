/*
 * Callback that receives the adapter position of the photo the user selected.
 */
package com.ixlerel.dev246336.app893241;

public interface PhotoClickListener {
	void onPhotoSelected(int position);
}
