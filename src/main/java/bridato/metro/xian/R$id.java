/*
 * Holds 1417 int constants, one per name, numbered densely from 0x7f080000 to 0x7f080588, each
 * value one above the value declared before it. The names are laid out in character-code order of
 * their strings, so names starting with an uppercase letter come first, and a name ending in 10
 * sorts before one ending in 2. There is no mutable state and no call order to respect: the fields
 * are static final compile-time constants read straight off the class, which can be neither
 * instantiated nor subclassed. Because Java copies such constants into the code that reads them, a
 * change to any value here reaches other classes only once they are recompiled.
 */
package bridato.metro.xian;

/**
 * Declared final and given only a private constructor, so it cannot be subclassed or instantiated
 * and every member is a static int read through the class name. Each field is a constant variable
 * in the Java sense, a static final primitive with a constant initializer, so it can serve as a
 * switch case label, and since all 1417 values are distinct such a switch never hits a
 * duplicate-label error.
 */
public final class R$id {
  /**
   * Lowest value here, 0x7f080000 = 2131230720 in decimal. Its low 16 bits are zero, so for any
   * constant in this class value & 0xFFFF gives its distance from this one; for the last field,
   * 0x7f080588 & 0xFFFF = 0x588 = 1416.
   */
  public static final int ALT = 0x7f080000;

  /**
   * ALT comes first because 'A' (0x41) is below 'B' (0x42); ordering follows character codes of
   * the names only, so names that look related, such as BOTTOM_END and TOP_END, can sit far apart
   * in the list.
   */
  public static final int BOTTOM_END = 0x7f080001;

  /**
   * BOTTOM_END precedes BOTTOM_START because at the eighth character 'E' (0x45) is below 'S'
   * (0x53); the same comparison puts TOP_END at 0x7f080014 directly before TOP_START at
   * 0x7f080015.
   */
  public static final int BOTTOM_START = 0x7f080002;

  /**
   * Sorts after BOTTOM_START because the second characters compare 'a' (0x61) with 'O' (0x4f), and
   * lowercase letters have the higher codes, so a mixed-case name lands after all-caps names
   * sharing its first letter.
   */
  public static final int BaseQuickAdapter_databinding_support = 0x7f080003;

  public static final int BaseQuickAdapter_dragging_support = 0x7f080004;

  public static final int BaseQuickAdapter_swiping_support = 0x7f080005;

  /**
   * The four names sharing this prefix take offsets 3 through 6, ordered by the word after the
   * shared prefix: databinding, dragging, swiping, viewholder, which compare d < s < v.
   */
  public static final int BaseQuickAdapter_viewholder_support = 0x7f080006;

  /**
   * Value 0x7f080007 = 2131230727, the base 2131230720 plus its zero-based position 7 in the
   * declaration order.
   */
  public static final int CTRL = 0x7f080007;

  public static final int FUNCTION = 0x7f080008;

  /**
   * Follows FUNCTION because the second characters compare 'i' (0x69) with 'U' (0x55); FixedBehind
   * then precedes FixedFront since 'B' < 'F'.
   */
  public static final int FixedBehind = 0x7f080009;

  public static final int FixedFront = 0x7f08000a;

  /**
   * META at 0x7f08000b precedes MatchLayout at 0x7f08000c because 'E' (0x45) is below 'a' (0x61),
   * the same uppercase-before-lowercase rule seen with the B names.
   */
  public static final int META = 0x7f08000b;

  public static final int MatchLayout = 0x7f08000c;

  public static final int NO_DEBUG = 0x7f08000d;

  public static final int SHIFT = 0x7f08000e;

  /**
   * SHIFT at 0x7f08000e precedes the three SHOW_ names since 'I' < 'O'; among those, SHOW_PATH
   * comes before SHOW_PROGRESS because 'A' < 'R' at the seventh character.
   */
  public static final int SHOW_ALL = 0x7f08000f;

  public static final int SHOW_PATH = 0x7f080010;

  public static final int SHOW_PROGRESS = 0x7f080011;

  public static final int SYM = 0x7f080012;

  /**
   * Differs from the lowercase name scale, at 0x7f080295, only in the case of its first letter,
   * yet the two hold separate values 0x13 and 0x295; choosing the wrong one compiles without error
   * and refers to a different number.
   */
  public static final int Scale = 0x7f080013;

  public static final int TOP_END = 0x7f080014;

  public static final int TOP_START = 0x7f080015;

  /**
   * Last of the uppercase-initial names, at offset 0x16 = 22, so those 23 names fill offsets 0
   * through 22 before any lowercase name begins.
   */
  public static final int Translate = 0x7f080016;

  /**
   * First lowercase-initial name, at offset 0x17 = 23, i.e. 2131230743 in decimal.
   */
  public static final int accelerate = 0x7f080017;

  /**
   * Placed directly before the custom action names because 'a' (0x61) in action is below 'c'
   * (0x63) in custom at the fifteenth character.
   */
  public static final int accessibility_action_clickable_span = 0x7f080018;

  /**
   * The 32 names with suffixes 0 to 31 fill offsets 0x19 through 0x38, but in string order rather
   * than numeric order, so a value cannot be reached by adding the suffix to this one: _1 is
   * 0x7f08001a while _2 is 0x7f080025.
   */
  public static final int accessibility_custom_action_0 = 0x7f080019;

  /**
   * Suffix 1 sits right after suffix 0, and the ten names with suffixes 10 through 19 follow it
   * before suffix 2 appears, because the comparison stops at the first differing character.
   */
  public static final int accessibility_custom_action_1 = 0x7f08001a;

  /**
   * Comes immediately after _1 because '1' matches and the extra character '0' makes this the
   * longer string; value 0x7f08001b is two above _0 although the suffix is ten greater.
   */
  public static final int accessibility_custom_action_10 = 0x7f08001b;

  public static final int accessibility_custom_action_11 = 0x7f08001c;

  public static final int accessibility_custom_action_12 = 0x7f08001d;

  public static final int accessibility_custom_action_13 = 0x7f08001e;

  public static final int accessibility_custom_action_14 = 0x7f08001f;

  public static final int accessibility_custom_action_15 = 0x7f080020;

  public static final int accessibility_custom_action_16 = 0x7f080021;

  public static final int accessibility_custom_action_17 = 0x7f080022;

  public static final int accessibility_custom_action_18 = 0x7f080023;

  /**
   * Suffix 19 at 0x7f080024 closes the run of two-digit suffixes starting with 1; the next name,
   * suffix 2, follows at 0x7f080025.
   */
  public static final int accessibility_custom_action_19 = 0x7f080024;

  /**
   * Suffix 2 lands eleven places after suffix 1 (0x25 − 0x1a = 11), one step for each of suffixes
   * 10 through 19 plus one.
   */
  public static final int accessibility_custom_action_2 = 0x7f080025;

  /**
   * Suffix 20 follows suffix 2 because a string that is a prefix of another sorts first.
   */
  public static final int accessibility_custom_action_20 = 0x7f080026;

  public static final int accessibility_custom_action_21 = 0x7f080027;

  public static final int accessibility_custom_action_22 = 0x7f080028;

  public static final int accessibility_custom_action_23 = 0x7f080029;

  public static final int accessibility_custom_action_24 = 0x7f08002a;

  public static final int accessibility_custom_action_25 = 0x7f08002b;

  public static final int accessibility_custom_action_26 = 0x7f08002c;

  public static final int accessibility_custom_action_27 = 0x7f08002d;

  public static final int accessibility_custom_action_28 = 0x7f08002e;

  public static final int accessibility_custom_action_29 = 0x7f08002f;

  /**
   * Suffix 3 is at offset 0x30 = 48, after suffixes 20 through 29 ended at 0x2f.
   */
  public static final int accessibility_custom_action_3 = 0x7f080030;

  public static final int accessibility_custom_action_30 = 0x7f080031;

  /**
   * Suffix 31 at 0x7f080032 is the largest suffix in the group; suffix 4 follows it.
   */
  public static final int accessibility_custom_action_31 = 0x7f080032;

  /**
   * From suffix 4 onward the single digits run without interruption to suffix 9, because no
   * two-digit suffix starting with 4 to 9 exists in the group.
   */
  public static final int accessibility_custom_action_4 = 0x7f080033;

  public static final int accessibility_custom_action_5 = 0x7f080034;

  public static final int accessibility_custom_action_6 = 0x7f080035;

  public static final int accessibility_custom_action_7 = 0x7f080036;

  public static final int accessibility_custom_action_8 = 0x7f080037;

  /**
   * Closes the group at offset 0x38 = 56; 0x38 − 0x19 + 1 = 32 names, matching suffixes 0 through
   * 31.
   */
  public static final int accessibility_custom_action_9 = 0x7f080038;

  /**
   * Camel-case names with this prefix precede the underscore names such as action_bar, because 'D'
   * (0x44) and 'U' (0x55) are below '_' (0x5f).
   */
  public static final int actionDown = 0x7f080039;

  /**
   * Follows actionDown because actionDown is a prefix of it, and precedes actionUp because 'D' <
   * 'U'.
   */
  public static final int actionDownUp = 0x7f08003a;

  public static final int actionUp = 0x7f08003b;

  /**
   * The underscore (0x5f) sorts above uppercase letters but below lowercase ones, so action_bar
   * lies after actionUp (0x7f08003b) and before actionbarLayoutId (0x7f08004d).
   */
  public static final int action_bar = 0x7f08003c;

  /**
   * action_bar at 0x3c is a prefix of this name, so it comes first; action_bar_container (0x3e)
   * and action_bar_root (0x3f) follow by 'c' < 'r'.
   */
  public static final int action_bar_activity_content = 0x7f08003d;

  public static final int action_bar_container = 0x7f08003e;

  public static final int action_bar_root = 0x7f08003f;

  public static final int action_bar_spinner = 0x7f080040;

  public static final int action_bar_subtitle = 0x7f080041;

  public static final int action_bar_title = 0x7f080042;

  public static final int action_container = 0x7f080043;

  public static final int action_context_bar = 0x7f080044;

  public static final int action_divider = 0x7f080045;

  public static final int action_image = 0x7f080046;

  public static final int action_menu_divider = 0x7f080047;

  public static final int action_menu_presenter = 0x7f080048;

  public static final int action_mode_bar = 0x7f080049;

  public static final int action_mode_bar_stub = 0x7f08004a;

  public static final int action_mode_close_button = 0x7f08004b;

  public static final int action_text = 0x7f08004c;

  /**
   * Placed after every name starting with action_ because 'b' (0x62) is above '_' (0x5f) at the
   * seventh character.
   */
  public static final int actionbarLayoutId = 0x7f08004d;

  public static final int actions = 0x7f08004e;

  /**
   * actions at 0x4e comes before activity_chooser_view_content because the fifth characters
   * compare 'o' < 'v'.
   */
  public static final int activity_chooser_view_content = 0x7f08004f;

  /**
   * Offset 0x50 = 80 from the first constant, giving 2131230800 in decimal.
   */
  public static final int add = 0x7f080050;

  public static final int alertTitle = 0x7f080051;

  public static final int ali_pay_confidential = 0x7f080052;

  public static final int aligned = 0x7f080053;

  public static final int all = 0x7f080054;

  /**
   * all at 0x54 is a prefix of this name and so precedes it; always at 0x56 follows because at the
   * third character 'l' < 'w'.
   */
  public static final int allStates = 0x7f080055;

  public static final int always = 0x7f080056;

  public static final int amap_map3d_city_header = 0x7f080057;

  public static final int amap_map3d_city_header_image = 0x7f080058;

  public static final int amap_map3d_city_listview = 0x7f080059;

  public static final int amap_map3d_dialog_cancle = 0x7f08005a;

  public static final int amap_map3d_dialog_delete = 0x7f08005b;

  public static final int amap_map3d_dialog_status = 0x7f08005c;

  public static final int amap_map3d_dialog_title = 0x7f08005d;

  public static final int amap_map3d_divider1 = 0x7f08005e;

  public static final int amap_map3d_download_header = 0x7f08005f;

  public static final int amap_map3d_download_header_image = 0x7f080060;

  public static final int amap_map3d_download_header_text = 0x7f080061;

  public static final int amap_map3d_download_listview = 0x7f080062;

  public static final int amap_map3d_download_progress_status = 0x7f080063;

  public static final int amap_map3d_download_status_image = 0x7f080064;

  public static final int amap_map3d_download_status_layout = 0x7f080065;

  public static final int amap_map3d_download_title_back = 0x7f080066;

  public static final int amap_map3d_download_title_layout = 0x7f080067;

  public static final int amap_map3d_download_title_text = 0x7f080068;

  public static final int amap_map3d_footer = 0x7f080069;

  public static final int amap_map3d_group_image = 0x7f08006a;

  public static final int amap_map3d_group_text = 0x7f08006b;

  public static final int amap_map3d_header = 0x7f08006c;

  public static final int amap_map3d_name = 0x7f08006d;

  public static final int amap_map3d_name_size = 0x7f08006e;

  public static final int amap_map3d_progress = 0x7f08006f;

  public static final int amap_map3d_search_input = 0x7f080070;

  public static final int amap_map3d_search_input_clean = 0x7f080071;

