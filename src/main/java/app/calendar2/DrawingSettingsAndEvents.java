/*
 * Pairs a ThemeSettings with a list of events, either of which may be null, and gives the pair
 * value semantics. The mask constructor and copy use bit flags to choose which values are kept.
 */
package app.calendar2;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DrawingSettingsAndEvents {
    public final ThemeSettings drawingSettings;

    public final List events;

    public DrawingSettingsAndEvents(ThemeSettings drawingSettings, List events) {
        this.drawingSettings = drawingSettings;
        this.events = events;
    }

    /**
     * Bit 1 of mask drops the settings, and events always start null, so (s, 0) gives (s, null)
     * and (s, 1) gives (null, null).
     */
    public DrawingSettingsAndEvents(CalendarSettingsView settings, int mask) {
        this((mask & 1) != 0 ? null : settings, null);
    }

    /**
     * Each set bit keeps the source's value in place of the argument: bit 1 keeps the settings and
     * bit 2 keeps the events. For example, copy(src, x, list, 1) gives (src.drawingSettings,
     * list).
     */
    public static DrawingSettingsAndEvents copy(DrawingSettingsAndEvents source, ThemeSettings drawingSettings, List events, int mask) {
        if ((mask & 1) != 0) {
            drawingSettings = source.drawingSettings;
        }

        if ((mask & 2) != 0) {
            events = source.events;
        }

        return new DrawingSettingsAndEvents(drawingSettings, events);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof DrawingSettingsAndEvents)) {
            return false;
        } else if (!Intrinsics.areEqual(this.drawingSettings, ((DrawingSettingsAndEvents)other).drawingSettings)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.events, ((DrawingSettingsAndEvents)other).events);
        }
    }

    @Override
    public int hashCode() {
        int eventsHash = 0;
        int settingsHash = this.drawingSettings == null ? 0 : this.drawingSettings.hashCode();
        List events = this.events;
        if (events != null) {
            eventsHash = events.hashCode();
        }

        return settingsHash * 31 + eventsHash;
    }

    @Override
    public String toString()  {
        return "DrawingSettingsAndEvents(drawingSettings=" + this.drawingSettings + ", events=" + this.events + ')';
    }
}
