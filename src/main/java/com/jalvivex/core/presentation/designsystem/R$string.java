/*
 * Maps string resource names to int ids tagged @StringRes; the text itself is fetched with
 * getString, which picks the variant for the current locale.
 */
package com.jalvivex.core.presentation.designsystem;

import androidx.annotation.StringRes;

public final class R$string {
  @StringRes
  public static int optional_permissions = 2131952441;

  /**
   * Account, calendar and storage each have a plain string and a _reason string under separate
   * ids, while permissions_location has no _reason counterpart among these fields.
   */
  @StringRes
  public static int permissions_account = 2131952455;

  @StringRes
  public static int permissions_account_reason = 2131952456;

  @StringRes
  public static int permissions_calendar = 2131952457;

  @StringRes
  public static int permissions_calendar_reason = 2131952458;

  @StringRes
  public static int permissions_location = 2131952459;

  @StringRes
  public static int permissions_notice = 2131952460;

  @StringRes
  public static int permissions_opt_out = 2131952461;

  @StringRes
  public static int permissions_storage = 2131952462;

  @StringRes
  public static int permissions_storage_reason = 2131952463;

  @StringRes
  public static int required_permissions = 2131952573;

  @StringRes
  public static int save = 2131952581;

  @StringRes
  public static int settings_app_link = 2131952615;

  private R$string() {
  }
}