  public static final int amap_map3d_search_input_searchimg = 0x7f080072;

  public static final int amap_map3d_search_listview = 0x7f080073;

  /**
   * animateToEnd and animateToStart take adjacent values 0x74 and 0x75 since 'E' < 'S'.
   */
  public static final int animateToEnd = 0x7f080074;

  public static final int animateToStart = 0x7f080075;

  /**
   * antiClockwise at 0x76 precedes anticipate at 0x77 because 'C' (0x43) is below 'c' (0x63) at
   * the fifth character; the case of a single letter decides the order here.
   */
  public static final int antiClockwise = 0x7f080076;

  public static final int anticipate = 0x7f080077;

  public static final int asConfigured = 0x7f080078;

  public static final int async = 0x7f080079;

  /**
   * auto is a prefix of autoComplete, autoCompleteToEnd and autoCompleteToStart, so it takes 0x7a
   * and they follow at 0x7b, 0x7c and 0x7d.
   */
  public static final int auto = 0x7f08007a;

  public static final int autoComplete = 0x7f08007b;

  public static final int autoCompleteToEnd = 0x7f08007c;

  public static final int autoCompleteToStart = 0x7f08007d;

  public static final int back = 0x7f08007e;

  public static final int back_button = 0x7f08007f;

  /**
   * banner at 0x80 precedes banner_content, banner_data_key and banner_pos_key (0x81 to 0x83),
   * which are ordered by c < d < p.
   */
  public static final int banner = 0x7f080080;

  public static final int banner_content = 0x7f080081;

  public static final int banner_data_key = 0x7f080082;

  public static final int banner_pos_key = 0x7f080083;

  public static final int barrier = 0x7f080084;

  public static final int barrier_qr_content_bottom = 0x7f080085;

  public static final int baseline = 0x7f080086;

  public static final int beginOnFirstDraw = 0x7f080087;

  public static final int beginning = 0x7f080088;

  public static final int bestChoice = 0x7f080089;

  public static final int bg_line = 0x7f08008a;

  public static final int bg_top = 0x7f08008b;

  public static final int bg_view = 0x7f08008c;

  /**
   * Digits sort before letters and underscore, so bigLayout2x2 (0x8d) precedes bigLayout4x2 (0x8e)
   * by '2' < '4'.
   */
  public static final int bigLayout2x2 = 0x7f08008d;

  public static final int bigLayout4x2 = 0x7f08008e;

  public static final int blocking = 0x7f08008f;

  public static final int bottom = 0x7f080090;

  public static final int bottom_item_bg = 0x7f080091;

  /**
   * bounce at 0x92 precedes bounceBoth, bounceEnd and bounceStart, ordered B < E < S at 0x93 to
   * 0x95.
   */
  public static final int bounce = 0x7f080092;

  public static final int bounceBoth = 0x7f080093;

  public static final int bounceEnd = 0x7f080094;

  public static final int bounceStart = 0x7f080095;

  /**
   * Names with a digit after btn, offsets 0x96 to 0x99, all precede btn_activate_ticket because
   * '1', '2' and '3' (0x31 to 0x33) are below '_' (0x5f).
   */
  public static final int btn1_2x2 = 0x7f080096;

  public static final int btn1_4x2 = 0x7f080097;

  public static final int btn2_4x2 = 0x7f080098;

  public static final int btn3_4x2 = 0x7f080099;

  /**
   * First of the btn_ names at 0x9a; they run to btn_use at 0xb1, 0xb1 − 0x9a + 1 = 24 names.
   */
  public static final int btn_activate_ticket = 0x7f08009a;

  public static final int btn_agree = 0x7f08009b;

  public static final int btn_back = 0x7f08009c;

  public static final int btn_city_service_open = 0x7f08009d;

  public static final int btn_close = 0x7f08009e;

  public static final int btn_countdown = 0x7f08009f;

  public static final int btn_error_qr_metro = 0x7f0800a0;

  public static final int btn_exit = 0x7f0800a1;

  public static final int btn_go_scan = 0x7f0800a2;

  public static final int btn_group = 0x7f0800a3;

  public static final int btn_i_know = 0x7f0800a4;

  public static final int btn_ll = 0x7f0800a5;

  public static final int btn_one = 0x7f0800a6;

  public static final int btn_open_pro = 0x7f0800a7;

  public static final int btn_opened = 0x7f0800a8;

  public static final int btn_parent_view = 0x7f0800a9;

  public static final int btn_qrcode_error = 0x7f0800aa;

  public static final int btn_reload = 0x7f0800ab;

  public static final int btn_return_qr_code = 0x7f0800ac;

  public static final int btn_supplement_registration = 0x7f0800ad;

  public static final int btn_ticket_details = 0x7f0800ae;

  public static final int btn_two = 0x7f0800af;

  public static final int btn_unregister = 0x7f0800b0;

  public static final int btn_use = 0x7f0800b1;

  /**
   * Follows btn_use because at the second character 'u' (0x75) is above 't' (0x74).
   */
  public static final int buttonPanel = 0x7f0800b2;

  public static final int cache_measures = 0x7f0800b3;

  public static final int callMeasure = 0x7f0800b4;

  public static final int can_not_out_station = 0x7f0800b5;

  /**
   * cancel at 0xb6 is a prefix of cancel_button (0xb7) and so comes first; cancel_function_dialog
   * at 0xb8 follows by 'b' < 'f'.
   */
  public static final int cancel = 0x7f0800b6;

  public static final int cancel_button = 0x7f0800b7;

  public static final int cancel_function_dialog = 0x7f0800b8;

  public static final int carryVelocity = 0x7f0800b9;

  public static final int cb_city_check = 0x7f0800ba;

  /**
   * center precedes center_horizontal and center_vertical (0xbc, 0xbd), a shorter prefix always
   * coming before its extensions in this list.
   */
  public static final int center = 0x7f0800bb;

  public static final int center_horizontal = 0x7f0800bc;

  public static final int center_vertical = 0x7f0800bd;

  /**
   * chain at 0xbe and chains at 0xbf differ by one trailing letter and one unit in value.
   */
  public static final int chain = 0x7f0800be;

  public static final int chains = 0x7f0800bf;

  public static final int change_phone_hint = 0x7f0800c0;

  public static final int checkbox = 0x7f0800c1;

  public static final int checked = 0x7f0800c2;

  /**
   * chip is the prefix of chip1, chip2, chip3 and chip_group; the digits 0x31 to 0x33 sort below
   * '_', so chip_group comes last at 0xc7.
   */
  public static final int chip = 0x7f0800c3;

  public static final int chip1 = 0x7f0800c4;

  public static final int chip2 = 0x7f0800c5;

  public static final int chip3 = 0x7f0800c6;

  public static final int chip_group = 0x7f0800c7;

  public static final int chronometer = 0x7f0800c8;

  public static final int circle_center = 0x7f0800c9;

  public static final int cl_method_ali = 0x7f0800ca;

  public static final int cl_method_wx = 0x7f0800cb;

  public static final int cl_parent = 0x7f0800cc;

  public static final int clear_text = 0x7f0800cd;

  public static final int click_refresh_qr_code = 0x7f0800ce;

  public static final int clip_horizontal = 0x7f0800cf;

  public static final int clip_vertical = 0x7f0800d0;

  /**
   * clockwise (0xd1), counterclockwise (0xe8) and antiClockwise (0x76) are three separate values
   * despite the similar spelling, so each must be matched exactly.
   */
  public static final int clockwise = 0x7f0800d1;

  public static final int closest = 0x7f0800d2;

  public static final int cmb_progressBar = 0x7f0800d3;

  public static final int collapseActionView = 0x7f0800d4;

  /**
   * colon1 through colon5 take consecutive values 0xd5 to 0xd9, since single-digit suffixes do
   * sort in numeric order.
   */
  public static final int colon1 = 0x7f0800d5;

  public static final int colon2 = 0x7f0800d6;

  public static final int colon3 = 0x7f0800d7;

  public static final int colon4 = 0x7f0800d8;

  public static final int colon5 = 0x7f0800d9;

  public static final int confirm_button = 0x7f0800da;

  public static final int constraint = 0x7f0800db;

  public static final int container = 0x7f0800dc;

  /**
   * Offset 0xdd = 221, so the decimal value is 2131230941.
   */
  public static final int content = 0x7f0800dd;

  /**
   * Uppercase letters after content, as in contentBgView, contentLayout, contentLength and
   * contentPanel (0xde to 0xe1), all sort before content_view at 0xe2 because they are below '_'.
   */
  public static final int contentBgView = 0x7f0800de;

  public static final int contentLayout = 0x7f0800df;

  public static final int contentLength = 0x7f0800e0;

  public static final int contentPanel = 0x7f0800e1;

  public static final int content_view = 0x7f0800e2;

  public static final int contiguous = 0x7f0800e3;

  public static final int continuousVelocity = 0x7f0800e4;

  public static final int coordinator = 0x7f0800e5;

  /**
   * cos at 0xe6 and sin at 0x2b1 are far apart because order depends only on the spelling of each
   * name.
   */
  public static final int cos = 0x7f0800e6;

  public static final int countdown_container = 0x7f0800e7;

  public static final int counterclockwise = 0x7f0800e8;

  public static final int currentState = 0x7f0800e9;

  public static final int custom = 0x7f0800ea;

  public static final int customPanel = 0x7f0800eb;

  public static final int cut = 0x7f0800ec;

  public static final int dataBinding = 0x7f0800ed;

  public static final int date = 0x7f0800ee;

  public static final int date_picker_actions = 0x7f0800ef;

  public static final int decelerate = 0x7f0800f0;

  public static final int decelerateAndComplete = 0x7f0800f1;

  public static final int decor_content_parent = 0x7f0800f2;

  public static final int default_activity_button = 0x7f0800f3;

  public static final int deltaRelative = 0x7f0800f4;

  public static final int dependency_ordering = 0x7f0800f5;

  public static final int design_bottom_sheet = 0x7f0800f6;

  public static final int design_menu_item_action_area = 0x7f0800f7;

  public static final int design_menu_item_action_area_stub = 0x7f0800f8;

  public static final int design_menu_item_text = 0x7f0800f9;

  public static final int design_navigation_view = 0x7f0800fa;

  public static final int dialog_button = 0x7f0800fb;

  public static final int dialog_company_name = 0x7f0800fc;

  public static final int dialog_content = 0x7f0800fd;

  public static final int dialog_content_scroll = 0x7f0800fe;

  public static final int dialog_modal_cancel = 0x7f0800ff;

  /**
   * The sequence crosses from 0x7f0800ff to 0x7f080100 here; the carry stays within the low 16
   * bits, so value >>> 16 is still 0x7f08 = 32520, as it is for every constant in this class.
   */
  public static final int dialog_modal_ok = 0x7f080100;

  public static final int dialog_modal_title = 0x7f080101;

  public static final int dialog_time = 0x7f080102;

  public static final int dialog_title = 0x7f080103;

  public static final int dimensions = 0x7f080104;

  public static final int direct = 0x7f080105;

  public static final int disableHome = 0x7f080106;

  public static final int disableIntraAutoTransition = 0x7f080107;

  public static final int disablePostScroll = 0x7f080108;

  public static final int disableScroll = 0x7f080109;

  public static final int disjoint = 0x7f08010a;

  /**
   * The eight names starting with drag fill 0x10b to 0x112 and are ordered by the letter after
   * drag: A, C, D, E, L, R, S, U.
   */
  public static final int dragAnticlockwise = 0x7f08010b;

  public static final int dragClockwise = 0x7f08010c;

  public static final int dragDown = 0x7f08010d;

  public static final int dragEnd = 0x7f08010e;

  public static final int dragLeft = 0x7f08010f;

  public static final int dragRight = 0x7f080110;

  public static final int dragStart = 0x7f080111;

  public static final int dragUp = 0x7f080112;

  public static final int dropdown_menu = 0x7f080113;

  /**
   * easeIn is a prefix of easeInOut, so it takes 0x114 and easeInOut 0x115; easeOut follows at
   * 0x116 because 'I' < 'O'.
   */
  public static final int easeIn = 0x7f080114;

  public static final int easeInOut = 0x7f080115;

  public static final int easeOut = 0x7f080116;

  /**
   * Offset 0x117 = 279, giving 2131230999; north is 0x248, south 0x2c7 and west 0x55f, so the four
   * are not adjacent.
   */
  public static final int east = 0x7f080117;

  public static final int edit_query = 0x7f080118;

  public static final int elastic = 0x7f080119;

  /**
   * end is a prefix of endToStart, so the pair take 0x11a and 0x11b in that order.
   */
  public static final int end = 0x7f08011a;

  public static final int endToStart = 0x7f08011b;

  public static final int enterAlways = 0x7f08011c;

  public static final int enterAlwaysCollapsed = 0x7f08011d;

  /**
   * etContent at 0x11e precedes every et_ name because 'C' is below '_' at the third character.
   */
  public static final int etContent = 0x7f08011e;

  public static final int et_auth_code = 0x7f08011f;

  public static final int et_bind_code = 0x7f080120;

  public static final int et_bind_phone = 0x7f080121;

