/*
 * Table of int identifiers with one public static final constant per name and no methods. Names
 * are in ASCII order and values ascend with them, so a larger value always sits further down.
 * Three fields (app_name, tut_ic_ab_back and tut_ic_ab_menu) get their values in static blocks
 * rather than initializers. They are therefore not compile-time constants and are read from this
 * class at run time, while every other field is inlined by javac into its users.
 */
package unnamed;

public final class StringIds {

  /**
   * Values rise by one from here through abc_toolbar_collapse_description: 29 names covering
   * 2131492864 to 2131492892.
   */
  public static final int abc_action_bar_home_description = 2131492864;

  public static final int abc_action_bar_up_description = 2131492865;

  public static final int abc_action_menu_overflow_description = 2131492866;

  public static final int abc_action_mode_done = 2131492867;

  public static final int abc_activity_chooser_view_see_all = 2131492868;

  public static final int abc_activitychooserview_choose_application = 2131492869;

  /**
   * abc_capital_off precedes abc_capital_on because "f" sorts before "n", and their values follow
   * the same order.
   */
  public static final int abc_capital_off = 2131492870;

  public static final int abc_capital_on = 2131492871;

  public static final int abc_font_family_body_1_material = 2131492872;

  public static final int abc_font_family_body_2_material = 2131492873;

  public static final int abc_font_family_button_material = 2131492874;

  public static final int abc_font_family_caption_material = 2131492875;

  public static final int abc_font_family_display_1_material = 2131492876;

  public static final int abc_font_family_display_2_material = 2131492877;

  public static final int abc_font_family_display_3_material = 2131492878;

  public static final int abc_font_family_display_4_material = 2131492879;

  public static final int abc_font_family_headline_material = 2131492880;

  public static final int abc_font_family_menu_material = 2131492881;

  public static final int abc_font_family_subhead_material = 2131492882;

  public static final int abc_font_family_title_material = 2131492883;

  public static final int abc_search_hint = 2131492884;

  public static final int abc_searchview_description_clear = 2131492885;

  public static final int abc_searchview_description_query = 2131492886;

  public static final int abc_searchview_description_search = 2131492887;

  public static final int abc_searchview_description_submit = 2131492888;

  public static final int abc_searchview_description_voice = 2131492889;

  public static final int abc_shareactionprovider_share_with = 2131492890;

  public static final int abc_shareactionprovider_share_with_application = 2131492891;

  public static final int abc_toolbar_collapse_description = 2131492892;

  /**
   * Assigned in the static block, so switch labels and annotation values can't use app_name. Its
   * value is 3 past abc_toolbar_collapse_description.
   */
  public static final int app_name;
  static {
    app_name = 2131492895;
  }

  /**
   * ViewIds also declares close with a different value (2131230801 versus 2131492930), so code
   * statically importing both classes must qualify which one it means.
   */
  public static final int close = 2131492930;

  /**
   * The common_ names step by one from here through common_signin_button_text_long, 18 values from
   * 2131492932 to 2131492949.
   */
  public static final int common_google_play_services_enable_button = 2131492932;

  public static final int common_google_play_services_enable_text = 2131492933;

  public static final int common_google_play_services_enable_title = 2131492934;

  public static final int common_google_play_services_install_button = 2131492935;

  public static final int common_google_play_services_install_text = 2131492936;

  public static final int common_google_play_services_install_title = 2131492937;

  public static final int common_google_play_services_notification_channel_name = 2131492938;

  public static final int common_google_play_services_notification_ticker = 2131492939;

  public static final int common_google_play_services_unknown_issue = 2131492940;

  public static final int common_google_play_services_unsupported_text = 2131492941;

  public static final int common_google_play_services_update_button = 2131492942;

  public static final int common_google_play_services_update_text = 2131492943;

  public static final int common_google_play_services_update_title = 2131492944;

  public static final int common_google_play_services_updating_text = 2131492945;

  public static final int common_google_play_services_wear_update_text = 2131492946;

  public static final int common_open_on_phone = 2131492947;

  public static final int common_signin_button_text = 2131492948;

  public static final int common_signin_button_text_long = 2131492949;

  /**
   * Values from dislike to not_now are sparse: km (2131492988) and like (2131492989) are adjacent,
   * but meter is two further on and more_50_km six after that.
   */
  public static final int dislike = 2131492971;

  public static final int hint_search = 2131492983;

  public static final int install = 2131492985;

  public static final int km = 2131492988;

  public static final int like = 2131492989;

  public static final int meter = 2131492991;

  public static final int more_50_km = 2131492997;

  public static final int not_now = 2131492999;

  /**
   * Six consecutive values, 2131493011 through 2131493016, cover the three rating_comment names
   * and the three rating_dialog names.
   */
  public static final int rating_comment_email_addressee = 2131493011;

  public static final int rating_comment_email_message = 2131493012;

  public static final int rating_comment_email_subject = 2131493013;

  public static final int rating_dialog_title_step_1 = 2131493014;

  public static final int rating_dialog_title_step_2 = 2131493015;

  public static final int rating_dialog_title_step_3 = 2131493016;

  /**
   * search_menu_title and send_email are adjacent, and share then jumps 37 to 2131493066.
   */
  public static final int search_menu_title = 2131493028;

  public static final int send_email = 2131493029;

  public static final int share = 2131493066;

  public static final int status_bar_notification_info_overflow = 2131493069;

  /**
   * tut_action_apply and tut_action_cancel are adjacent; the two static-block fields that follow
   * start 4 later, at 2131493076.
   */
  public static final int tut_action_apply = 2131493071;

  public static final int tut_action_cancel = 2131493072;

  /**
   * Blank final set in the static block below, unlike its compile-time-constant neighbours, so
   * each reference reads the field at run time.
   */
  public static final int tut_ic_ab_back;
  static {
    tut_ic_ab_back = 2131493076;
  }

  /**
   * Same static-block form; its value is one above tut_ic_ab_back.
   */
  public static final int tut_ic_ab_menu;
  static {
    tut_ic_ab_menu = 2131493077;
  }

  /**
   * tut_title_settings through update_app_title run by one, 2131493078 to 2131493082, directly
   * after tut_ic_ab_menu.
   */
  public static final int tut_title_settings = 2131493078;

  public static final int unknown = 2131493079;

  public static final int update_app_large_message = 2131493080;

  public static final int update_app_message = 2131493081;

  public static final int update_app_title = 2131493082;

  /**
   * want skips 2131493083 and holds the largest value in the class.
   */
  public static final int want = 2131493084;
}
