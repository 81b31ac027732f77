package unnamed;

import com.pellatec.R;

/**
 * Styleable attributes the shared widgets read.
 */
public final class WidgetStyleables {

  public static final int[] CheckableItem = R.styleable.CheckableItem;

  public static final int CheckableItem_elementDirection = R.styleable.CheckableItem_elementDirection;
}
