/*
 * Renders a tappable location field: an optional header, a rounded bordered row with the chosen
 * location name or a hint and a trailing icon, and an error line when there is an error. The field
 * keeps its own copy of param in remembered state that is keyed on param, so any new param from
 * the caller replaces local edits. Tapping the text, or tapping the icon when no removal applies,
 * opens ChooseLocationDialog. That dialog gets a ComposeFieldLocationCallback holding the same
 * state and onContentChange, so a pick updates this field and the caller together. Tapping the
 * remove icon clears the selection the same way, and a disabled field ignores every tap.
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
import com.welvotix.sequispro.android.core.entity.composefield.ComposeFieldLocationViewParam
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialog
import com.welvotix.sequispro.android.core.widget.dialog.ChooseLocationDialogData
import com.welvotix.sequispro.android.theme.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText

@Composable
fun ComposeFieldLocation(
    modifier: Modifier,
    param: ComposeFieldLocationViewParam,
    onContentChange: (ComposeFieldLocationViewParam) -> Unit
) {
    // The cast requires that the field be composed inside an AppCompatActivity, because its
    // supportFragmentManager is needed to show the dialog; with any other context the cast throws
    // a ClassCastException during composition.
    val activity = LocalContext.current as AppCompatActivity

    Column(
        modifier = modifier
    ) {
        // Init view
        val composeFieldInteractiveLocationState = remember(param) { mutableStateOf(param) }
        // An empty error string means no error, giving a light gray border and no error text; any
        // non-empty text turns the border red and is shown below the field.
        val hasError = composeFieldInteractiveLocationState.value.error.isNotEmpty()
        // Both click lambdas capture this value from the current composition, so a disabled field
        // ignores taps until a recomposition with isEnable true.
        val enableVisual = composeFieldInteractiveLocationState.value.isEnable

        // Header
        composeFieldInteractiveLocationState.value.header?.let {
            // Shown only when header is non-null, but the 6dp spacer after it is always laid out,
            // so a header-less field still has top spacing.
            Text(
                text = it,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Gray,
                textAlign = TextAlign.Start,
                style = SequisProText.HeadingSmall
            )
        }

        // Header Space
        Spacer(modifier = Modifier.size(width = 1.dp, height = 6.dp))

        // Content
        Surface(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(10.dp),
            color = if (enableVisual) Color.White else SequisProColor.LightGray,
            contentColor = if (enableVisual) Color.White else SequisProColor.LightGray,
            tonalElevation = 0.dp,
            shadowElevation = 0.dp,
            border = BorderStroke(2.dp, if (hasError) SequisProColor.Red else SequisProColor.LightGray)
        ) {
            // The text takes the remaining width with weight 1F and ellipsizes to one line,
            // leaving a fixed 8dp gap and the icon at the end.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A selected location whose name is empty is treated like no selection, so the
                // hint is shown and the text is gray.
                val locationName = composeFieldInteractiveLocationState.value.selectedSimpleLocation?.name.orEmpty()
                val noContent = locationName.isEmpty()
                // If no hint is given, the default resource string is formatted with the header,
                // or with "" when there is no header.
                Text(
                    text = if (!noContent)
                        composeFieldInteractiveLocationState.value.selectedSimpleLocation?.name.orEmpty()
                    else
                        composeFieldInteractiveLocationState.value.hint ?: stringResource(
                            R.string.compose_field_choose_location_default_hint,
                            composeFieldInteractiveLocationState.value.header ?: ""
                        ),
                    modifier = Modifier
                        .weight(1F)
                        .clickable {
                            // Disabled fields drop the tap before any dialog is built.
                            if (!enableVisual) return@clickable

                            // A new dialog is created on each tap and shown under the tag
                            // "choose_location_dialog", seeded with the current selection,
                            // statusAdm and filter values so it opens with the field's present
                            // state.
                            ChooseLocationDialog()
                                .apply {
                                    data = ChooseLocationDialogData(
                                       title = composeFieldInteractiveLocationState.value.header ?: "",
                                       selectedSimpleLocation = composeFieldInteractiveLocationState.value.selectedSimpleLocation,
                                       statusAdm = composeFieldInteractiveLocationState.value.statusAdm,
                                       filterBy = composeFieldInteractiveLocationState.value.filterBy,
                                       filterValue = composeFieldInteractiveLocationState.value.filterValue,
                                       callback = ComposeFieldLocationCallback(onContentChange, composeFieldInteractiveLocationState)
                                   )
                                }
                                .show(activity.supportFragmentManager, "choose_location_dialog")
                        },
                    color = if (noContent || !enableVisual) SequisProColor.Gray else SequisProColor.Charcoal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = SequisProText.BodySmall
                )

                Spacer(modifier = Modifier.size(width = 8.dp, height = 1.dp))
                // The remove icon appears only when showRemove is true and a location is selected.
                // For example, showRemove true with no selection shows the choose icon, and
                // tapping it opens the picker.
                Icon(
                    painter = painterResource(
                        if (composeFieldInteractiveLocationState.value.showRemove && composeFieldInteractiveLocationState.value.selectedSimpleLocation != null)
                            R.drawable.ic_remove
                        else
                            R.drawable.ic_choose
                    ),
                    contentDescription = null,
                    modifier = Modifier.clickable {
                        if (!enableVisual) return@clickable

                        // The condition is recomputed from the state at tap time, using the same
                        // test that chose the drawn icon, so the action always matches the icon
                        // shown.
                        val show = composeFieldInteractiveLocationState.value.showRemove
                                && composeFieldInteractiveLocationState.value.selectedSimpleLocation != null

                        if (show) {
                            // The copy is passed through withVerify and its result is cast back,
                            // so the stored value is what withVerify returns for the cleared
                            // selection.
                            val newValue = composeFieldInteractiveLocationState.value.copy(
                                selectedSimpleLocation = null
                            ).withVerify() as ComposeFieldLocationViewParam

                            // The local state is written before onContentChange is called, so the
                            // field shows the cleared value at once and the caller receives the
                            // same object.
                            composeFieldInteractiveLocationState.value = newValue
                            onContentChange(composeFieldInteractiveLocationState.value)
                        } else {
                            // When there is nothing to remove, the icon acts as a second way to
                            // open the picker, with the same dialog data as the text tap.
                            ChooseLocationDialog()
                                .apply {
                                    data = ChooseLocationDialogData(
                                       title = composeFieldInteractiveLocationState.value.header ?: "",
                                       selectedSimpleLocation = composeFieldInteractiveLocationState.value.selectedSimpleLocation,
                                       statusAdm = composeFieldInteractiveLocationState.value.statusAdm,
                                       filterBy = composeFieldInteractiveLocationState.value.filterBy,
                                       filterValue = composeFieldInteractiveLocationState.value.filterValue,
                                       callback = ComposeFieldLocationCallback(onContentChange, composeFieldInteractiveLocationState)
                                   )
                                }
                                .show(activity.supportFragmentManager, "choose_location_dialog")
                        }
                    },
                    tint = SequisProColor.Gray
                )
            }
        }

        // Error
        if (hasError) {
            // Error Space
            Spacer(modifier = Modifier.size(width = 1.dp, height = 4.dp))

            // This message is shown only when hasError is true, in red beneath the 4dp spacer.
            Text(
                text = composeFieldInteractiveLocationState.value.error,
                modifier = Modifier.fillMaxWidth(),
                color = SequisProColor.Red,
                textAlign = TextAlign.Start,
                style = SequisProText.SubheadingSmall
            )
        }
    }
}
