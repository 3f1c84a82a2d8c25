/*
 * Resource IDs for strings used by shared calendar UI: action labels, permission rationales, copy,
 * cut and paste messages, and event labels. The fields are public static ints that are not final,
 * so they can be reassigned at runtime and are not compile-time constants usable in switch cases;
 * the private constructor blocks instantiation.
 */
package com.jalvivex.core.shared;

public final class R$string {
    public static int action_close = 2131951667;
    public static int action_copy_to = 2131951668;
    public static int action_create_new_event = 2131951670;
    public static int action_dismiss = 2131951671;
    public static int action_done = 2131951672;
    public static int action_event_delete = 2131951674;
    public static int action_event_duplicate = 2131951675;
    public static int action_event_edit = 2131951676;
    public static int calendar_permission_rationale = 2131951741;
    public static int contacts_permission_rationale = 2131951848;
    public static int copy_message = 2131951853;
    public static int copy_to_message = 2131951855;
    public static int creating_event_with_guest = 2131951860;
    public static int custom_preferences = 2131951864;
    public static int cut_message = 2131951869;
    public static int default_label = 2131951895;
    public static int media_permission_rationale = 2131952298;
    public static int no_title_label = 2131952423;
    public static int notification_permission_rationale = 2131952428;
    public static int paste_message = 2131952449;
    public static int saving_event_with_guest = 2131952586;

    private R$string() {
    }
}
