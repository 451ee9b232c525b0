/*
 * Fills the caller's column with the sheet shown after a lead is assigned: a titled toolbar, an
 * illustration, a centred description and a done button, separated by fixed spacers. The toolbar's
 * close action and the button each get an AssignSuccessLaunchLambda built from the same sheetState
 * scope and onAction. The two differ only in the trailing integer, 0 or 1.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope

/** Bottom sheet content shown after a lead has been assigned. */
class AssignSuccessDialogSheetContent(
    private val sheetState: CoroutineScope,
    private val onAction: () -> Unit,
) {
    /**
     * Operator invoke lets a holder call the instance like a composable function with the column
     * scope as argument.
     */
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // remember keyed on sheetState and onAction keeps one instance across recompositions and
        // rebuilds it only when either input changes.
        val onClose = remember(sheetState, onAction) { AssignSuccessLaunchLambda(sheetState, onAction, 0) }
        ComposeTitleToolbarPresent(
            Modifier.fillMaxWidth(),
            onClose,
            stringResource(R.string.sequisPro_assignLead_successTitle),
        )
        Spacer(Modifier.height(6.dp))
        Image(
            painter = painterResource(R.drawable.consultation_success),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.sequisPro_assignLead_successDesc),
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            style = SequisProText.BodySmall,
        )
        Spacer(Modifier.height(24.dp))
        // Built separately from onClose and keyed the same way, with 1 instead of 0.
        val onDone = remember(sheetState, onAction) { AssignSuccessLaunchLambda(sheetState, onAction, 1) }
        ComposeButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            text = stringResource(R.string.global_done),
            onBtnClick = onDone,
        )
        // The trailing 36 dp after the button is larger than the 24 dp gaps above it.
        Spacer(Modifier.height(36.dp))
    }
}
