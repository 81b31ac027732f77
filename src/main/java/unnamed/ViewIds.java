/*
 * Table of int identifiers with one public static final constant per name and no methods. Names
 * are sorted in ASCII order, so capitals precede lowercase letters and digits and capitals precede
 * an underscore, and values ascend in that same order. Nine fields are assigned in static blocks
 * instead of initializers: action_menu, actions, apply, cancel, checkable_item_title, home_layout,
 * logo, navigation_button, sub_title and title. Those are not constant variables, so they can't be
 * switch case labels or annotation values, and references read them from this class at run time.
 * Every other field is a compile-time constant that javac copies into its users.
 */
package unnamed;

public final class ViewIds {

  /**
   * Listed first because capital R sorts before every lowercase letter; its value, the lowest
   * here, is 3 below action.
   */
  public static final int RelativeLayout1 = 2131230724;

  public static final int action = 2131230727;

  public static final int action0 = 2131230728;

  /**
   * action_bar through activity_chooser_view_content form one unbroken run of 20 values,
   * 2131230730 to 2131230749, including the static-block fields action_menu and actions.
   */
  public static final int action_bar = 2131230730;

  public static final int action_bar_activity_content = 2131230731;

  public static final int action_bar_container = 2131230732;

  public static final int action_bar_root = 2131230733;

  public static final int action_bar_spinner = 2131230734;

  public static final int action_bar_subtitle = 2131230735;

  public static final int action_bar_title = 2131230736;

  public static final int action_container = 2131230737;

  public static final int action_context_bar = 2131230738;

  public static final int action_divider = 2131230739;

  public static final int action_image = 2131230740;

  /**
   * Although assigned in a static block, the value still falls in sequence between action_image
   * and action_menu_divider.
   */
  public static final int action_menu;
  static {
    action_menu = 2131230741;
  }

  public static final int action_menu_divider = 2131230742;

  public static final int action_menu_presenter = 2131230743;

  public static final int action_mode_bar = 2131230744;

  public static final int action_mode_bar_stub = 2131230745;

  public static final int action_mode_close_button = 2131230746;

  public static final int action_text = 2131230747;

  /**
   * Comes after action_text because an underscore sorts before "s" in ASCII.
   */
  public static final int actions;
  static {
    actions = 2131230748;
  }

  public static final int activity_chooser_view_content = 2131230749;

  /**
   * add through adjust_width are consecutive; gaps follow, for example alertTitle 2131230755 to
   * anchored 2131230758.
   */
  public static final int add = 2131230752;

  public static final int adjust_height = 2131230753;

  public static final int adjust_width = 2131230754;

  public static final int alertTitle = 2131230755;

  public static final int anchored = 2131230758;

  /**
   * Static-block field sitting one above anchored and one below async.
   */
  public static final int apply;
  static {
    apply = 2131230759;
  }

  public static final int async = 2131230760;

  public static final int auto = 2131230761;

  /**
   * blocking and bottom are adjacent after a gap of 3 from auto, and the button names then jump 14
   * to 2131230779.
   */
  public static final int blocking = 2131230764;

  public static final int bottom = 2131230765;

  public static final int buttonLeft = 2131230779;

  public static final int buttonPanel = 2131230780;

  public static final int buttonRight = 2131230781;

  /**
   * Assigned in a static block, while cancel_action, one value later, is a compile-time constant.
   */
  public static final int cancel;
  static {
    cancel = 2131230788;
  }

  public static final int cancel_action = 2131230789;

  /**
   * Static-block field; checkbox and chronometer follow at plus one and plus two.
   */
  public static final int checkable_item_title;
  static {
    checkable_item_title = 2131230793;
  }

  public static final int checkbox = 2131230794;

  public static final int chronometer = 2131230795;

  /**
   * StringIds also has a field named close, with 2131492930 against this 2131230801, so the two
   * are not interchangeable.
   */
  public static final int close = 2131230801;

  public static final int collapsed = 2131230804;

  public static final int contentPanel = 2131230807;

  public static final int controls = 2131230811;

  public static final int custom = 2131230814;

  public static final int customPanel = 2131230815;

  public static final int dark = 2131230816;

  public static final int decor_content_parent = 2131230824;

  public static final int default_activity_button = 2131230825;

  /**
   * disable_mask and divider are adjacent, edit_query skips one value, and end through
   * expanded_menu then run by one from 2131230835 to 2131230839.
   */
  public static final int disable_mask = 2131230831;

  public static final int divider = 2131230832;

  public static final int edit_query = 2131230834;

  public static final int end = 2131230835;

  public static final int end_padder = 2131230836;

  public static final int expand_activities_button = 2131230837;

  public static final int expanded = 2131230838;

  public static final int expanded_menu = 2131230839;

  public static final int forever = 2131230849;

  public static final int hidden = 2131230853;

  public static final int home = 2131230856;

  /**
   * Static-block field two past home; hybrid and icon follow at plus two and plus three.
   */
  public static final int home_layout;
  static {
    home_layout = 2131230858;
  }

  public static final int hybrid = 2131230860;

  public static final int icon = 2131230861;

  public static final int icon_group = 2131230864;

  public static final int icon_only = 2131230866;

  /**
   * image through italic take seven consecutive values, 2131230874 to 2131230880.
   */
  public static final int image = 2131230874;

  public static final int imageLeftToText = 2131230875;

