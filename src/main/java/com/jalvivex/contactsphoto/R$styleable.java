/*
 * Pairs attribute-id arrays with index constants so a view can read its XML attributes in one
 * call. obtainStyledAttributes(attrs, R$styleable.ContactListItemView) returns a TypedArray whose
 * slot i holds the value for array entry i, and the matching constant names that slot. Arrays
 * built from R$attr fields copy those field values when this class initializes.
 */
package com.jalvivex.contactsphoto;

public final class R$styleable {
    /**
     * Entries sit in ascending id order, as obtainStyledAttributes expects, and the three
     * constants below are positions 0 to 2.
     */
    public static int[] ContactBrowser = new int[]{R$attr.contact_browser_background, R$attr.contact_browser_list_padding_left, R$attr.contact_browser_list_padding_right};
    public static int ContactBrowser_contact_browser_background = 0;
    public static int ContactBrowser_contact_browser_list_padding_left = 1;
    public static int ContactBrowser_contact_browser_list_padding_right = 2;
    /**
     * Twenty-six entries are indexed 0 to 25 by the constants that follow, in the same order. For
     * example, list_item_height is the tenth entry, so ContactListItemView_list_item_height is 9
     * and a.getDimensionPixelSize(9, fallback) reads it. Inserting an entry means renumbering
     * every later constant.
     */
    public static int[] ContactListItemView = new int[]{R$attr.activated_background, R$attr.list_item_background_color, R$attr.list_item_data_width_weight, R$attr.list_item_gap_between_image_and_text, R$attr.list_item_gap_between_label_and_data, R$attr.list_item_header_height, R$attr.list_item_header_text_color, R$attr.list_item_header_text_indent, R$attr.list_item_header_text_size, R$attr.list_item_height, R$attr.list_item_label_width_weight, R$attr.list_item_name_text_color, R$attr.list_item_name_text_size, R$attr.list_item_padding_bottom, R$attr.list_item_padding_left, R$attr.list_item_padding_right, R$attr.list_item_padding_top, R$attr.list_item_photo_size, R$attr.list_item_prefix_highlight_color, R$attr.list_item_presence_icon_margin, R$attr.list_item_presence_icon_size, R$attr.list_item_profile_photo_size, R$attr.list_item_text_indent, R$attr.list_item_text_offset_top, R$attr.list_section_header_height, R$attr.section_header_background};
    public static int ContactListItemView_activated_background = 0;
    public static int ContactListItemView_list_item_background_color = 1;
    public static int ContactListItemView_list_item_data_width_weight = 2;
    public static int ContactListItemView_list_item_gap_between_image_and_text = 3;
    public static int ContactListItemView_list_item_gap_between_label_and_data = 4;
    public static int ContactListItemView_list_item_header_height = 5;
    public static int ContactListItemView_list_item_header_text_color = 6;
    public static int ContactListItemView_list_item_header_text_indent = 7;
    public static int ContactListItemView_list_item_header_text_size = 8;
    public static int ContactListItemView_list_item_height = 9;
    public static int ContactListItemView_list_item_label_width_weight = 10;
    public static int ContactListItemView_list_item_name_text_color = 11;
    public static int ContactListItemView_list_item_name_text_size = 12;
    public static int ContactListItemView_list_item_padding_bottom = 13;
    public static int ContactListItemView_list_item_padding_left = 14;
    public static int ContactListItemView_list_item_padding_right = 15;
    public static int ContactListItemView_list_item_padding_top = 16;
    public static int ContactListItemView_list_item_photo_size = 17;
    public static int ContactListItemView_list_item_prefix_highlight_color = 18;
    public static int ContactListItemView_list_item_presence_icon_margin = 19;
    public static int ContactListItemView_list_item_presence_icon_size = 20;
    public static int ContactListItemView_list_item_profile_photo_size = 21;
    public static int ContactListItemView_list_item_text_indent = 22;
    public static int ContactListItemView_list_item_text_offset_top = 23;
    public static int ContactListItemView_list_section_header_height = 24;
    public static int ContactListItemView_section_header_background = 25;
    /**
     * Six literal ids are used here instead of R$attr fields; the index constants are declared out
     * of array order but cover positions 0 to 5 once each, so ContactsDataKind_android_icon, 0,
     * reads the first literal.
     */
    public static int[] ContactsDataKind = new int[]{16842754, 16842790, 16843426, 16843427, 16843428, 16843468};
    public static int ContactsDataKind_android_allContactsName = 5;
    public static int ContactsDataKind_android_detailColumn = 3;
    public static int ContactsDataKind_android_detailSocialSummary = 4;
    public static int ContactsDataKind_android_icon = 0;
    public static int ContactsDataKind_android_mimeType = 1;
    public static int ContactsDataKind_android_summaryColumn = 2;
    /**
     * With one entry, the only index is 0; a TypedArray from it is still recycled after use like
     * the larger ones.
     */
    public static int[] Favorites = new int[]{R$attr.favorites_padding_bottom};
    public static int Favorites_favorites_padding_bottom = 0;
    /**
     * ProportionalLayout_direction is 0 and ProportionalLayout_ratio is 1, following the array
     * order of R$attr.direction then R$attr.ratio.
     */
    public static int[] ProportionalLayout = new int[]{R$attr.direction, R$attr.ratio};
    public static int ProportionalLayout_direction = 0;
    public static int ProportionalLayout_ratio = 1;
    public static int[] Theme = new int[]{16842808};
    public static int Theme_android_textColorSecondary = 0;

    private R$styleable() {
    }
}
