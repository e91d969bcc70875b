/*
 * Uploads one recorded file to Drive as a foreground WorkManager job, then marks the record as
 * synced. enqueueSync packs the id, path and name under the companion keys and enqueues unique
 * work keyed by the path, which runs only with a network connection. doWork reads the same keys
 * back, so the two sides must keep them in step. A user who is not signed in ends the job with
 * success and no upload. Any exception is logged and ends the job as failure.
 */
package media.tun.recoderprivate.ui.sync

import analytics.AnalyticsEvent
import analytics.AnalyticsHelper
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker.Result
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import media.tun.recoderprivate.R
import media.tun.recoderprivate.RecorderApplication
import media.tun.recoderprivate.services.NotificationHelper
import record.MarkRecordSyncUseCase
import timber.log.Timber

class SyncWorker(
    private val analyticsHelper: AnalyticsHelper,
    private val markRecordSyncUseCase: MarkRecordSyncUseCase,
    private val notificationHelper: NotificationHelper,
    private val driveSyncRepository: DriveSyncRepository,
    ctx: Context,
    params: WorkerParameters
) : CoroutineWorker(ctx, params) {

    /**
     * The record id becomes the notification id, so id 5 posts notification 5.
     */
    private fun createForegroundInfo(id: Long, fileName: String): ForegroundInfo {
        // This PendingIntent can be used to cancel the worker
        val intent = WorkManager.getInstance(applicationContext)
            .createCancelPendingIntent(getId())

        val title = applicationContext.getString(R.string.sync_notification_title, fileName)
        val builder = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(applicationContext.getString(R.string.sync_notification_msg))
            .setTicker(title)
            .setSmallIcon(R.mipmap.ic_launcher)
            .addAction(
                R.drawable.core_ic_close,
                applicationContext.getString(R.string.cancel),
                intent
            )
        // Notification channels exist only from API 26, so the channel is created just there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = applicationContext.getString(R.string.sync_notification_channel)
            val description = applicationContext.getString(R.string.sync_notification_channel)
            notificationHelper.createNotificationChannel(
                CHANNEL_ID,
                name,
                description,
                NotificationManager.IMPORTANCE_LOW
            )
        }
        return ForegroundInfo(id.toInt(), builder.build())
    }

    override suspend fun doWork(): Result {
        try {
            // Returning success here keeps WorkManager from retrying, and the record stays
            // unsynced.
            val isNotSignedIn = !GoogleSignInHelper.INSTANCE.isSignedIn(applicationContext)
            if (isNotSignedIn) {
                return Result.success()
            }

            // The path arrives as enqueueSync stored it; a missing key becomes an empty string.
            val realPath =
                inputData.getString(BUNDLE_KEY_REAL_PATH).orEmpty()
            val fileName = inputData.getString(BUNDLE_KEY_FILE_NAME).orEmpty()
            // A missing id reads as 0.
            val recordId = inputData.getLong(BUNDLE_KEY_RECORD_ID, 0L)

            // Going foreground before the upload keeps a notification with a cancel action up
            // while it runs.
            setForeground(createForegroundInfo(recordId, fileName))
            // An id of 0 skips both the upload and the marking, yet still logs completion and
            // returns success.
            if (recordId > 0) {
                driveSyncRepository.uploadFile(realPath, fileName)
                // The record is marked only after uploadFile returns. An upload that throws jumps
                // to the catch and leaves the record unmarked.
                markRecordSyncUseCase.execute(recordId)
            }

            analyticsHelper.logEvent(AnalyticsEvent.SYNC_COMPLETED)
            return Result.success()
        } catch (e: Exception) {
            Timber.e(e)
            // Failure is final for this request; WorkManager does not retry it.
            return Result.failure()
        }
    }

    companion object {
        private const val CHANNEL_ID = "Sync video"
        /**
         * These keys are shared by enqueueSync and doWork; changing one side breaks the other.
         */
        private const val BUNDLE_KEY_RECORD_ID = "a"
        private const val BUNDLE_KEY_REAL_PATH = "b"
        private const val BUNDLE_KEY_FILE_NAME = "c"

        /**
         * Enqueues a unique one-time [OneTimeWorkRequest] that syncs a recorded file
         * once a network connection is available. The [path] is also used as the
         * unique work name and as the tag of the request.
         *
         * @param rId The ID of the record to mark as synced.
         * @param path The file path passed to the worker.
         * @param name The file name shown in the notification.
         */
        fun enqueueSync(rId: Long, path: String, name: String) {
            val info = workDataOf(
                BUNDLE_KEY_RECORD_ID to rId,
                BUNDLE_KEY_REAL_PATH to path,
                BUNDLE_KEY_FILE_NAME to name,
            )
            // The CONNECTED constraint holds the request until a network is available.
            val request = OneTimeWorkRequest.Builder(SyncWorker::class.java)
                .setInputData(info)
                .setConstraints(
                    Constraints.Builder()
                        .setRequiredNetworkType(NetworkType.CONNECTED)
                        .build())
                .addTag(path)
                .build()

            // With KEEP, a request for a path that already has pending or running work is dropped,
            // so the first request's id and name win.
            WorkManager.getInstance(RecorderApplication.context).enqueueUniqueWork(
                path,
                ExistingWorkPolicy.KEEP,
                request
            )
        }
    }
}
