/*
 * Builds hex lookup tables once, at class initialization. The only table exposed is
 * hexEncodeTable, where each byte value 0 to 255 maps to its two lower-case hex characters packed
 * into one int.
 */
package app.text;

public abstract class HexCodec {

    private static final String hexEncodeChars = "0123456789abcdef";
    private static final String upperCaseHexChars = "0123456789ABCDEF";
    public static final int[] hexEncodeTable;

    static {
        hexEncodeTable = new int[256];
        for (int i = 0; i < 256; i++) {
            // The high nibble's character goes into bits 8 to 15 and the low nibble's into bits 0
            // to 7. For i = 0xAB, 'a' (0x61) << 8 | 'b' (0x62) gives 0x6162.
            hexEncodeTable[i] = (hexEncodeChars.charAt(i >> 4) << 8) | hexEncodeChars.charAt(i & 0x0F);
        }
        // Only the lower-case encode table is kept; the tables below are built and then dropped.
        int[] upperCaseHexEncodeTable = new int[256];
        for (int i = 0; i < 256; i++) {
            upperCaseHexEncodeTable[i] = (upperCaseHexChars.charAt(i >> 4) << 8) | upperCaseHexChars.charAt(i & 0x0F);
        }
        int[] hexDecodeTable = new int[256];
        for (int i = 0; i < 256; i++) {
            // Every entry starts at -1, so any character that is not a hex digit decodes to -1.
            hexDecodeTable[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            hexDecodeTable["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            // Upper- and lower-case digits map to the same value, so 'a' and 'A' both give 10.
            hexDecodeTable["0123456789ABCDEF".charAt(i)] = i;
        }
        long[] hexDecodeTable64 = new long[256];
        for (int i = 0; i < 256; i++) {
            hexDecodeTable64[i] = -1;
        }
        for (int i = 0; i < "0123456789abcdef".length(); i++) {
            hexDecodeTable64["0123456789abcdef".charAt(i)] = i;
        }
        for (int i = 0; i < "0123456789ABCDEF".length(); i++) {
            hexDecodeTable64["0123456789ABCDEF".charAt(i)] = i;
        }
    }
}
