/*
 * A two-argument callback whose mode decides how the pair is used. Modes 0 and 1 build an
 * ExpiredDialogData or a SelectedAgent and write it into a Compose state. Any other mode launches
 * the assign call on the view model's scope. The first field therefore holds a MutableState in
 * modes 0 and 1 but the view model otherwise.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.joda.time.DateTime

// mode 0: expired dialog data, mode 1: selected agent, otherwise: assign through the view model
class DetailDialogCallback(
    private val stateLiveData: Any,
    private val mode: Int,
) : (Any, Any) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a1: Any, a2: Any) {
        when (mode) {
            0 -> {
                val expiredDateTime = a1 as DateTime
                val hint = a2 as String
                (stateLiveData as MutableState<Any?>).value = ExpiredDialogData(expiredDateTime, hint)
            }
            1 -> {
                val agentCode = a1 as String
                val agentName = a2 as String
                (stateLiveData as MutableState<Any?>).value = SelectedAgent(agentCode, agentName)
            }
            else -> {
                val agentCode = a1 as String
                val reason = a2 as String
                val viewModel = stateLiveData as ErecruitmentDetailViewModel
                // The first argument is the agent code and the second is the reason; the
                // recruitment id comes from the view model.
                val recruitmentId = viewModel.recruitmentId
                viewModel.viewModelScope.launch {
                    assignRecruitment(viewModel, agentCode, recruitmentId, reason)
                }
            }
        }
    }
}
