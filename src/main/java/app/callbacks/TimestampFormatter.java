/*
 * Formats a timestamp as an absolute time, with less detail the older it is. Seconds values below
 * 10^12 are scaled to milliseconds first, and a time in the future or one that is not positive
 * gives null. It has no minute-based labels.
 */
package app.callbacks;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimestampFormatter {
    public String formatTimestamp(long time) {
        String result;
        long millis = time;
        // timestamps given in seconds are turned into milliseconds
         if (time < 1000000000000L) {
            millis = time * 1000L;
         }

        // Read once, so every comparison below uses the same instant.
        long now = System.currentTimeMillis();
        if ( millis <= now &&  millis > 0L) {
            long diff = now -  millis;
            SimpleDateFormat day = new SimpleDateFormat("h:mm a", Locale.getDefault());
            SimpleDateFormat oneWeek = new SimpleDateFormat("EEE h:mm a", Locale.getDefault());
            SimpleDateFormat withOutYear = new SimpleDateFormat("d MMM h:mm a", Locale.getDefault());
            SimpleDateFormat full = new SimpleDateFormat("d MMM yyyy h:mm a", Locale.getDefault());
            String formatted;
            // E.g. a time two days old (172800000 ms) fails this test and takes the weekday form,
            // such as "Mon 3:05 PM" in an English locale.
            if (diff < 86400000L) {
                formatted = day.format(new Date( millis));
            } else if (diff < 604800000L) {
                formatted = oneWeek.format(new Date( millis));
            } else if (diff  < 31536000000L) {
                formatted = withOutYear.format(new Date( millis));
            } else {
                formatted = full.format(new Date( millis));
            }

            result = formatted;
            } else {
            result = null;
            }

        return result;
    }
}
