/*
 * Holds the option picker's state: an optional paging flow of options and the search keyword,
 * exposed as a read-only StateFlow. Callers change it only through updateState, which applies a
 * copy-style transform to the current value and publishes the result.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose

import androidx.paging.PagingData
import com.welvotix.sequispro.android.ruby.core.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class ComposePickOptionViewModel : BaseViewModel() {

    data class ComposePickOptionState(
        val listFieldOptionFlow: Flow<PagingData<Any>>? = null,
        val keyword: String = ""
    )

    private val _state = MutableStateFlow(ComposePickOptionState())
    val state: StateFlow<ComposePickOptionState> = _state

    fun updateState(update: ComposePickOptionState.() -> ComposePickOptionState) {
        _state.value = _state.value.update()
    }

}
