/*
 * Static helpers that build today's date as text and convert yyyy-MM-dd strings into display
 * forms, using the default time zone and locale. On a parse failure they print the stack trace and
 * return "-".
 */
package com.mibevio.klaten.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {
  public static String getTodayDate() {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    // Calendar.MONTH counts from 0, hence the +1. The third month is 2 and prints as "03".
    return year + "-" + padTwoDigits(month + 1) + "-" + padTwoDigits(day);
  }

  public static String padTwoDigits(int number) {
    String digit = String.valueOf(number);
    // Only values below 10 get a leading zero, so 7 gives "07" and 12 stays "12".
    if (number < 10) {
      digit = "0" + number;
    }
    return digit;
  }

  public static String formatDateDmy(String date) {
    // A null date gives an empty string, while unparsable text gives "-".
    if (date != null) {
      SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
      try {
        Date d = inputFormat.parse(date);
        SimpleDateFormat targetFormat = new SimpleDateFormat("dd-MM-yyyy");
        return targetFormat.format(d);
      } catch (ParseException e) {
        e.printStackTrace();
        return "-";
      }
    } else {
      return "";
    }
  }

  public static String getTodayDisplayDate() {
    Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);
    return padTwoDigits(day) + "-" + padTwoDigits(month + 1) + "-" + year;
  }

  public static String formatDateTime(String dateTime) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    try {
      Date d = inputFormat.parse(dateTime);
      // kk prints hours 1 to 24, so midnight shows as 24:00. EEEE and MMM use the default locale's
      // day and month names.
      SimpleDateFormat targetFormat = new SimpleDateFormat("EEEE, dd MMM yyyy kk:mm");
      return targetFormat.format(d);
    } catch (ParseException e) {
      e.printStackTrace();
      return "-";
    }
  }

  public static String formatDateLong(String date) {
    SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
    try {
      // parse reads from the start of the string and ignores trailing text, so a date followed by
      // a time also parses here.
      Date d = inputFormat.parse(date);
      SimpleDateFormat targetFormat = new SimpleDateFormat("EEEE, dd MMM yyyy");
      return targetFormat.format(d);
    } catch (ParseException e) {
      e.printStackTrace();
      return "-";
    }
  }
}
