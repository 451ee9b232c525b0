package com.welvotix.sequispro.android

import com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarylist.EsubBeneficiaryViewParam

/** What the add-beneficiary list tells its screen: a pickable family member was tapped. */
interface EsubBeneficiaryAddNewAdapterListener {
    fun onItemSelected(viewParam: EsubBeneficiaryViewParam)
}
