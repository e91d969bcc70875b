/*
 * Singleton that resolves file paths by switching a folder under external storage between its
 * hidden and visible names when the given path is missing. The storage root is read once, when the
 * class loads.
 */
package app.util;

import android.os.Environment;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class StoragePaths {
    public static final StoragePaths INSTANCE = new StoragePaths();
    private static final String externalRoot;

    private StoragePaths() {
    }

    static {
        String path = Environment.getExternalStorageDirectory().toString();
        Intrinsics.checkNotNullExpressionValue(path, "getExternalStorageDirectory().toString()");
        externalRoot = path;
    }

    // If the path does not exist, toggles the leading dot of the folder right under the external storage root.
    public final String resolvePath(String path) {
        Intrinsics.checkNotNullParameter(path, "path");
        // Paths that exist are returned unchanged, and the toggled path is returned without
        // checking that it exists.
        if (new File(path).exists()) {
            return path;
        }
        // Offset root length plus one is the first character after the root's slash, so the path
        // must begin with the root and a separator. With a 19-character root, index 20 is the
        // removed dot or the insertion point.
        if (path.contains(".Record Pro")) {
            return new StringBuilder(path).deleteCharAt(externalRoot.length() + 1).toString();
        }
        return new StringBuilder(path).insert(externalRoot.length() + 1, ".").toString();
    }
}
