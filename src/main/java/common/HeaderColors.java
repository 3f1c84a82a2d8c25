package common;

/**
 * The header colours the general settings offer for the app bar; "headerA_theme" stores an index
 * into this table.
 */
public final class HeaderColors {
    public static final int[] COLORS = {
            0xFF1A73E8, 0xFF3949AB, 0xFF00897B, 0xFF43A047,
            0xFFF4511E, 0xFFE53935, 0xFFD81B60, 0xFF8E24AA,
            0xFF6D4C41, 0xFF546E7A, 0xFF212121, 0xFFF9A825,
    };

    private HeaderColors() {
    }
}
