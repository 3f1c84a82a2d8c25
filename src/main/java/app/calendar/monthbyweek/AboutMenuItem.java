/*
 * Holds a display label and the type code that AboutItemClickListener switches on.
 */
package app.calendar.monthbyweek;

public final class AboutMenuItem {
    public final String label;
    public final int type;

    public AboutMenuItem(String str, int i) {
        this.label = str;
        this.type = i;
    }
}