  public static final int et_confirm_password = 0x7f080122;

  public static final int et_id = 0x7f080123;

  /**
   * The eight et_invoice_ names run from 0x124 to 0x12b, ordered account, address, bank, email,
   * mobile, phone, tax, title.
   */
  public static final int et_invoice_account = 0x7f080124;

  public static final int et_invoice_address = 0x7f080125;

  public static final int et_invoice_bank = 0x7f080126;

  public static final int et_invoice_email = 0x7f080127;

  public static final int et_invoice_mobile = 0x7f080128;

  public static final int et_invoice_phone = 0x7f080129;

  public static final int et_invoice_tax = 0x7f08012a;

  public static final int et_invoice_title = 0x7f08012b;

  public static final int et_login_phone = 0x7f08012c;

  public static final int et_login_psw = 0x7f08012d;

  public static final int et_map_search_end = 0x7f08012e;

  public static final int et_map_search_start = 0x7f08012f;

  public static final int et_name = 0x7f080130;

  public static final int et_new_password = 0x7f080131;

  public static final int et_pwd = 0x7f080132;

  public static final int et_station_search = 0x7f080133;

  public static final int et_vnp_code = 0x7f080134;

  public static final int et_vnp_phone = 0x7f080135;

  /**
   * Follows et_vnp_phone because at the second character 'x' (0x78) is above 't' (0x74).
   */
  public static final int exitUntilCollapsed = 0x7f080136;

  public static final int expand_activities_button = 0x7f080137;

  public static final int expanded_menu = 0x7f080138;

  public static final int ext_info_recycler = 0x7f080139;

  public static final int fade = 0x7f08013a;

  /**
   * fill precedes fill_horizontal and fill_vertical, and filled at 0x13e follows them because '_'
   * (0x5f) is below 'e' (0x65).
   */
  public static final int fill = 0x7f08013b;

  public static final int fill_horizontal = 0x7f08013c;

  public static final int fill_vertical = 0x7f08013d;

  public static final int filled = 0x7f08013e;

  public static final int fitToContents = 0x7f08013f;

  public static final int fixed = 0x7f080140;

  public static final int fl_bottom_container = 0x7f080141;

  public static final int flip = 0x7f080142;

  public static final int floating = 0x7f080143;

  public static final int forever = 0x7f080144;

  public static final int fragment_container_view_tag = 0x7f080145;

  /**
   * frame at 0x146 and frost at 0x147 are ordered by the third characters 'a' < 'o'.
   */
  public static final int frame = 0x7f080146;

  public static final int frost = 0x7f080147;

  public static final int ghost_view = 0x7f080148;

  public static final int ghost_view_holder = 0x7f080149;

  public static final int glide_custom_view_target_tag = 0x7f08014a;

  public static final int gone = 0x7f08014b;

  /**
   * graph at 0x14c is the prefix of graph_wrap at 0x14d.
   */
  public static final int graph = 0x7f08014c;

  public static final int graph_wrap = 0x7f08014d;

  /**
   * First of the ten group_ names, which run to group_web_error at 0x157; grouping (0x158) and
   * groups (0x159) follow because 'i' and 's' are above '_'.
   */
  public static final int group_divider = 0x7f08014e;

  public static final int group_enterprise = 0x7f08014f;

  public static final int group_map_search_history = 0x7f080150;

  public static final int group_more = 0x7f080151;

  public static final int group_pay_default = 0x7f080152;

  public static final int group_pay_method = 0x7f080153;

  public static final int group_qr_error = 0x7f080154;

  public static final int group_qr_success = 0x7f080155;

  public static final int group_qrcode_error = 0x7f080156;

  public static final int group_web_error = 0x7f080157;

  public static final int grouping = 0x7f080158;

  public static final int groups = 0x7f080159;

  public static final int guide_line_h1 = 0x7f08015a;

  /**
   * Follows guide_line_h1 at 0x15a because at the sixth character '_' (0x5f) is below 'l' (0x6c).
   */
  public static final int guideline = 0x7f08015b;

  public static final int gz_ic_btn_invoice = 0x7f08015c;

  public static final int gz_un_bind_tips = 0x7f08015d;

  public static final int header_title = 0x7f08015e;

  public static final int hideable = 0x7f08015f;

  public static final int hintView = 0x7f080160;

  /**
   * home precedes homeAsUp (0x162), and honorRequest follows at 0x163 since 'm' < 'n' at the third
   * character.
   */
  public static final int home = 0x7f080161;

  public static final int homeAsUp = 0x7f080162;

  public static final int honorRequest = 0x7f080163;

  public static final int horizontal = 0x7f080164;

  public static final int horizontal_only = 0x7f080165;

  /**
   * The four hour_ names take 0x166 to 0x169: 12 before 24, and within each, has before no.
   */
  public static final int hour_12_has_second = 0x7f080166;

  public static final int hour_12_no_second = 0x7f080167;

  public static final int hour_24_has_second = 0x7f080168;

  public static final int hour_24_no_second = 0x7f080169;

  /**
   * Offset 0x16a = 362, so the decimal value is 2131231082.
   */
  public static final int icon = 0x7f08016a;

  public static final int icon_group = 0x7f08016b;

  public static final int ifRoom = 0x7f08016c;

  public static final int ignore = 0x7f08016d;

  public static final int ignoreRequest = 0x7f08016e;

  /**
   * image is the prefix of image_close, image_only and image_small (0x170 to 0x172); img follows
   * at 0x173 because 'a' < 'g' at the third character.
   */
  public static final int image = 0x7f08016f;

  public static final int image_close = 0x7f080170;

  public static final int image_only = 0x7f080171;

  public static final int image_small = 0x7f080172;

  public static final int img = 0x7f080173;

  public static final int imgRichpushBtnBack = 0x7f080174;

  public static final int imgView = 0x7f080175;

  public static final int img_bottom_close = 0x7f080176;

  public static final int img_top_close = 0x7f080177;

  /**
   * Follows img because at the second character 'g' (0x67) is below 'm' (0x6d).
   */
  public static final int immediateStop = 0x7f080178;

  /**
   * include_empty is a prefix of include_empty_journey, so the pair take 0x179 and 0x17a in that
   * order.
   */
  public static final int include_empty = 0x7f080179;

  public static final int include_empty_journey = 0x7f08017a;

  public static final int include_error = 0x7f08017b;

  public static final int include_network_error = 0x7f08017c;

  public static final int include_route_metro = 0x7f08017d;

  public static final int included = 0x7f08017e;

  public static final int indicator_container = 0x7f08017f;

  public static final int info = 0x7f080180;

  public static final int instructions_content = 0x7f080181;

  public static final int instructions_title = 0x7f080182;

  /**
   * invisible (0x183), visible (0x54f) and gone (0x14b) are unrelated numbers; no arithmetic links
   * them.
   */
  public static final int invisible = 0x7f080183;

  public static final int invoice_trip_title = 0x7f080184;

  public static final int inward = 0x7f080185;

  public static final int issueDate = 0x7f080186;

  public static final int issuer = 0x7f080187;

  public static final int italic = 0x7f080188;

  public static final int item_background = 0x7f080189;

  public static final int item_touch_helper_previous_elevation = 0x7f08018a;

  /**
   * First of the iv_ names at 0x18b; they run to iv_wx at 0x1c6, 0x1c6 − 0x18b + 1 = 60 names.
   */
  public static final int iv_ad = 0x7f08018b;

  public static final int iv_ali = 0x7f08018c;

  public static final int iv_back = 0x7f08018d;

  public static final int iv_bar_end_bg = 0x7f08018e;

  public static final int iv_bar_quit = 0x7f08018f;

  public static final int iv_big = 0x7f080190;

  public static final int iv_city_service_logo = 0x7f080191;

  public static final int iv_clear = 0x7f080192;

  public static final int iv_close = 0x7f080193;

  public static final int iv_dialog_station_back = 0x7f080194;

  public static final int iv_dialog_station_refresh = 0x7f080195;

  public static final int iv_end = 0x7f080196;

  public static final int iv_end_next = 0x7f080197;

  public static final int iv_error_qr_metro = 0x7f080198;

  public static final int iv_function_dialog_faq = 0x7f080199;

  public static final int iv_function_dialog_metro = 0x7f08019a;

  public static final int iv_function_dialog_set = 0x7f08019b;

  public static final int iv_home_function = 0x7f08019c;

  public static final int iv_icon = 0x7f08019d;

  public static final int iv_image = 0x7f08019e;

  public static final int iv_invoice = 0x7f08019f;

  public static final int iv_login_back = 0x7f0801a0;

  public static final int iv_login_protocol = 0x7f0801a1;

  public static final int iv_logo = 0x7f0801a2;

  public static final int iv_main_home = 0x7f0801a3;

  public static final int iv_main_mine = 0x7f0801a4;

  public static final int iv_main_qrcode = 0x7f0801a5;

  public static final int iv_main_travel = 0x7f0801a6;

  public static final int iv_map_search_back = 0x7f0801a7;

  public static final int iv_map_search_switch = 0x7f0801a8;

  public static final int iv_message = 0x7f0801a9;

  public static final int iv_metro_position_main_left = 0x7f0801aa;

  public static final int iv_metro_position_main_right = 0x7f0801ab;

  public static final int iv_next = 0x7f0801ac;

  public static final int iv_pay_channel = 0x7f0801ad;

  public static final int iv_pay_method = 0x7f0801ae;

  public static final int iv_pay_status = 0x7f0801af;

  public static final int iv_protocol = 0x7f0801b0;

  public static final int iv_psw_switch = 0x7f0801b1;

  /**
   * iv_qr_code at 0x1b2 and iv_qrcode at 0x1b3 differ only by an underscore; '_' (0x5f) is below
   * 'c' (0x63), so the underscore form comes first, and they are distinct values.
   */
  public static final int iv_qr_code = 0x7f0801b2;

  public static final int iv_qrcode = 0x7f0801b3;

  public static final int iv_qrcode_error = 0x7f0801b4;

  public static final int iv_qrcode_line = 0x7f0801b5;

  public static final int iv_qrcode_mix_tips = 0x7f0801b6;

  public static final int iv_route_back = 0x7f0801b7;

  public static final int iv_route_metro = 0x7f0801b8;

  public static final int iv_set = 0x7f0801b9;

  public static final int iv_start = 0x7f0801ba;

  public static final int iv_start_next = 0x7f0801bb;

  public static final int iv_ticket = 0x7f0801bc;

  public static final int iv_ticket_icon = 0x7f0801bd;

  public static final int iv_time = 0x7f0801be;

  public static final int iv_tips_single_pay = 0x7f0801bf;

  public static final int iv_title_choose = 0x7f0801c0;

  public static final int iv_tool_back = 0x7f0801c1;

  public static final int iv_tool_more = 0x7f0801c2;

  public static final int iv_tool_quit = 0x7f0801c3;

  public static final int iv_transfer = 0x7f0801c4;

  public static final int iv_user_icon = 0x7f0801c5;

  public static final int iv_wx = 0x7f0801c6;

  /**
   * journeyMoneyLayout (0x1c7) precedes journey_qr_metro (0x1c8) because 'M' is below '_'.
   */
  public static final int journeyMoneyLayout = 0x7f0801c7;

  public static final int journey_qr_metro = 0x7f0801c8;

  public static final int jumpToEnd = 0x7f0801c9;

  public static final int jumpToStart = 0x7f0801ca;

  /**
   * labelGroup at 0x1cb precedes labeled at 0x1cc because 'G' (0x47) is below 'e' (0x65) at the
   * sixth character.
   */
  public static final int labelGroup = 0x7f0801cb;

  public static final int labeled = 0x7f0801cc;

  /**
   * largeLabel (0x1cd) and smallLabel (0x2bf) are unrelated values.
   */
  public static final int largeLabel = 0x7f0801cd;

  public static final int layout = 0x7f0801ce;

  public static final int layout_list = 0x7f0801cf;

  public static final int layout_main_home = 0x7f0801d0;

  public static final int layout_main_mine = 0x7f0801d1;

  public static final int layout_main_qrcode = 0x7f0801d2;

  public static final int layout_main_travel = 0x7f0801d3;

  /**
   * left and leftToRight take 0x1d4 and 0x1d5; right and rightToLeft take 0x27a and 0x27b.
   */
  public static final int left = 0x7f0801d4;

  public static final int leftToRight = 0x7f0801d5;

  public static final int legacy = 0x7f0801d6;

  /**
   * line1 and line3 precede linear (0x1d9) because the digits are below 'a'; there is no line2
   * here, and line1 and line3 are still adjacent.
   */
  public static final int line1 = 0x7f0801d7;

  public static final int line3 = 0x7f0801d8;

  public static final int linear = 0x7f0801d9;

  public static final int listMode = 0x7f0801da;

  public static final int list_item = 0x7f0801db;

  /**
   * First of the ll_ names at 0x1dc; they run to ll_transfer at 0x1eb, sixteen names.
   */
  public static final int ll_container = 0x7f0801dc;

  public static final int ll_empty = 0x7f0801dd;

  public static final int ll_error = 0x7f0801de;

  public static final int ll_error_page = 0x7f0801df;

