/*
 * Holds three ids tagged @BoolRes, each resolved to true or false through Resources.getBoolean;
 * the class has no instances.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.BoolRes;

public final class R$bool {
  @BoolRes
  public static int dark = 2131034127;

  @BoolRes
  public static int light = 2131034131;

  @BoolRes
  public static int tablet_config = 2131034139;

  private R$bool() {
  }
}
