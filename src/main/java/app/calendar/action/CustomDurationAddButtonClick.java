/*
 * Immutable SetAction holding an hour and minute pair, compared and hashed by both values. Neither
 * value is range-checked, so any int is accepted and stored as given.
 */
package app.calendar.action;

public final class CustomDurationAddButtonClick implements SetAction {
    public final int hour;
    public final int minute;

    public CustomDurationAddButtonClick(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public int hashCode() {
        // Hour 1 with minute 30 gives 61, but hour 0 with minute 61 also gives 61. Equal hashes
        // therefore do not imply equal instances, and equals must compare both fields.
        return (this.hour * 31) + this.minute;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("CustomDurationAddButtonClick(hour=");
        sb.append(this.hour);
        sb.append(", minute=");
        return sb.append(this.minute).append(')').toString();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomDurationAddButtonClick)) {
            return false;
        }
        CustomDurationAddButtonClick customDurationAddButtonClick = (CustomDurationAddButtonClick) obj;
        return this.hour == customDurationAddButtonClick.hour && this.minute == customDurationAddButtonClick.minute;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }
}
