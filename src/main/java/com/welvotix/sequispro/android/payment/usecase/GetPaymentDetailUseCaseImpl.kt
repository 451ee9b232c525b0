/*
 * Fetches payment data from PolisApi in three ways. It can post the chosen method for an invoice,
 * stream invoice detail mapped into DataNasabah, or block to read only the payment status.
 */
package com.welvotix.sequispro.android.payment.usecase

import com.welvotix.sequispro.android.core.server.PolisApi
import com.welvotix.sequispro.android.core.server.SelectedPaymentRequestV2

class GetPaymentDetailUseCaseImpl(
    private val api: PolisApi,
) : GetPaymentDetailUseCase {
    /**
     * A null selectedPaymentMethodCode is sent as an empty payment code.
     */
    override fun fetchPaymentDetail(
        invoiceId: String,
        selectedPaymentMethodCode: String?
    ) = api.selectedPaymentMethodV2(
        SelectedPaymentRequestV2(
            invoiceCode = invoiceId,
            paymentCode = selectedPaymentMethodCode.orEmpty()
        )
    )

    override fun fetchPaymentDetailStream(invoiceCode: String) =
        api.getInvoiceDetailV2(invoiceCode)
            .map(PaymentDetailMapper.instance)

    override fun fetchPaymentDetailSuspend(invoiceId: String): String {
        // a failed request yields an empty status
        val result = try {
            // Blocks the calling thread until the request completes, and any exception ends with
            // an empty status instead of propagating.
            api.getInvoiceDetailV2(invoiceId).blockingGet()
        } catch (e: Exception) {
            return ""
        }
        return result.polisDetailData.attributes.finalPriceInvoice?.finalPricedata?.finalPriceAttributes?.paymentStatus
            ?: ""
    }
}
