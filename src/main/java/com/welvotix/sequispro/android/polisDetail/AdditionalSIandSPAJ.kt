/*
 * Groups productName, riderCode and applyNumber with nullable pdfSi and pdfSpaj values.
 */
package com.welvotix.sequispro.android.polisDetail

data class AdditionalSIandSPAJ (
    val productName: String,
    val riderCode: String,
    val applyNumber: String,
    val pdfSi: String?,
    val pdfSpaj: String?
)
