/*
 * Private suspend function in this file that takes a coroutine scope.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import kotlinx.coroutines.CoroutineScope

private suspend fun ComposePickPeriodYearMonthDialogEffect(
    coroutineScope: CoroutineScope,
) {

}
