package com.jalvivex.vera.calendarplus.activities;

/**
 * The event detail screen in its tablet form: the same screen shown as a floating window over
 * the widget's popup list (the manifest gives it a dialog theme). The event id comes in the "id"
 * extra as well as in the Events uri.
 */
public class PopupEventInfoActivity extends EventInfoActivity {
}
