package record

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Build
import kotlinx.coroutines.CoroutineDispatcher
import prefs.AppPreferenceManager
import usecase.UseCase

/**
 * The audio sources the settings can offer: those among the labelled ones that this device's
 * AudioRecord accepts for the recorder's format (mono 16-bit PCM at 44100 Hz).
 */
class GetAllAudioSourceUseCase(
    dispatcher: CoroutineDispatcher,
    appPreferenceManager: AppPreferenceManager,
) : UseCase<Unit, IntArray>(dispatcher) {

    override suspend fun execute(parameters: Unit): IntArray {
        val sources = mutableListOf(
            MediaRecorder.AudioSource.DEFAULT,
            MediaRecorder.AudioSource.MIC,
            MediaRecorder.AudioSource.CAMCORDER,
            MediaRecorder.AudioSource.VOICE_RECOGNITION,
        )
        // VOICE_PERFORMANCE exists only from API 29.
        if (Build.VERSION.SDK_INT >= 29) {
            sources.add(MediaRecorder.AudioSource.VOICE_PERFORMANCE)
        }
        // Keeps the listed order; the array is empty when no source opens.
        return sources.filter { isAccepted(it) }.toIntArray()
    }

    private fun isAccepted(source: Int): Boolean {
        // The size does not depend on the source; zero or a negative error code means the format
        // itself is unsupported.
        val bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
        if (bufferSize <= 0) return false
        val audioRecord = try {
            // Twice the minimum buffer size.
            AudioRecord(source, SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, bufferSize * 2)
        } catch (e: Exception) {
            // An exception from the constructor counts as not accepted.
            return false
        }
        val accepted = audioRecord.state == AudioRecord.STATE_INITIALIZED
        // Released at once so the next probe can open the input.
        audioRecord.release()
        return accepted
    }

    private companion object {
        const val SAMPLE_RATE = 44100
    }
}
