/*
 * Groups a SyncViewModel, an item list, a SectionStyle and a label for one section; the
 * constructor stores each reference as passed, with no copying or checks.
 */
package app.model;


import java.util.ArrayList;
import java.util.List;

public final class Section {

    public static final int NONE;

    public final SyncViewModel viewModel;

    public final List items;

    public final SectionStyle style;

    public final String label;

    static {
        NONE = 0;
        java.util.Collections.unmodifiableList(new ArrayList());
    }

    public Section(SyncViewModel syncViewModel, List list, SectionStyle sectionStyle, String str) {
        this.viewModel = syncViewModel;
        this.items = list;
        this.style = sectionStyle;
        this.label = str;
    }
}
