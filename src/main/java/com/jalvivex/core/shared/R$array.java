/*
 * Integer resource IDs for string-array resources, each held in a static field.
 */
package com.jalvivex.core.shared;

public final class R$array {
    public static int copy_paste_action_labels = 2130903056;
    public static int repeating_labels = 2130903101;
    public static int repeating_labels_no_selected = 2130903102;

    private R$array() {
    }
}
