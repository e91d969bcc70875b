/*
 * Lists the runtime permissions that recording needs, which here is only audio recording.
 */
package media.tun.recoderprivate.ui.main;

import android.Manifest;

public final class RecordPermissions {
    private static final String[] permissions;

    static {
        permissions = new String[]{
                Manifest.permission.RECORD_AUDIO
        };
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public static final String[] getPermissions() {
        return permissions;
    }
}
