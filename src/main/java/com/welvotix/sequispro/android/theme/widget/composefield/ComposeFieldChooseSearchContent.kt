/*
 * Builds the inner row of the choose-search field as a composable lambda for the parent Surface.
 * Tapping the row opens ChooseSearchDialog with the current list and selection, and
 * MasterParamCallback writes the picked entry back into the shared MutableState. The trailing icon
 * can instead clear the selection. Both paths update the same state and then call onContentChange
 * with the new value.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldChooseSearchViewParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseSearchDialogData
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldChooseSearchContent(
    content: MutableState<ComposeFieldChooseSearchViewParam>,
    onContentChange: (ComposeFieldChooseSearchViewParam) -> Unit,
    context: AppCompatActivity,
    isEnable: Boolean,
): @Composable () -> Unit {
    return {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    // Only an enabled field opens the search dialog
                    if (isEnable) {
                        // A new dialog is created on every tap and shown with an empty tag. The
                        // title falls back to an empty string when there is no header.
                        ChooseSearchDialog().apply {
                            dialogData = ChooseSearchDialogData(
                                selectedMasterParam = content.value.selectedMasterParam,
                                listMasterParam = content.value.listMasterParam,
                                title = content.value.header ?: "",
                                callback = MasterParamCallback(onContentChange, content),
                                showSearch = content.value.showSearch
                            )
                        }.show(context.supportFragmentManager, "")
                    }
                }
                .padding(horizontal = 14.dp, vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Show text to display Selected Master Param On
            val localeName = content.value.selectedMasterParam?.localeName ?: ""
            // Text choice, traced: a selection with a non-empty localeName shows that name. With
            // no selection or an empty name, the hint is shown; if the hint is null, choose_x is
            // formatted with the header, e.g. header "Branch" gives choose_x filled with "Branch",
            // or with "" when the header is null. Placeholder text is gray, and a chosen name is
            // charcoal only while the field is enabled.
            Text(
                if (localeName.isEmpty())
                    content.value.hint ?: stringResource(
                        R.string.choose_x,
                        content.value.header ?: ""
                    )
                else
                    localeName,
                modifier = Modifier.weight(1f),
                color = if (localeName.isEmpty()) SequisProColor.Gray else if (isEnable) SequisProColor.Charcoal else SequisProColor.Gray,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = SequisProText.BodySmall
            )
            Spacer(modifier = Modifier.size(8.dp, 1.dp))

            // Show Remove Trash icon to remove select param
            val isRemovable = content.value.showRemove && content.value.selectedMasterParam != null
            // The delete icon appears only when showRemove is set and something is selected;
            // otherwise the expand icon is drawn.
            Icon(
                painter = painterResource(
                    if (isRemovable) {
                        R.drawable.baseline_delete_24
                    } else {
                        R.drawable.baseline_expand_more_24
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
                    .then(
                        if (!isEnable || !isRemovable) {
                            // With no click handler on the icon, a tap on it reaches the row and
                            // opens the dialog.
                            Modifier
                        } else {
                            // This inner clickable takes the tap, so the row does not also open
                            // the dialog. The selection is set to null and the new value is
                            // reported.
                            Modifier.clickable {
                                content.value = content.value.copy(selectedMasterParam = null)
                                onContentChange(content.value)
                            }
                        }
                    ),
                tint = SequisProColor.Gray
            )
        }
    }
}
