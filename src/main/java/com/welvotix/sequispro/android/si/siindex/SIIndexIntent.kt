/*
 * Two user intents of the SI index screen: Init loads an SI number and product type, and
 * ClickContinue also carries the chosen language.
 */
package com.welvotix.sequispro.android.si.siindex

import com.welvotix.sequispro.android.core.entity.Language
import com.welvotix.sequispro.android.core.entity.ProductType

sealed class SIIndexIntent {
    data class Init(
        val siNumber: String,
        val productType: ProductType,
    ) : SIIndexIntent()

    data class ClickContinue(
        val siNumber: String,
        val productType: ProductType,
        val language: Language,
    ) : SIIndexIntent()
}
