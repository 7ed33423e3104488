/*
 * Gives every grid item the same pixel margin on all four sides, computed once from dp.
 * Neighbouring items therefore end up a full spacing apart, and the grid's outer edges get half a
 * spacing.
 */
package com.ixlerel.dev246336.app893241;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/** Spaces the grid's items by the given dp: half of it on each side of every item. */
public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
	private final int halfSpacePx;

	public GridSpacingDecoration(Context context, float spacingDp) {
		// Converts dp to px and halves it: 8dp at density 3.0 is 24px, so 12px per side; 5dp at
		// 1.5 is 7.5px, halved to 3.75, which rounds to 4.
		halfSpacePx = Math.round(spacingDp * context.getResources().getDisplayMetrics().density / 2);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.set(halfSpacePx, halfSpacePx, halfSpacePx, halfSpacePx);
	}
}
