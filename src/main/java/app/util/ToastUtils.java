/*
 * Shows a short toast, silently doing nothing when the context is null or the text is null or
 * empty.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void showToast(Context context, CharSequence text) {
        if (text == null || text.length() == 0 || context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
