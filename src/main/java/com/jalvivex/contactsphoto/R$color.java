/*
 * Lists the ids of color resources referred to from code. An id is not an ARGB value: it resolves
 * to one through Resources.getColor or Context.getColor. A state-list color read with getColor
 * yields only its default color, while getColorStateList keeps every state.
 */
package com.jalvivex.contactsphoto;

public final class R$color {
    /**
     * Passing one of these ids where a color int is expected, as in
     * View.setBackgroundColor(R$color.actionbar_background_color), compiles but paints the id's
     * own bit pattern as a color; the id must be resolved first.
     */
    public static int actionbar_background_color = 2131099677;
    public static int actionbar_background_color_dark = 2131099678;
    public static int actionbar_icon_color = 2131099679;
    public static int actionbar_text_color = 2131099680;
    public static int actionbar_unselected_text_color = 2131099681;
    public static int background_primary = 2131099720;
    public static int contact_all_list_background_color = 2131100158;
    public static int contact_tile_shadow_box_color = 2131100159;
    public static int dialtacts_secondary_text_color = 2131100209;
    public static int dialtacts_theme_color = 2131100210;
    public static int focus_color = 2131100245;
    public static int frequently_contacted_title_color = 2131100248;
    public static int holo_list_background_color = 2131100253;
    public static int image_placeholder = 2131100256;
    public static int letter_tile_default_color = 2131100257;
    public static int letter_tile_font_color = 2131100258;
    public static int main_header_separator_color = 2131100697;
    public static int people_app_theme_color = 2131100988;
    public static int people_contact_tile_status_color = 2131100989;
    public static int popup_menu_color = 2131100990;
    public static int primary_text_color = 2131100998;
    /**
     * quickcontact_default_photo_tint_color and its _dark twin are separate resources with
     * separate ids, and nothing in this class picks one over the other.
     */
    public static int quickcontact_default_photo_tint_color = 2131101003;
    public static int quickcontact_default_photo_tint_color_dark = 2131101004;
    public static int ripple_material_dark = 2131101011;
    public static int search_shortcut_background_color = 2131101014;
    public static int search_shortcut_icon_color = 2131101015;
    public static int searchbox_background_color = 2131101016;
    public static int searchbox_hint_text_color = 2131101017;
    public static int searchbox_icon_tint = 2131101018;
    public static int searchbox_text_color = 2131101019;
    public static int secondary_header_separator_color = 2131101020;
    public static int secondary_text_color = 2131101022;
    public static int section_header_text_color = 2131101027;
    public static int shortcut_overlay_text_background = 2131101029;
    public static int tab_accent_color = 2131101037;
    public static int tab_ripple_color = 2131101038;
    public static int tab_selected_underline_color = 2131101039;
    public static int tab_text_color = 2131101040;
    public static int textColorIconOverlay = 2131101041;
    public static int textColorIconOverlayShadow = 2131101042;

    /**
     * The private constructor means only static access is possible; the class carries ids and no
     * per-instance state.
     */
    private R$color() {
    }
}
