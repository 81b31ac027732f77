/*
 * A ListView that sizes itself to fit its rows, capped at one third of the display height. The
 * height is recomputed in onDraw only when the item count changes, and it treats every row as tall
 * as the first child.
 */
package com.pellatec.components;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class OneThirdListView extends ListView {

	private final Logger log = LoggerFactory.getLogger(OneThirdListView.class);
	private int lastCount = 0;
	private int maxHeight;
	private int heightPadding = 11;
	private ViewGroup.LayoutParams layoutParams;

	public OneThirdListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		maxHeight = wm.getDefaultDisplay().getHeight() / 3;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Checking lastCount keeps setLayoutParams from being called again on every draw while the
		// count stays the same.
		if (getCount() != lastCount) {
			lastCount = getCount();
			layoutParams = getLayoutParams();
			if ((lastCount>0) && (getCount()>0) && (getChildAt(0)!=null)) {
				// With 4 rows of 50px and a 2px divider: 4*(50+2)-2+11 = 217px.
				layoutParams.height = getCount() * (getChildAt(0).getHeight() + getDividerHeight()) - getDividerHeight() + heightPadding;
			}
			else
				layoutParams.height = 1; // height for lists without items or with items not yet laid out
			if (layoutParams.height > maxHeight)
				layoutParams.height = maxHeight;
			setLayoutParams(layoutParams);
			log.debug("one third list draw");
		}
		super.onDraw(canvas);
	}	

	
}
