/*
 * Maps layout resource names to int ids tagged @LayoutRes, the values passed to
 * LayoutInflater.inflate or setContentView to build a view tree. As in the other resource classes
 * here, the fields are non-final statics and the private constructor prevents instances.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.LayoutRes;

public final class R$layout {
  @LayoutRes
  public static int appbar_responsive_common = 2131558446;

  @LayoutRes
  public static int appbar_responsive_with_save_toolbar = 2131558447;

  @LayoutRes
  public static int common_event_layout = 2131558506;

  @LayoutRes
  public static int fullscreen_with_common_toolbar = 2131558583;

  @LayoutRes
  public static int permissions_notice = 2131558707;

  @LayoutRes
  public static int preference_widget_material3_switch = 2131558726;

  @LayoutRes
  public static int toolbar_common = 2131558779;

  @LayoutRes
  public static int toolbar_common_with_save_button = 2131558780;

  private R$layout() {
  }
}
