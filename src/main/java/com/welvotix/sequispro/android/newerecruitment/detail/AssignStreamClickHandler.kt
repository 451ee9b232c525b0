/*
 * Handles the assign-to-stream click. It launches the pick-agent list load in the given scope and,
 * without waiting for that load, passes the "assign_to_stream" key and its localized label to
 * onAssign, then calls onDone.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import P.e0_2
import android.content.Context
import com.welvotix.sequispro.android.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AssignStreamClickHandler(
    private val scope: CoroutineScope,
    private val onAssign: (String, String) -> Unit,
    private val context: Context,
    private val onDone: () -> Unit,
    private val viewModel: e0_2,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            loadPickAgentList(viewModel)
        }
        val assignToStream = context.getString(R.string.erecruitment_detail_assign_to_stream)
        onAssign("assign_to_stream", assignToStream)
        onDone()
    }
}
