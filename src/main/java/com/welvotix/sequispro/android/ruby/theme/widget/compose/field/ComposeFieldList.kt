/*
 * Renders the enabled fields of a shared field list as a vertically spaced lazy column, picking
 * one widget per field by its concrete type. The list is a SnapshotStateList, so reading it here
 * makes the column recompose when fields are added, removed or replaced. Every widget reports
 * edits through the same onContentChange callback. The picker-style widgets also get the parent's
 * bottom sheet state so they can open their option dialogs there.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.field.Field
import com.welvotix.sequispro.android.ruby.core.field.FieldCustomGraphLinePeriod
import com.welvotix.sequispro.android.ruby.core.field.FieldDate
import com.welvotix.sequispro.android.ruby.core.field.FieldInput
import com.welvotix.sequispro.android.ruby.core.field.FieldInputPassword
import com.welvotix.sequispro.android.ruby.core.field.FieldPick
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch
import com.welvotix.sequispro.android.ruby.core.field.FieldSingleSelect

@Composable
fun ComposeFieldList(
    modifier: Modifier,
    listField: SnapshotStateList<Field>,
    onContentChange: (Any) -> Unit,
    parentModalBottomSheetState: MutableState<(@Composable () -> Unit)?>
) {
    // Fields whose isEnabled is false are left out of the column entirely, not drawn greyed out.
    // The filter runs again on each recomposition.
    val listEnableField = listField.filter { f -> f.isEnabled }

    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        // fieldId is the item key, so it must be unique across the enabled fields, since
        // LazyColumn rejects duplicate keys. It also lets each row keep its remembered state when
        // the list reorders.
        items(items = listEnableField, key = { f -> f.fieldId }) { f ->
            ComposeField(
                modifier = Modifier.fillMaxWidth().fillParentMaxWidth(),
                field = f,
                onContentChange = onContentChange,
                parentModalBottomSheetState = parentModalBottomSheetState
            )
        }
    }
}

// Renders the widget that matches the concrete field type
@Composable
fun ComposeField(
    modifier: Modifier,
    field: Field,
    onContentChange: (Any) -> Unit,
    parentModalBottomSheetState: MutableState<(@Composable () -> Unit)?>
) {
    // Only the pick, region-branch and graph-line-period widgets receive
    // parentModalBottomSheetState. The other types get just the modifier, the field and the
    // callback.
    when (field) {
        is FieldSingleSelect -> ComposeFieldSingleSelect(modifier, field, onContentChange)
        is FieldInput -> ComposeFieldInput(modifier, field, onContentChange)
        is FieldDate -> ComposeFieldDate(modifier, field, onContentChange)
        is FieldPick -> ComposeFieldPick(modifier, field, onContentChange, parentModalBottomSheetState)
        is FieldInputPassword -> ComposeFieldInputPassword(modifier, field, onContentChange)
        is FieldRegionBranch -> ComposeFieldRegionBranch(modifier, field, onContentChange, parentModalBottomSheetState)
        is FieldCustomGraphLinePeriod -> ComposeFieldCustomGraphLinePeriod(
            modifier,
            field,
            onContentChange,
            parentModalBottomSheetState
        )
    }
}
