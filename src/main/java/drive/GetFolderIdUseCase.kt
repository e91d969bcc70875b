package drive

import kotlinx.coroutines.CoroutineDispatcher
import media.tun.recoderprivate.ui.sync.DriveSyncRepository
import usecase.UseCase

/**
 * The id of the app's Drive folder, found or created on Drive the first time.
 */
class GetFolderIdUseCase(
    private val driveSyncRepository: DriveSyncRepository,
    dispatcher: CoroutineDispatcher,
) : UseCase<Unit, String>(dispatcher) {

    override suspend fun execute(parameters: Unit): String = driveSyncRepository.getFolderId()
}
