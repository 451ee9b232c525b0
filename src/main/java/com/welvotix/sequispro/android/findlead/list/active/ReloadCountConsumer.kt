/*
 * Writes the taken lead count into the header: for a TakenLeadCount with currentTaken 3 and
 * maximumTaken 10, the strings 3 and 10 fill the ui7pro_taken_leads_title format in that order.
 */
package com.welvotix.sequispro.android.findlead.list.active

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.TakenLeadCount
import io.reactivex.rxjava3.functions.Consumer

class ReloadCountConsumer(val presenter: ActivePresenterImpl) : Consumer<Any> {
    override fun accept(t: Any) {
        with(t as TakenLeadCount) {
            presenter.activeView.run {
                val currentTaken = currentTaken.toString()
                val maxTaken = maximumTaken.toString()
                binding!!.takenLeadsText.text = getString(R.string.ui7pro_taken_leads_title, currentTaken, maxTaken)
            }
        }
    }
}