  public static final int imageRightToText = 2131230876;

  public static final int imageView1 = 2131230877;

  public static final int imageView2 = 2131230878;

  public static final int info = 2131230879;

  public static final int italic = 2131230880;

  public static final int item_touch_helper_previous_elevation = 2131230882;

  public static final int left = 2131230884;

  public static final int light = 2131230888;

  public static final int line1 = 2131230889;

  public static final int line3 = 2131230890;

  /**
   * listMode and listView come before list_item because capitals M and V sort before an
   * underscore.
   */
  public static final int listMode = 2131230892;

  public static final int listView = 2131230894;

  public static final int list_item = 2131230897;

  public static final int location = 2131230901;

  /**
   * Static-block field one below map.
   */
  public static final int logo;
  static {
    logo = 2131230902;
  }

  public static final int map = 2131230903;

  public static final int media_actions = 2131230907;

  public static final int message = 2131230909;

  public static final int multiply = 2131230913;

  public static final int name = 2131230915;

  /**
   * Static-block field one above name.
   */
  public static final int navigation_button;
  static {
    navigation_button = 2131230916;
  }

  /**
   * none through notification_main_column_container run by one, 2131230919 to 2131230923.
   */
  public static final int none = 2131230919;

  public static final int normal = 2131230920;

  public static final int notification_background = 2131230921;

  public static final int notification_main_column = 2131230922;

  public static final int notification_main_column_container = 2131230923;

  /**
   * Jumps 14 past notification_main_column_container; parentPanel precedes parent_layout since
   * capital P sorts before an underscore.
   */
  public static final int parentPanel = 2131230937;

  public static final int parent_layout = 2131230938;

  public static final int progress_circular = 2131230947;

  public static final int progress_horizontal = 2131230948;

  public static final int radio = 2131230949;

  public static final int ratingBar = 2131230953;

  public static final int right = 2131230955;

  public static final int right_icon = 2131230958;

  public static final int right_side = 2131230959;

  /**
   * right_icon, right_side and root are consecutive, 3 past right.
   */
  public static final int root = 2131230960;

  public static final int satellite = 2131230966;

  public static final int screen = 2131230969;

  public static final int scrollIndicatorDown = 2131230970;

  public static final int scrollIndicatorUp = 2131230971;

  public static final int scrollView = 2131230972;

  /**
   * search_badge through select_dialog_listview take eleven consecutive values, 2131230975 to
   * 2131230985.
   */
  public static final int search_badge = 2131230975;

  public static final int search_bar = 2131230976;

  public static final int search_button = 2131230977;

  public static final int search_close_btn = 2131230978;

  public static final int search_edit_frame = 2131230979;

  public static final int search_go_btn = 2131230980;

  public static final int search_mag_icon = 2131230981;

  public static final int search_plate = 2131230982;

  public static final int search_src_text = 2131230983;

  public static final int search_voice_btn = 2131230984;

  public static final int select_dialog_listview = 2131230985;

  public static final int shortcut = 2131230999;

  /**
   * spacer through status_bar_latest_event_content run by one across eight names, 2131231008 to
   * 2131231015.
   */
  public static final int spacer = 2131231008;

  public static final int split_action_bar = 2131231009;

  public static final int src_atop = 2131231010;

  public static final int src_in = 2131231011;

  public static final int src_over = 2131231012;

  public static final int standard = 2131231013;

  public static final int start = 2131231014;

  public static final int status_bar_latest_event_content = 2131231015;

  /**
   * Static-block field 10 past status_bar_latest_event_content; it precedes submenuarrow because
   * an underscore sorts before "m", and the run continues to tag_transition_group at 2131231029.
   */
  public static final int sub_title;
  static {
    sub_title = 2131231025;
  }

  public static final int submenuarrow = 2131231026;

  public static final int submit_area = 2131231027;

  public static final int tabMode = 2131231028;

  public static final int tag_transition_group = 2131231029;

  public static final int terrain = 2131231032;

  public static final int text = 2131231033;

  public static final int text2 = 2131231034;

  public static final int textSpacerNoButtons = 2131231039;

  public static final int textSpacerNoTitle = 2131231040;

  public static final int time = 2131231043;

  /**
   * Static-block field; titleDividerNoCustom and title_template follow at plus one and plus two.
   */
  public static final int title;
  static {
    title = 2131231047;
  }

  public static final int titleDividerNoCustom = 2131231048;

  public static final int title_template = 2131231049;

  public static final int top = 2131231052;

  public static final int topPanel = 2131231053;

  public static final int top_divider = 2131231054;

  /**
   * The five tut_ names run 2131231059 to 2131231063, and tut_setting_title precedes
   * tut_settings_list because an underscore sorts before "s".
   */
  public static final int tut_setting_action = 2131231059;

  public static final int tut_setting_description = 2131231060;

  public static final int tut_setting_simple_container = 2131231061;

  public static final int tut_setting_title = 2131231062;

  public static final int tut_settings_list = 2131231063;

  public static final int uniform = 2131231065;

  public static final int up = 2131231066;

  public static final int wide = 2131231072;

  public static final int wrap_content = 2131231074;

  /**
   * zoom_in and zoom_out hold the two highest values, adjacent at the end.
   */
  public static final int zoom_in = 2131231075;

  public static final int zoom_out = 2131231076;
}
