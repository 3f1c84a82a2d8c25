/*
 * A ThemeSettings that also reports an integer size.
 */
package app.calendar2;

public interface SizedItem extends ThemeSettings {
    int getSize();
}
