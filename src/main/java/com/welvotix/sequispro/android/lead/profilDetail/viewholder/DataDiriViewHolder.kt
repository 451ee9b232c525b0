/*
 * Fills the lead's personal-data card from a lead response and a master-data list. Name, gender,
 * religion, marital status, identity type and nationality are stored as codes, and findLocaleName
 * resolves each one to a display name. The birthday gives both a formatted date and an age. The
 * identity-document rows are shown or hidden depending on the identity type code. View references
 * are lazy, so each is resolved from the binding on first use.
 */
package com.welvotix.sequispro.android.lead.profilDetail.viewholder

import android.view.View
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.databinding.ViewholderLeadDatadiriBinding
import com.welvotix.sequispro.android.lead.LeadDetailDataAttributes
import com.welvotix.sequispro.android.lead.findLocaleName
import com.welvotix.sequispro.android.lead.profilDetail.AbstractProfilViewHolder
import com.welvotix.sequispro.android.lead.profilDetail.ProfilDetailType
import timber.log.Timber
import org.joda.time.LocalDate

class DataDiriViewHolder(private val binding: ViewholderLeadDatadiriBinding) : AbstractProfilViewHolder<ProfilDetailType.DataDiri>(binding.root)
{
    override fun bind(type: ProfilDetailType)
    {
        // Passing any other ProfilDetailType variant makes this cast throw a ClassCastException.
        val (_, leadResponse, listMasterData) = type as ProfilDetailType.DataDiri
        val leadLeadAttribute: LeadDetailDataAttributes? = leadResponse.attributes

        // zip pairs views and codes by position, so both lists must keep the same order. A null
        // code is looked up as an empty string.
        listOf(
            genderView,
            religionView,
            marriageStatusView,
            certiTypeView,
            nationalityView
              ).zip(
            listOf(
                leadLeadAttribute?.genderCode,
                leadLeadAttribute?.religionCode,
                leadLeadAttribute?.marriageStatusCode,
                leadLeadAttribute?.certiTypeCode,
                leadLeadAttribute?.nationalityCode
                  )
                   ).forEach { it.first.text = findLocaleName(it.second ?: "", listMasterData) }

        // A null name, phone, email or identity number writes nothing, so that view keeps its
        // current text.
        leadLeadAttribute?.name?.let { nameView.text = it }

        // If the date string cannot be parsed, the formatted date is still set but the age is not.
        leadLeadAttribute?.birthDay?.let { birthDay ->
            birthDayView.text = DateUtil.formatDateTime(6, birthDay, "")

            try {
                // Joda's LocalDate.parse expects an ISO date such as "1990-05-17", and getAge
                // computes the age from that date. Any failure is caught and logged, and the age
                // view is left unchanged.
                ageView.text = binding.root.context.resources.getString(R.string.photo_age, DateUtil.getAge(LocalDate.parse(birthDay)).toString())
            } catch (e: Exception) {
                Timber.d("lead viewholder ${e.message}")
                e.printStackTrace()
            }
        }

        // Rows shown only when the identity document is a passport
        val passportVisibility = if (leadLeadAttribute?.certiTypeCode == passportCertiTypeCode) View.VISIBLE else View.GONE
        // Example: with "cer_passport", both the passport rows and the identity-number rows are
        // visible. With any other non-blank code, only the identity-number rows are visible. With
        // a null or blank code, both groups are hidden.
        listOf(binding.passportLabelView, binding.passportValueView, binding.passportDivider).forEach { it.visibility = passportVisibility }
        val certiCodeVisibility = if (leadLeadAttribute?.certiTypeCode?.isNotBlank() == true) View.VISIBLE else View.GONE
        listOf(binding.certiCodeLabelView, binding.certiCodeValueView, binding.certiCodeDivider).forEach { it.visibility = certiCodeVisibility }

        leadLeadAttribute?.phoneNumber?.let { phoneView.text = it }
        // The same phone number fills both the phone view and the mobile view.
        leadLeadAttribute?.phoneNumber?.let { mobilePhoneView.text = it }
        leadLeadAttribute?.email?.let { emailView.text = it }
        leadLeadAttribute?.certiCode?.let { certiCodeView.text = it }
    }

    private val passportCertiTypeCode = "cer_passport"

    private val nameView by lazy { binding.nameView }
    private val genderView by lazy { binding.genderView }
    private val religionView by lazy { binding.religionView }
    private val marriageStatusView by lazy { binding.marriageStatusView }
    private val birthDayView by lazy { binding.birthDayView }
    private val ageView by lazy { binding.ageView }
    private val phoneView by lazy { binding.phoneView }
    private val emailView by lazy { binding.emailView }
    private val mobilePhoneView by lazy { binding.mobilePhoneView }
    private val certiTypeView by lazy { binding.certiTypeView }
    private val certiCodeView by lazy { binding.certiCodeView }
    private val nationalityView by lazy { binding.nationalityView }
}
