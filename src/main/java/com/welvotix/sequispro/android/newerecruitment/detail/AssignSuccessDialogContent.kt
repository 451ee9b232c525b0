/*
 * Builds the body of a success dialog as a column: a toolbar titled with the success string, an
 * image, a centred subtitle and a full-width button, separated by fixed spacers. The toolbar and
 * the button each get their own AssignDialogAction, built from the same scope and onConfirm and
 * differing only in the leading 0 or 1.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent

import kotlinx.coroutines.CoroutineScope

/**
 * Both properties go unchanged to the two action objects, and the class keeps no state of its own.
 */
private class AssignSuccessDialogContent(
    val onDismiss: CoroutineScope, val onConfirm: () -> Unit
) {
    @Composable
    operator fun ColumnScope.invoke() {
        ComposeTitleToolbarPresent(
            modifier = Modifier.fillMaxWidth(),
            actionLambda = AssignDialogAction(0, onDismiss, onConfirm),
            title = stringResource(R.string.success)
        )
        Spacer(Modifier.height(6.dp))
        // With a null content description, accessibility services do not announce the image. The
        // 24 dp of padding on each side leaves it 48 dp narrower than the column.
        Image(
            painterResource(R.drawable.ic_alt_pulse_success),
            null,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp)
        )
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.assign_success_translation_subtitle),
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 24.dp),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            style = SequisProText.bodyStyle
        )
        Spacer(Modifier.height(24.dp))
        ComposeButton(
            modifier = Modifier
                .fillMaxWidth().padding(horizontal = 24.dp),
            actionLambda = AssignDialogAction(1, onDismiss, onConfirm),
            text = stringResource(R.string.return_to_jupiter)
        )
        Spacer(Modifier.height(36.dp))
    }
}
