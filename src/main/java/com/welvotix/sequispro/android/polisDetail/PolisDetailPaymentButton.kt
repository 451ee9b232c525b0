/*
 * Draws the full-width action button at the foot of the detail screen. Its label and enabled flag
 * come from the status string of state.polisDetail, and taps go to the onClick given at
 * construction.
 */
package com.welvotix.sequispro.android.polisDetail

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.widget.ComposeButton

class PolisDetailPaymentButton(
	private val state: PolisDetailState,
	private val onClick: () -> Unit
) {
    @Composable
    fun Composable() {
        val polisDetail = state.polisDetail
        val listStatusCount = listOf("paid", "partially_paid")
        val containStatus = listStatusCount.contains(polisDetail.status)
        // "paid" or "partially_paid" selects the counseling label, and "expired" selects the
        // expired label. Any other value, including one not listed, falls through to the default
        // payment label.
        val label = if (containStatus) {
            stringResource(id = R.string.btn_start_counseling)
        } else if (polisDetail.status == "expired") {
            stringResource(id = R.string.btn_detail_pembayaran_expired)
        } else {
            stringResource(id = R.string.btn_detail_pembayaran)
        }
        // Only "expired" disables the button; for example "partially_paid" stays enabled and shows
        // the counseling label.
        val enable = polisDetail.status != "expired"
        Box(modifier = Modifier.fillMaxWidth().padding(24.dp, 8.dp, 24.dp, 32.dp)) {
            ComposeButton(modifier = Modifier.fillMaxWidth(), onClick = onClick, text = label, enabled = enable)
        }
    }
}
