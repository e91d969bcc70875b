package media.tun.recoderprivate.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.media.MediaRecorder
import android.os.Binder
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.SystemClock
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.util.DateFormatter
import app.util.TimeFormat
import dagger.hilt.android.internal.managers.ServiceComponentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import media.tun.recoderprivate.audioprocessing.RecorderManager
import model.RecordFileItem
import prefs.AppPreferenceManager
import record.GetNewRecordNameUseCase
import record.InsertOrUpdateRecordUseCase
import resource.Resource
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

private const val ACTION_START = "media.tun.recoderprivate.services.START"
private const val NOTIFICATION_ID = 0x5ec0

/**
 * Records one MP3 at a time in the foreground. Bound by the record screen, which drives it
 * directly; every change is announced as a local broadcast.
 */
class RecordAudioService : Service() {
    lateinit var appPreferenceManager: AppPreferenceManager
    lateinit var insertOrUpdateRecordUseCase: InsertOrUpdateRecordUseCase
    lateinit var getNewRecordNameUseCase: GetNewRecordNameUseCase
    lateinit var notificationHelper: NotificationHelper

    private val binder = LocalBinder()
    private val handler = Handler(Looper.getMainLooper())
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var recorderManager: RecorderManager? = null
    private var filePath = ""
    private var recordTime = ""
    private var paused = false
    private var elapsedBeforePause = 0L
    private var resumedAt = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (!active) return
            sendLocalBroadcast("g")
            if (!paused) {
                val limit = TIMER_MINUTES[appPreferenceManager.getInt("RECORDING_TIMER", 4)] * 60_000L
                if (limit > 0 && elapsedMillis() >= limit) {
                    stopRecording()
                    return
                }
                updateNotification()
            }
            handler.postDelayed(this, 1000L)
        }
    }

    inner class LocalBinder : Binder() {
        fun getService(): RecordAudioService = this@RecordAudioService
    }

    override fun onCreate() {
        (ServiceComponentManager(this).generatedComponent() as ServiceInjector).inject(this)
        super.onCreate()
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent?.action == ACTION_START) {
            startRecording()
        }
        return START_NOT_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        if (active) {
            recorderManager?.destroy()
            recorderManager = null
            active = false
        }
        serviceScope.cancel()
        super.onDestroy()
    }

    fun startRecording() {
        if (active) return
        val folder = File(
            Environment.getExternalStorageDirectory(),
            if (appPreferenceManager.getBoolean("SECRET_MODE", false)) ".Record Pro" else "Record Pro"
        )
        folder.mkdirs()
        val now = System.currentTimeMillis()
        filePath = File(folder, FILE_NAME_FORMAT.format(Date(now)) + ".mp3").absolutePath
        recordTime = DateFormatter.INSTANCE.formatFullDate(now)

        val manager = RecorderManager(
            appPreferenceManager.getInt("AUDIO_SOURCE", MediaRecorder.AudioSource.MIC),
            appPreferenceManager.getInt("AUDIO_QUALITY", 3)
        )
        recorderManager = manager
        manager.startRecording(filePath)

        active = true
        paused = false
        elapsedBeforePause = 0L
        resumedAt = SystemClock.elapsedRealtime()
        recordName = ""
        startForeground(NOTIFICATION_ID, notificationHelper.buildRecordingNotification(getTimeText(), true))
        vibrate()
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000L)

        serviceScope.launch {
            recordName = newRecordName()
            sendLocalBroadcast("START_RECORD")
        }
    }

    fun toggleRecording() {
        if (!active) {
            startRecording()
            return
        }
        val manager = recorderManager ?: return
        if (paused) {
            manager.resumeRecording()
            paused = false
            resumedAt = SystemClock.elapsedRealtime()
            sendLocalBroadcast("RESUME_RECORD")
        } else {
            manager.pauseRecording()
            elapsedBeforePause += SystemClock.elapsedRealtime() - resumedAt
            paused = true
            sendLocalBroadcast("PAUSE_RECORD")
        }
        updateNotification()
        vibrate()
    }

    /**
     * Saves the file as a record under [recordName], or under a new default name when none is set.
     */
    fun stopRecording() {
        if (!active) return
        val item = RecordFileItem(name = recordName, path = filePath, time = recordTime)
        finishRecorder()
        vibrate()
        serviceScope.launch {
            val name = item.name.ifBlank { newRecordName() }
            insertOrUpdateRecordUseCase(item.copy(name = name))
            sendLocalBroadcast("STOP_RECORD")
            stopSelf()
        }
    }

    /**
     * Drops the recording: the file is removed and no record is saved.
     */
    fun discardRecording() {
        if (!active) return
        finishRecorder()
        File(filePath).delete()
        sendLocalBroadcast("DISCARD_RECORD")
        stopSelf()
    }

    /**
     * False while paused.
     */
    fun isRunning(): Boolean = active && !paused

    fun getTimeText(): String = TimeFormat.formatHms((elapsedMillis() / 1000L).toInt())

    /**
     * Recorded time, pauses not counted.
     */
    private fun elapsedMillis(): Long {
        var elapsed = elapsedBeforePause
        if (active && !paused) {
            elapsed += SystemClock.elapsedRealtime() - resumedAt
        }
        return elapsed
    }

    private fun finishRecorder() {
        if (!paused) {
            elapsedBeforePause += SystemClock.elapsedRealtime() - resumedAt
            paused = true
        }
        recorderManager?.destroy()
        recorderManager = null
        active = false
        handler.removeCallbacks(tick)
        stopForeground(true)
    }

    private suspend fun newRecordName(): String {
        val result = getNewRecordNameUseCase(Unit)
        return if (result is Resource.Success) result.data else ""
    }

    private fun updateNotification() {
        if (active) {
            notificationHelper.notify(NOTIFICATION_ID, notificationHelper.buildRecordingNotification(getTimeText(), !paused))
        }
    }

    private fun sendLocalBroadcast(action: String) {
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent(action))
    }

    @Suppress("DEPRECATION")
    private fun vibrate() {
        if (!appPreferenceManager.getBoolean("VIBRATE_RECORDING", false)) return
        val vibrator = getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100L, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator.vibrate(100L)
        }
    }

    companion object {
        private val FILE_NAME_FORMAT = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)

        /**
         * Minutes for each choice of the recording timer (R.array.timer_options); 0 is off.
         */
        private val TIMER_MINUTES = intArrayOf(0, 15, 30, 45, 60, 120)

        /**
         * True from the start of a recording until it is saved or discarded, paused or not.
         */
        @JvmStatic
        var active: Boolean = false

        /**
         * The name the recording is saved under; set to the next default name when recording
         * starts, and by the save dialog.
         */
        @JvmStatic
        var recordName: String = ""

        /**
         * Starts the service, which starts recording unless a recording is running already.
         */
        @JvmStatic
        fun sendAction(context: Context) {
            ContextCompat.startForegroundService(
                context,
                Intent(context, RecordAudioService::class.java).setAction(ACTION_START)
            )
        }
    }
}
