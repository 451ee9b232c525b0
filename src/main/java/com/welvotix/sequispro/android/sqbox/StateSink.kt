/*
 * Writes each emitted state into the view model's Compose state holder, so readers recompose.
 */
package com.welvotix.sequispro.android.sqbox

import io.reactivex.rxjava3.functions.Consumer

internal class StateSink(
    private val viewModel: SQBoxViewModel
) : Consumer<SQBoxState> {
    override fun accept(sqState: SQBoxState) {
        viewModel.stateLiveData.value = sqState
    }
}
