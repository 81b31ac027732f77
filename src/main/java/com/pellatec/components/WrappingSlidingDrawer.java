package com.pellatec.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A vertical SlidingDrawer whose height wraps its handle plus its content instead of filling the
 * parent. The layout must name android:handle and android:content.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {

	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		View handle = getHandle();
		View content = getContent();
		measureChild(handle, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
		// The content is measured even while closed (GONE), so the size does not jump on opening.
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(Math.max(0, height - handle.getMeasuredHeight()), MeasureSpec.AT_MOST));
		setMeasuredDimension(width, handle.getMeasuredHeight() + content.getMeasuredHeight());
	}

	/**
	 * Sizes are measured afresh on every pass, so this only asks for a new layout after the
	 * content changed.
	 */
	public void resetCachedSize() {
		requestLayout();
	}

	public void expandContent() {
		open();
	}
}
