/*
 * Runs the plain callback from a suspend invoke, without ever suspending.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

private class AssignSuccessDialogOnAction(private val onAction: () -> Unit) {
    suspend operator fun invoke() {
        onAction.invoke()
    }
}
