/*
 * Orders insured form types as MAIN, MOTHER, FATHER, CHILD by giving each a fixed rank and
 * comparing the ranks; the review view model sorts its document and signature rows with it.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofireview.esubsofireviewindex

import com.welvotix.sequispro.android.esub.sofi.EsubSOFIInsuredFormType

class InsuredFormOrderComparator : Comparator<EsubSOFIInsuredFormType> {
    override fun compare(o1: EsubSOFIInsuredFormType, o2: EsubSOFIInsuredFormType): Int {
        return compareValues(o1.rank(), o2.rank())
    }

    private fun EsubSOFIInsuredFormType.rank(): Int {
        return when (this) {
            EsubSOFIInsuredFormType.MAIN -> 1
            EsubSOFIInsuredFormType.MOTHER -> 2
            EsubSOFIInsuredFormType.FATHER -> 3
            EsubSOFIInsuredFormType.CHILD -> 4
        }
    }
}
