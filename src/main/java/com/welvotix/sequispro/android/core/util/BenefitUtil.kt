/*
 * Joins the names of the selected benefits into one comma-separated string.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.entity.Benefit

object BenefitUtil {
    fun joinBenefitNames(benefitIds: List<Long>, listBenefit: List<Benefit>): String {
        var benefits = ""
        // The order follows listBenefit, not benefitIds. An empty name still gets its separator,
        // so the names A, empty and C give "A, , C".
        val filtered = listBenefit.filter { benefit -> benefit.id > 0 && benefitIds.contains(benefit.id) }
        filtered.forEachIndexed { index, benefit ->
            if (benefit.name.isNotEmpty()) {
                benefits += benefit.name
            }

            if (index < filtered.size - 1) {
                benefits += ", "
            }
        }
        return benefits
    }
}
