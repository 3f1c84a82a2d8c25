/*
 * Holds one int constant per named style, so code can refer to a style resource by field name
 * instead of by its number. Every value here differs from the others. The fields are grouped by
 * name: action bar, app and calendar themes, edit-event and edit-field styles, month, recurrence
 * and response styles, text appearances, toolbar themes, and widget styles. The class is final
 * with a private constructor, so it is never subclassed or instantiated and is used only through
 * its static fields.
 */
package com.jalvivex.calendarplus.integration;

/**
 * The fields are static but not final, so Java treats none of them as a constant variable. Callers
 * read each value at run time instead of inlining it, and none can serve as a switch case label.
 */
public final class R$style {
    /**
     * The numbers are not contiguous: the value jumps from 2132017153 to 2132017167 between the
     * second and third names. Code must not derive one id from another by adding an offset.
     */
    public static int ActionBarOverflowQP = 2132017152;
    public static int ActionBarOverlay = 2132017153;
    public static int AppTheme_AdAttribution = 2132017167;
    public static int AppTheme_AppBarOverlay = 2132017168;
    public static int AppTheme_ButtonBar_BorderlessBackground = 2132017169;
    public static int AppTheme_DefaultBackground = 2132017170;
    public static int AppTheme_NavigationView = 2132017175;
    public static int AppTheme_PopupOverlay = 2132017227;
    /**
     * Field order is by name, not by value: BottomSheetDialogTheme is 2132017524, while
     * BottomSheet_Modal, listed after it, is 2132017523.
     */
    public static int BottomSheetDialogTheme = 2132017524;
    public static int BottomSheet_Modal = 2132017523;
    public static int ButtonTextBlack = 2132017525;
    public static int CalendarButton = 2132017526;
    public static int CalendarPlusAppTheme = 2132017527;
    public static int CalendarPlusAppTheme_BottomSheet = 2132017528;
    public static int CalendarPlusAppTheme_NoActionBar = 2132017529;
    public static int CalendarPlusAppTheme_NoActionBar_Wallpaper = 2132017530;
    public static int CalendarPlusAppTheme_NoTitle = 2132017531;
    public static int CalendarTheme = 2132017532;
    public static int CalendarTheme_ActionBarItemTextStyle = 2132017533;
    public static int CalendarTheme_Overlay = 2132017534;
    public static int CollapsingStatusbar = 2132017556;
    public static int CustomActionBarStyle = 2132017559;
    public static int DefaultListSeparator = 2132017561;
    public static int DefaultTextView = 2132017562;
    public static int DialogText = 2132017563;
    public static int DialogText_Title = 2132017564;
    /**
     * Edit and the Edit_ names sit apart in the listing but not in value. Edit is 2132017572, the
     * Edit_ group runs 2132017573 to 2132017580, and the EditEvent and EditSegment names listed
     * between them take 2132017581 to 2132017593.
     */
    public static int Edit = 2132017572;
    public static int EditEventCustomActionButton = 2132017581;
    public static int EditEventCustomActionButtonImage = 2132017582;
    public static int EditEventCustomActionButtonText = 2132017583;
    public static int EditEventSeparator = 2132017584;
    public static int EditEventView = 2132017585;
    public static int EditEventView_Button = 2132017586;
    public static int EditEventView_Button_Dimensions = 2132017587;
    public static int EditEventView_Picker = 2132017588;
    public static int EditEventView_TextAppearance = 2132017589;
    public static int EditEvent_Layout = 2132017590;
    public static int EditEvent_Layout_Dark = 2132017591;
    public static int EditSegmentLayout = 2132017592;
    public static int EditSegmentLayout_SpinnerItem = 2132017593;
    public static int Edit_Divider = 2132017573;
    public static int Edit_HeaderButton = 2132017574;
    public static int Edit_Text = 2132017575;
    public static int Edit_Text_CustomNotification = 2132017576;
    public static int Edit_Text_CustomNotification_Blue = 2132017577;
    public static int Edit_Text_CustomNotification_Title = 2132017578;
    public static int Edit_Text_DoneButton = 2132017579;
    public static int Edit_Text_Edit = 2132017580;
    public static int Material_Popup_Theme = 2132017617;
    public static int MinusButton = 2132017618;
    public static int MonthView_DayLabel = 2132017619;
    public static int MonthView_MiniMonthLabel = 2132017620;
    public static int MultiStateButton = 2132017621;
    public static int NoTitleText = 2132017622;
    public static int NotificationPrimaryText = 2132017623;
    public static int NotificationSecondaryText = 2132017624;
    public static int PageTitle = 2132017625;
    public static int Popup_Theme = 2132017672;
    public static int RecurrenceDayOfWeekStyle = 2132017706;
    public static int RecurrenceDayStyle = 2132017707;
    public static int ResponseButton = 2132017708;
    public static int ResponseButton_Delete = 2132017709;
    public static int ResponsePrompt = 2132017710;
    public static int Snooze_Popup_Theme = 2132017792;
    public static int SpinnerButton = 2132017793;
    /**
     * The TextAppearance names span 2132017794 to 2132017929, with wide gaps inside the run, such
     * as from 2132017795 to 2132017849.
     */
    public static int TextAppearance = 2132017794;
    public static int TextAppearance_AgendaView_ValueLabel = 2132017795;
    public static int TextAppearance_Date_Range_Title = 2132017849;
    public static int TextAppearance_EditEvent = 2132017861;
    public static int TextAppearance_EditEventCalSpinner = 2132017862;
    public static int TextAppearance_EditEvent_Button = 2132017863;
    public static int TextAppearance_EditEvent_CalSpinnerValue = 2132017864;
    public static int TextAppearance_EditEvent_Label = 2132017865;
    public static int TextAppearance_EditEvent_LabelSmall = 2132017866;
    public static int TextAppearance_EditEvent_Small = 2132017867;
    public static int TextAppearance_EditEvent_Spinner = 2132017868;
    public static int TextAppearance_EditEvent_SpinnerButton = 2132017869;
    public static int TextAppearance_EditEvent_Value = 2132017870;
    public static int TextAppearance_EditEvent_homeTime = 2132017871;
    public static int TextAppearance_EventInfo_Label = 2132017872;
    public static int TextAppearance_MonthView_DayLabel = 2132017926;
    public static int TextAppearance_MonthView_MiniDayLabel = 2132017927;
    public static int TextAppearance_RecurrencePickerStyle = 2132017928;
    public static int TextAppearance_SelectCalendar_Name = 2132017929;
    /**
     * Theme_MyApplication, at 2132018041, lies well apart from its listed neighbours 2132017957
     * and 2132018157, so nearby names do not imply nearby values.
     */
    public static int Theme_AppCompat_Translucent = 2132017957;
    public static int Theme_MyApplication = 2132018041;
    public static int ToolBarPopupTheme = 2132018157;
    public static int ToolBarPopupTheme_Light = 2132018158;
    public static int ToolBarTheme = 2132018159;
    public static int ToolBarThemeDark = 2132018160;
    public static int ToolBarTheme_Light = 2132018161;
    public static int TranslucentTheme = 2132018162;
    public static int Widget_Styled_ActionBar = 2132018547;
    public static int WidgetDateStyle = 2132018549;
    public static int WidgetDayOfWeekStyle = 2132018550;
    public static int WidgetPreviewTheme = 2132018551;
    /**
     * The lower-case names are referenced exactly as written, so renaming any field breaks every
     * use of it.
     */
    public static int actionOverflowButtonDarkStyle = 2132018552;
    public static int actionOverflowButtonStyle = 2132018553;
    public static int myCustomMenuTextApearance = 2132018567;

    private R$style() {}
}
