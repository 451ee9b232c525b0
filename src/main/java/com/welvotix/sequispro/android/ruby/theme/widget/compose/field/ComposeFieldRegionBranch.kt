/*
 * Renders a region and branch picker field with an optional header, a bordered clickable row
 * showing the current selection or a hint, and an error line; tapping the row opens a picker
 * dialog through a slot owned by the parent bottom sheet. The field is copied into local state;
 * the dialog writes its selections into that copy. The copy is passed to useDebounce, and changes
 * are handed back through onContentChange only when they differ from the field the parent passed
 * in. The parent must render whatever composable it finds in parentModalBottomSheetState.
 * Dismissing the dialog clears that slot and resets the expanded flag.
 */
package com.welvotix.sequispro.android.ruby.theme.widget.compose.field

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.ruby.core.entity.Branch
import com.welvotix.sequispro.android.ruby.core.entity.Region
import com.welvotix.sequispro.android.ruby.core.field.FieldRegionBranch
import com.welvotix.sequispro.android.ruby.core.util.RegionBranchUtil
import com.welvotix.sequispro.android.ruby.theme.widget.compose.ComposePickRegionBranchDialog
import com.welvotix.sequispro.android.ruby.theme.widget.compose.useDebounce
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldRegionBranch(
    modifier: Modifier,
    fieldRegionBranch: FieldRegionBranch,
    onContentChange: (FieldRegionBranch) -> Unit,
    parentModalBottomSheetState: MutableState<(@Composable () -> Unit)?>,
) {
    val context = LocalContext.current
    // Saveable, so an open picker stays open after the activity is recreated.
    val isExpanded = rememberSaveable { mutableStateOf(false) }
    // Keyed on the incoming field, so a new value from the parent replaces the local copy,
    // including any edits not yet sent.
    val fieldState = remember(fieldRegionBranch) { mutableStateOf(fieldRegionBranch) }
    // Skips values equal to the incoming field, so the value the parent already holds is not sent
    // back to it, for example once the parent has passed in the value it was just given.
    val debouncedChange = remember(fieldRegionBranch, onContentChange) {
        { updated: FieldRegionBranch -> if (updated != fieldRegionBranch) onContentChange(updated) }
    }
    // Local edits reach the caller only through this debounced path, never straight from the
    // dialog.
    useDebounce(fieldState.value, debouncedChange)

    Column(modifier = modifier) {
        // An empty error string means no error; any non-empty text turns the border red and is
        // shown under the field.
        val isError = fieldState.value.error.isNotEmpty()
        val isEnable = fieldState.value.isEnable
        fieldState.value.header?.let {
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                style = SequisProText.LabelSmall,
                color = SequisProColor.Gray
            )
        }
        Spacer(modifier = Modifier.size(1.dp, 6.dp))
        // The border is 2dp: red on error, light gray otherwise; a disabled field uses the
        // background colour instead of white.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = if (!isEnable) SequisProColor.Background else Color.White,
            contentColor = if (!isEnable) SequisProColor.Background else Color.White,
            border = BorderStroke(2.dp, if (isError) SequisProColor.Red else SequisProColor.LightGray)
        ) {
            // Rebuilt only when enabled state changes; when disabled the row still takes clicks,
            // but the handler ignores them.
            val rowModifier = remember(isEnable) {
                Modifier
                    .fillMaxWidth()
                    .clickable {
                        if (isEnable) isExpanded.value = true
                    }
                    .padding(horizontal = 14.dp, vertical = 10.dp)
            }

            Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically) {
                val listSelectedRegion = fieldState.value.listSelectedRegion
                val listSelectedBranch = fieldState.value.listSelectedBranch
                val listSelectedRegionName = listSelectedRegion.map { it.regionName }
                val listSelectedBranchName = listSelectedBranch.map { it.branchName }
                // Remembered per context so the label resolver gets the same string lookup
                // function across recompositions.
                val resourceFunction = remember(context) { { resId: Int -> context.getString(resId) } }
                val sourceLabel =
                    RegionBranchUtil.resolveSourceLabel(
                        regions = listSelectedRegionName,
                        branches = listSelectedBranchName,
                        getString = resourceFunction
                    )
                // An empty label means nothing resolved from the selections, so the hint is shown
                // instead.
                val isEmptyName = sourceLabel.isEmpty()
                val displayName =
                    if (isEmptyName) {
                        // Uses the explicit hint if set, otherwise the field_hint template filled
                        // with the header, or with an empty string when there is no header.
                        fieldState.value.hint ?: stringResource(R.string.field_hint, fieldState.value.header.orEmpty())
                    } else {
                        sourceLabel
                    }

                // Gray when the field is disabled or only the hint is shown; kept to one line with
                // an ellipsis.
                Text(
                    text = displayName,
                    modifier = Modifier.weight(1f),
                    style = SequisProText.LabelMedium,
                    color = if (isEnable && !isEmptyName) SequisProColor.Charcoal else SequisProColor.Gray,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                Spacer(modifier = Modifier.size(8.dp, 1.dp))
                Icon(
                    painter = painterResource(R.drawable.ic_promo_expand),
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = SequisProColor.Gray,
                )
            }
        }

        // The error text and its spacer appear only while the error is non-empty.
        if (isError) {
            Spacer(modifier = Modifier.size(1.dp, 4.dp))
            Text(
                text = fieldState.value.error,
                modifier = Modifier.fillMaxWidth(),
                style = SequisProText.LabelTiny,
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
            )
        }
    }

    // While expanded, each recomposition puts a fresh dialog lambda into the parent slot; the
    // parent sheet shows it.
    if (isExpanded.value) {
        parentModalBottomSheetState.value = {
            val onDismiss = remember(parentModalBottomSheetState, isExpanded) {
                {
                    parentModalBottomSheetState.value = null
                    isExpanded.value = false
                    Unit
                }
            }
            val fieldChange = remember(fieldState) {
                { selectedRegion: List<Region>, selectedBranch: List<Branch> ->
                    fieldState.value = fieldState.value.copy(
                        listSelectedRegion = selectedRegion,
                        listSelectedBranch = selectedBranch
                    )
                }
            }

            ComposePickRegionBranchDialog(
                onDismiss = onDismiss,
                mTitle = fieldState.value.header.orEmpty(),
                listSelectedRegion = fieldState.value.listSelectedRegion,
                listSelectedBranch = fieldState.value.listSelectedBranch,
                listParentRegionBranch = fieldState.value.getListRegionBranch,
                null,
                fieldChange = fieldChange
            )
        }
    }
}
