/*
 * Formatting helpers for byte sizes, durations and clock-style time strings, plus parsing of
 * "HH:mm:ss" text back into milliseconds.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TimeFormat {
    public static final String formatSize(long bytes) {
        // Zero and negative sizes both give "0" with no unit.
        if (bytes <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        // index is floor(log base 1024 of bytes). For example, 1536 gives index 1 and "1.5 KB".
        int index = (int) (Math.log10(bytes) / Math.log10(1024));
        // Up to one decimal digit with grouping, so 1048576 bytes gives "1 MB".
        return new DecimalFormat("#,##0.#").format(bytes / Math.pow(1024, index)) + " " + units[index];
    }

    // Parses "HH:mm:ss" into milliseconds.
    public static final long parseDuration(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Needs at least three parts; fewer throw an index exception and non-numeric parts throw
        // NumberFormatException. The sum is computed in int and only then widened by 1000L.
        List split = Arrays.asList(str.split(":"));
        return ((Integer.parseInt((String) split.get(0)) * 3600) + (Integer.parseInt((String) split.get(1)) * 60) + Integer.parseInt((String) split.get(2))) * 1000L;
    }

    public static final String formatHms(int timeInSeconds) {
        // Hours are not capped, so 90000 seconds gives "25:00:00".
        String str = String.format(Locale.getDefault(), "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(timeInSeconds / 3600), Integer.valueOf((timeInSeconds % 3600) / 60), Integer.valueOf(timeInSeconds % 60)}, 3));
        Intrinsics.checkNotNullExpressionValue(str, "format(locale, format, *args)");
        return str;
    }

    public static final String formatDuration(long durationMs) {
        long seconds = durationMs / 1000;
        // Durations of an hour or more use hours, minutes and seconds. For example 3725000 ms is
        // 3725 s and gives "01:02:05", while 125000 ms gives "02:05".
        return seconds / 3600 > 0 ? formatHms((int) seconds) : String.format("%02d:%02d", Arrays.copyOf(new Object[]{Long.valueOf(seconds / 60), Long.valueOf(seconds % 60)}, 2));
    }
}
