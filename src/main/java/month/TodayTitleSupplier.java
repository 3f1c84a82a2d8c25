/*
 * Supplies on demand, as a Function0, either the localized "no title" label or a new Calendar in
 * the owner's time zone. The kind fixed at construction decides which.
 */
package month;

import java.util.TimeZone;
import com.jalvivex.core.presentation.ui.R;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

public final class TodayTitleSupplier implements Function0 {
  public final int kind;
  public final MonthViewState owner;

  public TodayTitleSupplier(MonthViewState monthViewState, int kind) {
    this.kind = kind;
    this.owner = monthViewState;
  }

  // kind 0 yields the "no title" label, every other kind a calendar in the owner's time zone
  @Override
  public final Object invoke() {
    switch (this.kind) {
      case 0:
        String string = this.owner.context.getResources().getString(R.string.no_title_label);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
      case 1:
        // Each call builds a new Calendar set to the current time. An unrecognized zone id makes
        // TimeZone.getTimeZone fall back to GMT.
        return Calendar.getInstance(TimeZone.getTimeZone(this.owner.timezone));
      case 2:
        return Calendar.getInstance(TimeZone.getTimeZone(this.owner.timezone));
      default:
        return Calendar.getInstance(TimeZone.getTimeZone(this.owner.timezone));
    }
  }
}