  public static final int ll_home_function_index = 0x7f0801e0;

  public static final int ll_home_indicator_top = 0x7f0801e1;

  public static final int ll_invoice = 0x7f0801e2;

  public static final int ll_journey_uncompleted = 0x7f0801e3;

  public static final int ll_line_cross = 0x7f0801e4;

  public static final int ll_map_search_route_container = 0x7f0801e5;

  public static final int ll_route = 0x7f0801e6;

  public static final int ll_route_container = 0x7f0801e7;

  public static final int ll_route_piece = 0x7f0801e8;

  public static final int ll_search_poi = 0x7f0801e9;

  public static final int ll_top = 0x7f0801ea;

  public static final int ll_transfer = 0x7f0801eb;

  /**
   * The four load_more_ names occupy 0x1ec to 0x1ef; load_more_load_... precedes
   * load_more_loading_view because after the shared load_more_load, '_' is below 'i'.
   */
  public static final int load_more_load_complete_view = 0x7f0801ec;

  public static final int load_more_load_end_view = 0x7f0801ed;

  public static final int load_more_load_fail_view = 0x7f0801ee;

  public static final int load_more_loading_view = 0x7f0801ef;

  /**
   * loading_ follows load_more_ because the fifth characters compare 'i' (0x69) above '_' (0x5f).
   */
  public static final int loading_error_img = 0x7f0801f0;

  public static final int loading_layout = 0x7f0801f1;

  public static final int loading_msg = 0x7f0801f2;

  public static final int loading_net_error_img = 0x7f0801f3;

  public static final int loading_pb = 0x7f0801f4;

  public static final int loading_progress = 0x7f0801f5;

  public static final int loading_text = 0x7f0801f6;

  public static final int login_psw_switch = 0x7f0801f7;

  public static final int lv_line = 0x7f0801f8;

  public static final int lv_station = 0x7f0801f9;

  /**
   * main is the prefix of mainLayout, so the pair take 0x1fa and 0x1fb in that order.
   */
  public static final int main = 0x7f0801fa;

  public static final int mainLayout = 0x7f0801fb;

  public static final int map = 0x7f0801fc;

  public static final int map_route = 0x7f0801fd;

  public static final int margeview = 0x7f0801fe;

  /**
   * The sequence crosses from 0x1ff to 0x200 between masked and match_constraint; the value still
   * increases by exactly one.
   */
  public static final int masked = 0x7f0801ff;

  public static final int match_constraint = 0x7f080200;

  /**
   * Offset 0x201 = 513, giving 2131231233 in decimal.
   */
  public static final int match_parent = 0x7f080201;

  public static final int material_clock_display = 0x7f080202;

  public static final int material_clock_face = 0x7f080203;

  public static final int material_clock_hand = 0x7f080204;

  public static final int material_clock_period_am_button = 0x7f080205;

  public static final int material_clock_period_pm_button = 0x7f080206;

  public static final int material_clock_period_toggle = 0x7f080207;

  public static final int material_hour_text_input = 0x7f080208;

  public static final int material_hour_tv = 0x7f080209;

  public static final int material_label = 0x7f08020a;

  public static final int material_minute_text_input = 0x7f08020b;

  public static final int material_minute_tv = 0x7f08020c;

  public static final int material_textinput_timepicker = 0x7f08020d;

  public static final int material_timepicker_cancel_button = 0x7f08020e;

  public static final int material_timepicker_container = 0x7f08020f;

  public static final int material_timepicker_edit_text = 0x7f080210;

  public static final int material_timepicker_mode_button = 0x7f080211;

  public static final int material_timepicker_ok_button = 0x7f080212;

  public static final int material_timepicker_view = 0x7f080213;

  public static final int material_value_index = 0x7f080214;

  /**
   * message at 0x215 precedes message_arrow, message_content, message_date and message_title
   * (0x216 to 0x219).
   */
  public static final int message = 0x7f080215;

  public static final int message_arrow = 0x7f080216;

  public static final int message_content = 0x7f080217;

  public static final int message_date = 0x7f080218;

  public static final int message_title = 0x7f080219;

  public static final int middle = 0x7f08021a;

  public static final int mini = 0x7f08021b;

  public static final int money_unit = 0x7f08021c;

  public static final int month_day = 0x7f08021d;

  public static final int month_grid = 0x7f08021e;

  public static final int month_navigation_bar = 0x7f08021f;

  public static final int month_navigation_fragment_toggle = 0x7f080220;

  public static final int month_navigation_next = 0x7f080221;

  public static final int month_navigation_previous = 0x7f080222;

  public static final int month_title = 0x7f080223;

  public static final int more_tool_bar_gz = 0x7f080224;

  public static final int motion_base = 0x7f080225;

  /**
   * Falls between motion_base and the mtrl_ names because the second characters compare 'o' < 'r'
   * < 't'.
   */
  public static final int mrlv = 0x7f080226;

  /**
   * First of the mtrl_ names at 0x227; the last, mtrl_view_tag_bottom_padding, is at 0x23d, 23
   * names in all.
   */
  public static final int mtrl_anchor_parent = 0x7f080227;

  public static final int mtrl_calendar_day_selector_frame = 0x7f080228;

  public static final int mtrl_calendar_days_of_week = 0x7f080229;

  public static final int mtrl_calendar_frame = 0x7f08022a;

  public static final int mtrl_calendar_main_pane = 0x7f08022b;

  public static final int mtrl_calendar_months = 0x7f08022c;

  public static final int mtrl_calendar_selection_frame = 0x7f08022d;

  public static final int mtrl_calendar_text_input_frame = 0x7f08022e;

  public static final int mtrl_calendar_year_selector_frame = 0x7f08022f;

  public static final int mtrl_card_checked_layer_id = 0x7f080230;

  public static final int mtrl_child_content_container = 0x7f080231;

  public static final int mtrl_internal_children_alpha_tag = 0x7f080232;

  public static final int mtrl_motion_snapshot_view = 0x7f080233;

  public static final int mtrl_picker_fullscreen = 0x7f080234;

  public static final int mtrl_picker_header = 0x7f080235;

  public static final int mtrl_picker_header_selection_text = 0x7f080236;

  public static final int mtrl_picker_header_title_and_selection = 0x7f080237;

  public static final int mtrl_picker_header_toggle = 0x7f080238;

  public static final int mtrl_picker_text_input_date = 0x7f080239;

  public static final int mtrl_picker_text_input_range_end = 0x7f08023a;

  public static final int mtrl_picker_text_input_range_start = 0x7f08023b;

  public static final int mtrl_picker_title_text = 0x7f08023c;

  public static final int mtrl_view_tag_bottom_padding = 0x7f08023d;

  public static final int multiply = 0x7f08023e;

  public static final int my_title = 0x7f08023f;

  public static final int navigation_header_container = 0x7f080240;

  public static final int never = 0x7f080241;

  public static final int neverCompleteToEnd = 0x7f080242;

  public static final int neverCompleteToStart = 0x7f080243;

  /**
   * noScroll (0x244) and noState (0x245) precede none (0x246) because uppercase 'S' is below 'n'.
   */
  public static final int noScroll = 0x7f080244;

  public static final int noState = 0x7f080245;

  /**
   * Offset 0x246 = 582, so the decimal value is 2131231302.
   */
  public static final int none = 0x7f080246;

  public static final int normal = 0x7f080247;

  public static final int north = 0x7f080248;

  public static final int notification_background = 0x7f080249;

  public static final int notification_main_column = 0x7f08024a;

  public static final int notification_main_column_container = 0x7f08024b;

  /**
   * off at 0x24c precedes on at 0x24d because 'f' (0x66) is below 'n' (0x6e).
   */
  public static final int off = 0x7f08024c;

  public static final int on = 0x7f08024d;

  /**
   * on is a prefix of this name and of onDateChanged and onInterceptTouchReturnSwipe, so those
   * three follow it at 0x24e to 0x250.
   */
  public static final int onAttachStateChangeListener = 0x7f08024e;

  public static final int onDateChanged = 0x7f08024f;

  public static final int onInterceptTouchReturnSwipe = 0x7f080250;

  public static final int opening_time_bg = 0x7f080251;

  public static final int outline = 0x7f080252;

  public static final int outward = 0x7f080253;

  public static final int overshoot = 0x7f080254;

  public static final int packed = 0x7f080255;

  public static final int parallax = 0x7f080256;

  /**
   * parent precedes parentPanel, parentRelative and parent_matrix; the uppercase forms come before
   * the underscore form.
   */
  public static final int parent = 0x7f080257;

  public static final int parentPanel = 0x7f080258;

  public static final int parentRelative = 0x7f080259;

  public static final int parent_matrix = 0x7f08025a;

  public static final int password_toggle = 0x7f08025b;

  /**
   * path is the prefix of pathRelative, so they take 0x25c and 0x25d.
   */
  public static final int path = 0x7f08025c;

  public static final int pathRelative = 0x7f08025d;

  public static final int pay_method_qr_metro = 0x7f08025e;

  public static final int payment_method_bg = 0x7f08025f;

  public static final int pb_loading = 0x7f080260;

  public static final int pb_web = 0x7f080261;

  public static final int peekHeight = 0x7f080262;

  public static final int percent = 0x7f080263;

  public static final int pin = 0x7f080264;

  public static final int placeholderView = 0x7f080265;

  public static final int popLayoutId = 0x7f080266;

  public static final int position = 0x7f080267;

  public static final int postLayout = 0x7f080268;

  /**
   * progressDialog at 0x269 precedes progress_bar at 0x26a because 'D' is below '_'.
   */
  public static final int progressDialog = 0x7f080269;

  public static final int progress_bar = 0x7f08026a;

  public static final int progress_bar_parent = 0x7f08026b;

  public static final int progress_circular = 0x7f08026c;

  public static final int progress_horizontal = 0x7f08026d;

  public static final int protocol_layout = 0x7f08026e;

  public static final int pushPrograssBar = 0x7f08026f;

  public static final int radio = 0x7f080270;

  public static final int ratio = 0x7f080271;

  /**
   * reason_1 through reason_4 take consecutive values 0x272 to 0x275, single-digit suffixes
   * sorting numerically.
   */
  public static final int reason_1 = 0x7f080272;

  public static final int reason_2 = 0x7f080273;

  public static final int reason_3 = 0x7f080274;

  public static final int reason_4 = 0x7f080275;

  public static final int recLayout = 0x7f080276;

  public static final int rectangles = 0x7f080277;

  public static final int refresh_layout = 0x7f080278;

  /**
   * reverseSawtooth at 0x279 and sawtooth at 0x294 are unrelated values despite sharing a word.
   */
  public static final int reverseSawtooth = 0x7f080279;

  public static final int right = 0x7f08027a;

  public static final int rightToLeft = 0x7f08027b;

  public static final int right_btn_title = 0x7f08027c;

  public static final int right_icon = 0x7f08027d;

  public static final int right_side = 0x7f08027e;

  /**
   * rlRichpushTitleBar at 0x27f precedes rl_top at 0x280 because 'R' (0x52) is below '_'.
   */
  public static final int rlRichpushTitleBar = 0x7f08027f;

  public static final int rl_top = 0x7f080280;

  public static final int rlv_content = 0x7f080281;

  /**
   * root is the prefix of root_qr_code, so they take 0x282 and 0x283; rounded follows at 0x284
   * since 'o' < 'u' at the third character.
   */
  public static final int root = 0x7f080282;

  public static final int root_qr_code = 0x7f080283;

  public static final int rounded = 0x7f080284;

  public static final int row_index_key = 0x7f080285;

  /**
   * rv_home_sectionMiddle (0x286) precedes rv_home_sectionTop (0x287) because 'M' < 'T'.
   */
  public static final int rv_home_sectionMiddle = 0x7f080286;

  public static final int rv_home_sectionTop = 0x7f080287;

  public static final int rv_invoice_title = 0x7f080288;

  public static final int rv_journey_completed = 0x7f080289;

  public static final int rv_list = 0x7f08028a;

  public static final int rv_map_search_poi = 0x7f08028b;

  public static final int rv_map_search_route = 0x7f08028c;

  public static final int rv_metro_position = 0x7f08028d;

  public static final int rv_privacy = 0x7f08028e;

  public static final int rv_station = 0x7f08028f;

  public static final int rv_station_line = 0x7f080290;

  public static final int rv_station_search = 0x7f080291;

  public static final int save_non_transition_alpha = 0x7f080292;

  public static final int save_overlay_view = 0x7f080293;

  public static final int sawtooth = 0x7f080294;

  /**
   * Lowercase twin of Scale at 0x13; the two names differ only in case and hold distinct values
   * 0x13 and 0x295.
   */
  public static final int scale = 0x7f080295;

  public static final int screen = 0x7f080296;

  public static final int scroll = 0x7f080297;

  public static final int scrollIndicatorDown = 0x7f080298;

  public static final int scrollIndicatorUp = 0x7f080299;

  /**
   * scrollView (0x29a), scroll_view (0x29b) and scrollable (0x29c) differ by case or underscore
   * after scroll and are ordered 'V' < '_' < 'a'; each is a separate value.
   */
  public static final int scrollView = 0x7f08029a;

