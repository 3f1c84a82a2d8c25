/*
 * Holds key id constants computed once in the static initializer from calls to
 * AdLoader.shiftToHighWord and HashHelper.hashOf. Each long field keeps the result for the number
 * in its name, such as keyId61 from shiftToHighWord(61), and areEqual compares two such ids as
 * plain longs. The class is abstract and has only static members, so it cannot be instantiated
 * itself and serves as a holder.
 */
package app.keys;

import app.compat.AdLoader;
import app.hash.HashHelper;

public abstract class KeyIds {
    /**
     * Declared as an int, unlike the other ids, and set to 0 without calling either helper.
     */
    public static final int keyId0;
    public static final long keyId4;
    public static final long keyId19;
    public static final long keyId20;
    public static final long keyId21;
    public static final long keyId22;
    public static final long keyId23;
    public static final long keyId61;
    public static final long keyId66;
    public static final long keyId111;
    public static final long keyId92;
    public static final long keyId93;
    public static final long keyId160;

    static {
        // The initializer runs once, in this written order, when the class is first initialized;
        // if any call throws, initialization fails with ExceptionInInitializerError and later uses
        // of the class throw NoClassDefFoundError.
        keyId0 = 0;
        // Calls whose results are not stored still run here, so whatever those helpers do happens
        // during initialization and in this sequence.
        AdLoader.shiftToHighWord(0);
        AdLoader.shiftToHighWord(1);
        AdLoader.shiftToHighWord(2);
        AdLoader.shiftToHighWord(3);
        keyId4 = AdLoader.shiftToHighWord(4);
        HashHelper.hashOf(259, 260, 261, 262, 263);
        HashHelper.hashOf(280, 281, 282, 283, 5);
        AdLoader.shiftToHighWord(6);
        keyId19 = AdLoader.shiftToHighWord(19);
        keyId20 = AdLoader.shiftToHighWord(20);
        keyId21 = AdLoader.shiftToHighWord(21);
        keyId22 = AdLoader.shiftToHighWord(22);
        keyId23 = AdLoader.shiftToHighWord(23);
        HashHelper.hashOf(268, 269, 270, 271, 24);
        HashHelper.hashOf(25, 26, 27, 28, 7);
        HashHelper.hashOf(8, 9, 10, 11, 12);
        HashHelper.hashOf(13, 14, 15, 16, 81);
        HashHelper.hashOf(69, 17, 70, 18, 29);
        HashHelper.hashOf(30, 31, 32, 33, 34);
        HashHelper.hashOf(35, 36, 37, 38, 39);
        HashHelper.hashOf(40, 41, 42, 43, 44);
        HashHelper.hashOf(45, 46, 47, 48, 49);
        HashHelper.hashOf(50, 51, 52, 53, 54);
        HashHelper.hashOf(55, 56, 57, 58, 59);
        AdLoader.shiftToHighWord(60);
        keyId61 = AdLoader.shiftToHighWord(61);
        AdLoader.shiftToHighWord(62);
        AdLoader.shiftToHighWord(63);
        AdLoader.shiftToHighWord(64);
        AdLoader.shiftToHighWord(65);
        keyId66 = AdLoader.shiftToHighWord(66);
        AdLoader.shiftToHighWord(67);
        AdLoader.shiftToHighWord(112);
        // keyId111 is computed right after the call for 112, so the sequence does not follow
        // numeric order.
        keyId111 = AdLoader.shiftToHighWord(111);
        HashHelper.hashOf(113, 114, 115, 116, 117);
        HashHelper.hashOf(118, 119, 120, 121, 122);
        HashHelper.hashOf(123, 124, 277, 278, 279);
        HashHelper.hashOf(68, 71, 72, 76, 73);
        HashHelper.hashOf(74, 75, 77, 78, 79);
        AdLoader.shiftToHighWord(80);
        AdLoader.shiftToHighWord(82);
        AdLoader.shiftToHighWord(83);
        AdLoader.shiftToHighWord(84);
        keyId92 = AdLoader.shiftToHighWord(92);
        keyId93 = AdLoader.shiftToHighWord(93);
        HashHelper.hashOf(94, 95, 96, 97, 98);
        HashHelper.hashOf(99, 100, 101, 102, 103);
        HashHelper.hashOf(104, 105, 106, 107, 108);
        HashHelper.hashOf(109, 110, 188, 189, 190);
        HashHelper.hashOf(191, 192, 193, 194, 195);
        HashHelper.hashOf(196, 197, 198, 199, 200);
        HashHelper.hashOf(201, 202, 203, 125, 131);
        HashHelper.hashOf(132, 133, 134, 135, 136);
        HashHelper.hashOf(137, 138, 139, 140, 141);
        HashHelper.hashOf(142, 143, 144, 145, 146);
        HashHelper.hashOf(147, 148, 149, 150, 151);
        HashHelper.hashOf(152, 153, 154, 155, 156);
        AdLoader.shiftToHighWord(157);
        AdLoader.shiftToHighWord(158);
        AdLoader.shiftToHighWord(159);
        keyId160 = AdLoader.shiftToHighWord(160);
        HashHelper.hashOf(161, 162, 163, 126, 127);
        HashHelper.hashOf(85, 86, 130, 87, 88);
        HashHelper.hashOf(89, 90, 128, 222, 129);
        HashHelper.hashOf(226, 272, 273, 274, 275);
        HashHelper.hashOf(91, 164, 165, 166, 167);
        HashHelper.hashOf(168, 169, 170, 171, 172);
        HashHelper.hashOf(173, 174, 175, 176, 177);
        HashHelper.hashOf(178, 179, 180, 181, 182);
        HashHelper.hashOf(183, 184, 185, 186, 187);
        HashHelper.hashOf(204, 205, 206, 207, 208);
        HashHelper.hashOf(209, 210, 211, 212, 213);
        HashHelper.hashOf(214, 215, 216, 217, 218);
        HashHelper.hashOf(219, 220, 221, 223, 224);
        HashHelper.hashOf(276, 225, 229, 230, 231);
        HashHelper.hashOf(232, 233, 234, 235, 236);
        HashHelper.hashOf(237, 238, 239, 240, 241);
        HashHelper.hashOf(242, 243, 244, 245, 246);
        HashHelper.hashOf(247, 248, 249, 250, 251);
        HashHelper.hashOf(252, 253, 254, 255, 256);
        HashHelper.hashOf(257, 258, 264, 265, 266);
        HashHelper.hashOf(267, 284, 285, 286, 287);
        // The call for 288 ends the sequence; every final field is assigned before any code
        // outside the class can read it.
        AdLoader.shiftToHighWord(288);
    }

    /**
     * Compares two ids by exact value: areEqual(keyId19, keyId19) is true, and areEqual(keyId19,
     * keyId20) is true only if the helper returned the same long for 19 and 20.
     */
    public static final boolean areEqual(long j, long j2) {
        return j == j2;
    }
}
