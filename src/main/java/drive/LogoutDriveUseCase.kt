package drive

import usecase.UseCase
import kotlinx.coroutines.CoroutineDispatcher
import media.tun.recoderprivate.ui.sync.DriveSyncRepository

/**
 * Ends the Drive session through the repository; it takes no input and returns nothing.
 */
class LogoutDriveUseCase(
    private val driveSyncRepository: DriveSyncRepository,
    dispatcher: CoroutineDispatcher
) :
    UseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(parameters: Unit) {
        driveSyncRepository.signOut()
    }
}
