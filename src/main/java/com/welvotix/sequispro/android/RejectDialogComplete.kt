/*
 * Awaits c on the e0_2 sheet state, then runs onComplete.
 */
package com.welvotix.sequispro.android

import P.e0_2

suspend fun rejectDialogComplete(sheetState: e0_2, onComplete: () -> Unit) {
    sheetState.c()
    onComplete()
}
