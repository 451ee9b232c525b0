/*
 * Forwards a click to the adapter's listener only when the view's tag is a row param in AVAILABLE
 * state; ERROR rows and other tags do nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiaryaddnew

import android.view.View

class SelectClickListener(private val adapter: EsubBeneficiaryAddNewAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        val param = view.tag
        if (param is EsubBeneficiaryAddNewViewParam) {
            if (param.state == EsubBeneficiaryAddNewViewParam.State.AVAILABLE) {
                adapter.listener.onItemSelected(param.esubBeneficiaryViewParam)
            }
        }
    }
}
