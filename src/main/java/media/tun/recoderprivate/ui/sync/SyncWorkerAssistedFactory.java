/*
 * Assisted factory through which androidx Hilt Work creates SyncWorker instances.
 */
package media.tun.recoderprivate.ui.sync;

import androidx.hilt.work.WorkerAssistedFactory;

import dagger.assisted.AssistedFactory;

@AssistedFactory
public interface SyncWorkerAssistedFactory extends WorkerAssistedFactory<SyncWorker> {
}
