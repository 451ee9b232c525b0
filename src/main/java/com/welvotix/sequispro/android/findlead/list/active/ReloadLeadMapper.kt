/*
 * Converts the zipped pair of taken leads and benefits into one paging page of ActiveListViewParam
 * rows, one per lead, in input order. Each row gets its text from the resource use case, its
 * status text and color from LeadStatusUtil, and the presenter's shared callback for clicks.
 */
package com.welvotix.sequispro.android.findlead.list.active

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Benefit
import com.welvotix.sequispro.android.core.entity.TakenLead
import com.welvotix.sequispro.android.core.util.BenefitUtil
import com.welvotix.sequispro.android.core.util.LeadStatusUtil
import io.reactivex.rxjava3.functions.Function
import androidx.compose.ui.graphics.toArgb
import androidx.paging.PagingSource

class ReloadLeadMapper(val presenter: ActivePresenterImpl) : Function<Any, Any> {
    override fun apply(t: Any): Any {
        val pair = t as Pair<List<*>, List<*>>
        val leads = pair.first as List<TakenLead>
        val benefits = pair.second as List<Benefit>
        val paramList = ArrayList<ActiveListViewParam>(leads.size)
        leads.forEach { lead ->
            presenter.run {
                val resources = resourceUsecase
                val benefitsString = BenefitUtil
                    .joinBenefitNames(lead.benefitIds, benefits)
                    .let {
                        // A non-empty joined name list X becomes the ui7pro_picks text, a space,
                        // then X; an empty result stays empty.
                        if (it.isNotEmpty()) {
                            resources.getString(R.string.ui7pro_picks) + " " + it
                        } else it
                    }
                paramList.add(
                    ActiveListViewParam(
                        id = lead.id,
                        name = lead.name,
                        status = resources.getString(LeadStatusUtil.getStatusData(lead.status).stringId),
                        statusColor = LeadStatusUtil.getStatusData(lead.status).color.toArgb(),
                        benefits = benefitsString,
                        mobileNumber = lead.mobileNumber,
                        showContact = lead.mobileNumber.isNotEmpty() && lead.status != "rejected",
                        callback = this.callback,
                        referred = lead.referred
                    )
                )
            }
        }
        // Null previous and next keys make this the only page, so paging asks for no further
        // loads.
        return PagingSource.LoadResult.Page(paramList, null, null)
    }
}
