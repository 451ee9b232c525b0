/*
 * Handles a tap in the pick-agent dialog: the bottom sheet is hidden in a coroutine on the given
 * scope, and the callback receives the assign-to-stream key and its localized label. Because
 * launch returns at once, the callback runs before the hide animation finishes.
 */
package com.welvotix.sequispro.android

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Assign-to-stream actions of the pick-agent dialog; [kind] selects the calling button.
@OptIn(ExperimentalMaterial3Api::class)
internal class AssignAgentAction(
    private val scope: CoroutineScope,
    private val callback: Function2<String, String, Unit>,
    private val activity: FindLeadDetailActivity,
    private val sheetState: SheetState,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        // Every value of kind runs the same steps, so the button that made the call does not
        // change the outcome.
        when (kind) {
            0 -> {
                scope.launch {
                    sheetState.hide()
                }
                callback(
                    "assign_to_stream",
                    activity.getString(R.string.string_assign_to_someone)
                )
                return
            }

            else -> {
                scope.launch {
                    sheetState.hide()
                }
                callback(
                    "assign_to_stream",
                    activity.getString(R.string.string_assign_to_someone)
                )
                return
            }
        }
    }
}
