package com.welvotix.sequispro.android

import android.content.Context
import android.content.Intent
import com.welvotix.sequispro.android.core.database.table.DBMasterData
import com.welvotix.sequispro.android.core.server.contract.LeadContract
import com.welvotix.sequispro.android.lead.findLocaleName

/** The older lead summary's "personal info" link: who the lead is and how to reach them. */
class LeadPersonalInfoActivity : LeadInfoActivity(R.string.lead_summary_personal_info) {
    override fun rows(lead: LeadContract, masterData: List<DBMasterData>) = listOf(
        R.string.lead_info_name to lead.name,
        R.string.lead_info_nickname to lead.nickname,
        R.string.lead_info_gender to when (lead.genderCode) {
            "male" -> getString(R.string.laki_laki)
            "female" -> getString(R.string.perempuan)
            else -> null
        },
        R.string.lead_info_birthday to lead.birthday,
        R.string.lead_info_birth_place to lead.placeOfBirth,
        R.string.agama to findLocaleName(lead.religionCode.orEmpty(), masterData),
        R.string.lead_info_nationality to findLocaleName(lead.nationalityCode.orEmpty(), masterData),
        // The country code (stored with its "+") and local number when both are set, else the plain phone number.
        R.string.nomor_handphone to if (lead.mobileCountryCode.isNullOrEmpty() || lead.mobileLocalNumber.isNullOrEmpty())
            lead.phoneNumber else "${lead.mobileCountryCode}${lead.mobileLocalNumber}",
        R.string.email to lead.email,
    )

    companion object {
        fun getIntent(context: Context, leadId: Long): Intent =
            Intent(context, LeadPersonalInfoActivity::class.java).putExtra(EXTRA_LEAD_ID, leadId)
    }
}
