/*
 * Formats and parses dates as text with SimpleDateFormat, using the pattern "yyyy-MM-dd HH:mm:ss"
 * when none is given, and shifts dates by months or days before formatting or turning them into
 * epoch milliseconds. Most overloads end in getDateFormat and one of the dateToStr variants. A
 * null Date or Calendar, or a millisecond count of zero or less, stands for the current time. Each
 * call builds a new formatter, so no formatter is shared between calls or threads. The add*
 * overloads that take a String parse it first with parseToDate, using the pattern they later
 * format with.
 */
package com.android.francis.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {

	public static DateFormat getDateFormat() {
		String defaultPattern = "yyyy-MM-dd HH:mm:ss";
		return getDateFormat(defaultPattern);
	}

	public static DateFormat getDateFormat(String pattern) {
		// Uses the default locale and time zone. A malformed pattern makes the SimpleDateFormat
		// constructor throw IllegalArgumentException.
		return new SimpleDateFormat(pattern);
	}

	public static String dateToStr() {
		return getDateFormat().format(new Date());
	}

	public static String dateToStr(Date date) {
		Date input;
		if (date == null) {
			input = new Date();
		} else {
			input = date;
		}
		return getDateFormat().format(input);
	}

	public static String dateToStr(String pattern) {
		return getDateFormat(pattern).format(new Date());
	}

	public static String dateToStr(String pattern, Date date) {
		Date input;
		if (date == null) {
			input = new Date();
		} else {
			input = date;
		}
		return getDateFormat(pattern).format(input);
	}

	public static String dateToStr(Calendar calendar) {
		Calendar input;
		if (calendar == null) {
			input = Calendar.getInstance();
		} else {
			input = calendar;
		}
		return getDateFormat().format(input.getTime());
	}

	public static String dateToStr(String pattern, Calendar calendar) {
		Calendar input;
		if (calendar == null) {
			input = Calendar.getInstance();
		} else {
			input = calendar;
		}
		return getDateFormat(pattern).format(input.getTime());
	}

	public static String dateToStr(long milliseconds) {
		// Zero and every negative count mean "now", so the epoch instant itself and anything
		// before it can't be formatted through this overload.
		if (milliseconds <= 0l) {
			milliseconds = System.currentTimeMillis();
		}
		return getDateFormat().format(new Date(milliseconds));
	}

	public static String dateToStr(String pattern, long milliseconds) {
		if (milliseconds <= 0l) {
			milliseconds = System.currentTimeMillis();
		}
		return getDateFormat(pattern).format(new Date(milliseconds));
	}

	/**
	 * Month is zero-based as in Calendar, so 0 is January and 11 is December. A lenient Calendar
	 * rolls values that are out of range: month 12 becomes January of the next year. Hour, minute
	 * and second are not set, so the output shows the current time of day.
	 */
	public static String dateToStr(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		return dateToStr(calendar.getTime());
	}

	public static String dateToStr(String pattern, int year, int month, int day) {
		// Hour, minute and second are forced to 0. Milliseconds keep the current value, which the
		// default pattern does not show.
		return dateToStr(pattern, year, month, day, 0, 0, 0);
	}

	public static String dateToStr(String pattern, int year, int month, int day,
			int hour) {
		return dateToStr(pattern, year, month, day, hour, 0, 0);
	}

	public static String dateToStr(String pattern, int year, int month, int day,
			int hour, int min, int second) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, min);
		calendar.set(Calendar.SECOND, second);
		return dateToStr(pattern, calendar);
	}

	/**
	 * If the text doesn't match the pattern, the stack trace is printed and null is returned.
	 * DateFormat.parse reads from the start of the text and may ignore trailing characters.
	 */
	public static Date parseToDate(String value) {
		Date date = null;
		try {
			date = getDateFormat().parse(value);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	public static Date parseToDate(String pattern, String value) {
		Date date = null;
		try {
			date = getDateFormat(pattern).parse(value);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * 返回当前日期是星期几
	 */
	public static String dateToDay() {
		Calendar calendar = Calendar.getInstance();
		String day;
		// Calendar.DAY_OF_WEEK numbers the days from SUNDAY = 1 to SATURDAY = 7, and each case
		// maps one of them to its Chinese weekday name.
		switch (calendar.get(Calendar.DAY_OF_WEEK)) {
			case Calendar.SUNDAY:
				day = "星期日";
				break;
			case Calendar.MONDAY:
				day = "星期一";
				break;
			case Calendar.TUESDAY:
				day = "星期二";
				break;
			case Calendar.WEDNESDAY:
				day = "星期三";
				break;
			case Calendar.THURSDAY:
				day = "星期四";
				break;
			case Calendar.FRIDAY:
				day = "星期五";
				break;
			case Calendar.SATURDAY:
				day = "星期六";
				break;
			default:
				day = "数据错误";
				break;
		}
		return day;
	}

	public static String addMonthHandleToStr(int dif) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add clamps the day to the target month's length, so day 31 plus one month into
		// a 30-day month gives day 30 of that month.
		calendar.add(Calendar.MONTH, dif);
		return dateToStr(calendar);
	}

	public static String addMonthHandleToStr(String pattern, int dif) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.MONTH, dif);
		return dateToStr(pattern, calendar);
	}

	public static String addMonthHandleToStr(int dif, Calendar calendar) {
		Calendar input;
		if (calendar == null) {
			input = Calendar.getInstance();
		} else {
			input = calendar;
		}
		// Shifts the Calendar that the caller passed in, so after the call the caller's object
		// holds the shifted time.
		input.add(Calendar.MONTH, dif);
		return dateToStr(input);
	}

	public static String addMonthHandleToStr(String pattern, int dif,
			Calendar calendar) {
		Calendar input;
		if (calendar == null) {
			input = Calendar.getInstance();
		} else {
			input = calendar;
		}
		input.add(Calendar.MONTH, dif);
		return dateToStr(pattern, input);
	}

	public static String addMonthHandleToStr(int dif, String value) {
		Calendar calendar = Calendar.getInstance();
		// If parsing fails, parseToDate returns null and Calendar.setTime then throws
		// NullPointerException.
		calendar.setTime(parseToDate(value));
		return addMonthHandleToStr(dif, calendar);
	}

	public static String addMonthHandleToStr(String pattern, int dif, String value) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseToDate(pattern, value));
		return addMonthHandleToStr(pattern, dif, calendar);
	}

	public static String addMonthHandleToStr(int dif, Date date) {
		Calendar calendar = Calendar.getInstance();
		// Copies the Date into a new Calendar, so unlike the Calendar overloads, the caller's
		// object is left unchanged.
		if (date == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(date);
		}
		return addMonthHandleToStr(dif, calendar);
	}

	public static String addMonthHandleToStr(String pattern, int dif, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(date);
		}
		return addMonthHandleToStr(pattern, dif, calendar);
	}

	public static String addDayHandleToStr(int dif) {
		Calendar calendar = Calendar.getInstance();
		// Adding to DAY_OF_MONTH carries into the month and year: day 30 of a 31-day month plus 3
		// days gives day 2 of the next month.
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(calendar);
	}

	public static String addDayHandleToStr(String pattern, int dif) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(pattern, calendar);
	}

	public static String addDayHandleToStr(int dif, Calendar calendar) {
		Calendar input;
		if (calendar == null) {
			input = Calendar.getInstance();
		} else {
			input = calendar;
		}
		// Shifts the caller's Calendar in place, as the month variants do.
		input.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(input);
	}

	public static String addDayHandleToStr(String pattern, int dif, Calendar calendar) {
		Calendar input;
		if (calendar == null) {
			input = Calendar.getInstance();
		} else {
			input = calendar;
		}
		input.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(pattern, input);
	}

	/**
	 * 在给定日期上加上 dif 天（date 为空时取当前时间）
	 *
	 * @param date
	 */
	public static String addDayHandleToStr(int dif, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(date);
		}
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(calendar);
	}

	public static String addDayHandleToStr(String pattern, int dif, Date date) {
		Calendar calendar = Calendar.getInstance();
		if (date == null) {
			calendar.setTime(new Date());
		} else {
			calendar.setTime(date);
		}
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(pattern, calendar);
	}

	public static String addDayHandleToStr(int dif, String value) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseToDate(value));
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(calendar);
	}

	public static String addDayHandleToStr(String pattern, int dif, String value) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseToDate(pattern, value));
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return dateToStr(pattern, calendar);
	}

	/**
	 * Returns the current instant moved by dif days, keeping the time of day, as epoch
	 * milliseconds.
	 */
	public static long addDayHandleToLong(int dif) {
		Calendar calendar = Calendar.getInstance();
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return calendar.getTimeInMillis();
	}

	public static long addDayHandleToLong(int dif, String value) {
		Calendar calendar = Calendar.getInstance();
		// A value that doesn't parse throws NullPointerException here, as in the String overloads
		// above.
		calendar.setTime(parseToDate(value));
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return calendar.getTimeInMillis();
	}

	public static long addDayHandleToLong(String pattern, int dif, String value) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(parseToDate(pattern, value));
		calendar.add(Calendar.DAY_OF_MONTH, dif);
		return calendar.getTimeInMillis();
	}

	/**
	 * Renders a duration in milliseconds as HH:mm:ss. When the device zone is UTC+8, 3,723,000 ms
	 * shows as 01:02:03. HH gives only the hour of the day, so 90,000,000 ms (25 hours) shows as
	 * 01:00:00.
	 */
	public static String changeTimeString(long times) {
		DateFormat df = new java.text.SimpleDateFormat("HH:mm:ss");
		// 减去8小时，使时长在 UTC+8 时区下按 HH:mm:ss 显示
		long last = times - 28800000l;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(last);
		return df.format(calendar.getTime());
	}

}
