/*
 * Checks both formatters against SimpleDateFormat in the default locale at fixed offsets from the
 * current time. at() builds the expected text with the same pattern, so each band's pattern is
 * pinned without depending on the clock.
 */
package com.lormedex.where_ami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.callbacks.RelativeTimeFormatter;
import app.callbacks.TimestampFormatter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

public class FormatterTest {

    static final long MIN = 60000L, DAY = 86400000L;

    static String at(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    @Test
    public void timestampBands() {
        TimestampFormatter f = new TimestampFormatter();
        long now = System.currentTimeMillis();
        // The same moment in seconds: the expected text is that of inSeconds * 1000, so a value in
        // seconds is read as that many milliseconds.
        long inSeconds = (now - 5 * MIN) / 1000;
        assertEquals(at("h:mm a", now - 5 * MIN), f.formatTimestamp(now - 5 * MIN));
        assertEquals(at("h:mm a", inSeconds * 1000), f.formatTimestamp(inSeconds));
        // A time 2 days old shows the weekday, 10 and 18 days show day and month, and 366 days
        // adds the year.
        assertEquals(at("EEE h:mm a", now - 2 * DAY), f.formatTimestamp(now - 2 * DAY));
        assertEquals(at("d MMM h:mm a", now - 10 * DAY), f.formatTimestamp(now - 10 * DAY));
        // The band without the year ends at one year.
        assertEquals(at("d MMM h:mm a", now - 18 * DAY), f.formatTimestamp(now - 18 * DAY));
        assertEquals(at("d MMM yyyy h:mm a", now - 366 * DAY), f.formatTimestamp(now - 366 * DAY));
        // A future time or zero gives null instead of text.
        assertNull(f.formatTimestamp(now + DAY));
        assertNull(f.formatTimestamp(0));
    }

    @Test
    public void relativeTimeBands() {
        RelativeTimeFormatter f = new RelativeTimeFormatter();
        long now = System.currentTimeMillis();
        // Under an hour it counts whole minutes, rounding down. 30 s gives 0 minute ago, 90 s
        // gives a minute ago, 330 s gives 5 minutes ago and 49.5 minutes gives 49. At 80 minutes
        // it says an hour ago, and 3 hours falls through to the clock time.
        assertEquals("0 minute ago", f.formatRelativeTime(now - 30000));
        assertEquals("a minute ago", f.formatRelativeTime(now - 90000));
        assertEquals("a minute ago", f.formatRelativeTime((now - 90000) / 1000));
        assertEquals("5 minutes ago", f.formatRelativeTime(now - 330000));
        assertEquals("49 minutes ago", f.formatRelativeTime(now - 49 * MIN - 30000));
        assertEquals("an hour ago", f.formatRelativeTime(now - 80 * MIN));
        assertEquals(at("h:mm a", now - 3 * 60 * MIN), f.formatRelativeTime(now - 3 * 60 * MIN));
        assertEquals(at("EEE h:mm a", now - 2 * DAY), f.formatRelativeTime(now - 2 * DAY));
        assertEquals(at("d MMM h:mm a", now - 10 * DAY), f.formatRelativeTime(now - 10 * DAY));
        assertEquals(at("d MMM h:mm a", now - 18 * DAY), f.formatRelativeTime(now - 18 * DAY));
        assertEquals(at("d MMM yyyy h:mm a", now - 366 * DAY), f.formatRelativeTime(now - 366 * DAY));
        assertNull(f.formatRelativeTime(now + DAY));
        // A negative time gives null, as a future one does.
        assertNull(f.formatRelativeTime(-5));
    }
}
