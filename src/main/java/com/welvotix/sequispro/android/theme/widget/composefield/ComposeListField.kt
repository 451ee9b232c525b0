/*
 * Lays out a form as a lazy column of field widgets driven by a list of view params. Hidden params
 * are dropped, and the rest are keyed by fieldId and dispatched on their concrete subtype to the
 * matching composable. Every widget reports edits through the single onContentChange callback. For
 * single-select and single-checkbox params, the raw value is first mapped here into an updated,
 * verified copy of the param.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldDateViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldInputViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldLocationViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldPhoneNumberViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleCheckBoxViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldSingleSelectViewParam
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldViewParam

/**
 * Renders each visible view param as the field composable that matches its subtype, in list order, with
 * verticalSpacing between items.
 */
@Composable
fun ComposeListField(
    modifier: Modifier,
    listComposeFieldViewParam: List<ComposeFieldViewParam>,
    onContentChange: (viewParam: ComposeFieldViewParam) -> Unit,
    verticalSpacing: Dp = 16.dp
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(verticalSpacing)
    ) {
        // fieldId keys let Compose keep each item's state and animate changes across
        // recompositions. LazyColumn rejects a key used twice, so visible params need distinct
        // fieldIds.
        items(
            items = listComposeFieldViewParam.filter { it.isVisible },
            key = { it.fieldId }
        ) { viewParam ->
            with(
                viewParam
            ) {
                // animateItem uses the stable keys to animate insertions, removals and reordering,
                // for example when a param's isVisible flips.
                val baseModifier = Modifier.fillMaxWidth().animateItem()
                // The when is a statement with no else branch, so a param of any subtype not
                // listed is simply not drawn. Inside with, copy and listMasterParam refer to the
                // smart-cast subtype. The single-select lambda picks the first master param whose
                // customCode equals the code, or null if none matches. The checkbox lambda treats
                // only "1" as checked, so "0" gives isSelected = false. Both results go through
                // withVerify before reaching onContentChange.
                when (this@with) {
                    is ComposeFieldInputViewParam -> ComposeFieldInput(baseModifier, this, onContentChange)
                    is ComposeFieldChooseSearchViewParam -> ComposeFieldChooseSearch(baseModifier, this, onContentChange)
                    is ComposeFieldSingleSelectViewParam -> ComposeFieldSingleSelect(baseModifier, this) { code -> onContentChange(copy(selectedMasterParam = listMasterParam.firstOrNull { it.customCode == code }).withVerify()) }
                    is ComposeFieldDateViewParam -> ComposeFieldDate(baseModifier, this, onContentChange)
                    is ComposeFieldPhoneNumberViewParam -> ComposeFieldPhoneNumber(baseModifier, this, onContentChange)
                    is ComposeFieldSingleCheckBoxViewParam -> ComposeFieldSingleCheckBox(baseModifier, this) { value -> onContentChange(copy(isSelected = value == "1").withVerify()) }
                    is ComposeFieldLocationViewParam -> ComposeFieldLocation(baseModifier, this, onContentChange)
                    is ComposeFieldAdvanceChooseSearchViewParam -> ComposeFieldAdvanceChooseSearch(baseModifier, this, onContentChange)
                }
            }
        }
    }
}
