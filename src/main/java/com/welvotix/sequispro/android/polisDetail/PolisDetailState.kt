package com.welvotix.sequispro.android.polisDetail

data class PolisDetailState(
    val isLoading: Boolean,
    val error: String,
    val polisDetail: PolisDetail
) {
    /**
     * Starting state before any result arrives: not loading, blank text fields, no PDFs and no
     * additional SI/SPAJ.
     */
    constructor() : this(
        isLoading = false,
        error = "",
        polisDetail = PolisDetail(
            nama = "",
            noPolis = "",
            productName = "",
            premi = "",
            pdfSi = null,
            pdfSpaj = null,
            status = "",
            invoiceStatus = "",
            additionalSispajList = emptyList(),
            pdfMotherMaidenName = null
        )
    )
}
