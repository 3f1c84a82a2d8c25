/*
 * Holds thirty immutable settings values: twenty-two ints, five booleans, two nullable strings and
 * a color provider. Instances come from the constructor, or from copy$default, which takes each
 * field from a source instance when its mask bit is set and from the matching argument otherwise.
 * equals and hashCode both cover exactly these thirty fields, so two instances with equal fields
 * are equal and hash alike. The accessor methods hold no state of their own; each returns one
 * stored field under another name.
 */
package app.calendar2;

import kotlin.jvm.internal.Intrinsics;

public final class ListThemeVO implements ThemeSettings {
    public final int theme;
    public final int type;
    public final int alpha;
    public final int blur;
    public final int headerResourceIndex;
    public final int headerColor;
    public final int dayOfWeekColor;
    public final int dateColor;
    public final int eventTitleColor;
    public final int eventTimeColor;
    public final int eventLocationColor;
    /**
     * May be null: equals compares it with the null-safe Intrinsics.areEqual, and hashCode counts
     * null as 0.
     */
    public final String calendarsToDisplay;
    public final int todayDayOfWeekSize;
    public final int todayDateSize;
    public final int dateSize;
    public final int titleSize;
    public final int timeSize;
    public final int locationSize;
    public final int leftRightPadding;
    public final int topBottomPadding;
    public final int dateTopBottomPadding;
    public final boolean ancien;
    public final int eventColorHighlightOption;
    public final boolean showEmptyDays;
    /**
     * Also nullable and handled like calendarsToDisplay in equals and hashCode;
     * getBackgroundImageUri returns it unchanged.
     */
    public final String blurBackgroundUri;
    public final boolean useCustomBackground;
    public final int headerTextIconColor;
    public final boolean useDefaultIconSize;
    public final boolean adjustEventTextColor;
    /**
     * The only object field not compared null-safely: equals and hashCode call its own methods on
     * this instance's value, and copy$default refuses to build a copy with a null provider.
     */
    public final ThemeColorProvider themeColorProvider;

    /**
     * Stores each argument unchanged with no range or null checks. The parameter order is the same
     * one copy$default passes and toString prints.
     */
    public ListThemeVO(int theme, int type, int alpha, int blur, int headerResourceIndex, int headerColor, int dayOfWeekColor, int dateColor, int eventTitleColor, int eventTimeColor, int eventLocationColor, String calendarsToDisplay, int todayDayOfWeekSize, int todayDateSize, int dateSize, int titleSize, int timeSize, int locationSize, int leftRightPadding, int topBottomPadding, int dateTopBottomPadding, boolean ancien, int eventColorHighlightOption, boolean showEmptyDays, String blurBackgroundUri, boolean useCustomBackground, int headerTextIconColor, boolean useDefaultIconSize, boolean adjustEventTextColor, ThemeColorProvider themeColorProvider) {
        this.theme = theme;
        this.type = type;
        this.alpha = alpha;
        this.blur = blur;
        this.headerResourceIndex = headerResourceIndex;
        this.headerColor = headerColor;
        this.dayOfWeekColor = dayOfWeekColor;
        this.dateColor = dateColor;
        this.eventTitleColor = eventTitleColor;
        this.eventTimeColor = eventTimeColor;
        this.eventLocationColor = eventLocationColor;
        this.calendarsToDisplay = calendarsToDisplay;
        this.todayDayOfWeekSize = todayDayOfWeekSize;
        this.todayDateSize = todayDateSize;
        this.dateSize = dateSize;
        this.titleSize = titleSize;
        this.timeSize = timeSize;
        this.locationSize = locationSize;
        this.leftRightPadding = leftRightPadding;
        this.topBottomPadding = topBottomPadding;
        this.dateTopBottomPadding = dateTopBottomPadding;
        this.ancien = ancien;
        this.eventColorHighlightOption = eventColorHighlightOption;
        this.showEmptyDays = showEmptyDays;
        this.blurBackgroundUri = blurBackgroundUri;
        this.useCustomBackground = useCustomBackground;
        this.headerTextIconColor = headerTextIconColor;
        this.useDefaultIconSize = useDefaultIconSize;
        this.adjustEventTextColor = adjustEventTextColor;
        this.themeColorProvider = themeColorProvider;
    }

