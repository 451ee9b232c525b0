/*
 * Shows a fixed vertical list of three document cards, each drawn by CardPDF with its own title,
 * subtitle and background color. The card data is built once and kept with remember. A LazyColumn
 * then emits the cards in list order, with an 8 dp spacer before every card except the first.
 */
package com.welvotix.sequispro.android.polisDetail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

@Composable
fun PolisDetailPDFCard() {
    data class CardItem(
        val name: String,
        val color: Color,
        val type: String,
        val onClick: () -> Unit
    )

    // remember keeps this same list across recompositions, so the card objects are not rebuilt
    // each time the list redraws.
    val cards = remember {
        arrayListOf(
            CardItem(
                name = "Surat Pembataan",
                onClick = { },
                color = Color(0xFF4e56a9),
                type = "Catatan dan Kutipan Polis"
            ),
            CardItem(
                name = "Pemberitahuan Pembayaran",
                onClick = { },
                color = Color(0xFF434343),
                type = "Salinan Polis"
            ),
            CardItem(
                name = "Ringkasan Polis",
                onClick = { },
                color = Color(0xFF434343),
                type = "Salinan Polis"
            )
        )
    }

    LazyColumn {
        itemsIndexed(cards) { index, item ->
            if (index != 0) {
                Spacer(modifier = Modifier.height(8.dp).fillMaxWidth())
            }
            CardPDF(
                title = item.name,
                onClick = item.onClick,
                subtitle = item.type,
                color = item.color
            )
        }
    }
}
