/*
 * Turns a past timestamp into a short label, relative for recent times and absolute for older
 * ones. Values below 10^12 count as seconds. A time in the future, or one that is not positive,
 * gives null. Labels go from minute counts to the clock time, then weekday, day and month, and
 * finally the full date as the gap grows.
 */
package app.callbacks;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class RelativeTimeFormatter {
    public String formatRelativeTime(long v) {
        String result;
        long millis = v;
        // timestamps given in seconds are turned into milliseconds
        if (v < 1000000000000L) {
            millis = v * 1000L;
        }

        long now = System.currentTimeMillis();
        if (millis <= now && millis > 0L) {
            long diff = now - millis;
            // All four absolute forms are formatted up front, though only one is ever returned.
            String full = new SimpleDateFormat("d MMM yyyy h:mm a", Locale.getDefault()).format(new Date(millis));
            String withOutYear = new SimpleDateFormat("d MMM h:mm a", Locale.getDefault()).format(new Date(millis));
            String oneWeek = new SimpleDateFormat("EEE h:mm a", Locale.getDefault()).format(new Date(millis));
            String day = new SimpleDateFormat("h:mm a", Locale.getDefault()).format(new Date(millis));
            if (diff < 60000L) {
                result = "0 minute ago";
            } else if (diff < 120000L) {
                result = "a minute ago";
            } else if (diff < 3000000L) {
                // Between 2 and 50 minutes the count is floored, e.g. a diff of 185000 ms gives "3
                // minutes ago".
                result = diff / 60000L + " minutes ago";
            } else if (diff < 5400000L) {
                // From 50 to 90 minutes (5400000 ms) the label stays "an hour ago".
                result = "an hour ago";
            } else if (diff < 86400000L) {
                result = day;
            } else if (diff < 604800000L) {
                result = oneWeek;
            } else if (diff < 31536000000L) {
                result = withOutYear;
            } else {
                result = full;
            }
        } else {
            result = null;
        }

        return result;
    }
}
