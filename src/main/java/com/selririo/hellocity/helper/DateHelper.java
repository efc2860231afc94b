/*
 * Turns date strings into display text and compares them by calendar day, and also writes a Date
 * back out as a UTC timestamp. Each string method first parses its input with
 * DateTimeUtil.stringToDate. A ParseException is logged and swallowed, so null, empty or
 * unparsable input counts as no date, and the formatters then return an empty string. Fields are
 * read through Calendar or SimpleDateFormat in the default time zone. No state is shared between
 * calls, because every formatter object is created inside the call.
 */
package com.selririo.hellocity.helper;

import android.support.annotation.NonNull;
import android.util.Log;

import com.selririo.module.gblibrary.date.DateTimeUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateHelper {

    public static final String TAG = "DateHelper";

    /**
     * @param date : date need format
     * @return return full date format
     */
    public static String formatFullDate(String date) {
        Date mDate = null;
        String dateFormated = "";
        Calendar cal = Calendar.getInstance();

        if (date != null && !date.isEmpty()) {
            try {
                mDate = DateTimeUtil.stringToDate(date);
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date");
            }
        }

        if (mDate != null) {
            cal.setTime(mDate);

            // The weekday is fixed to US English abbreviations, but the month name below follows
            // the default locale, so on a non-English device the two words can come out in
            // different languages.
            SimpleDateFormat dayFormat = new SimpleDateFormat("EE", Locale.US);
            SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMM");
            // Four or more M letters give the full month name, and the day number is not
            // zero-padded, so the fifth prints as 5 and the result reads like 'Mon 5 March'
            // followed by the four-digit year.
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

            dateFormated += dayFormat.format(cal.getTime());
            dateFormated += " " + String.valueOf(dayOfMonth);
            dateFormated += " " + month_date.format(cal.getTime());
            dateFormated += " " + cal.get(Calendar.YEAR);
        }

        return dateFormated;
    }

    /**
     * @param date : date need format
     * @return return full date format
     */
    public static String formatFullDateSameDay(String date) {
        // Builds exactly the same string as formatFullDate for the same input.
        Date mDate = null;
        String dateFormated = "";
        Calendar cal = Calendar.getInstance();

        if (date != null && !date.isEmpty()) {
            try {
                mDate = DateTimeUtil.stringToDate(date);
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date");
            }
        }

        if (mDate != null) {
            cal.setTime(mDate);

            SimpleDateFormat dayFormat = new SimpleDateFormat("EE", Locale.US);
            SimpleDateFormat month_date = new SimpleDateFormat("MMMMMMMMM");
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

            dateFormated += dayFormat.format(cal.getTime());
            dateFormated += " " + String.valueOf(dayOfMonth);
            dateFormated += " " + month_date.format(cal.getTime());
            dateFormated += " " + cal.get(Calendar.YEAR);
        }

        return dateFormated;
    }

    /**
     * @param date : date need format
     * @return min format date
     */
    public static String formatMinDate(String date) {
        Date mDate = null;
        String dateFormated = "";
        Calendar cal = Calendar.getInstance();

        if (date != null && !date.isEmpty()) {
            try {
                mDate = DateTimeUtil.stringToDate(date);
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date");
            }
        }

        if (mDate != null) {
            cal.setTime(mDate);
            // MMM gives the abbreviated month in the default locale and yy keeps only the last two
            // digits of the year, so the result is day, short month and two-digit year, separated
            // by single spaces.
            SimpleDateFormat month_date = new SimpleDateFormat("MMM");
            SimpleDateFormat year = new SimpleDateFormat("yy");
            int dayOfMonth = cal.get(Calendar.DAY_OF_MONTH);

            dateFormated += String.valueOf(dayOfMonth);
            dateFormated += " " + month_date.format(cal.getTime());
            dateFormated += " " + year.format(cal.getTime());
        }

        return dateFormated;
    }

    /**
     * @param date : date need format
     * @return format hours
     */
    public static String formatHours(String date) {
        Date mDate = null;
        String dateFormated = "";
        Calendar cal = Calendar.getInstance();

        if (date != null && !date.isEmpty()) {
            try {
                mDate = DateTimeUtil.stringToDate(date);
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date");
            }
        }

        if (mDate != null) {
            cal.setTime(mDate);

            // HH is the 24-hour clock, so a quarter past two in the afternoon prints as 14:15,
            // read in the default time zone.
            SimpleDateFormat hours = new SimpleDateFormat("HH:mm");
            dateFormated += hours.format(mDate);
        }

        return dateFormated;
    }

    /**
     * @param dateString1 : date for check same day
     * @param dateString2 : date for check same day
     * @return true if dates are in same day, or if the second date is missing
     */
    public static Boolean isSameDay(String dateString1, String dateString2) {
        Date dateDay1 = null;
        Date dateDay2 = null;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();

        if (dateString1 != null && !dateString1.isEmpty()) {
            try {
                dateDay1 = DateTimeUtil.stringToDate(dateString1);
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date");
            }
        }

        // A missing second date returns true before anything else is checked, even when the first
        // date is missing too, while an unparsable second date falls through and ends as false.
        if (dateString2 != null && !dateString2.isEmpty()) {
            try {
                dateDay2 = DateTimeUtil.stringToDate(dateString2);
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date");
            }
        } else {
            return true;
        }

        // Both dates must parse, so a missing or unparsable first date gives false. Because the
        // check compares year and day-of-year in the default time zone, 23:30 and 00:10 on the
        // next day count as different days.
        if (dateDay1 != null && dateDay2 != null) {
            cal1.setTime(dateDay1);
            cal2.setTime(dateDay2);
            if (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                    cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)) {
                return true;
            }
        }

        return false;
    }

    public static String DateToString(@NonNull Date date) {
        // T and Z are quoted, so they are written as literal characters; the Z means UTC.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        // Formatting in UTC makes the printed fields match the literal Z; without it the local
        // time would be printed under a UTC marker.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        return formatter.format(date);
    }
}
