package com.selririo.module.gblibrary.helper;

import android.util.Log;

import com.selririo.module.gblibrary.date.DateTimeUtil;

import java.text.ParseException;
import java.util.GregorianCalendar;

/**
 * Turns the backend's date strings into calendars.
 */
public class DateHelper {

    private static final String TAG = "DateHelper";

    /**
     * Parses the date with DateTimeUtil.stringToDate. A missing or unparsable date gives the
     * current time, so callers always get a calendar.
     */
    public static GregorianCalendar stringToGregorianCalendar(String date) {
        GregorianCalendar calendar = new GregorianCalendar();
        if (Validator.isValid(date)) {
            try {
                calendar.setTime(DateTimeUtil.stringToDate(date));
            } catch (ParseException e) {
                Log.e(TAG, "Unparsable date : " + date);
            }
        }
        return calendar;
    }
}
