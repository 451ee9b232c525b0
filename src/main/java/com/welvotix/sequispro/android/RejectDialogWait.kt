/*
 * Awaits c on the e0_2 sheet state without running any callback.
 */
package com.welvotix.sequispro.android

import P.e0_2

suspend fun rejectDialogWait(sheetState: e0_2) {
    sheetState.c()
}
