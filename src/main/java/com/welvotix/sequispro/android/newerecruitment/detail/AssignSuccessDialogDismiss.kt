/*
 * Calls onDismiss from a coroutine without suspending before the call.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

internal class AssignSuccessDialogDismiss(private val onDismiss: () -> Unit) {
    suspend operator fun invoke() {
        onDismiss()
    }
}
