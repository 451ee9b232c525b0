package com.welvotix.sequispro.android.salesActivity.actDetail

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.SalesActivityAttribute
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeSnackBarMessage
import com.welvotix.sequispro.android.theme.widget.showErrorWithRetry
import org.joda.time.DateTime
import org.joda.time.DateTimeZone

/**
 * The activity detail: its type, title, lead (a tap opens the lead), time, location (a link opens in the browser),
 * description and review; below, edit and delete (not in read-only mode). A load error shows a retry.
 */
@Composable
fun ActDetailView(modifier: Modifier, state: ActDetailState, context: ActDetailContext, readOnly: Boolean) {
    if (state.error.isNotBlank()) {
        showErrorWithRetry(modifier) { context.retry() }
        return
    }
    val act = state.response.data.attributes
    Column(modifier.verticalScroll(rememberScrollState())) {
        if (state.errorServer.isNotBlank()) ComposeSnackBarMessage(Modifier.fillMaxWidth(), state.errorServer)
        Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("${act.type.data.attributes.typeTitle} - ${act.subType.data.attributes.subTypeTitle}",
                style = SequisProText.LabelSmall.copy(color = SequisProColor.Teal))
            Text(act.title, style = SequisProText.HeadingSmall)
            Field(stringResource(R.string.label_lead_name), act.leadName,
                Modifier.clickable(enabled = !readOnly && act.leadId != 0) { context.openLead(act.leadId) })
            Field(stringResource(R.string.sales_tgl_mulai_activity), time(act.startAt))
            Field(stringResource(R.string.sales_tgl_akhir_activity), time(act.endAt))
            Field(stringResource(R.string.sales_lokasi_activity), act.location.orEmpty(),
                Modifier.clickable(enabled = !act.location.isNullOrBlank()) { context.openUrl(act.location.orEmpty()) })
            Field(stringResource(R.string.sales_deskripsi_activity), act.description.orEmpty())
            if (!act.rateStatus.isNullOrEmpty() && act.rateStatus != "not_review") {
                Field(stringResource(R.string.review_title),
                    stringResource(if (act.rateStatus == "good") R.string.review_good else R.string.review_bad) +
                        act.reviewDesc?.takeIf { it.isNotBlank() }?.let { ": $it" }.orEmpty())
            }
        }
        if (!readOnly) ActDetailFooter(act, context)
    }
}

@Composable
private fun Field(label: String, value: String, modifier: Modifier = Modifier) {
    Column(modifier.fillMaxWidth()) {
        Text(label, style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray))
        Text(value, style = SequisProText.BodySmall)
    }
}

/** Edit and delete; an activity that is reviewed can no longer be edited. */
@Composable
private fun ActDetailFooter(act: SalesActivityAttribute, context: ActDetailContext) {
    Row(Modifier.fillMaxWidth().padding(24.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        ComposeButton(Modifier.weight(1f), ComposeButtonType.NORMAL_OUTLINED, onClick = { context.delete() },
            text = stringResource(R.string.hapus))
        ComposeButton(Modifier.weight(1f), onClick = { context.edit() }, text = stringResource(R.string.title_edit_account),
            enabled = act.rateStatus.isNullOrEmpty() || act.rateStatus == "not_review")
    }
}

/** A server time in the device's zone, as "dd MMM yyyy HH:mm"; what does not parse is shown as it came. */
private fun time(text: String): String = try {
    DateTime.parse(text).withZone(DateTimeZone.getDefault()).toString("dd MMM yyyy HH:mm")
} catch (e: Exception) {
    text
}
