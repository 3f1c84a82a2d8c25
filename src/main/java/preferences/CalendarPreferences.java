package preferences;

import android.content.Context;

import app.premium.PremiumStatus;

/** App preferences read by the widget settings screens (owned by issue 13: only the member they call). */
public final class CalendarPreferences {
    private CalendarPreferences() {
    }

    /** Whether the ad-free (premium) purchase is recorded. */
    public static boolean hasPurchasedAddFree(Context context) {
        return PremiumStatus.instance.isPremium();
    }
}
