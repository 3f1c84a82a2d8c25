/*
 * Maps color resource names to int ids tagged @ColorRes, so lint flags an id passed where another
 * resource type is expected; a caller turns an id into an actual color through Resources or
 * ContextCompat.getColor. The fields are public static but not final, so they are not compile-time
 * constants and cannot serve as switch case labels. Most entries come in families of seventeen:
 * one prefix with suffixes _0 to _15 plus _default, with consecutive ids inside each family. The
 * private constructor leaves the class with no instances.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.ColorRes;

public final class R$color {
  /**
   * The agenda entries are single, unnumbered ids; nothing ties one of them to a _0 to _15 suffix.
   */
  @ColorRes
  public static int agenda_day_bar_background_color = 2131099682;

  @ColorRes
  public static int agenda_day_item_text_color = 2131099683;

  @ColorRes
  public static int agenda_general_background_color = 2131099684;

  @ColorRes
  public static int agenda_item_where_declined_text_color = 2131099688;

  @ColorRes
  public static int agenda_item_where_text_color = 2131099689;

  @ColorRes
  public static int agenda_list_separator_color = 2131099690;

  @ColorRes
  public static int agenda_past_days_bar_background_color = 2131099691;

  @ColorRes
  public static int agenda_past_present_separator_color = 2131099692;

  @ColorRes
  public static int appwidget_item_standard_color = 2131099704;

  /**
   * The two _disabled variants are separate ids from bubble_text_color, so showing a disabled look
   * means passing a different id, not changing this one.
   */
  @ColorRes
  public static int bubble_text_color = 2131099729;

  @ColorRes
  public static int bubble_text_color_inverse_disabled = 2131099730;

  @ColorRes
  public static int bubble_text_color_primary_disabled = 2131099731;

  /**
   * The _light variant is its own id, 2131099753, next to the plain one at 2131099752; choosing
   * between them is left to the caller.
   */
  @ColorRes
  public static int calendar_view_switch_menu_text_color = 2131099752;

  @ColorRes
  public static int calendar_view_switch_menu_text_color_light = 2131099753;

  /**
   * Suffixes run 0, 1, 10 to 15, 2 to 9, then default, and the ids climb in that same order, so an
   * id is not _0 plus its number: _2 is 2131099778, eight above _0 at 2131099770, while _10 is
   * 2131099772. Within a family, _n for n from 2 to 9 sits n+6 above _0, _n for n from 10 to 15
   * sits n-8 above, _1 sits 1 above and _default sits 16 above. Resolve a numbered entry by its
   * field name, not by adding to _0.
   */
  @ColorRes
  public static int colorBackground_0 = 2131099770;

  @ColorRes
  public static int colorBackground_1 = 2131099771;

  @ColorRes
  public static int colorBackground_10 = 2131099772;

  @ColorRes
  public static int colorBackground_11 = 2131099773;

  @ColorRes
  public static int colorBackground_12 = 2131099774;

  @ColorRes
  public static int colorBackground_13 = 2131099775;

  @ColorRes
  public static int colorBackground_14 = 2131099776;

  @ColorRes
  public static int colorBackground_15 = 2131099777;

  @ColorRes
  public static int colorBackground_2 = 2131099778;

  @ColorRes
  public static int colorBackground_3 = 2131099779;

  @ColorRes
  public static int colorBackground_4 = 2131099780;

  @ColorRes
  public static int colorBackground_5 = 2131099781;

  @ColorRes
  public static int colorBackground_6 = 2131099782;

  @ColorRes
  public static int colorBackground_7 = 2131099783;

  @ColorRes
  public static int colorBackground_8 = 2131099784;

  @ColorRes
  public static int colorBackground_9 = 2131099785;

  @ColorRes
  public static int colorBackground_default = 2131099786;

  /**
   * Same layout as the background family, with ids 2131099787 to 2131099803. By the offset rule
   * _15 is 2131099794 and _2 follows at 2131099795, so numeric order does not follow the suffix
   * number.
   */
  @ColorRes
  public static int colorOnBackground_0 = 2131099787;

  @ColorRes
  public static int colorOnBackground_1 = 2131099788;

  @ColorRes
  public static int colorOnBackground_10 = 2131099789;

  @ColorRes
  public static int colorOnBackground_11 = 2131099790;

  @ColorRes
  public static int colorOnBackground_12 = 2131099791;

  @ColorRes
  public static int colorOnBackground_13 = 2131099792;

  @ColorRes
  public static int colorOnBackground_14 = 2131099793;

  @ColorRes
  public static int colorOnBackground_15 = 2131099794;

  @ColorRes
  public static int colorOnBackground_2 = 2131099795;

  @ColorRes
  public static int colorOnBackground_3 = 2131099796;

  @ColorRes
  public static int colorOnBackground_4 = 2131099797;

  @ColorRes
  public static int colorOnBackground_5 = 2131099798;

  @ColorRes
  public static int colorOnBackground_6 = 2131099799;

  @ColorRes
  public static int colorOnBackground_7 = 2131099800;

  @ColorRes
  public static int colorOnBackground_8 = 2131099801;

  @ColorRes
  public static int colorOnBackground_9 = 2131099802;

  @ColorRes
  public static int colorOnBackground_default = 2131099803;

  /**
   * Ids run 2131099804 to 2131099820. _1 at 2131099805 is followed directly by _10 at 2131099806,
   * and _9 at 2131099819 is the last numbered entry before _default.
   */
  @ColorRes
  public static int colorOnPrimaryContainer_0 = 2131099804;

  @ColorRes
  public static int colorOnPrimaryContainer_1 = 2131099805;

  @ColorRes
  public static int colorOnPrimaryContainer_10 = 2131099806;

  @ColorRes
  public static int colorOnPrimaryContainer_11 = 2131099807;

  @ColorRes
  public static int colorOnPrimaryContainer_12 = 2131099808;

  @ColorRes
  public static int colorOnPrimaryContainer_13 = 2131099809;

  @ColorRes
  public static int colorOnPrimaryContainer_14 = 2131099810;

  @ColorRes
  public static int colorOnPrimaryContainer_15 = 2131099811;

  @ColorRes
  public static int colorOnPrimaryContainer_2 = 2131099812;

  @ColorRes
  public static int colorOnPrimaryContainer_3 = 2131099813;

  @ColorRes
  public static int colorOnPrimaryContainer_4 = 2131099814;

  @ColorRes
  public static int colorOnPrimaryContainer_5 = 2131099815;

  @ColorRes
  public static int colorOnPrimaryContainer_6 = 2131099816;

  @ColorRes
  public static int colorOnPrimaryContainer_7 = 2131099817;

  @ColorRes
  public static int colorOnPrimaryContainer_8 = 2131099818;

  @ColorRes
  public static int colorOnPrimaryContainer_9 = 2131099819;

  @ColorRes
  public static int colorOnPrimaryContainer_default = 2131099820;

  /**
   * On-primary ids span 2131099821 to 2131099837. As a check of the offset rule, _5 sits 5+6 = 11
   * above _0, which gives 2131099832.
   */
  @ColorRes
  public static int colorOnPrimary_0 = 2131099821;

  @ColorRes
  public static int colorOnPrimary_1 = 2131099822;

  @ColorRes
  public static int colorOnPrimary_10 = 2131099823;

  @ColorRes
  public static int colorOnPrimary_11 = 2131099824;

  @ColorRes
  public static int colorOnPrimary_12 = 2131099825;

  @ColorRes
  public static int colorOnPrimary_13 = 2131099826;

  @ColorRes
  public static int colorOnPrimary_14 = 2131099827;

  @ColorRes
  public static int colorOnPrimary_15 = 2131099828;

  @ColorRes
  public static int colorOnPrimary_2 = 2131099829;

  @ColorRes
  public static int colorOnPrimary_3 = 2131099830;

  @ColorRes
  public static int colorOnPrimary_4 = 2131099831;

  @ColorRes
  public static int colorOnPrimary_5 = 2131099832;

  @ColorRes
  public static int colorOnPrimary_6 = 2131099833;

  @ColorRes
  public static int colorOnPrimary_7 = 2131099834;

  @ColorRes
  public static int colorOnPrimary_8 = 2131099835;

  @ColorRes
  public static int colorOnPrimary_9 = 2131099836;

  @ColorRes
  public static int colorOnPrimary_default = 2131099837;

  /**
   * Ids run 2131099838 to 2131099854; _3 is 3+6 = 9 above _0, which gives 2131099847.
   */
  @ColorRes
  public static int colorOnSecondaryContainer_0 = 2131099838;

  @ColorRes
  public static int colorOnSecondaryContainer_1 = 2131099839;

  @ColorRes
  public static int colorOnSecondaryContainer_10 = 2131099840;

  @ColorRes
  public static int colorOnSecondaryContainer_11 = 2131099841;

  @ColorRes
  public static int colorOnSecondaryContainer_12 = 2131099842;

  @ColorRes
  public static int colorOnSecondaryContainer_13 = 2131099843;

  @ColorRes
  public static int colorOnSecondaryContainer_14 = 2131099844;

  @ColorRes
  public static int colorOnSecondaryContainer_15 = 2131099845;

  @ColorRes
  public static int colorOnSecondaryContainer_2 = 2131099846;

  @ColorRes
  public static int colorOnSecondaryContainer_3 = 2131099847;

  @ColorRes
  public static int colorOnSecondaryContainer_4 = 2131099848;

  @ColorRes
  public static int colorOnSecondaryContainer_5 = 2131099849;

  @ColorRes
  public static int colorOnSecondaryContainer_6 = 2131099850;

  @ColorRes
  public static int colorOnSecondaryContainer_7 = 2131099851;

  @ColorRes
  public static int colorOnSecondaryContainer_8 = 2131099852;

  @ColorRes
  public static int colorOnSecondaryContainer_9 = 2131099853;

  @ColorRes
  public static int colorOnSecondaryContainer_default = 2131099854;

  /**
   * Ids run 2131099855 to 2131099871; _14 is 14-8 = 6 above _0 at 2131099861, lower than _2 at
   * 2131099863.
   */
  @ColorRes
  public static int colorOnSecondary_0 = 2131099855;

  @ColorRes
  public static int colorOnSecondary_1 = 2131099856;

  @ColorRes
  public static int colorOnSecondary_10 = 2131099857;

  @ColorRes
  public static int colorOnSecondary_11 = 2131099858;

  @ColorRes
  public static int colorOnSecondary_12 = 2131099859;

  @ColorRes
  public static int colorOnSecondary_13 = 2131099860;

  @ColorRes
  public static int colorOnSecondary_14 = 2131099861;

  @ColorRes
  public static int colorOnSecondary_15 = 2131099862;

  @ColorRes
  public static int colorOnSecondary_2 = 2131099863;

  @ColorRes
  public static int colorOnSecondary_3 = 2131099864;

  @ColorRes
  public static int colorOnSecondary_4 = 2131099865;

  @ColorRes
  public static int colorOnSecondary_5 = 2131099866;

  @ColorRes
  public static int colorOnSecondary_6 = 2131099867;

  @ColorRes
  public static int colorOnSecondary_7 = 2131099868;

  @ColorRes
  public static int colorOnSecondary_8 = 2131099869;

  @ColorRes
  public static int colorOnSecondary_9 = 2131099870;

  @ColorRes
  public static int colorOnSecondary_default = 2131099871;

  /**
   * Ids run 2131099872 to 2131099888; _7 lands 7+6 = 13 above _0, at 2131099885.
   */
  @ColorRes
  public static int colorOnSurfaceInverse_0 = 2131099872;

  @ColorRes
  public static int colorOnSurfaceInverse_1 = 2131099873;

  @ColorRes
  public static int colorOnSurfaceInverse_10 = 2131099874;

  @ColorRes
  public static int colorOnSurfaceInverse_11 = 2131099875;

  @ColorRes
  public static int colorOnSurfaceInverse_12 = 2131099876;

  @ColorRes
  public static int colorOnSurfaceInverse_13 = 2131099877;

  @ColorRes
  public static int colorOnSurfaceInverse_14 = 2131099878;

  @ColorRes
  public static int colorOnSurfaceInverse_15 = 2131099879;

  @ColorRes
  public static int colorOnSurfaceInverse_2 = 2131099880;

  @ColorRes
  public static int colorOnSurfaceInverse_3 = 2131099881;

  @ColorRes
  public static int colorOnSurfaceInverse_4 = 2131099882;

  @ColorRes
  public static int colorOnSurfaceInverse_5 = 2131099883;

  @ColorRes
  public static int colorOnSurfaceInverse_6 = 2131099884;

  @ColorRes
  public static int colorOnSurfaceInverse_7 = 2131099885;

  @ColorRes
  public static int colorOnSurfaceInverse_8 = 2131099886;

  @ColorRes
  public static int colorOnSurfaceInverse_9 = 2131099887;

  @ColorRes
  public static int colorOnSurfaceInverse_default = 2131099888;

  /**
   * Ids run 2131099889 to 2131099905; _12 is 12-8 = 4 above _0, so 2131099893.
   */
  @ColorRes
  public static int colorOnSurfaceVariant_0 = 2131099889;

  @ColorRes
  public static int colorOnSurfaceVariant_1 = 2131099890;

  @ColorRes
  public static int colorOnSurfaceVariant_10 = 2131099891;

  @ColorRes
  public static int colorOnSurfaceVariant_11 = 2131099892;

  @ColorRes
  public static int colorOnSurfaceVariant_12 = 2131099893;

  @ColorRes
  public static int colorOnSurfaceVariant_13 = 2131099894;

  @ColorRes
  public static int colorOnSurfaceVariant_14 = 2131099895;

  @ColorRes
  public static int colorOnSurfaceVariant_15 = 2131099896;

  @ColorRes
  public static int colorOnSurfaceVariant_2 = 2131099897;

  @ColorRes
  public static int colorOnSurfaceVariant_3 = 2131099898;

  @ColorRes
  public static int colorOnSurfaceVariant_4 = 2131099899;

  @ColorRes
  public static int colorOnSurfaceVariant_5 = 2131099900;

  @ColorRes
  public static int colorOnSurfaceVariant_6 = 2131099901;

  @ColorRes
  public static int colorOnSurfaceVariant_7 = 2131099902;

  @ColorRes
  public static int colorOnSurfaceVariant_8 = 2131099903;

  @ColorRes
  public static int colorOnSurfaceVariant_9 = 2131099904;

  @ColorRes
  public static int colorOnSurfaceVariant_default = 2131099905;

  /**
   * Ids run 2131099906 to 2131099922; _8 is 8+6 = 14 above _0, giving 2131099920, two below
   * _default.
   */
  @ColorRes
  public static int colorOnSurface_0 = 2131099906;

  @ColorRes
  public static int colorOnSurface_1 = 2131099907;

  @ColorRes
  public static int colorOnSurface_10 = 2131099908;

  @ColorRes
  public static int colorOnSurface_11 = 2131099909;

  @ColorRes
  public static int colorOnSurface_12 = 2131099910;

  @ColorRes
  public static int colorOnSurface_13 = 2131099911;

  @ColorRes
  public static int colorOnSurface_14 = 2131099912;

  @ColorRes
  public static int colorOnSurface_15 = 2131099913;

  @ColorRes
  public static int colorOnSurface_2 = 2131099914;

  @ColorRes
  public static int colorOnSurface_3 = 2131099915;

  @ColorRes
  public static int colorOnSurface_4 = 2131099916;

  @ColorRes
  public static int colorOnSurface_5 = 2131099917;

  @ColorRes
  public static int colorOnSurface_6 = 2131099918;

  @ColorRes
  public static int colorOnSurface_7 = 2131099919;

  @ColorRes
  public static int colorOnSurface_8 = 2131099920;

  @ColorRes
  public static int colorOnSurface_9 = 2131099921;

  @ColorRes
  public static int colorOnSurface_default = 2131099922;

  /**
   * Ids run 2131099923 to 2131099939; _6 is 6+6 = 12 above _0, at 2131099935.
   */
  @ColorRes
  public static int colorOnTertiaryContainer_0 = 2131099923;

  @ColorRes
  public static int colorOnTertiaryContainer_1 = 2131099924;

  @ColorRes
  public static int colorOnTertiaryContainer_10 = 2131099925;

  @ColorRes
  public static int colorOnTertiaryContainer_11 = 2131099926;

  @ColorRes
  public static int colorOnTertiaryContainer_12 = 2131099927;

  @ColorRes
  public static int colorOnTertiaryContainer_13 = 2131099928;

  @ColorRes
  public static int colorOnTertiaryContainer_14 = 2131099929;

  @ColorRes
  public static int colorOnTertiaryContainer_15 = 2131099930;

  @ColorRes
  public static int colorOnTertiaryContainer_2 = 2131099931;

  @ColorRes
  public static int colorOnTertiaryContainer_3 = 2131099932;

  @ColorRes
  public static int colorOnTertiaryContainer_4 = 2131099933;

  @ColorRes
  public static int colorOnTertiaryContainer_5 = 2131099934;

  @ColorRes
  public static int colorOnTertiaryContainer_6 = 2131099935;

  @ColorRes
  public static int colorOnTertiaryContainer_7 = 2131099936;

  @ColorRes
  public static int colorOnTertiaryContainer_8 = 2131099937;

  @ColorRes
  public static int colorOnTertiaryContainer_9 = 2131099938;

  @ColorRes
  public static int colorOnTertiaryContainer_default = 2131099939;

  /**
   * Ids run 2131099940 to 2131099956; _11 at 2131099943 comes before _4 at 2131099950 even though
   * 4 is the smaller suffix.
   */
  @ColorRes
  public static int colorOnTertiary_0 = 2131099940;

  @ColorRes
  public static int colorOnTertiary_1 = 2131099941;

  @ColorRes
  public static int colorOnTertiary_10 = 2131099942;

  @ColorRes
  public static int colorOnTertiary_11 = 2131099943;

  @ColorRes
  public static int colorOnTertiary_12 = 2131099944;

  @ColorRes
  public static int colorOnTertiary_13 = 2131099945;

  @ColorRes
  public static int colorOnTertiary_14 = 2131099946;

  @ColorRes
  public static int colorOnTertiary_15 = 2131099947;

  @ColorRes
  public static int colorOnTertiary_2 = 2131099948;

  @ColorRes
  public static int colorOnTertiary_3 = 2131099949;

  @ColorRes
  public static int colorOnTertiary_4 = 2131099950;

  @ColorRes
  public static int colorOnTertiary_5 = 2131099951;

  @ColorRes
  public static int colorOnTertiary_6 = 2131099952;

  @ColorRes
  public static int colorOnTertiary_7 = 2131099953;

  @ColorRes
  public static int colorOnTertiary_8 = 2131099954;

  @ColorRes
  public static int colorOnTertiary_9 = 2131099955;

  @ColorRes
  public static int colorOnTertiary_default = 2131099956;

  /**
   * Ids run 2131099957 to 2131099973, ending with _default. The next family starts at 2131099975,
   * not 2131099974, so separate families must not be assumed to sit back to back.
   */
  @ColorRes
  public static int colorOutline_0 = 2131099957;

  @ColorRes
  public static int colorOutline_1 = 2131099958;

  @ColorRes
  public static int colorOutline_10 = 2131099959;

  @ColorRes
  public static int colorOutline_11 = 2131099960;

  @ColorRes
  public static int colorOutline_12 = 2131099961;

  @ColorRes
  public static int colorOutline_13 = 2131099962;

  @ColorRes
  public static int colorOutline_14 = 2131099963;

  @ColorRes
  public static int colorOutline_15 = 2131099964;

  @ColorRes
  public static int colorOutline_2 = 2131099965;

  @ColorRes
  public static int colorOutline_3 = 2131099966;

  @ColorRes
  public static int colorOutline_4 = 2131099967;

  @ColorRes
  public static int colorOutline_5 = 2131099968;

  @ColorRes
  public static int colorOutline_6 = 2131099969;

  @ColorRes
  public static int colorOutline_7 = 2131099970;

  @ColorRes
  public static int colorOutline_8 = 2131099971;

  @ColorRes
  public static int colorOutline_9 = 2131099972;

  @ColorRes
  public static int colorOutline_default = 2131099973;

  /**
   * Ids run 2131099975 to 2131099991; _13 is 13-8 = 5 above _0, so 2131099980.
   */
  @ColorRes
  public static int colorPrimaryContainer_0 = 2131099975;

  @ColorRes
  public static int colorPrimaryContainer_1 = 2131099976;

  @ColorRes
  public static int colorPrimaryContainer_10 = 2131099977;

  @ColorRes
  public static int colorPrimaryContainer_11 = 2131099978;

  @ColorRes
  public static int colorPrimaryContainer_12 = 2131099979;

  @ColorRes
  public static int colorPrimaryContainer_13 = 2131099980;

  @ColorRes
  public static int colorPrimaryContainer_14 = 2131099981;

  @ColorRes
  public static int colorPrimaryContainer_15 = 2131099982;

  @ColorRes
  public static int colorPrimaryContainer_2 = 2131099983;

  @ColorRes
  public static int colorPrimaryContainer_3 = 2131099984;

  @ColorRes
  public static int colorPrimaryContainer_4 = 2131099985;

  @ColorRes
  public static int colorPrimaryContainer_5 = 2131099986;

  @ColorRes
  public static int colorPrimaryContainer_6 = 2131099987;

  @ColorRes
  public static int colorPrimaryContainer_7 = 2131099988;

  @ColorRes
  public static int colorPrimaryContainer_8 = 2131099989;

  @ColorRes
  public static int colorPrimaryContainer_9 = 2131099990;

  @ColorRes
  public static int colorPrimaryContainer_default = 2131099991;

  /**
   * Ids run 2131099993 to 2131100009, so this family crosses a decimal boundary: _15 is exactly
   * 2131100000 and _2 is 2131100001.
   */
  @ColorRes
  public static int colorPrimaryInverse_0 = 2131099993;

  @ColorRes
  public static int colorPrimaryInverse_1 = 2131099994;

  @ColorRes
  public static int colorPrimaryInverse_10 = 2131099995;

  @ColorRes
  public static int colorPrimaryInverse_11 = 2131099996;

  @ColorRes
  public static int colorPrimaryInverse_12 = 2131099997;

  @ColorRes
  public static int colorPrimaryInverse_13 = 2131099998;

  @ColorRes
  public static int colorPrimaryInverse_14 = 2131099999;

  @ColorRes
  public static int colorPrimaryInverse_15 = 2131100000;

  @ColorRes
  public static int colorPrimaryInverse_2 = 2131100001;

  @ColorRes
  public static int colorPrimaryInverse_3 = 2131100002;

  @ColorRes
  public static int colorPrimaryInverse_4 = 2131100003;

  @ColorRes
  public static int colorPrimaryInverse_5 = 2131100004;

  @ColorRes
  public static int colorPrimaryInverse_6 = 2131100005;

  @ColorRes
  public static int colorPrimaryInverse_7 = 2131100006;

  @ColorRes
  public static int colorPrimaryInverse_8 = 2131100007;

  @ColorRes
  public static int colorPrimaryInverse_9 = 2131100008;

  @ColorRes
  public static int colorPrimaryInverse_default = 2131100009;

  /**
   * Ids run 2131100010 to 2131100026; _default is 16 above _0, as in each full family here.
   */
  @ColorRes
  public static int colorPrimary_0 = 2131100010;

  @ColorRes
  public static int colorPrimary_1 = 2131100011;

  @ColorRes
  public static int colorPrimary_10 = 2131100012;

  @ColorRes
  public static int colorPrimary_11 = 2131100013;

  @ColorRes
  public static int colorPrimary_12 = 2131100014;

  @ColorRes
  public static int colorPrimary_13 = 2131100015;

  @ColorRes
  public static int colorPrimary_14 = 2131100016;

  @ColorRes
  public static int colorPrimary_15 = 2131100017;

  @ColorRes
  public static int colorPrimary_2 = 2131100018;

  @ColorRes
  public static int colorPrimary_3 = 2131100019;

  @ColorRes
  public static int colorPrimary_4 = 2131100020;

  @ColorRes
  public static int colorPrimary_5 = 2131100021;

  @ColorRes
  public static int colorPrimary_6 = 2131100022;

  @ColorRes
  public static int colorPrimary_7 = 2131100023;

  @ColorRes
  public static int colorPrimary_8 = 2131100024;

  @ColorRes
  public static int colorPrimary_9 = 2131100025;

  @ColorRes
  public static int colorPrimary_default = 2131100026;

  /**
   * Ids run 2131100027 to 2131100043; _4 is 4+6 = 10 above _0, at 2131100037.
   */
  @ColorRes
  public static int colorSecondaryContainer_0 = 2131100027;

  @ColorRes
  public static int colorSecondaryContainer_1 = 2131100028;

  @ColorRes
  public static int colorSecondaryContainer_10 = 2131100029;

  @ColorRes
  public static int colorSecondaryContainer_11 = 2131100030;

  @ColorRes
  public static int colorSecondaryContainer_12 = 2131100031;

  @ColorRes
  public static int colorSecondaryContainer_13 = 2131100032;

  @ColorRes
  public static int colorSecondaryContainer_14 = 2131100033;

  @ColorRes
  public static int colorSecondaryContainer_15 = 2131100034;

  @ColorRes
  public static int colorSecondaryContainer_2 = 2131100035;

  @ColorRes
  public static int colorSecondaryContainer_3 = 2131100036;

  @ColorRes
  public static int colorSecondaryContainer_4 = 2131100037;

  @ColorRes
  public static int colorSecondaryContainer_5 = 2131100038;

  @ColorRes
  public static int colorSecondaryContainer_6 = 2131100039;

  @ColorRes
  public static int colorSecondaryContainer_7 = 2131100040;

  @ColorRes
  public static int colorSecondaryContainer_8 = 2131100041;

  @ColorRes
  public static int colorSecondaryContainer_9 = 2131100042;

  @ColorRes
  public static int colorSecondaryContainer_default = 2131100043;

  /**
   * Ids run 2131100044 to 2131100060; _15 at 2131100051 lies just below _2 at 2131100052.
   */
  @ColorRes
  public static int colorSecondary_0 = 2131100044;

  @ColorRes
  public static int colorSecondary_1 = 2131100045;

  @ColorRes
  public static int colorSecondary_10 = 2131100046;

  @ColorRes
  public static int colorSecondary_11 = 2131100047;

  @ColorRes
  public static int colorSecondary_12 = 2131100048;

  @ColorRes
  public static int colorSecondary_13 = 2131100049;

  @ColorRes
  public static int colorSecondary_14 = 2131100050;

  @ColorRes
  public static int colorSecondary_15 = 2131100051;

  @ColorRes
  public static int colorSecondary_2 = 2131100052;

  @ColorRes
  public static int colorSecondary_3 = 2131100053;

  @ColorRes
  public static int colorSecondary_4 = 2131100054;

  @ColorRes
  public static int colorSecondary_5 = 2131100055;

  @ColorRes
  public static int colorSecondary_6 = 2131100056;

  @ColorRes
  public static int colorSecondary_7 = 2131100057;

  @ColorRes
  public static int colorSecondary_8 = 2131100058;

  @ColorRes
  public static int colorSecondary_9 = 2131100059;

  @ColorRes
  public static int colorSecondary_default = 2131100060;

  /**
   * colorSurfaceContainer has only this _0 entry, with no _1 to _15 or _default fields, so looking
   * it up by any other suffix finds nothing.
   */
  @ColorRes
  public static int colorSurfaceContainer_0 = 2131100061;

  /**
   * Ids run 2131100062 to 2131100078; _10 is 10-8 = 2 above _0, at 2131100064.
   */
  @ColorRes
  public static int colorSurfaceInverse_0 = 2131100062;

  @ColorRes
  public static int colorSurfaceInverse_1 = 2131100063;

  @ColorRes
  public static int colorSurfaceInverse_10 = 2131100064;

  @ColorRes
  public static int colorSurfaceInverse_11 = 2131100065;

  @ColorRes
  public static int colorSurfaceInverse_12 = 2131100066;

  @ColorRes
  public static int colorSurfaceInverse_13 = 2131100067;

  @ColorRes
  public static int colorSurfaceInverse_14 = 2131100068;

  @ColorRes
  public static int colorSurfaceInverse_15 = 2131100069;

  @ColorRes
  public static int colorSurfaceInverse_2 = 2131100070;

  @ColorRes
  public static int colorSurfaceInverse_3 = 2131100071;

  @ColorRes
  public static int colorSurfaceInverse_4 = 2131100072;

  @ColorRes
  public static int colorSurfaceInverse_5 = 2131100073;

  @ColorRes
  public static int colorSurfaceInverse_6 = 2131100074;

  @ColorRes
  public static int colorSurfaceInverse_7 = 2131100075;

  @ColorRes
  public static int colorSurfaceInverse_8 = 2131100076;

  @ColorRes
  public static int colorSurfaceInverse_9 = 2131100077;

  @ColorRes
  public static int colorSurfaceInverse_default = 2131100078;

  /**
   * Ids run 2131100079 to 2131100095; _9 is 9+6 = 15 above _0, giving 2131100094.
   */
  @ColorRes
  public static int colorSurfaceVariant_0 = 2131100079;

  @ColorRes
  public static int colorSurfaceVariant_1 = 2131100080;

  @ColorRes
  public static int colorSurfaceVariant_10 = 2131100081;

  @ColorRes
  public static int colorSurfaceVariant_11 = 2131100082;

  @ColorRes
  public static int colorSurfaceVariant_12 = 2131100083;

  @ColorRes
  public static int colorSurfaceVariant_13 = 2131100084;

  @ColorRes
  public static int colorSurfaceVariant_14 = 2131100085;

  @ColorRes
  public static int colorSurfaceVariant_15 = 2131100086;

  @ColorRes
  public static int colorSurfaceVariant_2 = 2131100087;

  @ColorRes
  public static int colorSurfaceVariant_3 = 2131100088;

  @ColorRes
  public static int colorSurfaceVariant_4 = 2131100089;

  @ColorRes
  public static int colorSurfaceVariant_5 = 2131100090;

  @ColorRes
  public static int colorSurfaceVariant_6 = 2131100091;

  @ColorRes
  public static int colorSurfaceVariant_7 = 2131100092;

  @ColorRes
  public static int colorSurfaceVariant_8 = 2131100093;

  @ColorRes
  public static int colorSurfaceVariant_9 = 2131100094;

  @ColorRes
  public static int colorSurfaceVariant_default = 2131100095;

  /**
   * Ids run 2131100096 to 2131100112, with _default at 2131100112, 16 above _0.
   */
  @ColorRes
  public static int colorSurface_0 = 2131100096;

  @ColorRes
  public static int colorSurface_1 = 2131100097;

  @ColorRes
  public static int colorSurface_10 = 2131100098;

  @ColorRes
  public static int colorSurface_11 = 2131100099;

  @ColorRes
  public static int colorSurface_12 = 2131100100;

  @ColorRes
  public static int colorSurface_13 = 2131100101;

  @ColorRes
  public static int colorSurface_14 = 2131100102;

  @ColorRes
  public static int colorSurface_15 = 2131100103;

  @ColorRes
  public static int colorSurface_2 = 2131100104;

  @ColorRes
  public static int colorSurface_3 = 2131100105;

  @ColorRes
  public static int colorSurface_4 = 2131100106;

  @ColorRes
  public static int colorSurface_5 = 2131100107;

  @ColorRes
  public static int colorSurface_6 = 2131100108;

  @ColorRes
  public static int colorSurface_7 = 2131100109;

  @ColorRes
  public static int colorSurface_8 = 2131100110;

  @ColorRes
  public static int colorSurface_9 = 2131100111;

  @ColorRes
  public static int colorSurface_default = 2131100112;

  /**
   * Ids run 2131100113 to 2131100129; _5 sits 5+6 = 11 above _0, at 2131100124.
   */
  @ColorRes
  public static int colorTertiaryContainer_0 = 2131100113;

  @ColorRes
  public static int colorTertiaryContainer_1 = 2131100114;

  @ColorRes
  public static int colorTertiaryContainer_10 = 2131100115;

  @ColorRes
  public static int colorTertiaryContainer_11 = 2131100116;

  @ColorRes
  public static int colorTertiaryContainer_12 = 2131100117;

  @ColorRes
  public static int colorTertiaryContainer_13 = 2131100118;

  @ColorRes
  public static int colorTertiaryContainer_14 = 2131100119;

  @ColorRes
  public static int colorTertiaryContainer_15 = 2131100120;

  @ColorRes
  public static int colorTertiaryContainer_2 = 2131100121;

  @ColorRes
  public static int colorTertiaryContainer_3 = 2131100122;

  @ColorRes
  public static int colorTertiaryContainer_4 = 2131100123;

  @ColorRes
  public static int colorTertiaryContainer_5 = 2131100124;

  @ColorRes
  public static int colorTertiaryContainer_6 = 2131100125;

  @ColorRes
  public static int colorTertiaryContainer_7 = 2131100126;

  @ColorRes
  public static int colorTertiaryContainer_8 = 2131100127;

  @ColorRes
  public static int colorTertiaryContainer_9 = 2131100128;

  @ColorRes
  public static int colorTertiaryContainer_default = 2131100129;

  /**
   * Ids run 2131100130 to 2131100146; _3 is 3+6 = 9 above _0, giving 2131100139. This is the last
   * numbered family before the single colors.
   */
  @ColorRes
  public static int colorTertiary_0 = 2131100130;

  @ColorRes
  public static int colorTertiary_1 = 2131100131;

  @ColorRes
  public static int colorTertiary_10 = 2131100132;

  @ColorRes
  public static int colorTertiary_11 = 2131100133;

  @ColorRes
  public static int colorTertiary_12 = 2131100134;

  @ColorRes
  public static int colorTertiary_13 = 2131100135;

  @ColorRes
  public static int colorTertiary_14 = 2131100136;

  @ColorRes
  public static int colorTertiary_15 = 2131100137;

  @ColorRes
  public static int colorTertiary_2 = 2131100138;

  @ColorRes
  public static int colorTertiary_3 = 2131100139;

  @ColorRes
  public static int colorTertiary_4 = 2131100140;

  @ColorRes
  public static int colorTertiary_5 = 2131100141;

  @ColorRes
  public static int colorTertiary_6 = 2131100142;

  @ColorRes
  public static int colorTertiary_7 = 2131100143;

  @ColorRes
  public static int colorTertiary_8 = 2131100144;

  @ColorRes
  public static int colorTertiary_9 = 2131100145;

  @ColorRes
  public static int colorTertiary_default = 2131100146;

  /**
   * From here on each color is a lone id again, well outside the family ranges, so no suffix
   * arithmetic applies.
   */
  @ColorRes
  public static int day_clicked_background_color = 2131100167;

  @ColorRes
  public static int day_event_clicked_background_color = 2131100168;

  @ColorRes
  public static int default_text_color = 2131100170;

  /**
   * The two material_*_state ids, 2131100704 and 2131100852, are far apart, so one cannot be
   * derived from the other.
   */
  @ColorRes
  public static int material_disabled_state = 2131100704;

  @ColorRes
  public static int material_pressed_state = 2131100852;

  @ColorRes
  public static int new_event_hint_text_color = 2131100982;

  /**
   * saturday_color and sunday_color are separate ids, 2131101013 and 2131101030, so each day needs
   * its own lookup.
   */
  @ColorRes
  public static int saturday_color = 2131101013;

  @ColorRes
  public static int sunday_color = 2131101030;

  /**
   * Private and empty, so nothing can create an instance; every field is reached through the class
   * name.
   */
  private R$color() {
  }
}
