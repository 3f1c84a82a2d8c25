/*
 * Static helpers with no fields of their own, used through the class's static members. The
 * language checks read the default Locale on every call, and isWithinRange uses two of them to
 * decide how a match touching the end of a DateMatch span is treated. The time parsers scan text
 * with a regex, trim each match, filter it through isWithinRange and fill a TimeMatch, while the
 * month helpers build alternations from the CalendarStrings short month names. The rest are small
 * list, clamp, bit-packing and Koin lookup helpers, plus aliases that forward to them unchanged.
 */
package app.util2;

import app.text.Strings;

import java.util.Arrays;
import kotlin.collections.ArraysKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;

import calendar.locale.CalendarStrings;

import app.support.PaletteHelper;

import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;

import app.calendar.parse.MonthInfo;
import app.calendar.parse.DateMatch;
import app.calendar.parse.TimeMatch;

import app.calendar.injection.Injection;

public abstract class KoinHolder {

    /**
     * Each language check below re-reads the default locale, so a change made through
     * Locale.setDefault shows up on the next call; the two-letter prefix is compared against forms
     * such as "fr" or "fr_FR".
     */
    public static boolean isFrench() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Strings.startsWith(locale, "fr", false);
    }

    public static boolean isSpanish() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Strings.startsWith(locale, "es", false);
    }

    /**
     * Only the first two characters are compared, so any zh variant, such as "zh_TW" or "zh_CN",
     * gives true.
     */
    public static boolean isChinese() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Strings.startsWith(locale, "zh", false);
    }

    public static boolean isJapanese() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Strings.startsWith(locale, "ja", false);
    }

    public static boolean isKorean() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Strings.startsWith(locale, "ko", false);
    }

    public static boolean isEnglish() {
        String locale = Locale.getDefault().toString();
        Intrinsics.checkNotNullExpressionValue(locale, "toString(...)");
        return Strings.startsWith(locale, "en", false);
    }

    /**
     * Chinese and Japanese are not in this list, so those locales count as other and give true
     * here, as does a locale such as German.
     */
    public static final boolean isOtherLocale() {
        return !isEnglish() && !isKorean() && !isFrench() && !isSpanish();
    }

    /**
     * Builds "(m11|m10|...|m0)?" from the short month names, starting with the last month;
     * CalendarStrings.getShortMonths() must have at least 12 entries or index 11 throws.
     */
    public static final String buildAmPmPattern() {
        StringBuilder sb = new StringBuilder("(");
        int i = 11;
        while (-1 < i) {
            CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
            sb.append(CalendarStrings.getShortMonths()[i]);
            if (i != 0) {
                sb.append("|");
            }
            i--;
        }
        // The trailing ? makes the whole group optional, so the pattern can match where no month
        // is present; this is the only difference from the pattern built inside findAmPmMarker,
        // which needs a month name to match.
        sb.append(")?");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Takes the first run of one or two digits and parses it: "abc 123" reads "12" and gives 12,
     * "7時" gives 7, and text with no digit gives 0. A third digit is never included, so results
     * stay within 0..99.
     */
    public static final int parseFirstNumber(String str) {
        Matcher matcher = Pattern.compile("\\d{1,2}").matcher(str);
        if (matcher.find(0)) {
            String group = matcher.group();
            Intrinsics.checkNotNullExpressionValue(group, "group(...)");
            return Integer.parseInt(group);
        }
        return 0;
    }

    /**
     * Throws until Koin has been started.
     */
    public static Koin getKoinApplication() {
        // GlobalContext.get() throws IllegalStateException("KoinApplication has not been started").
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Clamps i into [i2, i3]: clampInt(15, 0, 10) is 10 and clampInt(-3, 0, 10) is 0. The lower
     * bound is tested first, so if i2 is above i3, values below i2 give i2 and all others give i3.
     */
    public static int clampInt(int i, int i2, int i3) {
        if (i < i2) {
            return i2;
        }
        if (i <= i3) {
            return i;
        }
        return i3;
    }

    /**
     * Finds the first short month name, ignoring case, and trims it. Indexes 11 down to 0 are
     * compared, also ignoring case. With no
     * usable match, month stays null and index is i.
     */
    public static final MonthInfo findAmPmMarker(String str, int i) {
        // Any path that does not return a found month overwrites month with the fallback i at the
        // end.
        MonthInfo monthMatch = new MonthInfo();
        monthMatch.suffix = null;
        monthMatch.month = 0;
        // Same alternation as buildAmPmPattern but without the trailing ?, so find() fails when no
        // short month name appears.
        StringBuilder sb = new StringBuilder("(");
        int i2 = 11;
        while (-1 < i2) {
            CalendarStrings calendarStrings = CalendarStrings.INSTANCE;
            sb.append(CalendarStrings.getShortMonths()[i2]);
            if (i2 != 0) {
                sb.append("|");
            }
            i2--;
        }
        sb.append(")");
        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue(sb2, "toString(...)");
        // Case is ignored and there are no word boundaries, so a short month name inside a longer
        // word still matches here, unlike in containsMonth; the leftmost occurrence in str wins.
        Matcher matcher = Pattern.compile(sb2, Pattern.CASE_INSENSITIVE).matcher(str);
        if (matcher.find()) {
            String group = matcher.group();
            int remainingLength = PaletteHelper.remainingLength(group, 1, "group(...)");
            // The loop trims the match: i3 walks forward past characters at or below a space (code
            // 32), then remainingLength walks back the same way, and slice keeps the span between
            // them.
            boolean z = false;
            int i3 = 0;
            while (i3 <= remainingLength) {
                boolean z3 = Intrinsics.compare(group.charAt(!z ? i3 : remainingLength), 32) <= 0;
                if (!z) {
                    if (!z3) {
                        z = true;
                    } else {
                        i3++;
                    }
                } else if (!z3) {
                    break;
                } else {
                    remainingLength--;
                }
            }
            String valueOf = PaletteHelper.slice(remainingLength, 1, i3, group);
            // The trimmed text is looked up again to recover its index. The stored suffix is the
            // spelling held in CalendarStrings, not the casing found in the text, and month is
            // 0-based, so a match on the first entry gives 0.
            for (int i4 = 11; i4 >= 0; i4--) {
                CalendarStrings calendarStrings2 = CalendarStrings.INSTANCE;
                if (CalendarStrings.getShortMonths()[i4].equalsIgnoreCase(valueOf)) {
                    monthMatch.suffix = CalendarStrings.getShortMonths()[i4];
                    monthMatch.month = i4;
                    return monthMatch;
                }
            }
        }
        // Reached both when no name is found and when the trimmed match equals no entry; in either
        // case suffix is still null.
        monthMatch.month = i;
        return monthMatch;
    }

    /**
     * str2 must stand alone, bounded by whitespace or the ends of the text, and case is ignored.
     * "3 may 2020" contains "May"; "Mayday" does not. str2 is matched literally.
     */
    public static final boolean containsMonth(String str, String str2) {
        Intrinsics.checkNotNullParameter(str, "date");
        Intrinsics.checkNotNullParameter(str2, "monthSuspect");
        // The pattern is compiled anew on each call; the leading (^|\s) consumes one whitespace
        // character, which does not change find's yes or no answer.
        return Pattern.compile("(^|\\s)" + Pattern.quote(str2) + "($|\\s)", Pattern.CASE_INSENSITIVE).matcher(str).find();
    }

    /**
     * A non-empty call wraps the given array through ArraysKt.asList, while zero arguments give
     * the shared EmptyList instance; neither result supports add or remove.
     */
    public static List listOf(Object... objArr) {
        if (objArr.length > 0) {
            return ArraysKt.asList(objArr);
        }
        return EmptyList.INSTANCE;
    }

    /**
     * Finds times written with 時 and optional minutes and 分, skipping matches that overlap
     * timeBounds. The first accepted match sets hour, minute, startIndex and parts[0]. A later accepted
     * match, once hour is set, is read as the end time: it sets endHour, endMinute and
     * endIndex, and substringBetween rebuilds parts[0] from both positions. Returns null when
     * nothing is accepted. parts[1] only ever holds "".
     */
    public static final TimeMatch parseChineseTimes(String str, DateMatch timeBounds) {
        Intrinsics.checkNotNullParameter(str, "text");
        // Accepts forms such as "10時", "10時30分" and "10 時 30 分"; the optional (\s)? groups let
        // spaces sit around 時 and before 分, so a match can end in a space that the trim below
        // removes.
        Matcher matcher = Pattern.compile("\\d{1,2}(\\s)?時(\\s)?(\\d{1,2})?(\\s)?(分)?").matcher(str);
        // Stays null until a match is accepted. With null timeBounds, "10時30分から2時15分" gives hour
        // "10", minute "30" and startIndex 0 on the first pass, then endHour "14", endMinute "15"
        // and endIndex 8 on the second.
        TimeMatch timeMatch2 = null;
        int i2 = 0;
        // find(i2) resets the matcher and scans from i2; i2 is 0 only on the first pass, because
        // every pass moves it to just past the trimmed match.
        while (matcher.find(i2)) {
            String group2 = matcher.group();
            int remainingLength = PaletteHelper.remainingLength(group2, 1, "group(...)");
            boolean z = false;
            int i3 = 0;
            while (i3 <= remainingLength) {
                boolean z3 = Intrinsics.compare(group2.charAt(!z ? i3 : remainingLength), 32) <= 0;
                if (!z) {
                    if (!z3) {
                        z = true;
                    } else {
                        i3++;
                    }
                } else if (!z3) {
                    break;
                } else {
                    remainingLength--;
                }
            }
            String valueOf = PaletteHelper.slice(remainingLength, 1, i3, group2);
            int D0;
            // The first pass searches str from 0 for the trimmed text to get its position; later
            // passes search from i2, so an earlier copy of the same text is not found again.
            if (i2 == 0) {
                D0 = Strings.indexOf(str, valueOf, 0, false, 6);
                if (isWithinRange(timeBounds, D0, valueOf.length())) {
                    if (timeMatch2 == null) {
                        timeMatch2 = new TimeMatch();
                    }
                    // hour is the trimmed text before 時; the regex allows only digits and
                    // whitespace there, so "10 時" gives "10".
                    String substring2 = valueOf.substring(0, Strings.indexOf(valueOf, "時", 0, false, 6));
                    int remainingLength2 = PaletteHelper.remainingLength(substring2, 1, "substring(...)");
                    boolean z4 = false;
                    int i4 = 0;
                    while (i4 <= remainingLength2) {
                        boolean z6 = Intrinsics.compare(substring2.charAt(!z4 ? i4 : remainingLength2), 32) <= 0;
                        if (!z4) {
                            if (!z6) {
                                z4 = true;
                            } else {
                                i4++;
                            }
                        } else if (!z6) {
                            break;
                        } else {
                            remainingLength2--;
                        }
                    }
                    timeMatch2.hour = PaletteHelper.slice(remainingLength2, 1, i4, substring2);
                    // minute is everything after 時 with plain spaces removed: "10時 30 分" gives
                    // "30分" here, and the block below cuts off 分 and trims, leaving "30". With
                    // nothing after 時, minute stays empty.
                    String substring3 = valueOf.substring(Strings.indexOf(valueOf, "時", 0, false, 6) + 1, valueOf.length());
                    Intrinsics.checkNotNullExpressionValue(substring3, "substring(...)");
                    timeMatch2.minute = substring3;
                    Pattern compile = Pattern.compile(" ");
                    Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                    String replaceAll = compile.matcher(substring3).replaceAll("");
                    Intrinsics.checkNotNullExpressionValue(replaceAll, "replaceAll(...)");
                    timeMatch2.minute = replaceAll;
                    if (Strings.endsWith(replaceAll, "分")) {
                        String minute2 = timeMatch2.minute;
                        Intrinsics.checkNotNull(minute2);
                        String minute3 = timeMatch2.minute;
                        Intrinsics.checkNotNull(minute3);
                        String substring4 = minute2.substring(0, minute3.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(substring4, "substring(...)");
                        timeMatch2.minute = substring4;
                        int remainingLength3 = substring4.length() - 1;
                        boolean z7 = false;
                        int i5 = 0;
                        while (i5 <= remainingLength3) {
                            boolean z8 = Intrinsics.compare(substring4.charAt(!z7 ? i5 : remainingLength3), 32) <= 0;
                            if (!z7) {
                                if (!z8) {
                                    z7 = true;
                                } else {
                                    i5++;
                                }
                            } else if (!z8) {
                                break;
                            } else {
                                remainingLength3--;
                            }
                        }
                        timeMatch2.minute = PaletteHelper.slice(remainingLength3, 1, i5, substring4);
                    }
                    // Recomputes, from the start of str, the same position already held in D0.
                    timeMatch2.startIndex = Strings.indexOf(str, valueOf, 0, false, 6);
                    // The array is allocated only when absent, so a TimeMatch that already has
                    // parts keeps its array and only slot 0 is replaced.
                    if (timeMatch2.parts == null) {
                        String[] strArr = new String[2];
                        for (int i6 = 0; i6 < 2; i6++) {
                            strArr[i6] = "";
                        }
                        timeMatch2.parts = strArr;
                    }
                    String[] strArr2 = timeMatch2.parts;
                    Intrinsics.checkNotNull(strArr2);
                    strArr2[0] = valueOf;
                }
            } else {
                D0 = Strings.indexOf(str, valueOf, i2, false, 4);
                if (isWithinRange(timeBounds, D0, valueOf.length())) {
                    if (timeMatch2 == null) {
                        timeMatch2 = new TimeMatch();
                    }
                    // hour is still null here only when every earlier match was rejected by
                    // isWithinRange, so this match becomes the start time instead of the end time.
                    if (timeMatch2.hour == null) {
                        String substring5 = valueOf.substring(0, Strings.indexOf(valueOf, "時", 0, false, 6));
                        int remainingLength4 = PaletteHelper.remainingLength(substring5, 1, "substring(...)");
                        int i7 = 0;
                        boolean z9 = false;
                        while (i7 <= remainingLength4) {
                            boolean z10 = Intrinsics.compare(substring5.charAt(!z9 ? i7 : remainingLength4), 32) <= 0;
                            if (!z9) {
                                if (!z10) {
                                    z9 = true;
                                } else {
                                    i7++;
                                }
                            } else if (!z10) {
                                break;
                            } else {
                                remainingLength4--;
                            }
                        }
                        timeMatch2.hour = PaletteHelper.slice(remainingLength4, 1, i7, substring5);
                        // Unlike the first-pass branch, spaces are not removed before the 分 test:
                        // "10時 30 分" loses 分 and is trimmed to "30", while "10時 30" keeps minute "
                        // 30" as it is.
                        String substring6 = valueOf.substring(Strings.indexOf(valueOf, "時", 0, false, 6) + 1, valueOf.length());
                        Intrinsics.checkNotNullExpressionValue(substring6, "substring(...)");
                        timeMatch2.minute = substring6;
                        if (Strings.endsWith(substring6, "分")) {
                            String minute4 = timeMatch2.minute;
                            Intrinsics.checkNotNull(minute4);
                            String minute5 = timeMatch2.minute;
                            Intrinsics.checkNotNull(minute5);
                            String substring7 = minute4.substring(0, minute5.length() - 1);
                            Intrinsics.checkNotNullExpressionValue(substring7, "substring(...)");
                            timeMatch2.minute = substring7;
                            int remainingLength5 = substring7.length() - 1;
                            boolean z11 = false;
                            int i8 = 0;
                            while (i8 <= remainingLength5) {
                                boolean z12 = Intrinsics.compare(substring7.charAt(!z11 ? i8 : remainingLength5), 32) <= 0;
                                if (!z11) {
                                    if (!z12) {
                                        z11 = true;
                                    } else {
                                        i8++;
                                    }
                                } else if (!z12) {
                                    break;
                                } else {
                                    remainingLength5--;
                                }
                            }
                            timeMatch2.minute = PaletteHelper.slice(remainingLength5, 1, i8, substring7);
                        }
                        timeMatch2.startIndex = D0;
                        if (timeMatch2.parts == null) {
                            String[] strArr3 = new String[2];
                            for (int i9 = 0; i9 < 2; i9++) {
                                strArr3[i9] = "";
                            }
                            timeMatch2.parts = strArr3;
                        }
                        String[] strArr4 = timeMatch2.parts;
                        Intrinsics.checkNotNull(strArr4);
                        strArr4[0] = valueOf;
                    } else {
                        String substring8 = valueOf.substring(0, Strings.indexOf(valueOf, "時", 0, false, 6));
                        int remainingLength6 = PaletteHelper.remainingLength(substring8, 1, "substring(...)");
                        int i10 = 0;
                        boolean z13 = false;
                        while (i10 <= remainingLength6) {
                            boolean z14 = Intrinsics.compare(substring8.charAt(!z13 ? i10 : remainingLength6), 32) <= 0;
                            if (!z13) {
                                if (!z14) {
                                    z13 = true;
                                } else {
                                    i10++;
                                }
                            } else if (!z14) {
                                break;
                            } else {
                                remainingLength6--;
                            }
                        }
                        // The trimmed text before 時 holds only one or two digits, so both this
                        // parse and Integer.parseInt on the stored start hour succeed.
                        int parseFirstNumber = parseFirstNumber(substring8.subSequence(i10, remainingLength6 + 1).toString());
                        String hour = timeMatch2.hour;
                        Intrinsics.checkNotNull(hour);
                        // An end hour below the start hour is moved 12 hours later, so 10時
                        // followed by 2時 gives endHour "14". Each further accepted match overwrites
                        // the end fields, so the last one wins.
                        if (parseFirstNumber < Integer.parseInt(hour)) {
                            parseFirstNumber += 12;
                        }
                        timeMatch2.endHour = String.valueOf(parseFirstNumber);
                        String substring9 = valueOf.substring(Strings.indexOf(valueOf, "時", 0, false, 6) + 1, valueOf.length());
                        Intrinsics.checkNotNullExpressionValue(substring9, "substring(...)");
                        timeMatch2.endMinute = substring9;
                        // endMinute is reduced to the first one- or two-digit number after 時:
                        // "2時15分" gives "15" and a bare "2時" gives "0".
                        timeMatch2.endMinute = String.valueOf(parseFirstNumber(substring9));
                        timeMatch2.endIndex = D0;
                        String[] strArr5 = timeMatch2.parts;
                        Intrinsics.checkNotNull(strArr5);
                        int start = timeMatch2.startIndex;
                        strArr5[0] = PaletteHelper.substringBetween(valueOf, timeMatch2.endIndex, str, start, "substring(...)");
                    }
                }
            }
            // Rejected matches advance the scan too; whitespace trimmed off a match is scanned
            // again on the next pass, but it cannot start a match because the regex needs a digit
            // first.
            i2 = D0 + valueOf.length();
        }
        return timeMatch2;
    }

    /**
     * Unlike parseChineseTimes, only the first accepted match is used and no end fields are set;
     * once one match is accepted, later ones are never examined.
     */
    public static final TimeMatch parseEnglishTimes(String str, DateMatch timeBounds) {
        Intrinsics.checkNotNullParameter(str, "text");
        // Hours run 0 to 23, with a leading zero allowed up to 19 ("07"); minutes may follow a
        // colon or a dot, and a meridiem may follow after at most one whitespace character. The
        // match must end at the end of the text or at whitespace, which the trim then drops: "7:30
        // pm " yields "7:30 pm".
        Matcher matcher = Pattern.compile("([2][0-3]|[0-1][0-9]|[0-9])(:[0-5][0-9])?(\\.[0-5][0-9])?\\s?(pm|p.m.|am|a.m.|a|p)?($|\\s)", Pattern.CASE_INSENSITIVE).matcher(str);
        int i = 0;
        while (matcher.find(i)) {
            String group = matcher.group();
            int remainingLength = PaletteHelper.remainingLength(group, 1, "group(...)");
            boolean z = false;
            int i2 = 0;
            while (i2 <= remainingLength) {
                boolean z3 = Intrinsics.compare(group.charAt(!z ? i2 : remainingLength), 32) <= 0;
                if (!z) {
                    if (!z3) {
                        z = true;
                    } else {
                        i2++;
                    }
                } else if (!z3) {
                    break;
                } else {
                    remainingLength--;
                }
            }
            String valueOf = PaletteHelper.slice(remainingLength, 1, i2, group);
            int D0 = Strings.indexOf(str, valueOf, i, false, 4);
            // Both the span filter and Injection.isWithinText must accept the trimmed text;
            // otherwise the scan moves on past it.
            if (isWithinRange(timeBounds, D0, valueOf.length()) && Injection.isWithinText(str, valueOf)) {
                TimeMatch timeMatch = new TimeMatch();
                // parseTime gives the hour at index 0 and the minute at index 1; both are stored
                // as decimal strings.
                int[] parseTime = Injection.parseTime(valueOf);
                timeMatch.hour = String.valueOf(parseTime[0]);
                timeMatch.minute = String.valueOf(parseTime[1]);
                String[] strArr = new String[2];
                for (int i3 = 0; i3 < 2; i3++) {
                    strArr[i3] = "";
                }
                timeMatch.parts = strArr;
                String parseAmPmMarker = Injection.parseAmPmMarker(valueOf);
                // Any non-null marker moves an hour below 12 up by 12, so 7 becomes "19", while an
                // hour of 12 or more is kept as parsed; hasMeridiem and meridiem record the marker
                // in both cases.
                if (parseAmPmMarker != null) {
                    int hour = parseTime[0];
                    if (hour < 12) {
                        timeMatch.hour = String.valueOf(parseTime[0] = hour + 12);
                    }
                    timeMatch.hasMeridiem = true;
                    timeMatch.meridiem = parseAmPmMarker;
                }
                String[] strArr2 = timeMatch.parts;
                Intrinsics.checkNotNull(strArr2);
                strArr2[0] = valueOf;
                timeMatch.startIndex = D0;
                return timeMatch;
            }
            // A rejected match moves i past its trimmed text, so the same text is not found again.
            i = valueOf.length() + D0;
        }
        return null;
    }

    /**
     * Puts f's raw IEEE bits in the high 32 bits and f2's in the low 32, so NaN payloads survive.
     * For example, 1.0f and 2.0f give 0x3F80000040000000.
     */
    public static final long packFloats(float f, float f2) {
        long bits = Float.floatToRawIntBits(f);
        // The mask stops a negative int from f2, such as the bits 0xBF800000 of -1.0f, from
        // sign-extending over the high half; the sign extension of f's bits is harmless because
        // the shift pushes it out of the long.
        return (Float.floatToRawIntBits(f2) & 4294967295L) | (bits << 32);
    }

    // True when there are no bounds or the match lies outside them.
    public static final boolean isWithinRange(DateMatch timeBounds, int i, int i2) {
        // Chinese and Japanese treat a match starting exactly at endIndex as outside; other locales
        // treat it as inside. Example with startIndex 10 and endIndex 20: a 3-char match at 20 returns true
        // for zh/ja and false otherwise. A match ending exactly at 10 never counts as outside.
        boolean z;
        if (timeBounds == null) {
            return true;
        }
        // The default locale is read on every call, so the same bounds can give a different answer
        // after Locale.setDefault.
        if (isChinese() || isJapanese()) {
            if (i + i2 < timeBounds.startIndex || i >= timeBounds.endIndex) {
                z = true;
            } else {
                z = false;
            }
        } else {
            if (i + i2 < timeBounds.startIndex || i > timeBounds.endIndex) {
                z = true;
            } else {
                z = false;
            }
        }
        return z;
    }

    /**
     * Always returns a new ArrayList. With arguments it copies them out of the asList view, so
     * later changes to the list do not touch the caller's array.
     */
    public static ArrayList mutableListOf(Object... objArr) {
        if (objArr.length == 0) {
            return new ArrayList();
        }
        return new ArrayList(Arrays.asList(objArr));
    }

    /**
     * Declared void but never returns normally; every call throws ArithmeticException.
     */
    public static void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    // Names other files call these helpers by.
    public static Koin getKoin() {
        // Each call looks up GlobalContext again; nothing is cached here.
        return getKoinApplication();
    }

    public static boolean isInRange(DateMatch timeBounds, int i, int i2) {
        // Both range aliases keep isWithinRange's locale-dependent handling of a match starting at
        // endIndex.
        return isWithinRange(timeBounds, i, i2);
    }

    public static boolean isRangeAvailable(DateMatch timeBounds, int i, int i2) {
        return isWithinRange(timeBounds, i, i2);
    }

    public static int parseMinutes(String str) {
        // Same result as parseFirstNumber: "45分" gives 45, and text without a digit gives 0.
        return parseFirstNumber(str);
    }

    // EasyPermissions.requestPermissions, which the inlined copy in KoinHolderLibraryInternals stood for.
    public static void requestPermissions(android.app.Activity activity, String rationale, int requestCode, String... perms) {
        // requestCode is forwarded unchanged, so the permission result can be matched back to this
        // request.
        pub.devrel.easypermissions.EasyPermissions.requestPermissions(activity, rationale, requestCode, perms);
    }
}
