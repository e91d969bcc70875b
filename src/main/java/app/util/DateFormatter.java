/*
 * Singleton that converts date text between two fixed English-locale patterns. One is "dd/MM/yyyy,
 * HH:mm:ss" for full dates, the other "HH:mm dd/MM/yy" for short ones. Both formatters are static
 * and shared by every call.
 */
package app.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class DateFormatter {
    public static final DateFormatter INSTANCE = new DateFormatter();
    private static final SimpleDateFormat fullFormat = new SimpleDateFormat("dd/MM/yyyy, HH:mm:ss", Locale.ENGLISH);
    private static final SimpleDateFormat shortFormat = new SimpleDateFormat("HH:mm dd/MM/yy", Locale.ENGLISH);

    private DateFormatter() {
    }

    public final String normalizeDateString(String value) {
        Intrinsics.checkNotNullParameter(value, "value");
        Date d;
        try {
            d = fullFormat.parse(value);
        } catch (Throwable th) {
            d = null;
        }
        // Falls back to the current time when the value cannot be parsed.
        if (d == null) {
            d = new Date();
        }
        // The short pattern puts the time before the day and uses a two-digit year.
        String format = shortFormat.format(d.getTime());
        Intrinsics.checkNotNullExpressionValue(format, "DATE_FORMAT_FULL_YEAR.format(time)");
        return format;
    }

    public final String formatFullDate(long time) {
        String format = fullFormat.format(time);
        Intrinsics.checkNotNull(format);
        return format;
    }
}
