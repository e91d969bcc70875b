package olddao

import media.tun.recoderprivate.data.cached.old.OldRecordEntity

interface OldRecordDao {
    /**
     * Blocking read of every row at once; call it off the main thread.
     */
    fun getAll(): List<OldRecordEntity>
}
