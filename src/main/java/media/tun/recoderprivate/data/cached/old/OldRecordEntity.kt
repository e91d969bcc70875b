package media.tun.recoderprivate.data.cached.old

/**
 * A row of RECORDFILES in the old database ("RECORD.db"), where _id may be null.
 */
data class OldRecordEntity(
    val id: Long?,
    val name: String?,
    val duration: String?,
    val time: String?,
    val notes: String?,
    val path: String?,
    val isDeleted: Boolean,
    val isSynced: Boolean,
)
