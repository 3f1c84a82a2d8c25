/*
 * Immutable SetSettingAction holding an hour and a minute, equal to another instance only when
 * both numbers match.
 */
package app.effect;

public final class CustomDurationAddButtonClick implements SetSettingAction {
    public final int hour;
    public final int minute;

    /**
     * Values are stored as given; nothing here limits them to clock ranges.
     */
    public CustomDurationAddButtonClick(int hour, int minute) {
        this.hour = hour;
        this.minute = minute;
    }

    public final int getHour() {
        return this.hour;
    }

    public final int getMinute() {
        return this.minute;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CustomDurationAddButtonClick)) {
            return false;
        }
        CustomDurationAddButtonClick customDurationAddButtonClick = (CustomDurationAddButtonClick) obj;
        if (this.hour != customDurationAddButtonClick.hour) {
            return false;
        }
        if (this.minute != customDurationAddButtonClick.minute) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so hour 1 and minute 30 give 1 * 31 + 30 =
        // 61.
        return (Integer.hashCode(this.hour) * 31) + Integer.hashCode(this.minute);
    }

    public String toString() {
        return "CustomDurationAddButtonClick(hour=" + this.hour + ", minute=" + this.minute + ')';
    }
}
