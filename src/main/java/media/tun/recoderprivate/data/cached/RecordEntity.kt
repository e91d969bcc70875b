package media.tun.recoderprivate.data.cached

/**
 * A row of RECORDFILES in the current database ("currency-db").
 */
data class RecordEntity(
    val id: Long = 0L,
    val name: String?,
    val duration: String?,
    val time: String?,
    val notes: String?,
    val path: String?,
    val isDeleted: Boolean = false,
    val isSynced: Boolean = false,
)