  public static final int scroll_view = 0x7f08029b;

  public static final int scrollable = 0x7f08029c;

  /**
   * The ten search_ names fill 0x29d to 0x2a6, from search_badge to search_voice_btn.
   */
  public static final int search_badge = 0x7f08029d;

  public static final int search_bar = 0x7f08029e;

  public static final int search_button = 0x7f08029f;

  public static final int search_close_btn = 0x7f0802a0;

  public static final int search_edit_frame = 0x7f0802a1;

  public static final int search_go_btn = 0x7f0802a2;

  public static final int search_mag_icon = 0x7f0802a3;

  public static final int search_plate = 0x7f0802a4;

  public static final int search_src_text = 0x7f0802a5;

  public static final int search_voice_btn = 0x7f0802a6;

  public static final int select_dialog_listview = 0x7f0802a7;

  /**
   * selected at 0x2a8 precedes selection_type at 0x2a9 because at the seventh character 'e' is
   * below 'i'.
   */
  public static final int selected = 0x7f0802a8;

  public static final int selection_type = 0x7f0802a9;

  public static final int service_phone_layout = 0x7f0802aa;

  /**
   * sharedValueSet and sharedValueUnset take 0x2ab and 0x2ac since 'S' < 'U'.
   */
  public static final int sharedValueSet = 0x7f0802ab;

  public static final int sharedValueUnset = 0x7f0802ac;

  public static final int shortcut = 0x7f0802ad;

  public static final int showCustom = 0x7f0802ae;

  public static final int showHome = 0x7f0802af;

  public static final int showTitle = 0x7f0802b0;

  /**
   * Offset 0x2b1 = 689, giving 2131231409 in decimal.
   */
  public static final int sin = 0x7f0802b1;

  /**
   * site_direction1 is a prefix of site_direction1_time_layout, so those take 0x2b2 and 0x2b3
   * before site_direction2 at 0x2b4.
   */
  public static final int site_direction1 = 0x7f0802b2;

  public static final int site_direction1_time_layout = 0x7f0802b3;

  public static final int site_direction2 = 0x7f0802b4;

  public static final int site_direction2_time_layout = 0x7f0802b5;

  public static final int site_img = 0x7f0802b6;

  public static final int site_info_bg = 0x7f0802b7;

  public static final int site_line = 0x7f0802b8;

  public static final int site_name = 0x7f0802b9;

  public static final int site_select_list = 0x7f0802ba;

  /**
   * skipCollapsed (0x2bb) precedes skipped (0x2bc) because 'C' (0x43) is below 'p' (0x70).
   */
  public static final int skipCollapsed = 0x7f0802bb;

  public static final int skipped = 0x7f0802bc;

  public static final int sl_route_detail = 0x7f0802bd;

  public static final int slide = 0x7f0802be;

  public static final int smallLabel = 0x7f0802bf;

  public static final int small_bell_dot = 0x7f0802c0;

  public static final int snackbar_action = 0x7f0802c1;

  public static final int snackbar_text = 0x7f0802c2;

  public static final int snap = 0x7f0802c3;

  public static final int snapMargins = 0x7f0802c4;

  public static final int socialize_image_view = 0x7f0802c5;

  public static final int socialize_text_view = 0x7f0802c6;

  public static final int south = 0x7f0802c7;

  public static final int spacer = 0x7f0802c8;

  public static final int special_effects_controller_view_tag = 0x7f0802c9;

  public static final int spline = 0x7f0802ca;

  public static final int split_action_bar = 0x7f0802cb;

  public static final int spread = 0x7f0802cc;

  public static final int spread_inside = 0x7f0802cd;

  public static final int spring = 0x7f0802ce;

  public static final int square = 0x7f0802cf;

  /**
   * Precedes src_atop because at the third character 'L' (0x4c) is below 'c' (0x63).
   */
  public static final int srLayout = 0x7f0802d0;

  /**
   * The three src_ names take 0x2d1 to 0x2d3; srl_ names follow from 0x2d4 because 'c' < 'l' at
   * the third character.
   */
  public static final int src_atop = 0x7f0802d1;

  public static final int src_in = 0x7f0802d2;

  public static final int src_over = 0x7f0802d3;

  public static final int srl_classics_arrow = 0x7f0802d4;

  public static final int srl_classics_center = 0x7f0802d5;

  public static final int srl_classics_progress = 0x7f0802d6;

  public static final int srl_classics_title = 0x7f0802d7;

  public static final int srl_classics_update = 0x7f0802d8;

  public static final int srl_home = 0x7f0802d9;

  public static final int srl_list = 0x7f0802da;

  public static final int srl_tag = 0x7f0802db;

  public static final int standard = 0x7f0802dc;

  /**
   * start precedes startHorizontal, startToEnd and startVertical (0x2de to 0x2e0), ordered H < T <
   * V.
   */
  public static final int start = 0x7f0802dd;

  public static final int startHorizontal = 0x7f0802de;

  public static final int startToEnd = 0x7f0802df;

  public static final int startVertical = 0x7f0802e0;

  /**
   * staticLayout and staticPostLayout take 0x2e1 and 0x2e2 since 'L' < 'P'.
   */
  public static final int staticLayout = 0x7f0802e1;

  public static final int staticPostLayout = 0x7f0802e2;

  public static final int station_query_line = 0x7f0802e3;

  public static final int station_query_station = 0x7f0802e4;

  public static final int statusLayout = 0x7f0802e5;

  public static final int stop = 0x7f0802e6;

  public static final int stretch = 0x7f0802e7;

  public static final int sub_code_arrow = 0x7f0802e8;

  public static final int sub_code_group = 0x7f0802e9;

  public static final int sub_code_id = 0x7f0802ea;

  public static final int sub_code_name = 0x7f0802eb;

  /**
   * Follows sub_code_name at 0x2eb because '_' is below 'm' at the fourth character.
   */
  public static final int submenuarrow = 0x7f0802ec;

  public static final int submit_area = 0x7f0802ed;

  public static final int supportScrollUp = 0x7f0802ee;

  /**
   * tabLayout (0x2ef) and tab_layout (0x2f1) differ only in case and underscore, with tabMode
   * between them at 0x2f0; each is a distinct value.
   */
  public static final int tabLayout = 0x7f0802ef;

  public static final int tabMode = 0x7f0802f0;

  public static final int tab_layout = 0x7f0802f1;

  /**
   * First of the thirteen tag_ names, 0x2f2 to 0x2fe.
   */
  public static final int tag_accessibility_actions = 0x7f0802f2;

  public static final int tag_accessibility_clickable_spans = 0x7f0802f3;

  public static final int tag_accessibility_heading = 0x7f0802f4;

  public static final int tag_accessibility_pane_title = 0x7f0802f5;

  public static final int tag_on_apply_window_listener = 0x7f0802f6;

  public static final int tag_on_receive_content_listener = 0x7f0802f7;

  public static final int tag_on_receive_content_mime_types = 0x7f0802f8;

  public static final int tag_screen_reader_focusable = 0x7f0802f9;

  public static final int tag_state_description = 0x7f0802fa;

  public static final int tag_transition_group = 0x7f0802fb;

  public static final int tag_unhandled_key_event_manager = 0x7f0802fc;

  public static final int tag_unhandled_key_listeners = 0x7f0802fd;

  public static final int tag_window_insets_animation_callback = 0x7f0802fe;

  /**
   * temp_btn at 0x2ff is followed by temp_qrc_reason at 0x300, another carry past a 0xff boundary
   * that still steps by one.
   */
  public static final int temp_btn = 0x7f0802ff;

  public static final int temp_qrc_reason = 0x7f080300;

  public static final int temp_qrcode_select_station = 0x7f080301;

  public static final int temp_tv_station = 0x7f080302;

  public static final int test_checkbox_android_button_tint = 0x7f080303;

  public static final int test_checkbox_app_button_tint = 0x7f080304;

  public static final int test_radiobutton_android_button_tint = 0x7f080305;

  public static final int test_radiobutton_app_button_tint = 0x7f080306;

  /**
   * text is the prefix of every other name starting with text, so it comes first at 0x307.
   */
  public static final int text = 0x7f080307;

  /**
   * Digits sort before uppercase letters, so text2 (0x308) precedes textEnd (0x309): '2' is 0x32
   * and 'E' is 0x45.
   */
  public static final int text2 = 0x7f080308;

  public static final int textEnd = 0x7f080309;

  public static final int textSpacerNoButtons = 0x7f08030a;

  public static final int textSpacerNoTitle = 0x7f08030b;

  public static final int textStart = 0x7f08030c;

  public static final int textTop = 0x7f08030d;

  /**
   * textView at 0x30e precedes textWatcher at 0x30f because 'V' (0x56) is below 'W' (0x57).
   */
  public static final int textView = 0x7f08030e;

  public static final int textWatcher = 0x7f08030f;

  /**
   * Follows textWatcher because '_' (0x5f) is above 'W'; the text_ names run from 0x310 to 0x314.
   */
  public static final int text_content = 0x7f080310;

  public static final int text_input_end_icon = 0x7f080311;

  public static final int text_input_error_icon = 0x7f080312;

  public static final int text_input_start_icon = 0x7f080313;

  public static final int text_title = 0x7f080314;

  /**
   * textinput_ names start at 0x315 after text_title because 'i' (0x69) is above '_' (0x5f).
   */
  public static final int textinput_counter = 0x7f080315;

  public static final int textinput_error = 0x7f080316;

  public static final int textinput_helper_text = 0x7f080317;

  public static final int textinput_placeholder = 0x7f080318;

  public static final int textinput_prefix_text = 0x7f080319;

  public static final int textinput_suffix_text = 0x7f08031a;

  public static final int ticket_layout = 0x7f08031b;

  public static final int time = 0x7f08031c;

  public static final int timeBg = 0x7f08031d;

  public static final int tips_single_pay_qr_code = 0x7f08031e;

  /**
   * title precedes titleBar and titleDividerNoCustom (0x320, 0x321), and those precede
   * title_container, title_template and title_too_bar (0x322 to 0x324).
   */
  public static final int title = 0x7f08031f;

  public static final int titleBar = 0x7f080320;

  public static final int titleDividerNoCustom = 0x7f080321;

  public static final int title_container = 0x7f080322;

  public static final int title_template = 0x7f080323;

  public static final int title_too_bar = 0x7f080324;

  public static final int toggle = 0x7f080325;

  /**
   * tool_bar is the prefix of tool_bar_parent, so they take 0x326 and 0x327.
   */
  public static final int tool_bar = 0x7f080326;

  public static final int tool_bar_parent = 0x7f080327;

  /**
   * top precedes six longer names; topBanner_view (0x329) comes before topBgView (0x32a) because
   * 'a' < 'g' at the fifth character.
   */
  public static final int top = 0x7f080328;

  public static final int topBanner_view = 0x7f080329;

  public static final int topBgView = 0x7f08032a;

  public static final int topPanel = 0x7f08032b;

  public static final int top_item_bg = 0x7f08032c;

  public static final int top_title = 0x7f08032d;

  public static final int top_toolbar = 0x7f08032e;

  public static final int touch_outside = 0x7f08032f;

  public static final int transitionToEnd = 0x7f080330;

  public static final int transitionToStart = 0x7f080331;

  public static final int transition_current_scene = 0x7f080332;

  public static final int transition_layout_save = 0x7f080333;

  public static final int transition_position = 0x7f080334;

  public static final int transition_scene_layoutid_cache = 0x7f080335;

  public static final int transition_transform = 0x7f080336;

  public static final int travel_error_hint = 0x7f080337;

  public static final int triangle = 0x7f080338;

  public static final int trilateralLayout = 0x7f080339;

  /**
   * The four camel-case names starting with tv, 0x33a to 0x33d, all precede tv_about_us because
   * 'P', 'R', 'S' and 'T' are below '_'.
   */
  public static final int tvProgress = 0x7f08033a;

  public static final int tvRichpushTitle = 0x7f08033b;

  public static final int tvSubmit = 0x7f08033c;

  public static final int tvTitle = 0x7f08033d;

  /**
   * Offset 0x33e = 830, so the decimal value is 2131231550; the tv_ names run from here to
   * tv_web_error at 0x4b3, 374 names.
   */
  public static final int tv_about_us = 0x7f08033e;

  public static final int tv_activation_time = 0x7f08033f;

  public static final int tv_activation_time_content = 0x7f080340;

  public static final int tv_actual_payment = 0x7f080341;

  public static final int tv_actual_payment_content = 0x7f080342;

  public static final int tv_agreement_content = 0x7f080343;

  public static final int tv_album = 0x7f080344;

  public static final int tv_amount = 0x7f080345;

  public static final int tv_amount_index = 0x7f080346;

  public static final int tv_amount_receivable = 0x7f080347;

  public static final int tv_around_line_name = 0x7f080348;

  public static final int tv_ask_questions = 0x7f080349;

  public static final int tv_backup = 0x7f08034a;

  public static final int tv_bank = 0x7f08034b;

  public static final int tv_bank_account = 0x7f08034c;

  public static final int tv_bank_account_info = 0x7f08034d;

  public static final int tv_bank_info = 0x7f08034e;

