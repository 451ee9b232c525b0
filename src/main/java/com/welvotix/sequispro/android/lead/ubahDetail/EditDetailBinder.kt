/*
 * Renders an EditDetailState into one of three edit forms: home, company and other addresses; job
 * and income; or the summary fields. invoke casts the fragment according to section and hands it
 * to one bind method. Each bind method reads leadDetail and listMasterData from the state and
 * writes values into the fragment's views, mostly only when the text differs. It then installs
 * click actions and shadow listeners that carry the fragment, and in the job and summary forms the
 * state, for the pickers. The address and job forms also run SubmitValidator and set or clear each
 * field's error text. bindPekerjaan must run while the fragment's view binding exists, and it
 * stores the state in frag.state as its last step so the next call can compare against it.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import androidx.core.content.ContextCompat
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.base.BaseFragment
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.lead.LeadAddressAttribute
import com.welvotix.sequispro.android.lead.LeadUtil
import com.welvotix.sequispro.android.lead.findLocaleName
import com.welvotix.sequispro.android.lead.widget.LeadGenericData

/**
 * Binds an [EditDetailState] to the views of one of the three edit fragments,
 * chosen by [section]: 0 for the address form, 1 for the job form, any other
 * value for the summary form.
 */
class EditDetailBinder(
    private val fragment: BaseFragment,
    private val section: Int = 2,
) : (EditDetailState) -> Unit {

    /**
     * The cast relies on section matching the fragment's real class: a section of 0 with any
     * fragment other than EditAlamatFragment throws ClassCastException. The second when therefore
     * always finds its branch.
     */
    override fun invoke(state: EditDetailState) {
        when (section) {
            // The cast fragment is paired with the state so both can be destructured in the let
            // below.
            0 -> fragment as EditAlamatFragment to state
            1 -> fragment as EditPekerjaanFragment to state
            else -> fragment as EditRingkasanFragment to state
        }.let { (frag, st) ->
            when (frag) {
                is EditAlamatFragment -> bindAlamat(frag, st)
                is EditPekerjaanFragment -> bindPekerjaan(frag, st)
                is EditRingkasanFragment -> bindRingkasan(frag, st)
            }
        }
    }

    private fun bindAlamat(frag: EditAlamatFragment, st: EditDetailState) {
        // The binding is taken with !!, so a call after the fragment's view is gone throws
        // NullPointerException.
        val binding = frag.binding!!
        val detail = st.leadDetail

        // alamat rumah
        val homeAddress = detail.agentLeadAdrreses?.getAddressAttribute("home") ?: LeadAddressAttribute()
        // A null address1 leaves the field untouched. A value equal to the current text is
        // skipped, so re-binding while the user types does not reset the text or jump the cursor.
        homeAddress.address1?.let {
            if (binding.address1.editText.text.toString() != it) {
                binding.address1.editText.setText(it)
                binding.address1.editText.moveCursorToEnd()
            }
        }
        homeAddress.address2?.let {
            // The stored value is formatted first, and the formatted string is what gets compared
            // with the field, so equal formatted text does not trigger a rewrite.
            val value = LeadUtil.formatSlashCode(it)
            if (binding.address2.editText.text.toString() != value) {
                binding.address2.editText.setText(value)
                binding.address2.editText.moveCursorToEnd()
            }
        }
        // City is written on every bind, with no change check and with null turned into "",
        // because it is filled from a picker rather than typed.
        binding.city.editText.setText(homeAddress.city.orEmpty())
        // Index 0 marks the home address; the company and other blocks pass 1 and 2. The flag is
        // true only when a non-blank city is stored.
        binding.city.setClickAction(
            KotaSelectAction(frag, 0),
            !homeAddress.city.isNullOrBlank(),
        )
        // This uses the same null and equality guard as address1, so typing in the postal code
        // survives a re-bind.
        homeAddress.postalCode?.let {
            if (binding.postalCode.editText.text.toString() != it) {
                binding.postalCode.editText.setText(it)
                binding.postalCode.editText.moveCursorToEnd()
            }
        }
        // The shadow view over the city field takes taps, with the same index 0 used for the click
        // action.
        binding.city.shadow.setOnClickListener(EditAlamatClickListener(frag, 0))

        // Each key in the returned map switches one error on. An absent key clears that field's
        // error. A present key whose inner check fails leaves the error text as it was.
        val homeValidation = SubmitValidator.validateAddress(homeAddress)
        if (homeValidation.containsKey("validator_address_alamat")) {
            if (homeAddress.address1.isNullOrBlank()) {
                binding.address1.setErrorText(frag.requireContext().getString(R.string.text_validator_address_alamat))
            }
        } else binding.address1.setErrorText("")
        if (homeValidation.containsKey("validator_address_rtrw")) {
            // This check reads the field's current text, not the stored address2, so it tests what
            // is on screen after formatting.
            if (!LeadUtil.isBlankOrValidCode(binding.address2.editText.text.toString())) {
                binding.address2.setErrorText(frag.requireContext().getString(R.string.text_validator_address_rtrw))
            }
        } else binding.address2.setErrorText("")
        if (homeValidation.containsKey("validator_address_kota")) {
            if (homeAddress.city.isNullOrBlank()) {
                // A missing city reuses the generic required-field message rather than a
                // city-specific one.
                binding.city.setErrorText(frag.requireContext().getString(R.string.text_validator_address_alamat))
            }
        } else binding.city.setErrorText("")
        if (homeValidation.containsKey("validator_address_kodepos")) {
            // A present postal code shorter than 5 characters gets the kodepos message; for
            // example "1234" (length 4) does, while "12345" sets nothing here. A blank code falls
            // to the else branch.
            if (!homeAddress.postalCode.isNullOrBlank()) {
                if (homeAddress.postalCode.length < 5) {
                    binding.postalCode.setErrorText(
                        frag.requireContext().getString(R.string.text_validator_address_kodepos),
                    )
                }
            } else {
                // A blank postal code is treated as missing and gets the required-field message.
                binding.postalCode.setErrorText(
                    frag.requireContext().getString(R.string.text_validator_address_alamat),
                )
            }
        } else binding.postalCode.setErrorText("")

        // alamat kantor
        val companyAddress = detail.agentLeadAdrreses?.getAddressAttribute("company") ?: LeadAddressAttribute()
        // The company block mirrors the home block field for field, using the company* views.
        companyAddress.address1?.let {
            if (binding.companyAddress1.editText.text.toString() != it) {
                binding.companyAddress1.editText.setText(it)
                binding.companyAddress1.editText.moveCursorToEnd()
            }
        }
        companyAddress.address2?.let {
            val value = LeadUtil.formatSlashCode(it)
            if (binding.companyAddress2.editText.text.toString() != value) {
                binding.companyAddress2.editText.setText(value)
                binding.companyAddress2.editText.moveCursorToEnd()
            }
        }
        binding.companyCity.editText.setText(companyAddress.city.orEmpty())
        // Index 1 identifies the company address to the city picker.
        binding.companyCity.setClickAction(
            KotaSelectAction(frag, 1),
            !companyAddress.city.isNullOrBlank(),
        )
        companyAddress.postalCode?.let {
            if (binding.companyPostalCode.editText.text.toString() != it) {
                binding.companyPostalCode.editText.setText(it)
                binding.companyPostalCode.editText.moveCursorToEnd()
            }
        }
        // This is the company counterpart of the home shadow listener, with index 1.
        binding.companyCity.shadow.setOnClickListener(EditAlamatClickListener(frag, 1))

        // The company address is validated on its own, so its errors never depend on the home
        // address.
        val companyValidation = SubmitValidator.validateAddress(companyAddress)
        if (companyValidation.containsKey("validator_address_alamat")) {
            if (companyAddress.address1.isNullOrBlank()) {
                binding.companyAddress1.setErrorText(frag.requireContext().getString(R.string.text_validator_address_alamat))
            }
        } else binding.companyAddress1.setErrorText("")
        if (companyValidation.containsKey("validator_address_rtrw")) {
            if (!LeadUtil.isBlankOrValidCode(binding.companyAddress2.editText.text.toString())) {
                binding.companyAddress2.setErrorText(frag.requireContext().getString(R.string.text_validator_address_rtrw))
            }
        } else binding.companyAddress2.setErrorText("")
        if (companyValidation.containsKey("validator_address_kota")) {
            if (companyAddress.city.isNullOrBlank()) {
                binding.companyCity.setErrorText(frag.requireContext().getString(R.string.text_validator_address_alamat))
            }
        } else binding.companyCity.setErrorText("")
        if (companyValidation.containsKey("validator_address_kodepos")) {
            // The same postal rule applies here: under 5 characters gives the kodepos message and
            // blank gives the required message.
            if (!companyAddress.postalCode.isNullOrBlank()) {
                if (companyAddress.postalCode.length < 5) {
                    binding.companyPostalCode.setErrorText(
                        frag.requireContext().getString(R.string.text_validator_address_kodepos),
                    )
                }
            } else {
                binding.companyPostalCode.setErrorText(
                    frag.requireContext().getString(R.string.text_validator_address_alamat),
                )
            }
        } else binding.companyPostalCode.setErrorText("")

        // alamat lainnya
        val otherAddress = detail.agentLeadAdrreses?.getAddressAttribute("other") ?: LeadAddressAttribute()
        // The other-address block repeats the same steps with index 2 and the other* views.
        otherAddress.address1?.let {
            if (binding.otherAddress1.editText.text.toString() != it) {
                binding.otherAddress1.editText.setText(it)
                binding.otherAddress1.editText.moveCursorToEnd()
            }
        }
        otherAddress.address2?.let {
            val value = LeadUtil.formatSlashCode(it)
            if (binding.otherAddress2.editText.text.toString() != value) {
                binding.otherAddress2.editText.setText(value)
                binding.otherAddress2.editText.moveCursorToEnd()
            }
        }
        binding.otherCity.editText.setText(otherAddress.city.orEmpty())
        // Index 2 identifies the other address to the city picker.
        binding.otherCity.setClickAction(
            KotaSelectAction(frag, 2),
            !otherAddress.city.isNullOrBlank(),
        )
        otherAddress.postalCode?.let {
            if (binding.otherPostalCode.editText.text.toString() != it) {
                binding.otherPostalCode.editText.setText(it)
                binding.otherPostalCode.editText.moveCursorToEnd()
            }
        }
        binding.otherCity.shadow.setOnClickListener(EditAlamatClickListener(frag, 2))

        // The same key-to-field mapping as the home and company blocks is applied to the other
        // address.
        val otherValidation = SubmitValidator.validateAddress(otherAddress)
        if (otherValidation.containsKey("validator_address_alamat")) {
            if (otherAddress.address1.isNullOrBlank()) {
                binding.otherAddress1.setErrorText(frag.requireContext().getString(R.string.text_validator_address_alamat))
            }
        } else binding.otherAddress1.setErrorText("")
        if (otherValidation.containsKey("validator_address_rtrw")) {
            if (!LeadUtil.isBlankOrValidCode(binding.otherAddress2.editText.text.toString())) {
                binding.otherAddress2.setErrorText(frag.requireContext().getString(R.string.text_validator_address_rtrw))
            }
        } else binding.otherAddress2.setErrorText("")
        if (otherValidation.containsKey("validator_address_kota")) {
            if (otherAddress.city.isNullOrBlank()) {
                binding.otherCity.setErrorText(frag.requireContext().getString(R.string.text_validator_address_alamat))
            }
        } else binding.otherCity.setErrorText("")
        if (otherValidation.containsKey("validator_address_kodepos")) {
            // The same postal rule applies: under 5 characters gives the kodepos message and blank
            // gives the required message.
            if (!otherAddress.postalCode.isNullOrBlank()) {
                if (otherAddress.postalCode.length < 5) {
                    binding.otherPostalCode.setErrorText(
                        frag.requireContext().getString(R.string.text_validator_address_kodepos),
                    )
                }
            } else {
                binding.otherPostalCode.setErrorText(
                    frag.requireContext().getString(R.string.text_validator_address_alamat),
                )
            }
        } else binding.otherPostalCode.setErrorText("")
    }

    private fun bindPekerjaan(frag: EditPekerjaanFragment, st: EditDetailState) {
        // The !! carries the same requirement as in bindAlamat: the view binding must still exist.
        val binding = frag.binding!!
        val detail = st.leadDetail
        val listMasterData = st.listMasterData

        // Only non-null values are pushed; a null companyName or officeTel leaves whatever the
        // field already shows.
        detail.companyName?.let { EditPekerjaanFragment.setTextIfChanged(binding.companyName.editText, it, true) }
        detail.officeTel?.let { EditPekerjaanFragment.setTextIfChanged(binding.officeTel.editText, it, true) }

        val incomeSourceCode = detail.incomeSourceCode
        // The stored code is shown as its locale name looked up in listMasterData; a null code is
        // turned into "" before the lookup.
        EditPekerjaanFragment.setTextIfChanged(
            binding.incomeSource.editText,
            findLocaleName(incomeSourceCode.orEmpty(), listMasterData),
            true,
        )
        // Action indices here are 0 for income source, 1 for income, 2 for industry and 3 for job
        // category. The listener numbers further down follow a different order.
        binding.incomeSource.setClickAction(
            PekerjaanUpdateAction(frag, 0),
            !incomeSourceCode.isNullOrBlank(),
        )
        // Options are the master entries of one type, copied into MasterParam in the same order as
        // listMasterData.
        val listIncomeSource = listMasterData.filter { it.masterDataType == MasterDataType.INCOME_SOURCE }
            .map { MasterParam(it.customCode, it.nameId, it.nameEn) }
        // Each generic item's id is its position in the filtered list, so the picker's reported
        // index points back into listIncomeSource.
        val listIncomeSourceGeneric = listIncomeSource.mapIndexed { index, masterParam ->
            LeadGenericData(index, masterParam.localeName)
        }
        // The final 1 is the listener's selector for income source; industry uses 4, job category
        // 0, income 2 and other income 3.
        binding.incomeSource.shadow.setOnClickListener(
            EditPekerjaanClickListener(
                frag,
                listIncomeSource,
                st,
                listIncomeSourceGeneric,
                1,
            ),
        )

        val industryIdCode = detail.industryIdCode
        EditPekerjaanFragment.setTextIfChanged(
            binding.industry.editText,
            findLocaleName(industryIdCode.orEmpty(), listMasterData),
            true,
        )
        binding.industry.setClickAction(
            PekerjaanUpdateAction(frag, 2),
            !industryIdCode.isNullOrBlank(),
        )
        // Industry options are built the same way as income source, from INDUSTRY_TYPE entries.
        val listIndustry = listMasterData.filter { it.masterDataType == MasterDataType.INDUSTRY_TYPE }
            .map { MasterParam(it.customCode, it.nameId, it.nameEn) }
        val listIndustryGeneric = listIndustry.mapIndexed { index, masterParam ->
            LeadGenericData(index, masterParam.localeName)
        }
        binding.industry.shadow.setOnClickListener(
            EditPekerjaanClickListener(
                frag,
                listIndustry,
                st,
                listIndustryGeneric,
                4,
            ),
        )
        detail.otherIndustry?.let { EditPekerjaanFragment.setTextIfChanged(binding.otherIndustry.editText, it, true) }

        val jobCategoryIdCode = detail.jobCategoryIdCode
        EditPekerjaanFragment.setTextIfChanged(
            binding.jobCategory.editText,
            findLocaleName(jobCategoryIdCode.orEmpty(), listMasterData),
            true,
        )
        binding.jobCategory.setClickAction(
            PekerjaanUpdateAction(frag, 3),
            !jobCategoryIdCode.isNullOrBlank(),
        )
        // Job category options come from JOB_CATEGORY entries, indexed by their filtered position.
        val listJobCategory = listMasterData.filter { it.masterDataType == MasterDataType.JOB_CATEGORY }
            .map { MasterParam(it.customCode, it.nameId, it.nameEn) }
        val listJobCategoryGeneric = listJobCategory.mapIndexed { index, masterParam ->
            LeadGenericData(index, masterParam.localeName)
        }
        binding.jobCategory.shadow.setOnClickListener(
            EditPekerjaanClickListener(
                frag,
                listJobCategory,
                st,
                listJobCategoryGeneric,
                0,
            ),
        )
        detail.otherJobCategory?.let { EditPekerjaanFragment.setTextIfChanged(binding.otherJobCategory.editText, it, true) }

        // Yearly income uses the same code-to-name lookup, with null turned into "".
        val incomeCode = detail.incomeCode
        EditPekerjaanFragment.setTextIfChanged(
            binding.income.editText,
            findLocaleName(incomeCode.orEmpty(), listMasterData),
            true,
        )
        binding.income.setClickAction(
            PekerjaanUpdateAction(frag, 1),
            !incomeCode.isNullOrBlank(),
        )
        val listIncome = listMasterData.filter { it.masterDataType == MasterDataType.INCOME }
            .map { MasterParam(it.customCode, it.nameId, it.nameEn) }
        val listIncomeGeneric = listIncome.mapIndexed { index, masterParam ->
            LeadGenericData(index, masterParam.localeName)
        }
        binding.income.shadow.setOnClickListener(
            EditPekerjaanClickListener(
                frag,
                listIncome,
                st,
                listIncomeGeneric,
                2,
            ),
        )

        // The icon and the visibility of both other-income fields follow the state's flag: minus
        // and shown when true, plus and hidden when false.
        val hasOtherIncome = st.hasOtherIncome
        binding.incomeIcon.setImageDrawable(
            ContextCompat.getDrawable(
                frag.requireContext(),
                if (hasOtherIncome) R.drawable.ic_minus else R.drawable.ic_plus,
            ),
        )
        val incomeVisibility = if (hasOtherIncome) View.VISIBLE else View.GONE
        binding.otherIncomeSource.visibility = incomeVisibility
        binding.otherIncome.visibility = incomeVisibility
        // frag.state still holds the previous state here, so the refresh is posted only on a
        // false-to-true change. When frag.state is null the comparison is false and nothing is
        // posted.
        if (frag.state?.hasOtherIncome == false && hasOtherIncome) {
            binding.otherIncome.post(EditPekerjaanRefreshRunnable(frag))
        }

        detail.otherIncomeSouce?.let { EditPekerjaanFragment.setTextIfChanged(binding.otherIncomeSource.editText, it, true) }
        // A null other-income source clears the field, with the flag passed as false rather than
        // true.
        if (detail.otherIncomeSouce == null) {
            EditPekerjaanFragment.setTextIfChanged(binding.otherIncomeSource.editText, "", false)
        }
        detail.otherIncomeCode?.let {
            EditPekerjaanFragment.setTextIfChanged(
                binding.otherIncome.editText,
                findLocaleName(it, listMasterData),
                true,
            )
        }
        // In the same way, a null other-income code clears the field instead of leaving old text.
        if (detail.otherIncomeCode == null) {
            EditPekerjaanFragment.setTextIfChanged(binding.otherIncome.editText, "", false)
        }
        // Other-income options come from OTHER_INCOME entries, indexed by their filtered position.
        val listOtherIncome = listMasterData.filter { it.masterDataType == MasterDataType.OTHER_INCOME }
            .map { MasterParam(it.customCode, it.nameId, it.nameEn) }
        val listOtherIncomeGeneric = listOtherIncome.mapIndexed { index, masterParam ->
            LeadGenericData(index, masterParam.localeName)
        }
        binding.otherIncome.shadow.setOnClickListener(
            EditPekerjaanClickListener(
                frag,
                listOtherIncome,
                st,
                listOtherIncomeGeneric,
                3,
            ),
        )

        // The free-text industry field is shown only for the exact code "ind_others", and the job
        // one only for "occ_others".
        binding.otherIndustry.visibility =
            if (detail.industryIdCode == "ind_others") View.VISIBLE else View.GONE
        binding.otherJobCategory.visibility =
            if (detail.jobCategoryIdCode == "occ_others") View.VISIBLE else View.GONE

        // hasOtherIncome is passed in, so the result of the other-income checks can depend on
        // whether that section is open.
        val validation = SubmitValidator.validatePekerjaan(detail, hasOtherIncome)
        // The nama key puts its error on the income source field. Every job error here uses the
        // same required-field message.
        if (validation.containsKey("validator_pekerjaan_nama")) {
            binding.incomeSource.setErrorText(
                frag.requireContext().getString(R.string.text_validator_address_alamat),
            )
        } else binding.incomeSource.setErrorText("")
        if (validation.containsKey("validator_pekerjaan_industri_lainnya")) {
            binding.otherIndustry.setErrorText(
                frag.requireContext().getString(R.string.text_validator_address_alamat),
            )
        } else binding.otherIndustry.setErrorText("")
        if (validation.containsKey("validator_pekerjaan_kategori_pekerjaan_lain")) {
            binding.otherJobCategory.setErrorText(
                frag.requireContext().getString(R.string.text_validator_address_alamat),
            )
        } else binding.otherJobCategory.setErrorText("")
        if (validation.containsKey("validator_pekerjaan_penghasilan_per_tahun")) {
            binding.income.setErrorText(
                frag.requireContext().getString(R.string.text_validator_address_alamat),
            )
        } else binding.income.setErrorText("")
        // Other-income errors need both the key and needServerValidation; if either is missing,
        // the error is cleared.
        if (validation.containsKey("validator_pekerjaan_penghasilan_lain") && st.needServerValidation) {
            binding.otherIncomeSource.setErrorText(
                frag.requireContext().getString(R.string.text_validator_address_alamat),
            )
        } else binding.otherIncomeSource.setErrorText("")
        if (validation.containsKey("validator_pekerjaan_penghasilan_lain_per_tahun") && st.needServerValidation) {
            binding.otherIncome.setErrorText(
                frag.requireContext().getString(R.string.text_validator_address_alamat),
            )
        } else binding.otherIncome.setErrorText("")
        frag.state = st
    }

    private fun bindRingkasan(frag: EditRingkasanFragment, st: EditDetailState) {
        // The summary fields use the fragment's own setTextIfChanged, with null turned into "", so
        // a null value clears the field.
        val binding = frag.binding!!
        val detail = st.leadDetail
        val listMasterData = st.listMasterData

        frag.setTextIfChanged(binding.nickName.editText, detail.nickName ?: "")
        frag.setTextIfChanged(binding.residentialType.editText, detail.residentialType ?: "")
        frag.setTextIfChanged(binding.hobby.editText, detail.hobby ?: "")
        frag.setTextIfChanged(binding.dependents.editText, detail.dependents ?: "")

        val yearlySpendingCode = detail.yearlySpendingCode
        frag.setTextIfChanged(
            binding.yearlySpending.editText,
            findLocaleName(yearlySpendingCode.orEmpty(), listMasterData),
        )
        // Yearly spending options are taken from INCOME entries, the same type as the income
        // picker in the job form.
        val listYearlySpending = listMasterData.filter { it.masterDataType == MasterDataType.INCOME }
            .map { MasterParam(it.customCode, it.nameId, it.nameEn) }
        val listYearlySpendingGeneric = listYearlySpending
            .mapIndexed { index, masterParam -> LeadGenericData(index, masterParam.localeName) }
        // Index 2 is passed to the summary form's update action; the flag is true only when a
        // yearly spending code is stored.
        binding.yearlySpending.setClickAction(
            DetailEditUpdateAction(frag, 2),
            !yearlySpendingCode.isNullOrBlank(),
        )
        // This listener takes the state first and has no trailing selector number, unlike the job
        // form's listener.
        binding.yearlySpending.shadow.setOnClickListener(
            EditRingkasanClickListener(
                st,
                frag,
                listYearlySpending,
                listYearlySpendingGeneric,
            ),
        )

        // The note is written last; null becomes "", which clears the field.
        frag.setTextIfChanged(binding.note.editText, detail.note ?: "")
    }
}
