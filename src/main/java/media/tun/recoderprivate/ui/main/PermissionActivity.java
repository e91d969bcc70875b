/*
 * Base activity for screens that record audio. It requests and checks the record-audio permission,
 * and when the answer for request code 17 arrives it calls the subclass's onPermissionGranted or
 * shows a permission alert.
 */
package media.tun.recoderprivate.ui.main;

import android.os.Build;

import app.ads.AdsActivity;
import app.permissions.PermissionChecker;

public abstract class PermissionActivity extends AdsActivity {

    public final void requestRecordPermission(int requestCode) {
        // Runtime permission requests exist only from API 23 on, so on older versions nothing is
        // requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestPermissions(RecordPermissions.getPermissions(), requestCode);
        }
    }

    public final boolean hasRecordPermission() {
        return PermissionChecker.INSTANCE.hasPermissions(this, RecordPermissions.getPermissions());
    }

    public abstract void onPermissionGranted();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 17) {
            // Checks the actual permission state again instead of reading grantResults.
            if (PermissionChecker.INSTANCE.hasPermissions(this, RecordPermissions.getPermissions())) {
                onPermissionGranted();
            } else {
                MainDialogs.INSTANCE.showPermissionAlert(this);
            }
        }
    }

    /**
     * Bit 1 of mask means no code was passed, so 17 is used: mask 1 gives 17, and mask 0 with code
     * 5 gives 5. A non-null obj is rejected.
     */
    public static void requestRecordPermissionDefault(PermissionActivity permissionActivity, int requestCode, int mask, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: requestRecordPermission");
        }
        permissionActivity.requestRecordPermission((mask & 1) != 0 ? 17 : requestCode);
    }
}
