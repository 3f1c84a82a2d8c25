/*
 * Holds the integer ids of the app's custom XML attributes as static fields, one per attribute,
 * for code that reads styled attributes from layouts and themes. These ids name attributes, not
 * values. A value is reached through the R$styleable arrays with obtainStyledAttributes, or
 * through Theme.resolveAttribute. Passing an attribute id to getColor or getDimension does not
 * return the attribute's value.
 */
package com.jalvivex.contactsphoto;

public final class R$attr {
    /**
     * None of these fields is final, so javac does not inline them into callers and they cannot
     * serve as switch case labels; each read fetches the field's current value at run time.
     */
    public static int activated_background = 2130968614;
    public static int contact_browser_background = 2130968915;
    public static int contact_browser_list_padding_left = 2130968916;
    public static int contact_browser_list_padding_right = 2130968917;
    public static int direction = 2130968998;
    public static int favorites_padding_bottom = 2130969112;
    public static int list_item_background_color = 2130969394;
    public static int list_item_data_width_weight = 2130969395;
    public static int list_item_gap_between_image_and_text = 2130969396;
    public static int list_item_gap_between_label_and_data = 2130969397;
    public static int list_item_header_height = 2130969398;
    public static int list_item_header_text_color = 2130969399;
    public static int list_item_header_text_indent = 2130969400;
    public static int list_item_header_text_size = 2130969401;
    public static int list_item_height = 2130969402;
    public static int list_item_label_width_weight = 2130969403;
    public static int list_item_name_text_color = 2130969404;
    public static int list_item_name_text_size = 2130969405;
    public static int list_item_padding_bottom = 2130969406;
    public static int list_item_padding_left = 2130969407;
    public static int list_item_padding_right = 2130969408;
    public static int list_item_padding_top = 2130969409;
    public static int list_item_photo_size = 2130969410;
    public static int list_item_prefix_highlight_color = 2130969411;
    public static int list_item_presence_icon_margin = 2130969412;
    public static int list_item_presence_icon_size = 2130969413;
    public static int list_item_profile_photo_size = 2130969414;
    public static int list_item_text_indent = 2130969415;
    public static int list_item_text_offset_top = 2130969416;
    public static int list_section_header_height = 2130969417;
    public static int ratio = 2130969649;
    public static int section_header_background = 2130969697;

    /**
     * The private constructor keeps any code outside the class from creating an instance, so the
     * fields are only reached statically.
     */
    private R$attr() {
    }
}
