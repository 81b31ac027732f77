/*
 * A frame layout that acts as a checkable row: it inflates one of two layouts depending on a style
 * attribute and stores the checked state only as its title view's selected flag. Every constructor
 * calls init, which picks the layout, looks up the title and installs a click handler. A click
 * flips the selected flag and then reports the new value to the listener.
 */
package by.dalviria.shared.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import unnamed.LayoutIds;
import unnamed.OnCheckedListener;
import unnamed.ViewIds;
import unnamed.WidgetStyleables;

public class CheckableItem extends FrameLayout {

    private TextView titleView;
    private OnCheckedListener listener;


    public CheckableItem(Context context) {
        this(context, null);
    }

    public CheckableItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public CheckableItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CheckableItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Reads elementDirection with a default of 1. Only the value 2 chooses the left-image layout,
     * so an unset attribute gives the right-image layout. The TypedArray is recycled before
     * inflating because nothing else is read from it.
     */
    private void init(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, WidgetStyleables.CheckableItem, 0, 0);

        boolean isLeftImage = ta.getInt(WidgetStyleables.CheckableItem_elementDirection, 1) == 2;
        ta.recycle();

        if (isLeftImage) {
            inflate(context, LayoutIds.view_text_with_left_image, this);
        } else {
            inflate(context, LayoutIds.view_text_with_right_image, this);
        }

        // Both layouts must contain this id, because setText and setChecked use titleView with no
        // null check.
        titleView = (TextView) findViewById(ViewIds.checkable_item_title);
        setOnClickListener(view -> {
            // There is no separate checked field, so the new state is the inverse of the title's
            // current selected flag.
            boolean newSelected = !titleView.isSelected();

            setChecked(newSelected);
            if (listener != null) listener.onChecked(newSelected);
        });
    }

    public void setText(String value) {
        titleView.setText(value);
    }
    public void setText(int resid) {
        titleView.setText(resid);
    }
    /**
     * Only changes the visual state: unlike a click, a call here never notifies the listener.
     */
    public void setChecked(boolean newSelected) {
        titleView.setSelected(newSelected);
    }
    public void setOnCheckedListener(OnCheckedListener listener) {
        this.listener = listener;
    }

}
