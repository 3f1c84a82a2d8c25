/*
 * Names the drawable resources loaded from code, each as an id for Resources.getDrawable or a view
 * setter such as ImageView.setImageResource. Which bitmap or XML drawable an id yields depends on
 * the density and configuration qualifiers of the resource folders, not on anything held here.
 */
package com.jalvivex.contactsphoto;

public final class R$drawable {
    /**
     * Drawables loaded from the same id share their constant state, so a tint or alpha change on
     * one instance can show up on others unless mutate() is called on it first.
     */
    public static int badge_action_call = 2131230842;
    public static int badge_action_sms = 2131230843;
    public static int fastscroll_thumb = 2131230926;
    public static int fastscroll_thumb_default_holo = 2131230927;
    public static int fastscroll_thumb_pressed_holo = 2131230928;
    /**
     * The holo_dark and holo_light track variants are distinct resources; nothing in this class
     * selects one by theme, so the caller names the one it wants.
     */
    public static int fastscroll_track_default_holo_dark = 2131230929;
    public static int fastscroll_track_default_holo_light = 2131230930;
    public static int fastscroll_track_pressed_holo_dark = 2131230931;
    public static int fastscroll_track_pressed_holo_light = 2131230932;
    public static int ic_ab_search = 2131230935;
    public static int ic_add_contact_holo_dark = 2131230937;
    public static int ic_arrow_back_24dp = 2131230938;
    public static int ic_back_arrow = 2131230941;
    public static int ic_business_white_120dp = 2131230942;
    public static int ic_call_voicemail_holo_dark = 2131230949;
    public static int ic_close_dk = 2131230954;
    public static int ic_contacts_holo_dark = 2131230956;
    public static int ic_facebook = 2131230958;
    public static int ic_group_white_24dp = 2131230959;
    public static int ic_menu_back = 2131230968;
    public static int ic_menu_group_dk = 2131230969;
    public static int ic_menu_group_lt = 2131230970;
    public static int ic_menu_overflow_card_rounded_dark_normal = 2131230971;
    public static int ic_menu_overflow_lt = 2131230972;
    public static int ic_menu_person_dk = 2131230973;
    public static int ic_menu_person_lt = 2131230974;
    public static int ic_menu_remove_field_holo_light = 2131230975;
    public static int ic_menu_settings_holo_light = 2131230976;
    public static int ic_menu_star_dk = 2131230977;
    public static int ic_menu_star_holo_light = 2131230978;
    public static int ic_menu_star_lt = 2131230979;
    public static int ic_overflow_menu = 2131230984;
    public static int ic_person_add_24dp = 2131230985;
    /**
     * ic_person_add_tinted_24dp is a resource of its own beside ic_person_add_24dp; tinting the
     * plain one at run time falls under the shared-state rule for drawables noted above.
     */
    public static int ic_person_add_tinted_24dp = 2131230986;
    public static int ic_person_white_120dp = 2131230987;
    public static int ic_scroll_handle = 2131230992;
    public static int ic_scroll_handle_default = 2131230993;
    public static int ic_scroll_handle_pressed = 2131230994;
    public static int ic_search_add_contact = 2131230995;
    public static int ic_tab_all = 2131230999;
    public static int ic_tab_groups = 2131231000;
    public static int ic_tab_starred = 2131231001;
    public static int ic_text_holo_dark = 2131231002;
    public static int ic_text_holo_light = 2131231003;
    public static int ic_videocam = 2131231005;
    public static int ic_voicemail_avatar = 2131231006;
    public static int item_background_material_borderless_dark = 2131231013;
    public static int item_background_material_dark = 2131231014;
    public static int list_activated_holo = 2131231017;
    public static int list_background_holo = 2131231018;
    public static int list_focused_holo = 2131231038;
    public static int list_item_activated_background = 2131231039;
    public static int list_longpressed_holo_light = 2131231043;
    public static int list_pressed_holo_light = 2131231052;
    public static int list_section_divider_holo_custom = 2131231055;
    public static int list_selector_background_transition_holo_light = 2131231057;
    public static int list_title_holo = 2131231058;
    public static int search_shortcut_background = 2131231193;
    public static int searchedittext_custom_cursor = 2131231194;
    /**
     * Every id here is nonzero; 0 is the value views treat as no resource, as in
     * ImageView.setImageResource(0), which leaves the view with no drawable.
     */
    public static int unknown_source = 2131231213;
    public static int view_pager_tab_background = 2131231214;

    /**
     * The private constructor blocks instances of this id holder.
     */
    private R$drawable() {
    }
}
