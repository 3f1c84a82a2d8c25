/*
 * Collects view, dialog and tag ids as int fields; being resource ids, they are unique within the
 * app and work with findViewById or as keys for View.setTag(int, Object).
 */
package com.jalvivex.contactsphoto;

public final class R$id {
    /**
     * findViewById returns null when the inflated layout has no view with the given id, so each
     * cliv_* lookup depends on which layout was inflated.
     */
    public static int cliv_data_view = 2131362025;
    public static int cliv_label_textview = 2131362026;
    public static int cliv_name_textview = 2131362027;
    public static int cliv_phoneticname_textview = 2131362028;
    public static int dialog_cache_vcard = 2131362157;
    public static int dialog_cancel_confirmation = 2131362158;
    public static int dialog_cancel_failed = 2131362159;
    public static int dialog_error_with_message = 2131362161;
    public static int dialog_export_confirmation = 2131362162;
    public static int dialog_exporting_vcard = 2131362163;
    public static int dialog_fail_to_export_with_reason = 2131362164;
    public static int dialog_io_exception = 2131362165;
    public static int dialog_sdcard_not_found = 2131362166;
    public static int dialog_searching_vcard = 2131362167;
    public static int dialog_select_import_type = 2131362168;
    public static int dialog_select_multiple_vcard = 2131362169;
    public static int dialog_select_one_vcard = 2131362170;
    public static int dialog_vcard_not_found = 2131362171;
    public static int tag_contact_type = 2131362897;
    public static int tag_display_name = 2131362898;
    public static int tag_identifier = 2131362899;

    /**
     * The private constructor blocks instances.
     */
    private R$id() {
    }
}
