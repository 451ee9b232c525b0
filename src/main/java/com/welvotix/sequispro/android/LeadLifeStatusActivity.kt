package com.welvotix.sequispro.android

import android.content.Context
import android.content.Intent
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.lead.findLocaleName

/** The older lead summary's "life status" link: the lead's family, home and body. */
class LeadLifeStatusActivity : LeadInfoActivity(R.string.lead_summary_life_status) {
    override fun rows(lead: LeadContract, masterData: List<DBMasterData>) = listOf(
        R.string.status_pernikahan to findLocaleName(lead.marriageStatusCode.orEmpty(), masterData),
        R.string.lead_info_dependants to lead.dependants,
        R.string.lead_info_residence to lead.residentialType,
        R.string.lead_info_hobby to lead.hobby,
        R.string.lead_info_height to lead.height,
        R.string.lead_info_weight to lead.weight,
    )

    companion object {
        fun getIntent(context: Context, leadId: Long): Intent =
            Intent(context, LeadLifeStatusActivity::class.java).putExtra(EXTRA_LEAD_ID, leadId)
    }
}