  public static final int tv_bind_title = 0x7f08034f;

  public static final int tv_bluetooth = 0x7f080350;

  public static final int tv_bluetooth_top = 0x7f080351;

  /**
   * tv_cancel is the prefix of tv_cancel_payment, so they take 0x352 and 0x353.
   */
  public static final int tv_cancel = 0x7f080352;

  public static final int tv_cancel_payment = 0x7f080353;

  public static final int tv_center = 0x7f080354;

  public static final int tv_change_mobile = 0x7f080355;

  public static final int tv_change_pwd = 0x7f080356;

  public static final int tv_check_update = 0x7f080357;

  public static final int tv_choose_default_pay_channel = 0x7f080358;

  /**
   * The four tv_city_ names take 0x359 to 0x35c, ordered by the letter after tv_city_: c, g, s, z.
   */
  public static final int tv_city_cd = 0x7f080359;

  public static final int tv_city_gz = 0x7f08035a;

  public static final int tv_city_service_tip = 0x7f08035b;

  public static final int tv_city_zz = 0x7f08035c;

  public static final int tv_clean_cache = 0x7f08035d;

  public static final int tv_clean_cache_size = 0x7f08035e;

  public static final int tv_close_pay_agent = 0x7f08035f;

  public static final int tv_cmb_status = 0x7f080360;

  public static final int tv_common_problem = 0x7f080361;

  public static final int tv_company_address = 0x7f080362;

  public static final int tv_company_address_info = 0x7f080363;

  public static final int tv_company_phone = 0x7f080364;

  public static final int tv_company_phone_info = 0x7f080365;

  public static final int tv_confirm = 0x7f080366;

  public static final int tv_confirm_password = 0x7f080367;

  public static final int tv_content = 0x7f080368;

  public static final int tv_content_scroll = 0x7f080369;

  public static final int tv_continue_invoice = 0x7f08036a;

  public static final int tv_copy = 0x7f08036b;

  public static final int tv_cp_code_index = 0x7f08036c;

  public static final int tv_cp_get_code = 0x7f08036d;

  public static final int tv_cp_next = 0x7f08036e;

  public static final int tv_cp_phone = 0x7f08036f;

  public static final int tv_cp_tips = 0x7f080370;

  /**
   * tv_cpw_confirm at 0x371 follows tv_cp_tips at 0x370 because after tv_cp, '_' (0x5f) is below
   * 'w'.
   */
  public static final int tv_cpw_confirm = 0x7f080371;

  public static final int tv_cpw_get_code = 0x7f080372;

  public static final int tv_cpw_tips = 0x7f080373;

  public static final int tv_customer_service = 0x7f080374;

  public static final int tv_deduction_channel = 0x7f080375;

  public static final int tv_detail = 0x7f080376;

  public static final int tv_detail_money = 0x7f080377;

  public static final int tv_detail_money_unit = 0x7f080378;

  public static final int tv_detail_status = 0x7f080379;

  public static final int tv_dialog_station = 0x7f08037a;

  public static final int tv_dialog_station_cur = 0x7f08037b;

  public static final int tv_dialog_station_metro1 = 0x7f08037c;

  public static final int tv_dialog_station_metro2 = 0x7f08037d;

  public static final int tv_dialog_station_refresh = 0x7f08037e;

  /**
   * tv_dialog_station_time1 and tv_dialog_station_time2 take 0x37f and 0x380;
   * tv_dialog_station_to_end follows since 'i' < 'o'.
   */
  public static final int tv_dialog_station_time1 = 0x7f08037f;

  public static final int tv_dialog_station_time2 = 0x7f080380;

  public static final int tv_dialog_station_to_end = 0x7f080381;

  public static final int tv_direction1_first_time = 0x7f080382;

  public static final int tv_direction1_last_time = 0x7f080383;

  public static final int tv_direction2_first_time = 0x7f080384;

  public static final int tv_direction2_last_time = 0x7f080385;

  public static final int tv_download = 0x7f080386;

  public static final int tv_download_trips = 0x7f080387;

  public static final int tv_email = 0x7f080388;

  public static final int tv_email_title = 0x7f080389;

  public static final int tv_empty = 0x7f08038a;

  public static final int tv_end = 0x7f08038b;

  public static final int tv_end_area = 0x7f08038c;

  public static final int tv_end_flag = 0x7f08038d;

  public static final int tv_end_name = 0x7f08038e;

  public static final int tv_end_station = 0x7f08038f;

  public static final int tv_end_time = 0x7f080390;

  public static final int tv_error_content = 0x7f080391;

  public static final int tv_error_net_refresh = 0x7f080392;

  public static final int tv_error_network_content = 0x7f080393;

  public static final int tv_error_qr_metro = 0x7f080394;

  public static final int tv_error_refresh = 0x7f080395;

  public static final int tv_error_status = 0x7f080396;

  public static final int tv_exit = 0x7f080397;

  public static final int tv_family_ticket = 0x7f080398;

  public static final int tv_fare = 0x7f080399;

  public static final int tv_fare_content = 0x7f08039a;

  public static final int tv_fill_end = 0x7f08039b;

  public static final int tv_fill_start = 0x7f08039c;

  public static final int tv_finish_time = 0x7f08039d;

  public static final int tv_function_dialog_faq = 0x7f08039e;

  public static final int tv_function_dialog_metro = 0x7f08039f;

  public static final int tv_function_dialog_set = 0x7f0803a0;

  public static final int tv_get_auth_code = 0x7f0803a1;

  public static final int tv_go_handle = 0x7f0803a2;

  public static final int tv_go_pay = 0x7f0803a3;

  public static final int tv_head = 0x7f0803a4;

  public static final int tv_hint = 0x7f0803a5;

  public static final int tv_hint1 = 0x7f0803a6;

  public static final int tv_hint2 = 0x7f0803a7;

  public static final int tv_history_content = 0x7f0803a8;

  public static final int tv_history_time = 0x7f0803a9;

  public static final int tv_home_function_title = 0x7f0803aa;

  public static final int tv_home_notify_message = 0x7f0803ab;

  public static final int tv_id = 0x7f0803ac;

  public static final int tv_info = 0x7f0803ad;

  /**
   * First of the 39 tv_invoice_ names, 0x3ae to 0x3d4, because 0x3d4 − 0x3ae + 1 = 39.
   */
  public static final int tv_invoice_amount = 0x7f0803ae;

  public static final int tv_invoice_amount_info = 0x7f0803af;

  public static final int tv_invoice_commit = 0x7f0803b0;

  public static final int tv_invoice_confirm = 0x7f0803b1;

  public static final int tv_invoice_content = 0x7f0803b2;

  public static final int tv_invoice_content_info = 0x7f0803b3;

  public static final int tv_invoice_detail = 0x7f0803b4;

  public static final int tv_invoice_email_index = 0x7f0803b5;

  public static final int tv_invoice_end = 0x7f0803b6;

  public static final int tv_invoice_fee = 0x7f0803b7;

  public static final int tv_invoice_fee_unit = 0x7f0803b8;

  public static final int tv_invoice_history = 0x7f0803b9;

  public static final int tv_invoice_info = 0x7f0803ba;

  public static final int tv_invoice_journey = 0x7f0803bb;

  public static final int tv_invoice_journey_index = 0x7f0803bc;

  public static final int tv_invoice_main_body = 0x7f0803bd;

  public static final int tv_invoice_main_body_info = 0x7f0803be;

  public static final int tv_invoice_mobile_index = 0x7f0803bf;

  public static final int tv_invoice_money = 0x7f0803c0;

  public static final int tv_invoice_more = 0x7f0803c1;

  public static final int tv_invoice_name = 0x7f0803c2;

  public static final int tv_invoice_receive = 0x7f0803c3;

  public static final int tv_invoice_start = 0x7f0803c4;

  public static final int tv_invoice_status = 0x7f0803c5;

  public static final int tv_invoice_suc_num = 0x7f0803c6;

  public static final int tv_invoice_tax_index = 0x7f0803c7;

  public static final int tv_invoice_tax_number = 0x7f0803c8;

  public static final int tv_invoice_tax_number_title = 0x7f0803c9;

  public static final int tv_invoice_time = 0x7f0803ca;

  public static final int tv_invoice_tips = 0x7f0803cb;

  public static final int tv_invoice_tips_index = 0x7f0803cc;

  public static final int tv_invoice_tips_rule = 0x7f0803cd;

  public static final int tv_invoice_title = 0x7f0803ce;

  public static final int tv_invoice_title_index = 0x7f0803cf;

  public static final int tv_invoice_title_info = 0x7f0803d0;

  public static final int tv_invoice_title_type = 0x7f0803d1;

  public static final int tv_invoice_to_take = 0x7f0803d2;

  public static final int tv_invoice_total = 0x7f0803d3;

  public static final int tv_invoice_trip = 0x7f0803d4;

  /**
   * Separate from issueDate at 0x186; a similar name with a different prefix is a different value.
   */
  public static final int tv_issueDate = 0x7f0803d5;

  public static final int tv_issuer = 0x7f0803d6;

  public static final int tv_item_line_name = 0x7f0803d7;

  public static final int tv_item_station_name = 0x7f0803d8;

  public static final int tv_journey = 0x7f0803d9;

  public static final int tv_journey_completed_title = 0x7f0803da;

  public static final int tv_journey_end = 0x7f0803db;

  public static final int tv_journey_money = 0x7f0803dc;

  public static final int tv_journey_money_unit = 0x7f0803dd;

  public static final int tv_journey_start = 0x7f0803de;

  public static final int tv_journey_status = 0x7f0803df;

  public static final int tv_journey_time = 0x7f0803e0;

  public static final int tv_journey_title = 0x7f0803e1;

  public static final int tv_journey_uncompleted_title = 0x7f0803e2;

  public static final int tv_kown = 0x7f0803e3;

  /**
   * tv_line1, tv_line2 and tv_line3 take 0x3e4 to 0x3e6, before tv_line_name at 0x3e7, because
   * digits are below '_'.
   */
  public static final int tv_line1 = 0x7f0803e4;

  public static final int tv_line2 = 0x7f0803e5;

  public static final int tv_line3 = 0x7f0803e6;

  public static final int tv_line_name = 0x7f0803e7;

  public static final int tv_line_trip1 = 0x7f0803e8;

  public static final int tv_line_trip2 = 0x7f0803e9;

  public static final int tv_loading_content = 0x7f0803ea;

  public static final int tv_location = 0x7f0803eb;

  public static final int tv_location_top = 0x7f0803ec;

  public static final int tv_login = 0x7f0803ed;

  public static final int tv_login_next = 0x7f0803ee;

  public static final int tv_login_phone = 0x7f0803ef;

  public static final int tv_login_protocol = 0x7f0803f0;

  public static final int tv_login_switch = 0x7f0803f1;

  public static final int tv_login_title = 0x7f0803f2;

  /**
   * tv_main_home at 0x3f3 is distinct from iv_main_home at 0x1a3 and layout_main_home at 0x1d0,
   * although only the prefix differs.
   */
  public static final int tv_main_home = 0x7f0803f3;

  public static final int tv_main_mine = 0x7f0803f4;

  public static final int tv_main_qrcode = 0x7f0803f5;

  public static final int tv_main_travel = 0x7f0803f6;

  public static final int tv_map_search_history = 0x7f0803f7;

  public static final int tv_map_search_route_desc = 0x7f0803f8;

  public static final int tv_map_search_route_distance = 0x7f0803f9;

  public static final int tv_map_search_route_flag = 0x7f0803fa;

  public static final int tv_map_search_route_time = 0x7f0803fb;

  public static final int tv_message = 0x7f0803fc;

  public static final int tv_message_push = 0x7f0803fd;

  public static final int tv_message_push_status = 0x7f0803fe;

  public static final int tv_method_ali_default = 0x7f0803ff;

  public static final int tv_method_ali_status = 0x7f080400;

  public static final int tv_method_dialog_revocation = 0x7f080401;

  public static final int tv_method_dialog_set_default = 0x7f080402;

  public static final int tv_method_dialog_unbind = 0x7f080403;

  public static final int tv_method_help = 0x7f080404;

  public static final int tv_method_wechat_default = 0x7f080405;

  public static final int tv_method_wechat_status = 0x7f080406;

  public static final int tv_metro_position_distance = 0x7f080407;

  public static final int tv_metro_position_name = 0x7f080408;

  /**
   * tv_money is the prefix of tv_money_or_status, tv_money_received and tv_money_y, which follow
   * at 0x40a to 0x40c.
   */
  public static final int tv_money = 0x7f080409;

  public static final int tv_money_or_status = 0x7f08040a;

  public static final int tv_money_received = 0x7f08040b;

  public static final int tv_money_y = 0x7f08040c;

  public static final int tv_msg_2 = 0x7f08040d;

  public static final int tv_my_order = 0x7f08040e;

  public static final int tv_name = 0x7f08040f;

  public static final int tv_name_function_dialog = 0x7f080410;

  public static final int tv_nick_name = 0x7f080411;

  public static final int tv_no_content_error = 0x7f080412;

  public static final int tv_on_the_way = 0x7f080413;

  public static final int tv_one_way_ticket = 0x7f080414;

