package app.core.time.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The half-hour service slots of a day, 08:00 to 24:00, as "HH:mm~HH:mm". A day's serveTime holds
 * one status digit per slot, in this order.
 */
public class TimeSlotUtils {

    public static List<String> getTimeRanges() {
        List<String> ranges = new ArrayList<>();
        for (int minute = 8 * 60; minute < 24 * 60; minute += 30) {
            ranges.add(String.format(Locale.US, "%02d:%02d~%02d:%02d", minute / 60, minute % 60, (minute + 30) / 60, (minute + 30) % 60));
        }
        return ranges;
    }
}
