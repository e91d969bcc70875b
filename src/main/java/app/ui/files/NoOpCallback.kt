package app.ui.files

/** Callback that does nothing. */
internal object NoOpCallback : () -> Unit {
    /**
     * Being a singleton, this callback can be passed anywhere without allocating a new lambda.
     */
    override fun invoke() {}
}
