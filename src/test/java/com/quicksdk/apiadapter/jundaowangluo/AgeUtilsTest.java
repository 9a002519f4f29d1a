/*
 * Checks AgeUtils against birth dates counted back from today, so the cases hold on any day the
 * tests run. Each date is a whole number of years back, moved a day either way, then given as
 * yyyy-MM-dd, as yyyyMMdd or as epoch seconds.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.junit.Test;

/** Job 18: age from a birth date given as seconds, yyyyMMdd or y-m-d. */
public class AgeUtilsTest {

    /**
     * Today minus the given years, then plus plusDays. A negative years value moves into the
     * future, so yearsAgo(-3, 0) is three years ahead.
     */
    private static Calendar yearsAgo(int years, int plusDays) {
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.YEAR, -years);
        birth.add(Calendar.DAY_OF_MONTH, plusDays);
        return birth;
    }

    private static String format(Calendar date, String pattern) {
        return new SimpleDateFormat(pattern).format(date.getTime());
    }

    @Test
    public void birthdayPassedThisYearOrNot() {
        assertEquals(20, AgeUtils.getAgeFromBirthTimeWithSplit(format(yearsAgo(20, -1), "yyyy-MM-dd")));
        assertEquals(20, AgeUtils.getAgeFromBirthTimeWithSplit(format(yearsAgo(20, 0), "yyyy-MM-dd")));
        assertEquals(19, AgeUtils.getAgeFromBirthTimeWithSplit(format(yearsAgo(20, 1), "yyyy-MM-dd")));
        assertEquals(17, AgeUtils.getAgeFromBirthTime(format(yearsAgo(18, 1), "yyyyMMdd")));
        assertEquals(18, AgeUtils.getAgeFromBirthTime(yearsAgo(18, -1).getTimeInMillis() / 1000));
    }

    @Test
    public void futureDateGivesZero() {
        // A birth date tomorrow or three years ahead gives 0 rather than a negative age. Yesterday
        // also gives 0, since less than a whole year has passed.
        assertEquals(0, AgeUtils.getAgeFromBirthTimeWithSplit(format(yearsAgo(0, 1), "yyyy-MM-dd")));
        assertEquals(0, AgeUtils.getAgeFromBirthTime(format(yearsAgo(-3, 0), "yyyyMMdd")));
        assertEquals(0, AgeUtils.getAgeFromBirthTimeWithSplit(format(yearsAgo(0, -1), "yyyy-MM-dd")));
    }
}
