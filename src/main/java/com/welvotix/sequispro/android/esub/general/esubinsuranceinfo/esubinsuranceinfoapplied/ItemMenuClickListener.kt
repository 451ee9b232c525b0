/*
 * Forwards a menu click to adapter.listener with the entry read from the view's tag. A missing or
 * other-typed tag makes the click do nothing.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinfoapplied

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoAppliedViewParam

class ItemMenuClickListener(val adapter: EsubInsuranceInfoAppliedAdapter) : View.OnClickListener {

    override fun onClick(v: View) {
        val viewParam = (v.tag as? EsubInsuranceInfoAppliedViewParam) ?: return
        adapter.listener.onClickMenu(viewParam)
    }
}
