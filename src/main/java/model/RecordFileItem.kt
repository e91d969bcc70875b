package model

import android.os.Parcel
import android.os.Parcelable
import app.util.DateFormatter
import app.util.TimeFormat

/**
 * One recording: a row of RECORDFILES as the screens see it. [duration] is "HH:mm:ss" and [time]
 * "dd/MM/yyyy, HH:mm:ss".
 */
data class RecordFileItem(
    val id: Long = 0L,
    val name: String = "",
    val duration: String = "",
    val time: String = "",
    val notes: String = "",
    val path: String = "",
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false,
) : Parcelable {

    /**
     * A path with no slash is returned whole, and an empty path gives "".
     */
    val fileName: String get() = path.substringAfterLast('/')

    /**
     * Any failure to parse the duration gives 0 instead of throwing, so "" and malformed text both
     * read as 0 ms.
     */
    val durationMillis: Long get() = runCatching { TimeFormat.parseDuration(duration) }.getOrDefault(0L)

    val date: String get() = DateFormatter.INSTANCE.normalizeDateString(time)

    val summary: String get() = date

    /**
     * The write order must match createFromParcel exactly. The booleans travel as ints, 1 for true
     * and 0 for false.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(duration)
        dest.writeString(time)
        dest.writeString(notes)
        dest.writeString(path)
        dest.writeInt(if (isDeleted) 1 else 0)
        dest.writeInt(if (isSynced) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecordFileItem> {
            // Null strings come back as "", so an item written with defaults reads back equal to
            // itself.
            override fun createFromParcel(source: Parcel): RecordFileItem = RecordFileItem(
                id = source.readLong(),
                name = source.readString().orEmpty(),
                duration = source.readString().orEmpty(),
                time = source.readString().orEmpty(),
                notes = source.readString().orEmpty(),
                path = source.readString().orEmpty(),
                isDeleted = source.readInt() != 0,
                isSynced = source.readInt() != 0,
            )

            override fun newArray(size: Int): Array<RecordFileItem?> = arrayOfNulls(size)
        }
    }
}
