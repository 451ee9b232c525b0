/*
 * Runs one of four list screen actions chosen by the mode number, either reporting whether data
 * changed or clearing a search state. The shared mutable state is cast to the type each mode
 * expects, and the result is handed to onResult.
 */
package com.welvotix.sequispro.android.customgraph.list

import androidx.compose.runtime.MutableState
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam

class CustomGraphListActions(
    private val mode: Int,
    private val coroutineToProcess: MutableState<*>,
    private val onResult: (Any?) -> Unit,
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // -1 reports changed data, 0 reports no change
                onResult(if ((coroutineToProcess.value as CustomGraphListState).isDataChanged) -1 else 0)
            }

            // Mode 1 reports the same -1 or 0 result as mode 0.
            1 -> {
                onResult(if ((coroutineToProcess.value as CustomGraphListState).isDataChanged) -1 else 0)
            }

            2 -> {
                coroutineToProcess as MutableState<ComposeFieldAdvanceChooseSearchViewParam>
                // Clears the search text and results first, so onResult receives the already reset
                // value.
                coroutineToProcess.value = coroutineToProcess.value.copy(searchText = "", searchResult = null)
                onResult(coroutineToProcess.value)
            }

            else -> {
                // Same reset as mode 2, for the plain choose-search parameter type.
                coroutineToProcess as MutableState<ComposeFieldChooseSearchViewParam>
                coroutineToProcess.value =
                    coroutineToProcess.value.copy(searchText = "", searchResult = null)
                onResult(coroutineToProcess.value)
            }
        }
    }
}
