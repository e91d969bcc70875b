/*
 * Backs the playback screen with record persistence and text formatting. update and delete run
 * their use cases in viewModelScope, so they are cancelled with this ViewModel, and the formatters
 * turn a record and its file path into display strings.
 */
package media.tun.recoderprivate.ui.play

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import model.RecordFileItem
import record.DeleteRecordUseCase
import record.InsertOrUpdateRecordUseCase
import app.util.TimeFormat
import java.io.File

class PlayAudioViewModel(
    private val deleteRecordUseCase: DeleteRecordUseCase,
    private val insertOrUpdateRecordUseCase: InsertOrUpdateRecordUseCase
) : ViewModel() {

    fun update(info: RecordFileItem) {
        viewModelScope.launch {
            insertOrUpdateRecordUseCase.execute(info)
        }
    }

    fun delete(info: RecordFileItem) {
        viewModelScope.launch {
            deleteRecordUseCase.execute(listOf(info))
        }
    }

    /**
     * Gives the record summary, then ", ", then the file's formatted size.
     */
    fun formatInfo(path: String, record: RecordFileItem): String {
        return StringBuilder()
            .append(record.summary, ", ")
            .append(formatFileSize(path))
            .toString()
    }

    fun formatFileSize(path: String): String {
        return TimeFormat.formatSize(File(path).length())
    }

    /**
     * Drops a zero hour field: "00:03:15" becomes "03:15", while "01:03:15" is returned unchanged.
     */
    fun stripHours(duration: String): String {
        return if (duration.startsWith("00:")) {
            duration.substring(3)
        } else {
            duration
        }
    }
}
