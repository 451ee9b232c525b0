/*
 * Mirrors one entry of the raw error-mapping JSON.
 */
package com.welvotix.sequispro.android.esub.general.esuberror

/**
 * Every field is nullable because Gson leaves absent keys null.
 */
data class EsubErrorRawData(
    val screenModule: String? = null,
    val screenSections: List<String>? = null,
    val mainModule: String? = null,
    val subModule: String? = null,
    val fieldName: String? = null
)
