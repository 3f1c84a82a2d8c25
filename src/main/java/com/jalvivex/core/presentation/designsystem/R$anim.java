/*
 * Holds the int ids of four slide animation resources; the private constructor leaves the fields
 * to be read only through the class name.
 */
package com.jalvivex.core.presentation.designsystem;

public final class R$anim {
  public static int slide_in_left = 2130772013;

  public static int slide_in_right = 2130772014;

  public static int slide_out_left = 2130772017;

  public static int slide_out_right = 2130772018;

  private R$anim() {
  }
}
