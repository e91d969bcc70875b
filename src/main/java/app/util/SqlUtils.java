/*
 * Appends comma-separated SQL parameter placeholders; for example, count 3 appends "?,?,?", and a
 * count of zero or less appends nothing.
 */
package app.util;

public class SqlUtils {

    public static void appendPlaceholders(StringBuilder sb, int count) {
        for (int i = 0; i < count; i++) {
            sb.append("?");
            if (i < count - 1) {
                sb.append(",");
            }
        }
    }

    public static StringBuilder newBuilder() {
        return new StringBuilder();
    }
}
