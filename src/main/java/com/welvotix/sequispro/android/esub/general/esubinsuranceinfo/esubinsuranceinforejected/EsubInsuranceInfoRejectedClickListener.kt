/*
 * Forwards a click to the adapter listener's onClickMenu, passing the row's view param read from
 * the view's tag. Clicks on views whose tag is anything else, or null, are ignored.
 */
package com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.esubinsuranceinforejected

import android.view.View
import com.welvotix.sequispro.android.esub.general.esubinsuranceinfo.EsubInsuranceInfoRejectedViewParam

class EsubInsuranceInfoRejectedClickListener(
        private val adapter: EsubInsuranceInfoRejectedAdapter
    ) : View.OnClickListener {

    override fun onClick(view: View) {
        view.run {
            if (tag is EsubInsuranceInfoRejectedViewParam) {
                (tag as EsubInsuranceInfoRejectedViewParam).let(
                    adapter.listener::onClickMenu)
            }
        }
    }
}
