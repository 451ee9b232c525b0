/*
 * Funnels text-field edits through a StateFlow and forwards the latest one to callback after a
 * debounce. The collector runs on viewModelScope, started in init, and skips the initial null.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import timber.log.Timber

class TextFieldContentChangeViewModel(
    private val callback: (viewParam: ComposeFieldViewParam) -> Unit
) : ViewModel() {
    val pendingParam = MutableStateFlow<ComposeFieldViewParam?>(null)

    // Hands an edited param to the debounce below.
    fun onChange(viewParam: ComposeFieldViewParam) {
        pendingParam.value = viewParam
    }

    init {
        viewModelScope.launch {
            pendingParam
                .debounce {
                    1
                }
                .collect {
                    if (it != null) {
                        Timber.tag("kos").d("debounce trigger fieldId=${it.fieldId}")
                        callback(it)
                    }
                }
        }
    }
}