  public static final int tv_open_title = 0x7f080415;

  public static final int tv_opening_time = 0x7f080416;

  public static final int tv_order_number = 0x7f080417;

  public static final int tv_order_number_content = 0x7f080418;

  public static final int tv_order_number_index = 0x7f080419;

  public static final int tv_order_status = 0x7f08041a;

  /**
   * tv_over_time (0x41b) precedes tv_overtime_fee (0x41c) because '_' is below 't' at the eighth
   * character.
   */
  public static final int tv_over_time = 0x7f08041b;

  public static final int tv_overtime_fee = 0x7f08041c;

  public static final int tv_pay_ali_status = 0x7f08041d;

  public static final int tv_pay_channel = 0x7f08041e;

  public static final int tv_pay_default = 0x7f08041f;

  public static final int tv_pay_default_index = 0x7f080420;

  public static final int tv_pay_method = 0x7f080421;

  public static final int tv_pay_method_content = 0x7f080422;

  public static final int tv_pay_method_replace = 0x7f080423;

  public static final int tv_pay_status = 0x7f080424;

  public static final int tv_pay_wx_status = 0x7f080425;

  public static final int tv_phone = 0x7f080426;

  public static final int tv_phone_number = 0x7f080427;

  public static final int tv_phone_title = 0x7f080428;

  public static final int tv_position_flag = 0x7f080429;

  public static final int tv_position_line = 0x7f08042a;

  public static final int tv_position_station = 0x7f08042b;

  public static final int tv_price = 0x7f08042c;

  public static final int tv_price_query_end_station = 0x7f08042d;

  public static final int tv_price_query_end_station_index = 0x7f08042e;

  public static final int tv_price_query_result = 0x7f08042f;

  public static final int tv_price_query_start_station = 0x7f080430;

  public static final int tv_price_query_start_station_index = 0x7f080431;

  public static final int tv_price_query_take = 0x7f080432;

  public static final int tv_privacy_cert = 0x7f080433;

  public static final int tv_privacy_content = 0x7f080434;

  public static final int tv_privacy_content_index = 0x7f080435;

  public static final int tv_privacy_count = 0x7f080436;

  public static final int tv_privacy_detail = 0x7f080437;

  public static final int tv_privacy_empty = 0x7f080438;

  public static final int tv_privacy_intend = 0x7f080439;

  public static final int tv_privacy_list = 0x7f08043a;

  public static final int tv_privacy_location = 0x7f08043b;

  public static final int tv_privacy_name = 0x7f08043c;

  public static final int tv_privacy_phone = 0x7f08043d;

  public static final int tv_privacy_policy = 0x7f08043e;

  public static final int tv_privacy_scene = 0x7f08043f;

  public static final int tv_privacy_share = 0x7f080440;

  public static final int tv_privacy_time = 0x7f080441;

  /**
   * tv_privacy_time at 0x441 is followed by suffixes 10, 30, 365 and 7 in string order, so the
   * suffix 7 name is last at 0x445, not first.
   */
  public static final int tv_privacy_time10 = 0x7f080442;

  public static final int tv_privacy_time30 = 0x7f080443;

  public static final int tv_privacy_time365 = 0x7f080444;

  /**
   * Offset 0x445; the larger suffixes 10, 30 and 365 sit before it because '1' and '3' compare
   * below '7'.
   */
  public static final int tv_privacy_time7 = 0x7f080445;

  public static final int tv_privacy_title = 0x7f080446;

  public static final int tv_promissory_note = 0x7f080447;

  public static final int tv_prompt = 0x7f080448;

  public static final int tv_protect = 0x7f080449;

  public static final int tv_protocol = 0x7f08044a;

  public static final int tv_purchase = 0x7f08044b;

  public static final int tv_purchase_time = 0x7f08044c;

  public static final int tv_purchase_time_content = 0x7f08044d;

  /**
   * tv_qr_code_agreement (0x44e) and tv_qr_title and tv_qr_top_title precede the tv_qrcode_ names
   * starting at 0x451, because '_' is below 'c'.
   */
  public static final int tv_qr_code_agreement = 0x7f08044e;

  public static final int tv_qr_title = 0x7f08044f;

  public static final int tv_qr_top_title = 0x7f080450;

  public static final int tv_qrcode_channel = 0x7f080451;

  public static final int tv_qrcode_city = 0x7f080452;

  public static final int tv_qrcode_error = 0x7f080453;

  public static final int tv_qrcode_error_content = 0x7f080454;

  public static final int tv_qrcode_mix_tips = 0x7f080455;

  public static final int tv_qrcode_record = 0x7f080456;

  public static final int tv_qrcode_refresh = 0x7f080457;

  public static final int tv_qrcode_ticket = 0x7f080458;

  public static final int tv_refund = 0x7f080459;

  public static final int tv_refund_index = 0x7f08045a;

  public static final int tv_remark = 0x7f08045b;

  public static final int tv_remark_title = 0x7f08045c;

  public static final int tv_reopen = 0x7f08045d;

  public static final int tv_repair_confirm = 0x7f08045e;

  public static final int tv_repair_end = 0x7f08045f;

  public static final int tv_repair_start = 0x7f080460;

  public static final int tv_repair_tips = 0x7f080461;

  public static final int tv_result_hint = 0x7f080462;

  public static final int tv_return_modify = 0x7f080463;

  public static final int tv_rmb_pay_status = 0x7f080464;

  public static final int tv_route_detail = 0x7f080465;

  public static final int tv_route_end_second_title = 0x7f080466;

  public static final int tv_route_end_title = 0x7f080467;

  public static final int tv_route_end_walk = 0x7f080468;

  public static final int tv_route_exchange_desc = 0x7f080469;

  public static final int tv_route_exchange_end = 0x7f08046a;

  public static final int tv_route_exchange_start = 0x7f08046b;

  public static final int tv_route_exchange_walk = 0x7f08046c;

  public static final int tv_route_flag = 0x7f08046d;

  public static final int tv_route_name = 0x7f08046e;

  public static final int tv_route_second_title = 0x7f08046f;

  public static final int tv_route_start_title = 0x7f080470;

  public static final int tv_route_start_walk = 0x7f080471;

  public static final int tv_route_station_list = 0x7f080472;

  public static final int tv_route_stations = 0x7f080473;

  public static final int tv_route_title = 0x7f080474;

  public static final int tv_route_to = 0x7f080475;

  public static final int tv_route_to_index = 0x7f080476;

  public static final int tv_search_poi_desc = 0x7f080477;

  public static final int tv_search_poi_title = 0x7f080478;

  public static final int tv_select_site = 0x7f080479;

  public static final int tv_service_close = 0x7f08047a;

  public static final int tv_share_list = 0x7f08047b;

  public static final int tv_skip = 0x7f08047c;

  public static final int tv_smart_customer_service = 0x7f08047d;

  public static final int tv_start = 0x7f08047e;

  public static final int tv_start_area = 0x7f08047f;

  public static final int tv_start_flag = 0x7f080480;

  public static final int tv_start_name = 0x7f080481;

  public static final int tv_start_station = 0x7f080482;

  public static final int tv_start_time = 0x7f080483;

  public static final int tv_station_name = 0x7f080484;

  public static final int tv_station_tips = 0x7f080485;

  public static final int tv_status = 0x7f080486;

  public static final int tv_submit = 0x7f080487;

  public static final int tv_sure = 0x7f080488;

  public static final int tv_take_picture = 0x7f080489;

  public static final int tv_ticket_name = 0x7f08048a;

  public static final int tv_ticket_number = 0x7f08048b;

  public static final int tv_ticket_price = 0x7f08048c;

  public static final int tv_ticket_purchase = 0x7f08048d;

  public static final int tv_ticket_status = 0x7f08048e;

  public static final int tv_time = 0x7f08048f;

  public static final int tv_time_content = 0x7f080490;

  public static final int tv_time_index = 0x7f080491;

  /**
   * tv_time_out_status (0x492) and tv_timeout_status (0x493) differ only by an underscore and are
   * distinct values; the underscore form comes first.
   */
  public static final int tv_time_out_status = 0x7f080492;

  public static final int tv_timeout_status = 0x7f080493;

  public static final int tv_tips = 0x7f080494;

  public static final int tv_tips_content = 0x7f080495;

  public static final int tv_tips_title = 0x7f080496;

  /**
   * Offset 0x497 = 1175 from the first constant, so 2131231895 in decimal; subtracting ALT from
   * any value gives an index from 0 to 1416, here 1175.
   */
  public static final int tv_title = 0x7f080497;

  public static final int tv_title_amount_receivable = 0x7f080498;

  public static final int tv_title_enterprise = 0x7f080499;

  public static final int tv_title_money_received = 0x7f08049a;

  public static final int tv_title_order_number = 0x7f08049b;

  public static final int tv_title_order_status = 0x7f08049c;

  public static final int tv_title_over_time = 0x7f08049d;

  public static final int tv_title_overtime_fee = 0x7f08049e;

  public static final int tv_title_pay_method = 0x7f08049f;

  public static final int tv_title_personal = 0x7f0804a0;

  public static final int tv_title_travel_costs = 0x7f0804a1;

  public static final int tv_tool_title = 0x7f0804a2;

  public static final int tv_total = 0x7f0804a3;

  public static final int tv_total_index = 0x7f0804a4;

  public static final int tv_travel_costs = 0x7f0804a5;

  public static final int tv_travel_record = 0x7f0804a6;

  public static final int tv_travel_search = 0x7f0804a7;

  public static final int tv_trilateral = 0x7f0804a8;

  public static final int tv_user_agreement = 0x7f0804a9;

  public static final int tv_validity = 0x7f0804aa;

  public static final int tv_validity_content = 0x7f0804ab;

  public static final int tv_validity_time = 0x7f0804ac;

  /**
   * tv_version is the prefix of tv_version_code, so they take 0x4ad and 0x4ae.
   */
  public static final int tv_version = 0x7f0804ad;

  public static final int tv_version_code = 0x7f0804ae;

  public static final int tv_vnp_commit = 0x7f0804af;

  public static final int tv_vnp_get_code = 0x7f0804b0;

  public static final int tv_vnp_phone_index = 0x7f0804b1;

  public static final int tv_vnp_tips = 0x7f0804b2;

  public static final int tv_web_error = 0x7f0804b3;

  public static final int type_name_layout = 0x7f0804b4;

  public static final int umeng_back = 0x7f0804b5;

  public static final int umeng_del = 0x7f0804b6;

  public static final int umeng_image_edge = 0x7f0804b7;

  public static final int umeng_share_btn = 0x7f0804b8;

  public static final int umeng_share_icon = 0x7f0804b9;

  public static final int umeng_socialize_follow = 0x7f0804ba;

  public static final int umeng_socialize_follow_check = 0x7f0804bb;

  public static final int umeng_socialize_share_bottom_area = 0x7f0804bc;

  public static final int umeng_socialize_share_edittext = 0x7f0804bd;

  public static final int umeng_socialize_share_titlebar = 0x7f0804be;

  public static final int umeng_socialize_share_word_num = 0x7f0804bf;

  public static final int umeng_socialize_titlebar = 0x7f0804c0;

  public static final int umeng_title = 0x7f0804c1;

  public static final int umeng_web_title = 0x7f0804c2;

  public static final int unchecked = 0x7f0804c3;

  public static final int uniform = 0x7f0804c4;

  public static final int unlabeled = 0x7f0804c5;

  /**
   * up at 0x4c6 follows unlabeled because 'p' (0x70) is above 'n' (0x6e).
   */
  public static final int up = 0x7f0804c6;

  public static final int updateProgressBar = 0x7f0804c7;

  public static final int useLogo = 0x7f0804c8;

  /**
   * v_line_bar and v_top_bg (0x4c9, 0x4ca) come before vertical because '_' (0x5f) is below 'e'
   * (0x65) at the second character.
   */
  public static final int v_line_bar = 0x7f0804c9;

  public static final int v_top_bg = 0x7f0804ca;

  public static final int vertical = 0x7f0804cb;

  public static final int vertical_only = 0x7f0804cc;

  /**
   * view1 is followed by view10, then view2: the names are compared as strings, so view10 (0x4ce)
   * falls between view1 (0x4cd) and view2 (0x4cf).
   */
  public static final int view1 = 0x7f0804cd;

  public static final int view10 = 0x7f0804ce;

  public static final int view2 = 0x7f0804cf;

  public static final int view3 = 0x7f0804d0;

  public static final int view4 = 0x7f0804d1;

  public static final int view5 = 0x7f0804d2;

  public static final int view6 = 0x7f0804d3;

  public static final int view7 = 0x7f0804d4;

  public static final int view8 = 0x7f0804d5;

  /**
   * view9 at 0x4d6 is the last digit-suffixed name before viewBg, since '9' (0x39) is below 'B'
   * (0x42).
   */
  public static final int view9 = 0x7f0804d6;

  /**
   * viewBg and viewPage (0x4d7, 0x4d8) precede every view_ name because 'B' and 'P' are below '_'.
   */
  public static final int viewBg = 0x7f0804d7;

  public static final int viewPage = 0x7f0804d8;

