/*
 * Manages flexible in-app updates through Play's AppUpdateManager and reports when a download has
 * finished. checkForUpdate queries the update info and then does one of four things: listens to an
 * ongoing download, fires the done callback for a finished one, starts a flexible update flow, or
 * turns further checks off. The shared doneCallback is invoked both from that query and from the
 * install-state listener once the status reaches DOWNLOADED, so setDoneCallback should be called
 * before checking. The snackbar's action installs the downloaded update.
 */
package app.review;

import android.content.IntentSender;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import timber.log.Timber;

public final class UpdateHelper {
    private final FragmentActivity activity;
    private final AppUpdateManager appUpdateManager;

    public UpdateHelper(FragmentActivity activity) {
        this.activity = activity;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
        // Checks start enabled; only disableUpdateCheck or a check with nothing to do turns them
        // off, and nothing here turns them back on.
        this.updateCheckEnabled = true;
        // The listener is kept in a field so that the same instance can be passed to both register
        // and unregister.
        this.installStateListener = new InstallStateUpdatedListener() {
            @Override
            public final void onStateUpdate(InstallState state) {
                Function0<Unit> doneCallback;
                // With no callback set, a finished download goes unreported here.
                if (state.installStatus() == InstallStatus.DOWNLOADED && (doneCallback = getDoneCallback()) != null) {
                    doneCallback.invoke();
                }
            }
        };
    }

    private final InstallStateUpdatedListener installStateListener;
    private boolean updateCheckEnabled;
    private Function0<Unit> doneCallback;

    public final void checkForUpdate(int requestCode) {
        if (this.updateCheckEnabled) {
            // The result arrives asynchronously; a failed query has no listener, so nothing
            // happens.
            this.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new OnSuccessListener<AppUpdateInfo>() {
                @Override
                public final void onSuccess(AppUpdateInfo info) {
                    Timber.d(new StringBuilder().append("updateAvailability: ").append(info.updateAvailability()).append(", status: ").append(info.installStatus()).toString());
                    if (info.installStatus() == InstallStatus.DOWNLOADING) {
                        // A download is already running, so listen for it to finish; this must be
                        // paired with unregisterInstallListener.
                        registerInstallListener();
                    } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                        Function0<Unit> doneCallback = getDoneCallback();
                        if (doneCallback != null) {
                            doneCallback.invoke();
                        }
                    } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                        try {
                            // requestCode is passed through so the activity's result handling can
                            // recognise this flow.
                            appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, requestCode);
                        } catch (IntentSender.SendIntentException e) {
                            // The listener method cannot throw a checked exception, so the failure
                            // is rethrown unchecked.
                            throw new RuntimeException(e);
                        }
                    } else {
                        // No update is available, or a flexible update is not allowed, so later
                        // checkForUpdate calls do nothing.
                        updateCheckEnabled = false;
                    }
                }
            });
        }
    }

    public final void disableUpdateCheck() {
        this.updateCheckEnabled = false;
    }

    public final Function0<Unit> getDoneCallback() {
        return this.doneCallback;
    }

    public final void registerInstallListener() {
        this.appUpdateManager.registerListener(this.installStateListener);
    }

    public final void setDoneCallback(Function0<Unit> callback) {
        this.doneCallback = callback;
    }

    public final void showSnackbar(View view, View anchor, String message, String action) {
        // Indefinite length keeps the snackbar visible until the action is taken or it is
        // dismissed.
        Snackbar make = Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE);
        make.setAnchorView(anchor);
        make.setAction(action, new View.OnClickListener() {
            @Override
            public final void onClick(View clicked) {
                // Installs the update that has already been downloaded.
                appUpdateManager.completeUpdate();
            }
        });
        make.show();
    }

    public final void unregisterInstallListener() {
        this.appUpdateManager.unregisterListener(this.installStateListener);
    }
}
