/*
 * Bottom-sheet content telling the user that an applicant has expired. It shows a title bar, an
 * illustration, a centered label with the time from now to the expiry, the caller's message and an
 * OK button. The class is itself a composable ColumnScope lambda, so an instance can be handed
 * straight to a sheet as its content, and the sheet's column scope arrives as the invoke
 * parameter. The back action and the OK button both build a DialogLaunchAction from the same
 * scope, sheet state and dismiss callback, and differ only in the number they pass.
 */
package com.welvotix.sequispro.android.newerecruitment.detail

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

/**
 * ModalBottomSheetState is an experimental Material API, so using it as a constructor parameter
 * needs this opt-in.
 */
@OptIn(ExperimentalMaterialApi::class)
class ExpiredDialogContent(private val scope: CoroutineScope, private val state: ModalBottomSheetState, private val onDismiss: () -> Unit, private val message: String, private val expiry: DateTime): @Composable ColumnScope.() -> Unit {
    /**
     * Each remember below is keyed on scope, state and onDismiss. It keeps the same action
     * instance across recompositions and builds a new one only when one of those three changes.
     */
    @Composable
    override fun invoke(columnScope: ColumnScope) {
        // @formatter:off
        ComposeTitleToolbarPresent(modifier = Modifier
            .fillMaxWidth(), onBack = remember(scope, state, onDismiss) { DialogLaunchAction(scope, state, onDismiss, 3) }, title = stringResource(R.string.recruitment_title_expiry), isLoading = false)

        Spacer(modifier = Modifier.height(6.dp))
        Image(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), painter = painterResource(R.drawable.ic_approval_expiry), contentDescription = null)
        Spacer(modifier = Modifier.height(24.dp))
        // The row is centered inside the sheet's column
        Row(modifier = with(columnScope) { Modifier.fillMaxWidth().padding(horizontal = 24.dp).align(Alignment.CenterHorizontally) }) {
            // The two weighted spacers split the row's leftover width equally, so the label and
            // duration sit in the middle. If the texts fill the row, the spacers shrink to
            // nothing.
            Spacer(modifier = Modifier.weight(1f))
            Text(text = stringResource(R.string.recruitment_title_applicant_expired), color = SequisProColor.Teal, style = SequisProText.BodyLarge)
            Spacer(modifier = Modifier.width(4.dp))
            // DateTime.now() is read on every composition and is not remembered. The shown
            // duration is recomputed only when this content recomposes, not as time passes.
            Text(text = DateUtil.formatDuration(DateTime.now(), expiry), color = SequisProColor.Teal, style = SequisProText.BodyLarge.let { SequisProText.BodySmall })
            Spacer(modifier = Modifier.weight(1f))
        }
        Text(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), text = message, textAlign = TextAlign.Center, color = SequisProColor.Teal, style = SequisProText.BodyLarge)
        Spacer(modifier = Modifier.height(24.dp))
        // This is remembered separately from the toolbar's action, with the same keys but a
        // different number.
        ComposeButton(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp), buttonText = stringResource(R.string.recruitment_action_ok), onClick = remember(scope, state, onDismiss) { DialogLaunchAction(scope, state, onDismiss, 4) })
        Spacer(modifier = Modifier.height(36.dp))
        // @formatter:on
    }
}
