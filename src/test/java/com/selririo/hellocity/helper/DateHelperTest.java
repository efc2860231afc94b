/*
 * Pins how DateHelper formats and compares the backend's UTC timestamps, and how Event.getDate
 * builds a single date or a range from them. The default time zone is set to UTC before each test
 * and restored after, because the formatted hours and day boundaries depend on it.
 */
package com.selririo.hellocity.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.selririo.hellocity.AppTestCase;
import com.selririo.hellocity.model.Event;
import com.selririo.module.gblibrary.date.DateTimeUtil;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateHelperTest extends AppTestCase {
    private static final String THURSDAY = "2015-03-05T14:30:00.000Z";
    private TimeZone zone;

    @Before
    public void useUtc() {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    @Test
    public void formatsTheBackendDate() throws Exception {
        assertEquals("Thu 5 March 2015", DateHelper.formatFullDate(THURSDAY));
        assertEquals("5 Mar 15", DateHelper.formatMinDate(THURSDAY));
        assertEquals("14:30", DateHelper.formatHours(THURSDAY));
        // Text not in the backend form formats to an empty string instead of throwing.
        assertEquals("", DateHelper.formatFullDate("5 March 2015"));

        // The backend form is UTC whatever the device's zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Brussels"));
        // Parsing and printing ignore the default zone: the instant stays 1425565800000, and
        // printing it gives back THURSDAY.
        assertEquals(1425565800000L, DateTimeUtil.stringToDate(THURSDAY).getTime());
        assertEquals(THURSDAY, DateHelper.DateToString(new Date(1425565800000L)));
        Date now = new Date(1700000000123L);
        // The round trip keeps milliseconds, so 1700000000123 survives conversion to a string and
        // back.
        assertEquals(now, DateTimeUtil.stringToDate(DateHelper.DateToString(now)));
    }

    @Test
    public void sameDayDecidesTheEventDate() {
        assertTrue(DateHelper.isSameDay(THURSDAY, "2015-03-05T23:59:00.000Z"));
        assertFalse(DateHelper.isSameDay("2015-03-05T23:59:00.000Z", "2015-03-06T00:01:00.000Z"));
        // A missing end, whether null or empty, counts as the same day, and so do two missing
        // values.
        assertTrue(DateHelper.isSameDay(THURSDAY, null));
        assertTrue(DateHelper.isSameDay(null, ""));
        // Unparseable text on either side counts as different days.
        assertFalse(DateHelper.isSameDay("yesterday", THURSDAY));
        assertFalse(DateHelper.isSameDay(THURSDAY, "tomorrow"));

        Event event = new Event();
        event.startedAt = THURSDAY;
        event.endedAt = "2015-03-05T18:00:00.000Z";
        assertEquals("Thu 5 March 2015", event.getDate());
        event.endedAt = "2015-03-07T18:00:00.000Z";
        // An end two days later turns the single date into "start - end", with formatFullDate used
        // for both.
        assertEquals("Thu 5 March 2015 - Sat 7 March 2015", event.getDate());
    }
}
