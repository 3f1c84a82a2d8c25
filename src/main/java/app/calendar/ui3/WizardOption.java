package app.calendar.ui3;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The pages of the setup wizard, in page order. The widget page comes last because
 * WizardPagerAdapter leaves the last page out below API 26 (pinning widgets needs API 26).
 */
public enum WizardOption {
    DirectionMode,
    Display,
    TextSize,
    Order,
    WordWrapping,
    Widget;

    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
