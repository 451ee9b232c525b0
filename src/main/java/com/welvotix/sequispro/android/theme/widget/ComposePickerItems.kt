/*
 * Fills a lazy list for a picker: each of itemCount slots emits ComposePickerOptions with the
 * whole items list and the shared state, and the slot index is unused.
 */
package com.welvotix.sequispro.android.theme.widget

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState

import com.welvotix.sequispro.android.ruby.core.field.FieldOption

class ComposePickerItems(
    val itemCount: Int,
    val state: MutableState<ComposePickerState>,
    val items: ArrayList<FieldOption>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(itemCount) { _ ->
            ComposePickerOptions(items, state)
        }
    }
}
