/*
 * Converts an invoice detail response into DataNasabah. It copies the product, holder and price
 * fields and rebuilds the nested payment groups, their options and each option's price breakdown
 * into app types. Nullable fields get fallbacks, so the status and price values in the result are
 * never null. One shared instance serves as the map function for the invoice detail stream.
 */
package com.welvotix.sequispro.android.payment.usecase

import com.welvotix.sequispro.android.core.server.PaymentGroup
import com.welvotix.sequispro.android.core.server.PaymentOptionsPriceBreakDown
import com.welvotix.sequispro.android.core.server.PaymentOptionsV2
import com.welvotix.sequispro.android.core.server.PolisDetailResponse
import com.welvotix.sequispro.android.payment.DataNasabah
import io.reactivex.rxjava3.functions.Function

internal class PaymentDetailMapper :
    Function<PolisDetailResponse, DataNasabah> {
    /**
     * A null base price breakdown becomes empty, and null section titles and statuses become empty
     * strings. A null total base price becomes 0.0, while selectedPaymentCode stays null when any
     * link of the final price chain is missing. The coverage year is turned into text, so 5
     * becomes "5".
     */
    override fun apply(response: PolisDetailResponse): DataNasabah = DataNasabah(
        productName = response.polisDetailData.attributes.productName,
        productType = response.polisDetailData.attributes.productType,
        name = response.polisDetailData.attributes.policyHolderName,
        masaPertanggungan = response.polisDetailData.attributes.coverageYear.toString(),
        currency = response.polisDetailData.attributes.currency,
        basePriceBreakdown = response.polisDetailData.attributes.basePriceBreakdown.orEmpty(),
        listPaymentGroup = response.polisDetailData.attributes.listPaymentMethods.map { paymentGroup ->
            PaymentGroup(
                title = paymentGroup.sectionTitle.orEmpty(),
                listPaymentOptionsV2 = paymentGroup.paymentOptions.data.map { paymentOption ->
                    PaymentOptionsV2(
                        title = paymentOption.attributes.title,
                        id = paymentOption.id,
                        logo = paymentOption.attributes.logo,
                        priceBreakDown = paymentOption.attributes.priceBreakDown.map {
                            // Renames each breakdown item's title to itemType and its amount to
                            // total, keeping the list order.
                            PaymentOptionsPriceBreakDown(
                                itemType = it.title,
                                total = it.amount
                            )
                        },
                        finalPrice = paymentOption.attributes.finalPrice,
                        paymentMethodStatus = paymentOption.attributes.paymentMethodStatus,
                        paymentMethodCode = paymentOption.attributes.paymentCode,
                        methodDetail = paymentOption.attributes.methodDetail
                    )
                }
            )
        },
        polisCode = response.polisDetailData.attributes.policyCode,
        invoiceStatus = response.polisDetailData.attributes.invoiceStatus ?: "",
        selectedPaymentCode = response.polisDetailData.attributes.finalPriceInvoice?.finalPricedata?.finalPriceAttributes?.selectedPaymentMethodCode,
        totalBasePrice = response.polisDetailData.attributes.totalBasePrice ?: 0.0,
        paymentStatus = response.polisDetailData.attributes.finalPriceInvoice?.finalPricedata?.finalPriceAttributes?.paymentStatus
            ?: ""
    )

    companion object {
        // The mapper holds no state, so this single instance is reused for every mapped response.
        val instance = PaymentDetailMapper()
    }
}
