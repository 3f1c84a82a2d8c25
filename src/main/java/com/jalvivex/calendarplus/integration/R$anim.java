/*
 * Holds int identifiers for five named anim entries as static fields of a final class that cannot
 * be instantiated; each in/out pair sits one apart, such as slide_left_in 2130772015 and
 * slide_left_out 2130772016.
 */
package com.jalvivex.calendarplus.integration;

public final class R$anim {

    private R$anim() {
    }

    public static int bottom_sheet_dismiss = 2130771980;
    public static int slide_left_in = 2130772015;
    public static int slide_left_out = 2130772016;
    public static int slide_right_in = 2130772019;
    public static int slide_right_out = 2130772020;
}
