/*
 * The intents the SI list handles. Each carries the keyword and product type the reloaded list is
 * built from.
 */
package com.welvotix.sequispro.android.si.silist

import com.welvotix.sequispro.android.core.entity.ProductType

sealed class SIListIntent {
	data class Reload(val keyword: String, val productType: ProductType) : SIListIntent()

	data class DeleteSI(val keyword: String, val siNumber: String, val productType: ProductType) :
		SIListIntent()
}
