package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import resource.Resource
import timber.log.Timber

/**
 * Runs [execute] on the given dispatcher; invoking the use case wraps the result or the exception
 * in a [Resource].
 */
abstract class UseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    suspend operator fun invoke(parameters: P): Resource<R> = try {
        withContext(dispatcher) { Resource.Success(execute(parameters)) }
    } catch (e: Exception) {
        Timber.d(e)
        Resource.Error(e)
    }

    abstract suspend fun execute(parameters: P): R
}
