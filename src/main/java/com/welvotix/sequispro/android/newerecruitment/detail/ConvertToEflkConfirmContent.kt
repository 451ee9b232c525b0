/*
 * Builds the body of the convert confirmation sheet as a column: a toolbar, a tinted icon, a
 * subtitle and a convert button, separated by spacers. The toolbar gets a ConvertDialogAction
 * built from the sheet state and the scope. The button gets a ConvertDialogAction2 that also
 * receives onConvert, so only the button path carries the conversion callback.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent

import kotlinx.coroutines.CoroutineScope

/**
 * Both actions share sheetState. The onDismiss property is a CoroutineScope and is passed along as
 * one.
 */
private class ConvertToEflkConfirmContent(
    val onDismiss: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val onConvert: () -> Unit
) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun ColumnScope.invoke() {
        ComposeTitleToolbarPresent(
            modifier = Modifier.fillMaxWidth(),
            actionLambda = ConvertDialogAction(sheetState, onDismiss),
            title = stringResource(R.string.convert_to_elfk)
        )
        Spacer(Modifier.height(16.dp))
        // vectorResource needs a vector drawable resource, unlike the painterResource call used by
        // the success dialog.
        Icon(
            imageVector = ImageVector.vectorResource(R.drawable.ic_alt_pulse_success),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 24.dp),
            tint = Color.g
        )
        Spacer(Modifier.height(16.dp))
        // No textAlign is given, so the subtitle keeps the default alignment of its style rather
        // than being centred.
        Text(
            text = stringResource(R.string.convert_to_eflk_dialog_subtitle),
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 24.dp),
            color = SequisProColor.Charcoal,
            style = SequisProText.bodyStyle
        )
        Spacer(Modifier.height(16.dp))
        ComposeButton(
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 24.dp),
            actionLambda = ConvertDialogAction2(sheetState, onConvert, onDismiss),
            text = stringResource(R.string.convert)
        )
        Spacer(Modifier.height(32.dp))
    }
}
