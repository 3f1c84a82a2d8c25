/*
 * Holds style and theme ids, applied through Activity.setTheme, a view constructor's defStyleRes,
 * or TextView.setTextAppearance; setTheme only affects views inflated after the call.
 */
package com.jalvivex.contactsphoto;

public final class R$style {
    public static int BackgroundOnlyTheme = 2132017245;
    public static int ContactListFilterTheme = 2132017557;
    public static int ContactListSeparatorTextViewStyle = 2132017558;
    public static int CustomContactListFilterView = 2132017560;
    public static int DirectoryHeader = 2132017566;
    public static int DirectoryHeaderStyle = 2132017567;
    public static int ListViewStyle = 2132017596;
    public static int SectionHeaderNumberStyle = 2132017728;
    public static int SectionHeaderStyle = 2132017729;
    public static int TextAppearanceMedium = 2132017933;
    public static int TextAppearanceSmall = 2132017934;

    private R$style() {
    }
}
