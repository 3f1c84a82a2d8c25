/*
 * Kotlin Function0 that builds one of ten objects for a CalendarPlusActivity, with the type given
 * at construction choosing which one. Some results are read elsewhere through getValue, for
 * example customViewValues as an int array. Types 7 and 5 depend on activity state, the view
 * binding and the timezone, so invoking them before that state is set throws. Each invoke builds a
 * new object, except where a getInstance call hands one back.
 */
package app.calendar.ui2;

import java.util.TimeZone;
import app.calendar.dialog.QuickAddParser;
import app.calendar.event.CalendarController;
import app.calendar.monthbyweek.CalendarListPresenter;
import app.calendar.selector.CalendarObserver;
import app.reminder.CalendarCacheViewModel;

import app.ui.ActivityHelper;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import Z1.WidgetState;

import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.jalvivex.calendarplus.integration.R;
import com.jalvivex.vera.calendarplus.activities.CalendarPlusActivity;

import java.util.Arrays;
import java.util.Calendar;

public final class CalendarPlusProvider implements Function0 {
    public final int type;
    public final CalendarPlusActivity activity;

    public CalendarPlusProvider(CalendarPlusActivity calendarPlusActivity, int i) {
        this.type = i;
        this.activity = calendarPlusActivity;
    }

    @Override
    public final Object invoke() {
        // 0 quick-add examples, 1 period labels, 2 custom view values, 3 button names, 4 drawer
        // menu, 5 calendar in home zone, 6 observer, 7 drawer toggle, 8 controller, other the
        // activity helper.
        switch (this.type) {
            case 0: {
                boolean flag = CalendarPlusActivity.companionFlag;
                return QuickAddParser.INSTANCE.getInstance(activity).getExamples(activity);
            }
            case 1: {
                boolean flag = CalendarPlusActivity.companionFlag;
                CalendarPlusActivity calendarPlusActivity = activity;
                // Only the plural form for the quantity 2 is fetched, and it serves as the format
                // string for every count below.
                String string = calendarPlusActivity.getResources().getQuantityString(R.plurals.Ndays, 2);
                Intrinsics.checkNotNullExpressionValue(string, "getQuantityString(...)");
                String string2 = calendarPlusActivity.getResources().getQuantityString(R.plurals.Nweeks, 2);
                Intrinsics.checkNotNullExpressionValue(string2, "getQuantityString(...)");
                String[] strArr = new String[9];
                // This produces nine labels. Indexes 0 to 5 become day counts 2 to 7 (i + 2), and
                // indexes 6 to 8 become week counts 2 to 4 (i - 4). For example, i = 5 formats 7
                // days and i = 6 formats 2 weeks.
                for (int i = 0; i < 9; i++) {
                    if (i <= 5) {
                        Object[] objArr = new Object[1];
                        objArr[0] = Integer.valueOf(i + 2);
                        strArr[i] = String.format(string, Arrays.copyOf(objArr, 1));
                    } else {
                        Object[] objArr2 = new Object[1];
                        objArr2[0] = Integer.valueOf(i - 4);
                        strArr[i] = String.format(string2, Arrays.copyOf(objArr2, 1));
                    }
                }
                return strArr;
            }
            case 2: {
                boolean flag = CalendarPlusActivity.companionFlag;
                int[] intArray = activity.getResources().getIntArray(R.array.custom_view_values);
                Intrinsics.checkNotNullExpressionValue(intArray, "getIntArray(...)");
                return intArray;
            }
            case 3: {
                boolean flag = CalendarPlusActivity.companionFlag;
                return activity.getResources().getStringArray(R.array.buttons_list);
            }
            case 4: {
                boolean flag = CalendarPlusActivity.companionFlag;
                CalendarPlusActivity calendarPlusActivity2 = activity;
                // Reading cacheViewModel.getValue() here forces that ViewModel to be created if it
                // does not exist yet.
                return new CalendarListPresenter(calendarPlusActivity2, (CalendarCacheViewModel) calendarPlusActivity2.cacheViewModel.getValue());
            }
            case 5: {
                String str = activity.timezone;
                if (str != null) {
                    // Each call returns a new Calendar in the activity's home zone. An unset
                    // timezone throws UninitializedPropertyAccessException.
                    return Calendar.getInstance(TimeZone.getTimeZone(str));
                }
                Intrinsics.throwUninitializedPropertyAccessException("timezone");
                throw null;
            }
            case 6: {
                boolean flag = CalendarPlusActivity.companionFlag;
                CalendarPlusActivity calendarPlusActivity3 = activity;
                // The handler is bound to the main looper, and the trailing 1 is passed to the
                // observer unchanged.
                Handler handler = new Handler(Looper.getMainLooper());
                return new CalendarObserver(calendarPlusActivity3, handler, 1);
            }
            case 7: {
                CalendarPlusActivity calendarPlusActivity4 = activity;
                WidgetState binding = calendarPlusActivity4.binding;
                // checkNotNull throws a NullPointerException if the binding is not inflated yet.
                // The drawer layout and the toolbar inside the toolbar holder both come from it.
                Intrinsics.checkNotNull(binding);
                DrawerLayout drawerLayout = (DrawerLayout) binding.drawerLayout;
                WidgetState toolbarBinding = calendarPlusActivity4.binding;
                Intrinsics.checkNotNull(toolbarBinding);
                return new DrawerToggleHelper(calendarPlusActivity4, drawerLayout, (Toolbar) ((WidgetState) toolbarBinding.toolbarHolder).toolbar, R.string.open, R.string.closed);
            }
            case 8: {
                boolean flag = CalendarPlusActivity.companionFlag;
                CalendarPlusActivity calendarPlusActivity5 = activity;
                // The controller comes from CalendarController.getInstance rather than being
                // constructed here.
                return CalendarController.getInstance(calendarPlusActivity5);
            }
            default: {
                boolean flag = CalendarPlusActivity.companionFlag;
                // The activity is passed as both arguments to ActivityHelper.
                return new ActivityHelper(activity, activity);
            }
        }
    }
}
