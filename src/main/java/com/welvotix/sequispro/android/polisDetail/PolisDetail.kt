package com.welvotix.sequispro.android.polisDetail

/**
 * A value record with text fields, nullable pdfSi, pdfSpaj and pdfMotherMaidenName, and a list of
 * AdditionalSIandSPAJ entries.
 */
data class PolisDetail(
    val nama: String,
    val noPolis: String,
    val productName: String,
    val premi: String,
    val pdfSi: String?,
    val pdfSpaj: String?,
    val status: String,
    val invoiceStatus: String,
    val additionalSispajList: List<AdditionalSIandSPAJ>,
    val pdfMotherMaidenName: String?
)
