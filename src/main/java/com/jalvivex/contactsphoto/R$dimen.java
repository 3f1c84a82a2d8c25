/*
 * Gives ids for dimension resources; the Resources getters convert each stored size to pixels for
 * the current display density, so the same id can yield different pixel counts on different
 * screens.
 */
package com.jalvivex.contactsphoto;

public final class R$dimen {
    /**
     * Resources offers three readers with different rounding: getDimension returns exact float
     * pixels, getDimensionPixelOffset truncates, and getDimensionPixelSize rounds but keeps any
     * positive size at least one pixel. For example, 1.4 px comes back as 1.4, 1 and 1, while 0.3
     * px comes back as 0.3, 0 and 1.
     */
    public static int contact_browser_list_header_left_margin = 2131165310;
    public static int contact_browser_list_header_right_margin = 2131165311;
    public static int contact_browser_list_item_gap_between_image_and_text = 2131165312;
    public static int contact_browser_list_item_photo_size = 2131165313;
    public static int contact_browser_list_item_text_indent = 2131165314;
    public static int contact_browser_list_item_text_size = 2131165315;
    public static int contact_browser_list_top_margin = 2131165316;
    public static int contact_filter_icon_size = 2131165317;
    public static int contact_filter_item_min_height = 2131165318;
    public static int contact_filter_left_margin = 2131165319;
    public static int contact_filter_right_margin = 2131165320;
    public static int contact_list_card_elevation = 2131165321;
    public static int contact_list_section_header_width = 2131165322;
    public static int contact_phone_list_empty_description_padding = 2131165323;
    public static int contact_phone_list_empty_description_size = 2131165324;
    public static int contact_tile_divider_padding = 2131165325;
    public static int contact_tile_list_padding_top = 2131165326;
    public static int contact_tile_shadowbox_height = 2131165327;
    public static int contact_tile_start_end_whitespace = 2131165328;
    public static int detail_item_side_margin = 2131165393;
    public static int detail_network_icon_size = 2131165394;
    public static int directory_header_extra_bottom_padding = 2131165396;
    public static int directory_header_extra_top_padding = 2131165397;
    public static int empty_message_top_margin = 2131165420;
    /**
     * Each floating_action_button_* size is its own resource, so editing the width in the resource
     * file leaves the height, radius and margins at their old values.
     */
    public static int floating_action_button_dialpad_margin_bottom_offset = 2131165433;
    public static int floating_action_button_height = 2131165434;
    public static int floating_action_button_list_bottom_padding = 2131165435;
    public static int floating_action_button_margin_bottom = 2131165436;
    public static int floating_action_button_margin_right = 2131165437;
    public static int floating_action_button_radius = 2131165438;
    public static int floating_action_button_translation_z = 2131165439;
    public static int floating_action_button_width = 2131165440;
    public static int frequently_contacted_title_text_size = 2131165442;
    public static int frequently_contacted_title_top_margin = 2131165443;
    public static int frequently_contacted_title_top_margin_when_first_row = 2131165444;
    public static int letter_to_tile_ratio = 2131165461;
    public static int list_header_extra_top_padding = 2131165463;
    public static int list_section_divider_min_height = 2131165465;
    public static int list_visible_scrollbar_padding = 2131165466;
    public static int search_box_close_icon_margin = 2131166186;
    public static int search_box_close_icon_size = 2131166187;
    public static int search_box_icon_margin = 2131166188;
    public static int search_box_icon_size = 2131166189;
    public static int search_box_navigation_icon_margin = 2131166190;
    public static int search_box_text_left_margin = 2131166191;
    public static int search_shortcut_radius = 2131166192;
    public static int search_text_size = 2131166193;
    public static int shortcut_icon_size = 2131166200;
    public static int shortcut_overlay_text_background_padding = 2131166201;
    public static int shortcut_overlay_text_size = 2131166202;
    public static int tab_elevation = 2131166208;
    public static int tab_selected_underline_height = 2131166209;
    public static int tab_text_size = 2131166210;
    public static int tile_divider_width = 2131166211;
    /**
     * tile_letter_font_size and its _small variant are separate entries; text sizes read here come
     * back in pixels, so they go to TextView.setTextSize with TypedValue.COMPLEX_UNIT_PX rather
     * than the one-argument form, which treats its value as sp.
     */
    public static int tile_letter_font_size = 2131166212;
    public static int tile_letter_font_size_small = 2131166213;

    /**
     * The private constructor blocks instances; only the static ids are used.
     */
    private R$dimen() {
    }
}
