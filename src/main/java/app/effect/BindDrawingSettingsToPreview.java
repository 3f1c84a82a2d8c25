/*
 * Side effect that wraps one CalendarViewSettings object, exposed both as a public final field and
 * through getThemeVO; equality and hash both come from that one object.
 */
package app.effect;

import app.calendar2.CalendarViewSettings;
import kotlin.jvm.internal.Intrinsics;

public final class BindDrawingSettingsToPreview implements SideEffect {
    public final CalendarViewSettings themeVO;

    public BindDrawingSettingsToPreview(CalendarViewSettings themeVO) {
        this.themeVO = themeVO;
    }

    public CalendarViewSettings getThemeVO() {
        return themeVO;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BindDrawingSettingsToPreview)) return false;

        final BindDrawingSettingsToPreview that = (BindDrawingSettingsToPreview) o;

        // Intrinsics.areEqual counts two null settings as equal and otherwise defers to
        // CalendarViewSettings.equals, so equality is as deep as that class makes it.
        return Intrinsics.areEqual(this.themeVO, that.themeVO);
    }

    @Override
    public int hashCode() {
        return themeVO.hashCode();
    }

    @Override
    public String toString() {
        return "BindDrawingSettingsToPreview(" +
                "themeVO=" + themeVO +
                ')';
    }
}
