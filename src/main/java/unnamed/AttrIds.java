package unnamed;

import com.pellatec.R;

/**
 * Theme attributes the shared activity resolves for its toolbar.
 */
public final class AttrIds {

  public static final int subtitleTextStyle = R.attr.subtitleTextStyle;

  public static final int tutAbBackButton = R.attr.tutAbBackButton;

  public static final int tutAbMenuButton = R.attr.tutAbMenuButton;

  public static final int tutAbTitleLarge = R.attr.tutAbTitleLarge;

  public static final int tutAbTitleSmall = R.attr.tutAbTitleSmall;
}
