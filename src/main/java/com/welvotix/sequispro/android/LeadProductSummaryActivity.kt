package com.welvotix.sequispro.android

import android.content.Context
import android.content.Intent
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.lead.findLocaleName

/** The older lead summary's "product selection" link: the lead's means that a product is chosen by. */
class LeadProductSummaryActivity : LeadInfoActivity(R.string.lead_summary_products) {
    override fun rows(lead: LeadContract, masterData: List<DBMasterData>) = listOf(
        R.string.lead_info_yearly_spending to findLocaleName(lead.yearlySpendingCode.orEmpty(), masterData),
        R.string.lead_info_income to findLocaleName(lead.incomeCode.orEmpty(), masterData),
        R.string.lead_info_income_source to findLocaleName(lead.incomeSourceCode.orEmpty(), masterData),
        R.string.pekerjaan to lead.companyName,
    )

    companion object {
        fun getIntent(context: Context, leadId: Long): Intent =
            Intent(context, LeadProductSummaryActivity::class.java).putExtra(EXTRA_LEAD_ID, leadId)
    }
}
