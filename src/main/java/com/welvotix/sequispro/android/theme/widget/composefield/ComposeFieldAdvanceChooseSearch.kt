/*
 * Renders a form field that shows the chosen MasterParam, or a placeholder, inside a bordered
 * surface, with an optional header above and an error message below. When the field is enabled,
 * tapping the row opens an AdvanceChooseSearchDialog. The dialog's callback shares the same
 * MutableState, so a pick from the dialog and a tap on the remove icon both replace the state with
 * a verified copy and then pass it to onContentChange. The caller's param seeds that state, and
 * passing a different param resets it.
 */
package com.welvotix.sequispro.android.theme.widget.composefield

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldAdvanceChooseSearchViewParam
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialog
import com.welvotix.sequispro.android.core.widget.dialog.advancechoosesearch.AdvanceChooseSearchDialogData
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldAdvanceChooseSearch(
    modifier: Modifier,
    composeFieldAdvanceChooseSearchViewParam: ComposeFieldAdvanceChooseSearchViewParam,
    onContentChange: (ComposeFieldAdvanceChooseSearchViewParam) -> Unit,
) {
    // The host must be an AppCompatActivity: the cast throws otherwise, and its
    // supportFragmentManager is needed to show the dialog.
    val context = LocalContext.current as AppCompatActivity

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Keyed on the incoming param, so local changes survive recomposition until the caller
        // passes a value not equal to the previous one, which replaces the state.
        val paramState = remember(composeFieldAdvanceChooseSearchViewParam) { mutableStateOf(composeFieldAdvanceChooseSearchViewParam) }
        // Any non-empty error string turns the border red and adds the error text under the field;
        // an empty string shows neither.
        val isSetError = paramState.value.error.isNotEmpty()
        val isEnable = paramState.value.isEnable
        val header = paramState.value.header

        if (header != null) {
            Text(
                text = header,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                style = SequisProText.LabelSmall,
            )
        }

        Spacer(modifier = Modifier.size(1.dp, 6.dp))

        // When the field is disabled the surface takes the background color instead of white.
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10),
            color = if (!isEnable) SequisProColor.Background else Color.White,
            contentColor = if (!isEnable) SequisProColor.Background else Color.White,
            border = BorderStroke(2.dp, if (isSetError) SequisProColor.Red else SequisProColor.LightGray),
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        onClick = {
                            // Opens the search dialog for picking a value when the field is editable
                            if (isEnable) {
                                // The dialog gets the list through a lambda that reads paramState
                                // when invoked, so getListMasterParam runs with whatever
                                // parameterGetListMasterParam the state holds at that moment, not
                                // at composition.
                                AdvanceChooseSearchDialog().apply {
                                    // The callback holds paramState itself, so a selection in the
                                    // dialog updates this field directly; the title falls back to
                                    // an empty string when there is no header.
                                    dialogData = AdvanceChooseSearchDialogData(
                                        selectedMasterParam = paramState.value.selectedMasterParam,
                                        getListMasterParam = { paramState.value.getListMasterParam(paramState.value.parameterGetListMasterParam) },
                                        title = paramState.value.header.orEmpty(),
                                        callback = ComposeFieldAdvanceChooseSearchCallback(onContentChange, paramState),
                                        showSearch = paramState.value.showSearch,
                                    )
                                }.show(context.supportFragmentManager, "")
                            }
                        }
                    )
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A null selection and an empty localeName both count as unset. Example: with
                // selection null, hint null and header "City", the text is
                // spin_default_hint_with_header formatted with "City"; with a hint set, the hint
                // is shown instead.
                val isUseDefault = paramState.value.selectedMasterParam?.localeName.isNullOrEmpty()
                var string = paramState.value.selectedMasterParam?.localeName ?: ""
                if (isUseDefault) {
                    string = paramState.value.hint
                        ?: stringResource(R.string.spin_default_hint_with_header, paramState.value.header ?: "")
                }
                // Placeholder and disabled text are both gray; only a real selection on an enabled
                // field is charcoal, cut to one ellipsized line.
                Text(
                    text = string,
                    modifier = Modifier.weight(1f, fill = true),
                    color = if (isUseDefault) SequisProColor.Gray
                            else if (!isEnable) SequisProColor.Gray
                            else SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.LabelMedium,
                )

                Spacer(modifier = Modifier.size(8.dp, 1.dp))

                // The close icon replaces the chevron only when removal is allowed and something
                // is selected; a disabled field still shows it but gets no click handler.
                val isShowRemove = paramState.value.showRemove && paramState.value.selectedMasterParam != null
                var iconModifier = Modifier.size(16.dp)
                if (isEnable && isShowRemove) {
                    // State is written before onContentChange runs, so the caller receives the
                    // cleared, verified value; the cast expects withVerify to return this same
                    // param type.
                    iconModifier = iconModifier.clickable(
                        onClick = {
                            // Clears the current selection
                            paramState.value = paramState.value
                                .copy(selectedMasterParam = null)
                                .withVerify() as ComposeFieldAdvanceChooseSearchViewParam
                            onContentChange(paramState.value)
                        }
                    )
                }
                // The chevron has no handler of its own, so taps on it fall through to the row,
                // which opens the dialog.
                Icon(
                    painter = painterResource(if (isShowRemove) R.drawable.ic_close else R.drawable.ic_chevron_down),
                    contentDescription = null,
                    modifier = iconModifier,
                    tint = SequisProColor.Gray,
                )
            }
        }

        if (isSetError) {
            Spacer(modifier = Modifier.size(1.dp, 4.dp))

            Text(
                text = paramState.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.LabelTiny,
            )
        }
    }
}
