/*
 * Computes whole years of age from a birth date given either as epoch seconds or as a yyyyMMdd
 * string. Both forms are first turned into yyyy-MM-dd, then the year, month and day are compared
 * with the current calendar date.
 */
package com.quicksdk.apiadapter.jundaowangluo;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class AgeUtils {
	/**
	 * 根据出生时间（秒）计算年龄
	 */
	@SuppressLint("SimpleDateFormat")
	public static int getAgeFromBirthTime(long seconds) {
		// Seconds are scaled to milliseconds and formatted in the device's default time zone, so
		// near midnight the date can fall on the neighbouring day.
		Date dt = new Date(seconds * 1000);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String birthStr = sdf.format(dt);
		return getAgeFromBirthTimeWithSplit(birthStr);
	}

	public static int getAgeFromBirthTime(String dateOfBirth) {
		// Inserts dashes after the fourth and sixth characters; input shorter than six characters
		// throws.
		String newBirth = dateOfBirth.substring(0,4) + "-" + dateOfBirth.substring(4,6) + "-"
				+ dateOfBirth.substring(6,dateOfBirth.length());
		return getAgeFromBirthTimeWithSplit(newBirth);
	}

	public static int getAgeFromBirthTimeWithSplit(String birthStr) {
		int result = 0;
		Calendar calendar = Calendar.getInstance();
		String str_item[] = birthStr.trim().split("-");
		int yearItem = Integer.parseInt(str_item[0]);
		int monthItem = Integer.parseInt(str_item[1]);
		int dayItem = Integer.parseInt(str_item[2]);

		int yearNow = calendar.get(Calendar.YEAR);
		int monthNow = calendar.get(Calendar.MONTH) + 1;
		int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

		// Example: a year difference of 19, a month difference of 0 and a day difference of -5
		// take the year>0 branch and return 18, because the birthday is still five days away.
		int year = yearNow - yearItem;
		int month = monthNow - monthItem;
		int day = dayNow - dayItem;

		// Returns 0 when the birth date is later than today; a birthday not yet reached this year
		// counts one year less.
		if (year < 0) {
			return result;
		} else if (year == 0) {
			if (month < 0) {
				return result;
			} else if (month == 0) {
				if (day < 0) {
					return result;
				} else if (day >= 0) {
					result = 0;
				}
			} else if (month > 0) {
				result = 0;
			}
		} else if (year > 0) {
			if (month < 0) {
				result = year - 1;
			} else if (month == 0) {
				if (day < 0) {
					result = year - 1;
				} else if (day >= 0) {
					result = year;
				}
			} else if (month > 0) {
				result = year;
			}
		}
		return result;
	}
}