    /** The names the list screen's WidgetClickListener reads: the theme, the picked background, its blur. */
    public final int getThemeType() {
        return theme;
    }

    public final boolean isShowSwatches() {
        // Backed by useCustomBackground, so setting that field through copy$default (bit 67108864)
        // is what changes this result.
        return useCustomBackground;
    }

    public final String getBackgroundImageUri() {
        // Returns blurBackgroundUri as stored, which may be null.
        return blurBackgroundUri;
    }

    public final int getBackgroundMode() {
        // Returns the blur int under a mode name, so whatever value is stored as blur is what
        // callers see as the mode.
        return blur;
    }

    /** WidgetCheckChangeListener's switches: the spacer-less (ancien) layout, inverted on its switch. */
    public final boolean isShowTitle() {
        return ancien;
    }

    public final boolean isHideDeclined() {
        // Backed by adjustEventTextColor, so a copy that changes that field (bit 536870912)
        // changes this result.
        return adjustEventTextColor;
    }

    public final boolean isShowOnTap() {
        // Backed by useDefaultIconSize, which is copy$default bit 268435456.
        return useDefaultIconSize;
    }

    public final boolean isShowBlur() {
        // Backed by showEmptyDays, which is copy$default bit 16777216.
        return showEmptyDays;
    }

