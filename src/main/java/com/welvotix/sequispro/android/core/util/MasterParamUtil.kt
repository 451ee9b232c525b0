/*
 * Compares MasterParam entries by customCode, nameEn and nameId only, either pairwise or against a
 * list.
 */
package com.welvotix.sequispro.android.core.util

import com.welvotix.sequispro.android.core.entity.MasterParam

object MasterParamUtil {
    fun isSameMasterParam(masterParam1: MasterParam, masterParam2: MasterParam): Boolean {
        return masterParam1.customCode == masterParam2.customCode &&
                masterParam1.nameEn == masterParam2.nameEn &&
                masterParam1.nameId == masterParam2.nameId
    }

    fun containsMatchingParam(masterParam: MasterParam, listMasterDataParam: List<MasterParam>): Boolean {
        // Applies the same three-field test as isSameMasterParam and ignores all other fields; an
        // empty list yields false, and the search stops at the first match.
        return listMasterDataParam.any {
            it.customCode == masterParam.customCode &&
                    it.nameId == masterParam.nameId &&
                    it.nameEn == masterParam.nameEn
        }
    }
}
