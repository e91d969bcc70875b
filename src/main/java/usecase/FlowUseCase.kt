package usecase

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import resource.Resource

/**
 * A use case that keeps emitting; an exception in the stream arrives as [Resource.Error].
 */
abstract class FlowUseCase<in P, R>(private val dispatcher: CoroutineDispatcher) {

    /**
     * catch comes before flowOn, so it turns upstream exceptions into Error; exceptions thrown in
     * the collector are not caught.
     */
    operator fun invoke(parameters: P): Flow<Resource<R>> =
        execute(parameters).catch { emit(Resource.Error(it)) }.flowOn(dispatcher)

    abstract fun execute(parameters: P): Flow<Resource<R>>
}
