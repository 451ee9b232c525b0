package com.welvotix.sequispro.android.payment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Currency
import com.welvotix.sequispro.android.core.server.PaymentMethodResponseV2
import com.welvotix.sequispro.android.core.util.NumberUtil
import com.welvotix.sequispro.android.theme.SequisProColor
import com.welvotix.sequispro.android.theme.SequisProText
import com.welvotix.sequispro.android.theme.widget.ComposeButton
import com.welvotix.sequispro.android.theme.widget.ComposeButtonType
import com.welvotix.sequispro.android.theme.widget.ComposeTitleToolbarGeneral
import org.jsoup.Jsoup

/**
 * The chosen bank's virtual-account instructions: the account number and the amount to pay, the share of both
 * ([onPay] with the title and the text to send), the bank's steps, the payment check ([onNext]) and the close
 * ([onDone] with the account number).
 */
@Composable
fun VirtualAccountView(
    modifier: Modifier,
    headerUrl: String,
    gambarAtas: String,
    onBack: () -> Unit,
    onNext: () -> Unit,
    onPay: (String, String) -> Unit,
    onDone: (String) -> Unit,
    bankmethod: PaymentMethodResponseV2.MethodInfo,
    payerdata: DataNasabah,
) {
    val account = bankmethod.accountNumber.orEmpty()
    // the chosen method's final price (the premium with the method's fee), as the method list shows it
    val price = payerdata.listPaymentGroup.flatMap { it.listPaymentOptionsV2 }.first { it.paymentMethodCode == payerdata.selectedPaymentCode }.finalPrice
    val amount = if (payerdata.currency.lowercase() == "usd") NumberUtil.formatCurrency(price, Currency.USD, 2, 2)
    else NumberUtil.formatCurrency(price, Currency.IDR)
    val accountLabel = stringResource(R.string.payment_va_number)
    Column(modifier = modifier.fillMaxSize()) {
        ComposeTitleToolbarGeneral(Modifier.fillMaxWidth(), onBack = onBack, title = gambarAtas)
        LazyColumn(modifier = Modifier.weight(1f).padding(horizontal = 24.dp)) {
            item {
                Column(
                    Modifier.fillMaxWidth().padding(vertical = 16.dp)
                        .background(SequisProColor.LightTeal, RoundedCornerShape(8.dp)).padding(16.dp)
                ) {
                    Text(accountLabel, style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray))
                    Text(account, style = SequisProText.HeadingMedium.copy(color = SequisProColor.Charcoal))
                    Text(payerdata.name, style = SequisProText.LabelSmall.copy(color = SequisProColor.Gray))
                    Text(amount, style = SequisProText.HeadingMedium.copy(color = SequisProColor.Teal))
                }
                ComposeButton(
                    modifier = Modifier.fillMaxWidth(),
                    type = ComposeButtonType.SMALL_FILLED,
                    onClick = { onPay(headerUrl, "$headerUrl\n$accountLabel: $account\n${payerdata.name} (${payerdata.polisCode})\n$amount") },
                    text = stringResource(R.string.payment_va_share),
                )
                Spacer(Modifier.height(16.dp))
            }
            items(bankmethod.instructions) { instruction ->
                Text(instruction.title, style = SequisProText.LabelMedium.copy(color = SequisProColor.Charcoal))
                Text(instructionSteps(instruction.body), Modifier.padding(bottom = 12.dp), style = SequisProText.BodySmall.copy(color = SequisProColor.Gray))
            }
        }
        ComposeButton(modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(), onClick = onNext, text = stringResource(R.string.payment_check_status))
        ComposeButton(
            modifier = Modifier.padding(24.dp).fillMaxWidth(),
            type = ComposeButtonType.SMALL_FILLED,
            onClick = { onDone(account) },
            text = stringResource(R.string.close),
        )
    }
}

/**
 * An instruction's [body] as the billing service writes it, HTML whose steps are list items: each step on a line of its
 * own, indented by the lists it stands in ([PaymentInstructionUtil.countListAncestors]) and numbered in an `ol`.
 */
private fun instructionSteps(body: String): String {
    val steps = Jsoup.parseBodyFragment(body).select("li")
    if (steps.isEmpty()) return Jsoup.parseBodyFragment(body).text()
    return steps.joinToString("\n") { step ->
        val mark = if (step.parent()?.tagName() == "ol") "${step.elementSiblingIndex() + 1}." else "\u2022"
        "    ".repeat(PaymentInstructionUtil.countListAncestors(step) - 1) + "$mark ${step.ownText()}"
    }
}
