package app.calendar.action;

/** The calendars chosen to show on the day & week widget (their ids, as the picker hands them). */
public final class TextChangedEvent implements SetAction {
    public final String calendarsToDisplay;

    public TextChangedEvent(String calendarsToDisplay) {
        this.calendarsToDisplay = calendarsToDisplay;
    }
}
