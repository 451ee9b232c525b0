/*
 * Shows one full-width PremiumDueItem in the Compose preview, using a sample PremiumDue whose date
 * and lastUpdate are empty.
 */
package com.welvotix.sequispro.android.premiumDue

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

@Preview
@Composable
fun ListPremiumDueViewPreview() {
    val premium = PremiumDue(
        name = "nama",
        date = "",
        money = "IDR 4,000",
        caraBayar = "tahunan",
        policyNumber = "321312321",
        lastUpdate = ""
    )
    PremiumDueItem(Modifier.fillMaxWidth(1f), premium)
}
