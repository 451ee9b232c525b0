/*
 * Fills the caller's column with the expired-lead sheet: a titled toolbar, an illustration, a line
 * with the time remaining until expiryDate, the caller's message and a done button. The toolbar's
 * close action and the button each get a FindLeadDialogLauncher built from the same coroutine
 * scope, sheet state and onDismiss. The two differ only in the trailing integer, 1 or 2, and each
 * is remembered against those three inputs.
 */
package com.welvotix.sequispro.android

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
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
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarPresent
import kotlinx.coroutines.CoroutineScope
import org.joda.time.DateTime

/** Bottom sheet content shown when a lead has expired. */
class ExpiredDialogSheetContent(
    private val sheetState: CoroutineScope,
    private val scaffoldState: ModalBottomSheetState,
    private val onDismiss: () -> Unit,
    private val message: String,
    private val expiryDate: DateTime,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        // Remembered against all three inputs it receives, so recomposition reuses the same
        // launcher until one of them changes.
        val onClose = remember(sheetState, scaffoldState, onDismiss) {
            FindLeadDialogLauncher(sheetState, scaffoldState, onDismiss, 1)
        }
        ComposeTitleToolbarPresent(
            Modifier.fillMaxWidth(),
            onClose,
            stringResource(R.string.leadSearch_bottomSheet_dialog_title),
        )
        Spacer(Modifier.height(6.dp))
        Image(
            painter = painterResource(R.drawable.android_illus_dialog_leadexpired),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
        )
        Spacer(Modifier.height(24.dp))
        // Heading and remaining time, centred on one line by the weighted spacers
        Row(
            modifier = with(columnScope) {
                // align here is the ColumnScope extension, so it is reachable only with
                // columnScope as receiver; it centres the Row within the caller's column.
                Modifier.fillMaxWidth().padding(horizontal = 24.dp).align(Alignment.CenterHorizontally)
            },
        ) {
            // This spacer and the trailing weight(1f) spacer split the leftover width equally,
            // which keeps the two texts and their 4 dp gap centred; for example, a 300 dp row
            // holding 180 dp of content leaves 60 dp on each side.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.leadSearch_lead_heading_expire),
                color = SequisProColor.Charcoal,
                style = SequisProText.BodySmall,
            )
            Spacer(Modifier.width(4.dp))
            // DateTime.now() is read on each composition, and nothing here schedules a
            // recomposition, so the shown duration changes only when the caller recomposes.
            Text(
                text = DateUtil.formatDuration(DateTime.now(), expiryDate),
                color = SequisProColor.Charcoal,
                style = SequisProText.highlight,
            )
            Spacer(Modifier.weight(1f))
        }
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            color = SequisProColor.Charcoal,
            textAlign = TextAlign.Center,
            style = SequisProText.BodySmall,
        )
        Spacer(Modifier.height(24.dp))
        val onDone = remember(sheetState, scaffoldState, onDismiss) {
            // Same inputs as onClose, with 2 instead of 1.
            FindLeadDialogLauncher(sheetState, scaffoldState, onDismiss, 2)
        }
        ComposeButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            text = stringResource(R.string.global_done),
            onBtnClick = onDone,
        )
        Spacer(Modifier.height(36.dp))
    }
}
