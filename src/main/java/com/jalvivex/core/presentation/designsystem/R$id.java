/*
 * Maps view id names to int ids tagged @IdRes, the kind of value findViewById takes to locate a
 * view. Because the fields are not final, they cannot be switch case labels, so code that branches
 * on a view's id has to compare with if and else.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.IdRes;

public final class R$id {
  @IdRes
  public static int appbar = 2131361921;

  @IdRes
  public static int calendar_icon = 2131361983;

  @IdRes
  public static int color = 2131362032;

  @IdRes
  public static int contacts_icon = 2131362056;

  @IdRes
  public static int context_menu = 2131362063;

  @IdRes
  public static int coordinator = 2131362067;

  @IdRes
  public static int event_time = 2131362258;

  @IdRes
  public static int main_frame = 2131362468;

  @IdRes
  public static int media_icon = 2131362529;

  @IdRes
  public static int more_textview = 2131362555;

  @IdRes
  public static int save_button = 2131362761;

  @IdRes
  public static int switchWidget = 2131362887;

  @IdRes
  public static int title = 2131362974;

  @IdRes
  public static int toolbar = 2131363001;

  @IdRes
  public static int where = 2131363119;

  private R$id() {
  }
}
