package app.vm.launch

import kotlinx.coroutines.CoroutineScope

/**
 * Runs [block] with the given scope as its receiver.
 */
class LaunchUiCoroutine(private val block: suspend CoroutineScope.() -> Unit) {

    /**
     * The caller's scope becomes the receiver, so launches inside block are its children.
     */
    suspend operator fun invoke(scope: CoroutineScope) = scope.block()

}
