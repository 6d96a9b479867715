/*
 * Pins the StringUtils rules: the sign boundaries of getstar and getwhitestar, counts shown in 万,
 * and cutting month and day out of a birthday for toInt.
 */
package com.bq.intouchandroid.util;

import com.bq.intouchandroid.R;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The rules the Mine header rests on: the zodiac sign of a birthday, count abbreviation, cutting the birthday. */
public class StringUtilsTest {

    @Test
    public void zodiacChangesOnTheFirstDayOfEachSign() {
        // Each pair checks the last day of one sign and the first day of the next, for example
        // January 19 and 20.
        assertEquals(R.mipmap.xz_mojie, StringUtils.getstar(1, 19));
        assertEquals(R.mipmap.xz_shuiping, StringUtils.getstar(1, 20));
        assertEquals(R.mipmap.xz_shuangyu, StringUtils.getstar(3, 20));
        assertEquals(R.mipmap.xz_baiyang, StringUtils.getstar(3, 21));
        assertEquals(R.mipmap.xz_shizi, StringUtils.getstar(8, 22));
        assertEquals(R.mipmap.xz_chunv, StringUtils.getstar(8, 23));
        assertEquals(R.mipmap.xz_sheshou, StringUtils.getstar(12, 21));
        assertEquals(R.mipmap.xz_mojie, StringUtils.getstar(12, 22));
        assertEquals(R.mipmap.xz_tianxie_white, StringUtils.getwhitestar(10, 24));
    }

    @Test
    public void countsFromTenThousandAreShownInWanRoundedDown() {
        // Counts below 10000 are printed as they are; from 10000 on, they are shown in 万 with one
        // decimal cut, not rounded, so 19999 gives 1.9万.
        assertEquals("9999", StringUtils.intChange2Str(9999));
        assertEquals("1.0万", StringUtils.intChange2Str(10000));
        assertEquals("1.9万", StringUtils.intChange2Str(19999));
        assertEquals("12.3万", StringUtils.intChange2Str(123456));
    }

    @Test
    public void monthAndDayAreCutFromAZeroPaddedBirthday() {
        // getSubString takes a start index and a length. On 1995-07-23, index 5 gives 07 and index
        // 8 gives 23. An unpadded month cuts out 7-, which toInt turns into 0.
        assertEquals(7, StringUtils.toInt(StringUtils.getSubString(5, 2, "1995-07-23")));
        assertEquals(23, StringUtils.toInt(StringUtils.getSubString(8, 2, "1995-07-23")));
        assertEquals(0, StringUtils.toInt(StringUtils.getSubString(5, 2, "1995-7-23")));
        assertEquals("", StringUtils.getSubString(5, 2, ""));
    }
}
