package presets;

import java.util.ArrayList;

/**
 * Preset options of the day and week widget, one of the parts DayAndWeekWidgetSource joins: the
 * entries and values of the settings lists.
 */
public interface PresetOptions {
    String[] colorSchemes();

    String[] textSizeEntries();

    String[] textSizeValues();

    String defaultTheme();

    String[] themeEntries();

    String[] themeValues();

    ArrayList presetList();

    String[] transparencyEntries();

    String[] transparencyValues();

    String[] startDayEntries();

    int[] startDayValues();

    String[] fontEntries();

    String[] fontValues();

    String[] dateFormatEntries();

    String[] dateFormatValues();

    String[] layoutEntries();

    ArrayList colorList();

    String presetKey();
}
