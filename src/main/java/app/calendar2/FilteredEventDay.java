/*
 * Immutable value holding a start day, an end day and a validity flag, with value equality,
 * hashing and a readable form.
 */
package app.calendar2;

public final class FilteredEventDay {
    public final int startDay;
    public final int endDay;
    public final boolean isValid;

    // bits of defaults: 1 = startDay 0, 2 = endDay 0, 4 = isValid
    public FilteredEventDay(int startDay, int endDay, int defaults) {
        int start = (defaults & 1) != 0 ? 0 : startDay;
        int end = (defaults & 2) != 0 ? 0 : endDay;
        // There is no boolean parameter, so isValid is true only when bit 4 of defaults is set.
        // For example, defaults 5 gives startDay 0, keeps endDay and sets isValid true.
        boolean valid = (defaults & 4) != 0;
        this.startDay = start;
        this.endDay = end;
        this.isValid = valid;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FilteredEventDay)) {
            return false;
        } else {
            FilteredEventDay other = (FilteredEventDay) o;
            if (this.startDay != other.startDay) {
                return false;
            } else if (this.endDay != other.endDay) {
                return false;
            } else {
                return this.isValid == other.isValid;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, using 1231 or 1237 for the flag, so equal values
        // hash equally.
        return (this.startDay * 31 + this.endDay) * 31 + (this.isValid ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FilteredEventDay(startDay=").append(this.startDay);
        builder.append(", endDay=");
        builder.append(this.endDay);
        builder.append(", isValid=");
        builder.append(this.isValid);
        builder.append(')');
        return builder.toString();
    }
}