    // Bit 64 belongs to the constant startView and is therefore never checked.
    public static ListThemeVO copy$default(ListThemeVO source, int theme, int type, int alpha, int blur, int headerResourceIndex, int headerColor, int dayOfWeekColor, int dateColor, int eventTitleColor, int eventTimeColor, int eventLocationColor, String calendarsToDisplay, int todayDayOfWeekSize, int todayDateSize, int dateSize, int titleSize, int timeSize, int locationSize, int leftRightPadding, int topBottomPadding, int dateTopBottomPadding, boolean ancien, int eventColorHighlightOption, boolean showEmptyDays, String blurBackgroundUri, boolean useCustomBackground, int headerTextIconColor, boolean useDefaultIconSize, boolean adjustEventTextColor, ThemeColorProvider themeColorProvider, int mask) {
        // The provider is resolved before anything else so that the null check covers whichever
        // value will be stored. That is the source's provider when bit 1073741824 is set, and the
        // argument otherwise.
        ThemeColorProvider provider = (mask & 1073741824) != 0 ? source.themeColorProvider : themeColorProvider;
        // Throws before any instance is built when the chosen provider is null, so a copy made
        // here never holds a null provider.
        Intrinsics.checkNotNullParameter(provider, "themeColorProvider");
        // Each field takes the source's value when its bit is set and the passed argument when the
        // bit is clear. The bits double from 1 for theme to 536870912 for adjustEventTextColor in
        // constructor order. For example, mask 9 (1 + 8) keeps the source's theme and blur and
        // takes every other field, including the provider, from the arguments.
        return new ListThemeVO((mask & 1) != 0 ? source.theme : theme, (mask & 2) != 0 ? source.type : type, (mask & 4) != 0 ? source.alpha : alpha, (mask & 8) != 0 ? source.blur : blur, (mask & 16) != 0 ? source.headerResourceIndex : headerResourceIndex, (mask & 32) != 0 ? source.headerColor : headerColor, (mask & 128) != 0 ? source.dayOfWeekColor : dayOfWeekColor, (mask & 256) != 0 ? source.dateColor : dateColor, (mask & 512) != 0 ? source.eventTitleColor : eventTitleColor, (mask & 1024) != 0 ? source.eventTimeColor : eventTimeColor, (mask & 2048) != 0 ? source.eventLocationColor : eventLocationColor, (mask & 4096) != 0 ? source.calendarsToDisplay : calendarsToDisplay, (mask & 8192) != 0 ? source.todayDayOfWeekSize : todayDayOfWeekSize, (mask & 16384) != 0 ? source.todayDateSize : todayDateSize, (mask & 32768) != 0 ? source.dateSize : dateSize, (mask & 65536) != 0 ? source.titleSize : titleSize, (mask & 131072) != 0 ? source.timeSize : timeSize, (mask & 262144) != 0 ? source.locationSize : locationSize, (mask & 524288) != 0 ? source.leftRightPadding : leftRightPadding, (mask & 1048576) != 0 ? source.topBottomPadding : topBottomPadding, (mask & 2097152) != 0 ? source.dateTopBottomPadding : dateTopBottomPadding, (mask & 4194304) != 0 ? source.ancien : ancien, (mask & 8388608) != 0 ? source.eventColorHighlightOption : eventColorHighlightOption, (mask & 16777216) != 0 ? source.showEmptyDays : showEmptyDays, (mask & 33554432) != 0 ? source.blurBackgroundUri : blurBackgroundUri, (mask & 67108864) != 0 ? source.useCustomBackground : useCustomBackground, (mask & 134217728) != 0 ? source.headerTextIconColor : headerTextIconColor, (mask & 268435456) != 0 ? source.useDefaultIconSize : useDefaultIconSize, (mask & 536870912) != 0 ? source.adjustEventTextColor : adjustEventTextColor, provider);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also returns false for null, since instanceof is false for a null reference.
        if (!(obj instanceof ListThemeVO)) {
            return false;
        }
        ListThemeVO other = (ListThemeVO) obj;
        // Compares all thirty fields: ints and booleans by value, the two strings with null-safe
        // Intrinsics.areEqual, and the provider with its own equals, called on this instance's
        // provider.
        if (this.theme != other.theme || this.type != other.type || this.alpha != other.alpha || this.blur != other.blur || this.headerResourceIndex != other.headerResourceIndex || this.headerColor != other.headerColor || this.dayOfWeekColor != other.dayOfWeekColor || this.dateColor != other.dateColor || this.eventTitleColor != other.eventTitleColor || this.eventTimeColor != other.eventTimeColor || this.eventLocationColor != other.eventLocationColor || !Intrinsics.areEqual(this.calendarsToDisplay, other.calendarsToDisplay) || this.todayDayOfWeekSize != other.todayDayOfWeekSize || this.todayDateSize != other.todayDateSize || this.dateSize != other.dateSize || this.titleSize != other.titleSize || this.timeSize != other.timeSize || this.locationSize != other.locationSize || this.leftRightPadding != other.leftRightPadding || this.topBottomPadding != other.topBottomPadding || this.dateTopBottomPadding != other.dateTopBottomPadding || this.ancien != other.ancien || this.eventColorHighlightOption != other.eventColorHighlightOption || this.showEmptyDays != other.showEmptyDays || !Intrinsics.areEqual(this.blurBackgroundUri, other.blurBackgroundUri) || this.useCustomBackground != other.useCustomBackground || this.headerTextIconColor != other.headerTextIconColor || this.useDefaultIconSize != other.useDefaultIconSize || this.adjustEventTextColor != other.adjustEventTextColor || !this.themeColorProvider.equals(other.themeColorProvider)) {
            return false;
        }
        return true;
    }

