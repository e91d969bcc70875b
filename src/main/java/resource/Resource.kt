package resource

/**
 * Result of a use case: still loading, a value, or the error that stopped it.
 */
sealed class Resource<out R> {
    data class Success<out T>(val data: T) : Resource<T>()
    data class Error(val exception: Throwable) : Resource<Nothing>()
    object Loading : Resource<Nothing>()

    val isSuccess: Boolean get() = this is Success

    /**
     * Loading and Error both return the default.
     */
    fun getOrDefault(default: @UnsafeVariance R): R = if (this is Success) data else default
}

/**
 * Same as getOrDefault.
 */
fun <T> Resource<T>.dataOrEmpty(default: T): T = getOrDefault(default)