  /**
   * view_1 at 0x4d9 and view_2 at 0x4da come before view_arrow since digits sort below lowercase
   * letters.
   */
  public static final int view_1 = 0x7f0804d9;

  public static final int view_2 = 0x7f0804da;

  public static final int view_arrow = 0x7f0804db;

  public static final int view_bar_back_holder = 0x7f0804dc;

  public static final int view_bar_more_holder = 0x7f0804dd;

  public static final int view_bar_quit_holder = 0x7f0804de;

  public static final int view_bg1 = 0x7f0804df;

  public static final int view_bottom = 0x7f0804e0;

  public static final int view_bottom_anchor = 0x7f0804e1;

  public static final int view_bottom_bg = 0x7f0804e2;

  /**
   * view_call110, view_call119 and view_call120 take 0x4e3 to 0x4e5 by string comparison, and
   * view_call_service follows at 0x4e6 because '_' is above the digits.
   */
  public static final int view_call110 = 0x7f0804e3;

  public static final int view_call119 = 0x7f0804e4;

  public static final int view_call120 = 0x7f0804e5;

  public static final int view_call_service = 0x7f0804e6;

  public static final int view_care_mode_love_seeking_help = 0x7f0804e7;

  public static final int view_close = 0x7f0804e8;

  public static final int view_cmb = 0x7f0804e9;

  public static final int view_cmb_bg = 0x7f0804ea;

  public static final int view_common_problem = 0x7f0804eb;

  public static final int view_content_bg = 0x7f0804ec;

  public static final int view_cut = 0x7f0804ed;

  public static final int view_dialog_station_refresh = 0x7f0804ee;

  public static final int view_dialog_station_to_end = 0x7f0804ef;

  public static final int view_elevator = 0x7f0804f0;

  public static final int view_end_circle = 0x7f0804f1;

  public static final int view_end_station_arrow = 0x7f0804f2;

  public static final int view_gap = 0x7f0804f3;

  public static final int view_guide = 0x7f0804f4;

  public static final int view_home_function_index = 0x7f0804f5;

  public static final int view_home_notice_bg = 0x7f0804f6;

  public static final int view_home_sectionMiddle_bg = 0x7f0804f7;

  public static final int view_icon = 0x7f0804f8;

  public static final int view_invoice_more = 0x7f0804f9;

  public static final int view_line = 0x7f0804fa;

  public static final int view_map_search_anchor = 0x7f0804fb;

  public static final int view_map_search_bg = 0x7f0804fc;

  public static final int view_map_search_history = 0x7f0804fd;

  public static final int view_map_search_route_walk = 0x7f0804fe;

  public static final int view_method_anchor_ali = 0x7f0804ff;

  public static final int view_method_anchor_wx = 0x7f080500;

  public static final int view_method_dialog_divider = 0x7f080501;

  /**
   * view_metro is a prefix of view_metro1 and of the view_metro_position_ names; the digit form
   * comes next at 0x503 because '1' is below '_'.
   */
  public static final int view_metro = 0x7f080502;

  public static final int view_metro1 = 0x7f080503;

  public static final int view_metro_position_bg_top = 0x7f080504;

  public static final int view_metro_position_left_bottom = 0x7f080505;

  public static final int view_metro_position_left_top = 0x7f080506;

  public static final int view_metro_position_main_left = 0x7f080507;

  public static final int view_metro_position_main_right = 0x7f080508;

  /**
   * The six names with metro_main_ take 0x509 to 0x50e, the three left names first since 'l' <
   * 'r'.
   */
  public static final int view_metro_position_metro_main_left1 = 0x7f080509;

  public static final int view_metro_position_metro_main_left2 = 0x7f08050a;

  public static final int view_metro_position_metro_main_left3 = 0x7f08050b;

  public static final int view_metro_position_metro_main_right1 = 0x7f08050c;

  public static final int view_metro_position_metro_main_right2 = 0x7f08050d;

  public static final int view_metro_position_metro_main_right3 = 0x7f08050e;

  public static final int view_metro_position_right_bottom = 0x7f08050f;

  public static final int view_metro_position_right_top = 0x7f080510;

  public static final int view_metro_position_station_left = 0x7f080511;

  public static final int view_metro_position_station_right = 0x7f080512;

  public static final int view_middle = 0x7f080513;

  public static final int view_middle_bg = 0x7f080514;

  public static final int view_offset_helper = 0x7f080515;

  public static final int view_order_info_bg = 0x7f080516;

  public static final int view_order_status_bg = 0x7f080517;

  public static final int view_pay_ali = 0x7f080518;

  public static final int view_pay_ali_bg = 0x7f080519;

  public static final int view_pay_wx = 0x7f08051a;

  public static final int view_pay_wx_bg = 0x7f08051b;

  /**
   * view_placeholder precedes view_placeholder1 and view_placeholder2 at 0x51d and 0x51e.
   */
  public static final int view_placeholder = 0x7f08051c;

  public static final int view_placeholder1 = 0x7f08051d;

  public static final int view_placeholder2 = 0x7f08051e;

  public static final int view_price_query = 0x7f08051f;

  public static final int view_privacy_anchor = 0x7f080520;

  public static final int view_privacy_bottom = 0x7f080521;

  public static final int view_privacy_top = 0x7f080522;

  public static final int view_purchase_bg = 0x7f080523;

  public static final int view_qr_bg = 0x7f080524;

  public static final int view_qrcode_bg = 0x7f080525;

  public static final int view_qrcode_error_bg = 0x7f080526;

  public static final int view_qrcode_ticket = 0x7f080527;

  public static final int view_refresh = 0x7f080528;

  public static final int view_repair_end = 0x7f080529;

  public static final int view_repair_start = 0x7f08052a;

  public static final int view_rmb_pay = 0x7f08052b;

  public static final int view_rmb_pay_bg = 0x7f08052c;

  public static final int view_route_detail_color = 0x7f08052d;

  public static final int view_route_end = 0x7f08052e;

  public static final int view_route_end_second_title = 0x7f08052f;

  public static final int view_route_exchange_center = 0x7f080530;

  public static final int view_route_exchange_down = 0x7f080531;

  public static final int view_route_exchange_up = 0x7f080532;

  public static final int view_route_second_title = 0x7f080533;

  public static final int view_route_start = 0x7f080534;

  public static final int view_route_start_title = 0x7f080535;

  public static final int view_run_time = 0x7f080536;

  public static final int view_search_poi_type = 0x7f080537;

  public static final int view_selected = 0x7f080538;

  public static final int view_site_info = 0x7f080539;

  public static final int view_small_bell = 0x7f08053a;

  public static final int view_start_circle = 0x7f08053b;

  public static final int view_start_station_arrow = 0x7f08053c;

  public static final int view_sub_code = 0x7f08053d;

  public static final int view_sub_code_bg = 0x7f08053e;

  public static final int view_ticket_info_bg = 0x7f08053f;

  public static final int view_ticket_price_bg = 0x7f080540;

  public static final int view_tool_func_bg = 0x7f080541;

  public static final int view_tool_func_divider = 0x7f080542;

  public static final int view_top = 0x7f080543;

  public static final int view_top_bg = 0x7f080544;

  public static final int view_transition = 0x7f080545;

  public static final int view_travel_navigation = 0x7f080546;

  public static final int view_travel_record = 0x7f080547;

  public static final int view_travel_server = 0x7f080548;

  public static final int view_travel_wisdom = 0x7f080549;

  public static final int view_tree_lifecycle_owner = 0x7f08054a;

  public static final int view_tree_saved_state_registry_owner = 0x7f08054b;

  public static final int view_tree_view_model_store_owner = 0x7f08054c;

  public static final int view_web_error = 0x7f08054d;

  public static final int view_xian_story = 0x7f08054e;

  /**
   * Offset 0x54f = 1359; its counterpart invisible is 0x183 and there is no fixed distance between
   * such pairs.
   */
  public static final int visible = 0x7f08054f;

  public static final int visible_removing_fragment_view_tag = 0x7f080550;

  public static final int vm_bg_top = 0x7f080551;

  public static final int vm_bottom = 0x7f080552;

  public static final int vm_line = 0x7f080553;

  public static final int vm_line2 = 0x7f080554;

  public static final int vm_privacy_policy = 0x7f080555;

  public static final int vm_top = 0x7f080556;

  public static final int vp_content = 0x7f080557;

  public static final int vp_route = 0x7f080558;

  public static final int wb_content = 0x7f080559;

  public static final int we_chat_pay_confidential = 0x7f08055a;

  /**
   * webView (0x55b), web_fragment (0x55c), webview (0x55d) and webview1 (0x55e) are ordered by 'V'
   * (0x56) < '_' (0x5f) < 'v' (0x76), and each is a separate value.
   */
  public static final int webView = 0x7f08055b;

  public static final int web_fragment = 0x7f08055c;

  public static final int webview = 0x7f08055d;

  public static final int webview1 = 0x7f08055e;

  /**
   * Offset 0x55f = 1375, giving 2131232095 in decimal.
   */
  public static final int west = 0x7f08055f;

  public static final int wheel_picker_date_day_label = 0x7f080560;

  public static final int wheel_picker_date_day_wheel = 0x7f080561;

  public static final int wheel_picker_date_month_label = 0x7f080562;

  public static final int wheel_picker_date_month_wheel = 0x7f080563;

  /**
   * Sits after wheel_picker_date_month_wheel (0x563) and before wheel_picker_date_year_label
   * (0x565) because 'm' < 'w' < 'y' after the shared wheel_picker_date_.
   */
  public static final int wheel_picker_date_wheel = 0x7f080564;

  public static final int wheel_picker_date_year_label = 0x7f080565;

  public static final int wheel_picker_date_year_wheel = 0x7f080566;

  /**
   * The six wheel_picker_linkage_ names after wheel_picker_linkage_first_label run first, loading,
   * second, third, each label before its wheel.
   */
  public static final int wheel_picker_linkage_first_label = 0x7f080567;

  public static final int wheel_picker_linkage_first_wheel = 0x7f080568;

  public static final int wheel_picker_linkage_loading = 0x7f080569;

  public static final int wheel_picker_linkage_second_label = 0x7f08056a;

  public static final int wheel_picker_linkage_second_wheel = 0x7f08056b;

  public static final int wheel_picker_linkage_third_label = 0x7f08056c;

  public static final int wheel_picker_linkage_third_wheel = 0x7f08056d;

  public static final int wheel_picker_number_label = 0x7f08056e;

  public static final int wheel_picker_number_wheel = 0x7f08056f;

  public static final int wheel_picker_option_label = 0x7f080570;

  public static final int wheel_picker_option_wheel = 0x7f080571;

  public static final int wheel_picker_time_hour_label = 0x7f080572;

  public static final int wheel_picker_time_hour_wheel = 0x7f080573;

  /**
   * Has no matching label name; it falls between the hour and minute names because 'h' < 'm' and
   * 'e' < 'i' at the second letter of the word.
   */
  public static final int wheel_picker_time_meridiem_wheel = 0x7f080574;

  public static final int wheel_picker_time_minute_label = 0x7f080575;

  public static final int wheel_picker_time_minute_wheel = 0x7f080576;

  public static final int wheel_picker_time_second_label = 0x7f080577;

  public static final int wheel_picker_time_second_wheel = 0x7f080578;

  public static final int wheel_picker_time_wheel = 0x7f080579;

  /**
   * withText at 0x57a precedes withinBounds at 0x57b because 'T' (0x54) is below 'i' (0x69).
   */
  public static final int withText = 0x7f08057a;

  public static final int withinBounds = 0x7f08057b;

  public static final int word_fl_content = 0x7f08057c;

  public static final int word_iv_cover = 0x7f08057d;

  /**
   * wrap is the prefix of wrap_content, which is the prefix of wrap_content_constrained, so the
   * three take 0x57e to 0x580 in that order.
   */
  public static final int wrap = 0x7f08057e;

  public static final int wrap_content = 0x7f08057f;

  public static final int wrap_content_constrained = 0x7f080580;

  public static final int wvPopwin = 0x7f080581;

  /**
   * x_left and x_right take 0x582 and 0x583; the year_ names follow since 'x' < 'y'.
   */
  public static final int x_left = 0x7f080582;

  public static final int x_right = 0x7f080583;

  /**
   * year_month is the prefix of year_month_day, so they take 0x584 and 0x585.
   */
  public static final int year_month = 0x7f080584;

  public static final int year_month_day = 0x7f080585;

  public static final int zero_corner_chip = 0x7f080586;

  /**
   * zyh_gz_qr_tree precedes zyh_xa_qr_tree because 'g' (0x67) is below 'x' (0x78).
   */
  public static final int zyh_gz_qr_tree = 0x7f080587;

  /**
   * Highest value, 0x7f080588 = 2131232136; with the first constant at offset 0 this gives 0x588 +
   * 1 = 1417 constants, and it is still below Integer.MAX_VALUE (0x7fffffff), so every value here
   * is a positive int and none is zero.
   */
  public static final int zyh_xa_qr_tree = 0x7f080588;

  /**
   * Private, so no code outside the class can create an instance; nothing inside calls it either,
   * and since every member is static an instance would carry no data.
   */
  private R$id() {
  }
}