    /**
     * Folds the fields in constructor order with multiplier 31. Any field added to equals must
     * also enter this chain, or equal instances could hash differently.
     */
    public final int hashCode() {
        int calendarsHash;
        // 961 = 31 * 31: the constant startView (0) sits between headerColor and dayOfWeekColor.
        int colorsHash = ((((((((((((((((((((this.theme * 31) + this.type) * 31) + this.alpha) * 31) + this.blur) * 31) + this.headerResourceIndex) * 31) + this.headerColor) * 961) + this.dayOfWeekColor) * 31) + this.dateColor) * 31) + this.eventTitleColor) * 31) + this.eventTimeColor) * 31) + this.eventLocationColor) * 31;
        // Starts at 0 so that a null blurBackgroundUri adds nothing to the hash.
        int blurUriHash = 0;
        String str = this.calendarsToDisplay;
        if (str == null) {
            calendarsHash = 0;
        } else {
            calendarsHash = str.hashCode();
        }
        int sizesHash = (((((((((((((((((((colorsHash + calendarsHash) * 31) + this.todayDayOfWeekSize) * 31) + this.todayDateSize) * 31) + this.dateSize) * 31) + this.titleSize) * 31) + this.timeSize) * 31) + this.locationSize) * 31) + this.leftRightPadding) * 31) + this.topBottomPadding) * 31) + this.dateTopBottomPadding) * 31;
        // Reused for four of the booleans in turn, each computed just before it is folded: 1231
        // for true and 1237 for false, the same pair Boolean.hashCode uses. adjustEventTextColor
        // uses that pair inline at the end.
        int flagHash;
        if (this.ancien) {
            flagHash = 1231;
        } else {
            flagHash = 1237;
        }
        // With ancien true this is ((sizesHash + 1231) * 31 + eventColorHighlightOption) * 31. For
        // example, sizesHash 0 and eventColorHighlightOption 2 give (38161 + 2) * 31 = 1183053.
        int highlightHash = (((sizesHash + flagHash) * 31) + this.eventColorHighlightOption) * 31;
        if (this.showEmptyDays) {
            flagHash = 1231;
        } else {
            flagHash = 1237;
        }
        int emptyDaysHash = (highlightHash + flagHash) * 31;
        String str2 = this.blurBackgroundUri;
        if (str2 != null) {
            blurUriHash = str2.hashCode();
        }
        int backgroundHash = (emptyDaysHash + blurUriHash) * 31;
        if (this.useCustomBackground) {
            flagHash = 1231;
        } else {
            flagHash = 1237;
        }
        int headerHash = (((backgroundHash + flagHash) * 31) + this.headerTextIconColor) * 31;
        if (this.useDefaultIconSize) {
            flagHash = 1231;
        } else {
            flagHash = 1237;
        }
        int iconHash = headerHash + flagHash;
        // The provider's hash is added last without a further multiply. int arithmetic wraps
        // silently on overflow throughout, giving a consistent but arbitrary int.
        return this.themeColorProvider.hashCode() + ((iconHash * 31) + (this.adjustEventTextColor ? 1231 : 1237)) * 31;
    }

    public final String toString() {
        // Prints the fields in constructor order with a literal startView=0 after headerColor,
        // matching the slot the hash keeps for it. calendarsToDisplay and blurBackgroundUri print
        // as null when unset.
        return "ListThemeVO(theme=" + this.theme + ", type=" + this.type + ", alpha=" + this.alpha + ", blur=" + this.blur + ", headerResourceIndex=" + this.headerResourceIndex + ", headerColor=" + this.headerColor + ", startView=0, dayOfWeekColor=" + this.dayOfWeekColor + ", dateColor=" + this.dateColor + ", eventTitleColor=" + this.eventTitleColor + ", eventTimeColor=" + this.eventTimeColor + ", eventLocationColor=" + this.eventLocationColor + ", calendarsToDisplay=" + this.calendarsToDisplay + ", todayDayOfWeekSize=" + this.todayDayOfWeekSize + ", todayDateSize=" + this.todayDateSize + ", dateSize=" + this.dateSize + ", titleSize=" + this.titleSize + ", timeSize=" + this.timeSize + ", locationSize=" + this.locationSize + ", leftRightPadding=" + this.leftRightPadding + ", topBottomPadding=" + this.topBottomPadding + ", dateTopBottomPadding=" + this.dateTopBottomPadding + ", ancien=" + this.ancien + ", eventColorHighlightOption=" + this.eventColorHighlightOption + ", showEmptyDays=" + this.showEmptyDays + ", blurBackgroundUri=" + this.blurBackgroundUri + ", useCustomBackground=" + this.useCustomBackground + ", headerTextIconColor=" + this.headerTextIconColor + ", useDefaultIconSize=" + this.useDefaultIconSize + ", adjustEventTextColor=" + this.adjustEventTextColor + ", themeColorProvider=" + this.themeColorProvider + ")";
    }
}
