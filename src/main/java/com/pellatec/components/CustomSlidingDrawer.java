package com.pellatec.components;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DrawerClickListener;
import unnamed.DrawerHandler;

/**
 * A drawer that slides up from the bottom. The first child is the handle, the second the content.
 * A click on the handle toggles the drawer; message 1000 moves it one animation step. A disabled
 * drawer is locked.
 */
public class CustomSlidingDrawer extends ViewGroup {

	private final Handler handler = new DrawerHandler(this, null);
	private View handle;
	private View content;
	private boolean expanded;

	public CustomSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static boolean isLocked(CustomSlidingDrawer drawer) {
		return !drawer.isEnabled();
	}

	public static boolean isExpanded(CustomSlidingDrawer drawer) {
		return drawer.expanded;
	}

	public static void handleDrawerMessage(CustomSlidingDrawer drawer) {
		drawer.animateStep();
	}

	public void open() {
		expanded = true;
		handler.sendEmptyMessage(1000);
	}

	public void close() {
		expanded = false;
		handler.sendEmptyMessage(1000);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		handle = getChildAt(0);
		content = getChildAt(1);
		handle.setOnClickListener(new DrawerClickListener(this, null));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);
		content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(height - handle.getMeasuredHeight(), MeasureSpec.EXACTLY));
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int top = targetTop(b - t);
		handle.layout(0, top, handle.getMeasuredWidth(), top + handle.getMeasuredHeight());
		content.layout(0, handle.getBottom(), content.getMeasuredWidth(), handle.getBottom() + content.getMeasuredHeight());
	}

	// Open, the handle sits at the top with the content below it; closed, only the handle shows.
	private int targetTop(int height) {
		return expanded ? 0 : height - handle.getMeasuredHeight();
	}

	// Moves a quarter of the remaining way, at least one pixel, then asks for the next step.
	private void animateStep() {
		int remaining = targetTop(getHeight()) - handle.getTop();
		int step = remaining / 4 != 0 ? remaining / 4 : Integer.signum(remaining);
		handle.offsetTopAndBottom(step);
		content.offsetTopAndBottom(step);
		invalidate();
		if (step != 0) {
			handler.sendEmptyMessageDelayed(1000, 16);
		}
	}
}
