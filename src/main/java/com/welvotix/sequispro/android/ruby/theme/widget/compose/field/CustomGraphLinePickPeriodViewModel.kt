/*
 * Loads the period range for a custom graph and publishes its progress as a StateFlow. reload
 * translates the period type into a request string, sets Loading, and awaits the repository. It
 * then replaces the state with Error, holding the extracted message, or with Success, holding the
 * returned data. Collectors see a null dataState until the first reload runs.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.customgraph.CustomGraphPeriodType
import com.welvotix.sequispro.android.customgraph.CustomGraphRepository
import com.welvotix.sequispro.android.ruby.core.network.NetworkResult
import com.welvotix.sequispro.android.ruby.core.util.extractErrorMessage
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import com.welvotix.sequispro.android.ruby.core.viewmodel.ViewModelNetworkState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CustomGraphLinePickPeriodViewModel(
    private val customGraphRepository: CustomGraphRepository
) : BaseViewModel() {
    /**
     * A null dataState means reload has not been called yet, which is distinct from Loading.
     */
    private val mutableState = MutableStateFlow(CustomGraphLinePickPeriodState(null))
    val state: StateFlow<CustomGraphLinePickPeriodState> = mutableState

    private var reloadJob: Job? = null

    fun reload(type: CustomGraphPeriodType) {
        // Each call cancels the previous coroutine, so only the latest request sets the state.
        reloadJob?.cancel()
        reloadJob = viewModelScope.launch {
            mutableState.value = CustomGraphLinePickPeriodState(ViewModelNetworkState.Loading)

            // A yearly period is requested as "monthly" and a monthly one as "daily". Because this
            // when is an expression with no else branch, adding a CustomGraphPeriodType value
            // fails to compile until it is mapped here.
            when (val result = customGraphRepository.getPeriodRange(
                when (type) {
                    CustomGraphPeriodType.YEARLY -> "monthly"
                    CustomGraphPeriodType.MONTHLY -> "daily"
                }
            )) {
                is NetworkResult.Error ->
                    mutableState.value = CustomGraphLinePickPeriodState(
                        ViewModelNetworkState.Error(
                            result.exception.extractErrorMessage()
                        )
                    )

                is NetworkResult.Success ->
                    mutableState.value =
                        CustomGraphLinePickPeriodState(ViewModelNetworkState.Success(result.data))
            }
        }
    }

    /**
     * dataState is star-projected, so readers must cast the payload of Success to the type they
     * expect.
     */
    data class CustomGraphLinePickPeriodState(
        val dataState: ViewModelNetworkState<*>?
    )
}
