package stubpool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stub pool server (stand-in for the pool's HTTP API): dates the seeded records
 * relative to the day the stub starts, so that every screen's default range (the last 7 or 30
 * days) holds data. A seed value "days_ago:N" becomes the seconds of 00:00 UTC N days before
 * today; "days_ago:N HH:mm" adds the time of day; "hours_ago:N" and "minutes_ago:N" count back
 * from the start itself (a worker's last share); a trailing " as PATTERN" (a SimpleDateFormat
 * pattern, UTC) gives the formatted text instead of seconds, e.g. "days_ago:2 08:00 as
 * yyyy-MM-dd HH:mm:ss". Any other value stays as it is.
 */
final class SeedDates {
    private static final Pattern DAYS_AGO = Pattern.compile("(days|hours|minutes)_ago:(-?\\d+)(?: (\\d{1,2}):(\\d{2}))?(?: as (.+))?");

    private SeedDates() {
    }

    static void resolve(JsonNode node, long now) {
        if (node instanceof ObjectNode) {
            Iterator<Map.Entry<String, JsonNode>> it = node.fields();
            while (it.hasNext()) {
                Map.Entry<String, JsonNode> e = it.next();
                JsonNode v = e.getValue();
                Matcher m = v.isTextual() ? DAYS_AGO.matcher(v.asText()) : null;
                if (m != null && m.matches()) {
                    long t = at(m, now);
                    if (m.group(5) == null) {
                        ((ObjectNode) node).put(e.getKey(), t);
                    } else {
                        ((ObjectNode) node).put(e.getKey(), format(t, m.group(5)));
                    }
                } else {
                    resolve(v, now);
                }
            }
        } else if (node instanceof ArrayNode) {
            for (JsonNode v : node) {
                resolve(v, now);
            }
        }
    }

    private static long at(Matcher m, long now) {
        long n = Long.parseLong(m.group(2));
        if ("hours".equals(m.group(1))) {
            return now - n * 3600L;
        }
        if ("minutes".equals(m.group(1))) {
            return now - n * 60L;
        }
        long t = now / 86400L * 86400L - n * 86400L;
        if (m.group(3) != null) {
            t += Long.parseLong(m.group(3)) * 3600L + Long.parseLong(m.group(4)) * 60L;
        }
        return t;
    }

    private static String format(long seconds, String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date(seconds * 1000L));
    }
}
