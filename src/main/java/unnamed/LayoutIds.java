/*
 * Table of int identifiers with one public static final constant per name and no methods. Most are
 * compile-time constants that javac copies into each class that reads them. The last two are
 * assigned in static blocks, which makes them plain final fields read at run time. Names are in
 * ASCII order and values ascend with them, so file order matches numeric order.
 */
package unnamed;

public final class LayoutIds {

  /**
   * Values rise by exactly one from here through abc_tooltip: 27 names covering 2131361792 to
   * 2131361818.
   */
  public static final int abc_action_bar_title_item = 2131361792;

  public static final int abc_action_bar_up_container = 2131361793;

  public static final int abc_action_menu_item_layout = 2131361794;

  public static final int abc_action_menu_layout = 2131361795;

  public static final int abc_action_mode_bar = 2131361796;

  public static final int abc_action_mode_close_item_material = 2131361797;

  public static final int abc_activity_chooser_view = 2131361798;

  public static final int abc_activity_chooser_view_list_item = 2131361799;

  public static final int abc_alert_dialog_button_bar_material = 2131361800;

  public static final int abc_alert_dialog_material = 2131361801;

  public static final int abc_alert_dialog_title_material = 2131361802;

  public static final int abc_dialog_title_material = 2131361803;

  public static final int abc_expanded_menu_layout = 2131361804;

  public static final int abc_list_menu_item_checkbox = 2131361805;

  public static final int abc_list_menu_item_icon = 2131361806;

  public static final int abc_list_menu_item_layout = 2131361807;

  public static final int abc_list_menu_item_radio = 2131361808;

  public static final int abc_popup_menu_header_item_layout = 2131361809;

  public static final int abc_popup_menu_item_layout = 2131361810;

  public static final int abc_screen_content_include = 2131361811;

  public static final int abc_screen_simple = 2131361812;

  public static final int abc_screen_simple_overlay_action_mode = 2131361813;

  public static final int abc_screen_toolbar = 2131361814;

  public static final int abc_search_dropdown_item_icons_2line = 2131361815;

  public static final int abc_search_view = 2131361816;

  public static final int abc_select_dialog_material = 2131361817;

  public static final int abc_tooltip = 2131361818;

  /**
   * Jumps 12 from abc_tooltip (2131361818 to 2131361830), and the skipped values have no name in
   * this class; fragment_sliding_map follows at plus one.
   */
  public static final int fragment_menu = 2131361830;

  public static final int fragment_sliding_map = 2131361831;

  /**
   * Starts 6 past fragment_sliding_map; list_item values then run by one through
   * list_item_menu_search, and list_item_simple_setting skips 2131361846.
   */
  public static final int list_item_checkable_setting = 2131361837;

  public static final int list_item_city_header = 2131361838;

  public static final int list_item_city_item = 2131361839;

  public static final int list_item_menu_action = 2131361840;

  public static final int list_item_menu_divider = 2131361841;

  public static final int list_item_menu_group = 2131361842;

  public static final int list_item_menu_header = 2131361843;

  public static final int list_item_menu_item = 2131361844;

  public static final int list_item_menu_search = 2131361845;

  public static final int list_item_simple_setting = 2131361847;

  /**
   * Fifteen consecutive values, 2131361856 through 2131361870, cover all the notification names.
   */
  public static final int notification_action = 2131361856;

  public static final int notification_action_tombstone = 2131361857;

  public static final int notification_media_action = 2131361858;

  public static final int notification_media_cancel_action = 2131361859;

  public static final int notification_template_big_media = 2131361860;

  public static final int notification_template_big_media_custom = 2131361861;

  public static final int notification_template_big_media_narrow = 2131361862;

  public static final int notification_template_big_media_narrow_custom = 2131361863;

  public static final int notification_template_custom_big = 2131361864;

  public static final int notification_template_icon_group = 2131361865;

  public static final int notification_template_lines_media = 2131361866;

  public static final int notification_template_media = 2131361867;

  public static final int notification_template_media_custom = 2131361868;

  public static final int notification_template_part_chronometer = 2131361869;

  public static final int notification_template_part_time = 2131361870;

  /**
   * The three select_dialog names take 2131361891 to 2131361893, starting 21 above
   * notification_template_part_time.
   */
  public static final int select_dialog_item_material = 2131361891;

  public static final int select_dialog_multichoice_material = 2131361892;

  public static final int select_dialog_singlechoice_material = 2131361893;

  /**
   * This name and the seven tut_ names below form one unbroken run, 2131361911 through 2131361918.
   */
  public static final int support_simple_spinner_dropdown_item = 2131361911;

  public static final int tut_fragment_settings = 2131361912;

  public static final int tut_sliding_tab = 2131361913;

  public static final int tut_view_ab_actions = 2131361914;

  public static final int tut_view_horizontal_divider = 2131361915;

  public static final int tut_view_map_controls = 2131361916;

  public static final int tut_view_vertical_divider = 2131361917;

  public static final int tut_widget_toolbar = 2131361918;

  /**
   * The four view_ names from here to view_small_notification take 2131361925 to 2131361928, and
   * 2131361929 is skipped before the two static-block fields.
   */
  public static final int view_googleplay_rating_dialog = 2131361925;

  public static final int view_large_notification = 2131361926;

  public static final int view_sliding_tab = 2131361927;

  public static final int view_small_notification = 2131361928;

  /**
   * Blank final set in the static block below, so it is not a constant variable: it can't be a
   * switch case label or annotation value, and reading it first initializes this class.
   */
  public static final int view_text_with_left_image;
  static {
    view_text_with_left_image = 2131361930;
  }

  /**
   * Same static-block form as the field above; its value is exactly one more than
   * view_text_with_left_image.
   */
  public static final int view_text_with_right_image;
  static {
    view_text_with_right_image = 2131361931;
  }
}
