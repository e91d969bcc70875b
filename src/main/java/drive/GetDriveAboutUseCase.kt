package drive

import kotlinx.coroutines.CoroutineDispatcher
import media.tun.recoderprivate.ui.sync.DriveAbout
import media.tun.recoderprivate.ui.sync.DriveSyncRepository
import usecase.UseCase

/**
 * The signed-in Drive user and storage quota.
 */
class GetDriveAboutUseCase(
    private val driveSyncRepository: DriveSyncRepository,
    dispatcher: CoroutineDispatcher,
) : UseCase<Unit, DriveAbout>(dispatcher) {

    override suspend fun execute(parameters: Unit): DriveAbout = driveSyncRepository.getStorageInfo()
}
