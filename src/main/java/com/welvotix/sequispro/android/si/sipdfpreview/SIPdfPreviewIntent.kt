/*
 * Inputs for the SI PDF preview flow. Init carries the PDF address, and the other two carry an SI
 * number and a product type, with OnPickedLead also carrying a lead id.
 */
package com.welvotix.sequispro.android.si.sipdfpreview

import com.welvotix.sequispro.android.core.entity.ProductType

sealed class SIPdfPreviewIntent {
  internal data class Init(val pdfUrl: String) : SIPdfPreviewIntent()
  internal data class OnPickedLead(
    val siNumber: String,
    val leadId: Long,
    val productType: ProductType,
  ) : SIPdfPreviewIntent()
  internal data class OnContinueToEsub(
    val siNumber: String,
    val productType: ProductType,
  ) : SIPdfPreviewIntent()
}
