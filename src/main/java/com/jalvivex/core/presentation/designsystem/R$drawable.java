/*
 * Maps drawable resource names to int ids tagged @DrawableRes, so lint can check that they go
 * where a drawable id is expected; callers resolve them through Resources or
 * ContextCompat.getDrawable. The fields are public static but not final, and the private
 * constructor leaves no way to create an instance.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.DrawableRes;

public final class R$drawable {
  @DrawableRes
  public static int baseline_overflow_24 = 2131230851;

  @DrawableRes
  public static int baseline_overflow_dark_24 = 2131230852;

  /**
   * The four bubble ids are consecutive, 2131230868 to 2131230871: fill comes before outline, and
   * each is followed by its _disabled twin.
   */
  @DrawableRes
  public static int bubble_fill = 2131230868;

  @DrawableRes
  public static int bubble_fill_disabled = 2131230869;

  @DrawableRes
  public static int bubble_outline = 2131230870;

  @DrawableRes
  public static int bubble_outline_disabled = 2131230871;

  @DrawableRes
  public static int outline_contacts_24 = 2131231158;

  @DrawableRes
  public static int outline_event_note_24 = 2131231163;

  @DrawableRes
  public static int outline_perm_media_24 = 2131231175;

  @DrawableRes
  public static int recurrence_bubble_fill = 2131231192;

  @DrawableRes
  public static int white = 2131231215;

  @DrawableRes
  public static int widget_header_default = 2131231226;

  /**
   * widget_header_white_radius0 to radius7 are eight consecutive ids, 2131231235 to 2131231242.
   * With no suffix above 9, radiusN equals radius0 plus N here, while widget_header_default stands
   * apart at 2131231226.
   */
  @DrawableRes
  public static int widget_header_white_radius0 = 2131231235;

  @DrawableRes
  public static int widget_header_white_radius1 = 2131231236;

  @DrawableRes
  public static int widget_header_white_radius2 = 2131231237;

  @DrawableRes
  public static int widget_header_white_radius3 = 2131231238;

  @DrawableRes
  public static int widget_header_white_radius4 = 2131231239;

  @DrawableRes
  public static int widget_header_white_radius5 = 2131231240;

  @DrawableRes
  public static int widget_header_white_radius6 = 2131231241;

  @DrawableRes
  public static int widget_header_white_radius7 = 2131231242;

  private R$drawable() {
  }
}
