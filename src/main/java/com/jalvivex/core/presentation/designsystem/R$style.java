/*
 * Maps style and theme names to int ids tagged @StyleRes, so lint can check that they go where a
 * style id is expected. Apart from a few single entries, the themes come in families with suffixes
 * 0 to 15: AppTheme, AppTheme_NoActionBar, its _BottomSheet and _WallPaper variants, PaletteTheme
 * and PaletteTheme_Dialog. Of these, only the three AppTheme_NoActionBar families also have an
 * unsuffixed base entry. Declaration order does not match numeric order: AppTheme0, at 2132017229,
 * is declared before AppTheme_DynamicColors_Default at 2132017171. The fields are not final, and
 * the constructor is private.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.StyleRes;

public final class R$style {
  /**
   * AppTheme ids follow the same suffix order as the color families: AppTheme1 is 2132017230,
   * AppTheme10 follows at 2132017231 and AppTheme2 is 2132017237. A theme for index n is therefore
   * found by name, not by adding n to AppTheme0.
   */
  @StyleRes
  public static int AppTheme0 = 2132017229;

  @StyleRes
  public static int AppTheme1 = 2132017230;

  @StyleRes
  public static int AppTheme10 = 2132017231;

  @StyleRes
  public static int AppTheme11 = 2132017232;

  @StyleRes
  public static int AppTheme12 = 2132017233;

  @StyleRes
  public static int AppTheme13 = 2132017234;

  @StyleRes
  public static int AppTheme14 = 2132017235;

  @StyleRes
  public static int AppTheme15 = 2132017236;

  @StyleRes
  public static int AppTheme2 = 2132017237;

  @StyleRes
  public static int AppTheme3 = 2132017238;

  @StyleRes
  public static int AppTheme4 = 2132017239;

  @StyleRes
  public static int AppTheme5 = 2132017240;

  @StyleRes
  public static int AppTheme6 = 2132017241;

  @StyleRes
  public static int AppTheme7 = 2132017242;

  @StyleRes
  public static int AppTheme8 = 2132017243;

  @StyleRes
  public static int AppTheme9 = 2132017244;

  /**
   * The four DynamicColors entries are consecutive, 2132017171 to 2132017174, and carry no numeric
   * suffix, so they sit outside the 0 to 15 scheme.
   */
  @StyleRes
  public static int AppTheme_DynamicColors_Default = 2132017171;

  @StyleRes
  public static int AppTheme_DynamicColors_Default_Dark = 2132017172;

  @StyleRes
  public static int AppTheme_DynamicColors_Default_Dialog = 2132017173;

  @StyleRes
  public static int AppTheme_DynamicColors_Default_Light = 2132017174;

  /**
   * The unsuffixed AppTheme_NoActionBar, 2132017176, is not next to its numbered entries: the
   * _BottomSheet and _WallPaper ids, 2132017177 to 2132017210, lie between it and
   * AppTheme_NoActionBar0 at 2132017211.
   */
  @StyleRes
  public static int AppTheme_NoActionBar = 2132017176;

  /**
   * Ids run 2132017211 to 2132017226 in the order 0, 1, 10 to 15, 2 to 9; for example,
   * AppTheme_NoActionBar2 is 2132017219, eight above AppTheme_NoActionBar0.
   */
  @StyleRes
  public static int AppTheme_NoActionBar0 = 2132017211;

  @StyleRes
  public static int AppTheme_NoActionBar1 = 2132017212;

  @StyleRes
  public static int AppTheme_NoActionBar10 = 2132017213;

  @StyleRes
  public static int AppTheme_NoActionBar11 = 2132017214;

  @StyleRes
  public static int AppTheme_NoActionBar12 = 2132017215;

  @StyleRes
  public static int AppTheme_NoActionBar13 = 2132017216;

  @StyleRes
  public static int AppTheme_NoActionBar14 = 2132017217;

  @StyleRes
  public static int AppTheme_NoActionBar15 = 2132017218;

  @StyleRes
  public static int AppTheme_NoActionBar2 = 2132017219;

  @StyleRes
  public static int AppTheme_NoActionBar3 = 2132017220;

  @StyleRes
  public static int AppTheme_NoActionBar4 = 2132017221;

  @StyleRes
  public static int AppTheme_NoActionBar5 = 2132017222;

  @StyleRes
  public static int AppTheme_NoActionBar6 = 2132017223;

  @StyleRes
  public static int AppTheme_NoActionBar7 = 2132017224;

  @StyleRes
  public static int AppTheme_NoActionBar8 = 2132017225;

  @StyleRes
  public static int AppTheme_NoActionBar9 = 2132017226;

  /**
   * Unlike the AppTheme_NoActionBar base, the bottom-sheet base at 2132017177 comes immediately
   * before its numbered set, 2132017178 to 2132017193.
   */
  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet = 2132017177;

  /**
   * AppTheme_NoActionBar_BottomSheet15 is 2132017185, seven above the 0 entry, because _15 is the
   * seventh suffix after _0 in this order.
   */
  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet0 = 2132017178;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet1 = 2132017179;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet10 = 2132017180;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet11 = 2132017181;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet12 = 2132017182;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet13 = 2132017183;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet14 = 2132017184;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet15 = 2132017185;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet2 = 2132017186;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet3 = 2132017187;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet4 = 2132017188;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet5 = 2132017189;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet6 = 2132017190;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet7 = 2132017191;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet8 = 2132017192;

  @StyleRes
  public static int AppTheme_NoActionBar_BottomSheet9 = 2132017193;

  /**
   * The wallpaper base at 2132017194 directly precedes WallPaper0 at 2132017195, and the set ends
   * with WallPaper9 at 2132017210, just below AppTheme_NoActionBar0.
   */
  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper = 2132017194;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper0 = 2132017195;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper1 = 2132017196;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper10 = 2132017197;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper11 = 2132017198;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper12 = 2132017199;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper13 = 2132017200;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper14 = 2132017201;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper15 = 2132017202;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper2 = 2132017203;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper3 = 2132017204;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper4 = 2132017205;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper5 = 2132017206;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper6 = 2132017207;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper7 = 2132017208;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper8 = 2132017209;

  @StyleRes
  public static int AppTheme_NoActionBar_WallPaper9 = 2132017210;

  /**
   * Chip is a single style id with no numbered variants.
   */
  @StyleRes
  public static int Chip = 2132017545;

  /**
   * PaletteTheme0 to PaletteTheme9 span 2132017642 to 2132017657, numerically just above the
   * dialog variants even though they are declared first.
   */
  @StyleRes
  public static int PaletteTheme0 = 2132017642;

  @StyleRes
  public static int PaletteTheme1 = 2132017643;

  @StyleRes
  public static int PaletteTheme10 = 2132017644;

  @StyleRes
  public static int PaletteTheme11 = 2132017645;

  @StyleRes
  public static int PaletteTheme12 = 2132017646;

  @StyleRes
  public static int PaletteTheme13 = 2132017647;

  @StyleRes
  public static int PaletteTheme14 = 2132017648;

  @StyleRes
  public static int PaletteTheme15 = 2132017649;

  @StyleRes
  public static int PaletteTheme2 = 2132017650;

  @StyleRes
  public static int PaletteTheme3 = 2132017651;

  @StyleRes
  public static int PaletteTheme4 = 2132017652;

  @StyleRes
  public static int PaletteTheme5 = 2132017653;

  @StyleRes
  public static int PaletteTheme6 = 2132017654;

  @StyleRes
  public static int PaletteTheme7 = 2132017655;

  @StyleRes
  public static int PaletteTheme8 = 2132017656;

  @StyleRes
  public static int PaletteTheme9 = 2132017657;

  /**
   * PaletteTheme_Dialog ids run 2132017626 to 2132017641 in the same suffix order;
   * PaletteTheme_Dialog2 is 2132017634, eight above PaletteTheme_Dialog0.
   */
  @StyleRes
  public static int PaletteTheme_Dialog0 = 2132017626;

  @StyleRes
  public static int PaletteTheme_Dialog1 = 2132017627;

  @StyleRes
  public static int PaletteTheme_Dialog10 = 2132017628;

  @StyleRes
  public static int PaletteTheme_Dialog11 = 2132017629;

  @StyleRes
  public static int PaletteTheme_Dialog12 = 2132017630;

  @StyleRes
  public static int PaletteTheme_Dialog13 = 2132017631;

  @StyleRes
  public static int PaletteTheme_Dialog14 = 2132017632;

  @StyleRes
  public static int PaletteTheme_Dialog15 = 2132017633;

  @StyleRes
  public static int PaletteTheme_Dialog2 = 2132017634;

  @StyleRes
  public static int PaletteTheme_Dialog3 = 2132017635;

  @StyleRes
  public static int PaletteTheme_Dialog4 = 2132017636;

  @StyleRes
  public static int PaletteTheme_Dialog5 = 2132017637;

  @StyleRes
  public static int PaletteTheme_Dialog6 = 2132017638;

  @StyleRes
  public static int PaletteTheme_Dialog7 = 2132017639;

  @StyleRes
  public static int PaletteTheme_Dialog8 = 2132017640;

  @StyleRes
  public static int PaletteTheme_Dialog9 = 2132017641;

  /**
   * Widget_Overflow, at 2132018546, is a lone style id set apart from every theme family.
   */
  @StyleRes
  public static int Widget_Overflow = 2132018546;

  /**
   * Private and empty, so the class is used only through its static fields.
   */
  private R$style() {
  }
}
