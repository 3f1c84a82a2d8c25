/*
 * Immutable bundle of the intents a widget draw needs, plus the number of weeks shown per page,
 * with value equality over all eight fields. Only updatePendingIntent is null-checked at
 * construction. equals, hashCode and toString treat viewEventIntent and newEventIntent as nullable
 * and dereference the other intents directly.
 */
package app.background;

import android.app.PendingIntent;
import android.content.Intent;


import kotlin.jvm.internal.Intrinsics;

public final class WidgetIntents {
    public final Intent viewEventIntent;
    public final Intent providerUpdateIntent;
    public final PendingIntent updatePendingIntent;
    public final Intent popupIntent;
    public final Intent newEventIntent;
    public final PendingIntent settingsPendingIntent;
    public final int weeksPerPage;
    public final PendingIntent launchCalendarIntent;

    public WidgetIntents(PendingIntent updatePendingIntent, PendingIntent settingsPendingIntent, PendingIntent launchCalendarIntent, Intent providerUpdateIntent, Intent popupIntent, Intent viewEventIntent, Intent newEventIntent, int weeksPerPage) {
        Intrinsics.checkNotNullParameter(updatePendingIntent, "updatePendingIntent");
        this.updatePendingIntent = updatePendingIntent;
        this.settingsPendingIntent = settingsPendingIntent;
        this.launchCalendarIntent = launchCalendarIntent;
        this.providerUpdateIntent = providerUpdateIntent;
        this.popupIntent = popupIntent;
        this.viewEventIntent = viewEventIntent;
        this.newEventIntent = newEventIntent;
        this.weeksPerPage = weeksPerPage;
    }

    /**
     * Identity returns true at once, and any argument that is not a WidgetIntents gives false. The
     * two nullable intents are compared with Intrinsics.areEqual and the rest with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof WidgetIntents) {
                WidgetIntents widgetIntents = (WidgetIntents) obj;
                if (Intrinsics.areEqual(updatePendingIntent, widgetIntents.updatePendingIntent) && settingsPendingIntent.equals(widgetIntents.settingsPendingIntent) && launchCalendarIntent.equals(widgetIntents.launchCalendarIntent) && providerUpdateIntent.equals(widgetIntents.providerUpdateIntent) && popupIntent.equals(widgetIntents.popupIntent) && Intrinsics.areEqual(viewEventIntent, widgetIntents.viewEventIntent) && Intrinsics.areEqual(newEventIntent, widgetIntents.newEventIntent) && weeksPerPage == widgetIntents.weeksPerPage) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order with multiplier 31, counting a null optional intent as
     * 0, so equal bundles hash alike.
     */
    @Override
    public final int hashCode() {
        int iHashCode = (updatePendingIntent.hashCode() * 31) + settingsPendingIntent.hashCode();
        int iHashCode2 = (iHashCode * 31) + launchCalendarIntent.hashCode();
        int iHashCode3 = (((((iHashCode2 * 31) + providerUpdateIntent.hashCode()) * 31) + popupIntent.hashCode()) * 31) + (viewEventIntent == null ? 0 : viewEventIntent.hashCode());
        Intent intent = newEventIntent;
        // 961 is 31 squared, so weeksPerPage enters after two multiplication steps instead of one;
        // changing this changes every hash but not equality.
        int iHashCode4 = (((iHashCode3 * 31) + (intent != null ? intent.hashCode() : 0)) * 961) + weeksPerPage;
        return iHashCode4;
    }

    /**
     * Lists every field in constructor order, plus a todayIntent entry that is always printed as
     * null.
     */
    @Override
    public final String toString() {
        return new StringBuilder("WidgetIntents(updatePendingIntent=").append(updatePendingIntent).append(", settingsPendingIntent=").append(settingsPendingIntent).append(", launchCalendarIntent=").append(launchCalendarIntent).append(", providerUpdateIntent=").append(providerUpdateIntent).append(", popupIntent=").append(popupIntent).append(", viewEventIntent=").append(viewEventIntent).append(", newEventIntent=").append(newEventIntent).append(", todayIntent=").append((Object) null).append(", weeksPerPage=").append(weeksPerPage).append(')').toString();
    }
}
