package com.welvotix.sequispro.android.premiumDue

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.theme.SequisProColor

/**
 * The premiums due, one group a due date: a group's header opens and closes its policies; below the last group,
 * "see more" asks for the next page while the server has one.
 */
@Composable
fun ListPremiumDueView(modifier: Modifier, premiumDueState: PremiumDueState, nextClicked: () -> Unit) {
    val expanded = remember { mutableStateMapOf<String, Boolean>() }
    val groups = premiumDueState.premiumDue
    LazyColumn(modifier = modifier) {
        itemsIndexed(groups) { index, group ->
            val isExpanded = expanded[group.date] ?: true
            PremiumDueGroupItem(group, isExpanded, index == 0, index == groups.lastIndex) {
                expanded[group.date] = !isExpanded
            }
        }
        item {
            if (premiumDueState.bottomLoading) {
                CircularProgressIndicator(Modifier.padding(16.dp), color = SequisProColor.Teal)
            } else if (premiumDueState.nextPage.isNotBlank()) {
                Text(
                    stringResource(R.string.see_more),
                    Modifier.fillMaxWidth().clickable { nextClicked() }.padding(16.dp),
                    color = SequisProColor.Teal,
                    fontWeight = FontWeight.Bold,
                )
            }
        }
    }
}

/** A due date's header and, while open, its policies. */
@Composable
fun PremiumDueGroupItem(group: PremiumDueGroup, isExpanded: Boolean, isFirst: Boolean, isLast: Boolean, onClick: () -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = if (isFirst) 16.dp else 8.dp, bottom = if (isLast) 16.dp else 0.dp)) {
        DateBox(Modifier.fillMaxWidth().clickable { onClick() }, group.date)
        if (isExpanded) {
            group.premiumDue.forEach { PremiumDueItem(Modifier.fillMaxWidth(), it) }
        }
    }
}

@Composable
fun DateBox(modifier: Modifier, date: String) {
    Row(modifier.background(SequisProColor.LightTeal).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(date, color = SequisProColor.Charcoal, fontWeight = FontWeight.Bold)
    }
}

/** One policy's premium due: holder, policy number, amount and how it is paid. */
@Composable
fun PremiumDueItem(modifier: Modifier, premium: PremiumDue) {
    Column(modifier.padding(horizontal = 12.dp, vertical = 8.dp)) {
        Text(premium.name, color = SequisProColor.Charcoal, fontWeight = FontWeight.Bold)
        Text(premium.policyNumber, color = SequisProColor.Gray)
        Row {
            Text(premium.money, Modifier.weight(1f), color = SequisProColor.Charcoal)
            Text(premium.caraBayar, color = SequisProColor.Gray)
        }
    }
}
