/*
 * Callback that launches a coroutine in the given scope, passing the message and the snackbar host
 * state to its block. It returns without waiting.
 */
package com.welvotix.sequispro.android.sqbox

import S.R1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SendMessageAction(
    private val scope: CoroutineScope,
    private val snackbarHostState: R1_2
) : Function1<String,Unit> {
    override fun invoke(msg: String) {
        scope.launch(
            block = `SQBoxDetailViewKt$SQBoxDetailView$3$sendMessage$1$1$1`(
                snackbarHostState,
                msg,
                null
            )
        )
    }

}
