/*
 * Renders an edit-personal-data state onto the fragment's form and turns a picked birth date into
 * a view-model intent, with the `mode` given at construction deciding which. In mode 0 the value
 * must be an `EditDetailState`: each field of its lead detail is copied into its input, the
 * field's error text is recomputed, and the dropdown click listeners are rebuilt from the state's
 * master data on every call. In any other mode the value must be epoch millis, which are formatted
 * as a date string and sent as `UpdateTanggalLahir` through `fragment.viewModel.processIntent`.
 * Mode 0 needs the fragment's binding to be present when invoked.
 */
package com.welvotix.sequispro.android.lead.ubahDetail

import android.view.View
import timber.log.Timber
import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.MasterDataType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.DateUtil
import com.welvotix.sequispro.android.core.widget.viewholder.ItemClickListener
import com.welvotix.sequispro.android.lead.findLocaleName
import com.welvotix.sequispro.android.lead.ubahDetail.EditDataDiriFragment.CertitypeCode
import com.welvotix.sequispro.android.lead.widget.GenericLeadListFragment
import com.welvotix.sequispro.android.lead.widget.LeadGenericData
import androidx.core.util.PatternsCompat
import java.util.regex.Pattern
import org.joda.time.DateTime
import org.joda.time.LocalDate
import androidx.core.content.ContextCompat

/**
 * Implements `Function1<Any?, Unit>` so a single class can be passed as either observer; the
 * unchecked casts below throw `ClassCastException` if a mode receives the wrong value type.
 */
class EditDataDiriObserver(val fragment: EditDataDiriFragment, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as EditDetailState
                // `!!` throws if the observer fires while the fragment has no binding.
                val binding = fragment.binding!!
                state.leadDetail.apply {
                    //Nama
                    name?.also {
                        // Text is only replaced when it differs, so a state that echoes what the
                        // user just typed does not reset the field or jump the cursor; after a
                        // real replacement the cursor is moved to the end.
                        if (it != binding.inputName.editText.text.toString()) {
                            binding.inputName.editText.setText(it)
                            binding.inputName.editText.moveCursorToEnd()
                        }

                        // Checks run in order: blank gives the required error, then fewer than 3
                        // characters gives the minimum error (e.g. "Al", length 2), otherwise the
                        // error is cleared; a null name leaves the previous error as is.
                        if (it.isBlank()){
                            binding.inputName.setErrorText(
                                fragment.requireContext().getString(R.string.err_wajib_diisi)
                            )
                        } else if (it.length < 3){
                            binding.inputName.setErrorText(
                                fragment.requireContext().getString(R.string.err_minimal_karakter, "3")
                            )
                        } else {
                            binding.inputName.setErrorText("")
                        }
                    }

                    //gender male/female
                    val genderCode1 = genderCode ?: ""
                    // Destructures a pair of drawables: "male" gives the male icon
                    // `bg_oval_bordered` and the female icon `bg_oval_primary_bordered`, "female"
                    // swaps them, and any other or null code gives both
                    // `bg_oval_primary_bordered`.
                    val (maleId, femaleId) = if (genderCode1 == "male" ){
                        Pair(R.drawable.bg_oval_bordered, R.drawable.bg_oval_primary_bordered)
                    } else if (genderCode1 == "female" ){
                        Pair(R.drawable.bg_oval_primary_bordered, R.drawable.bg_oval_bordered)
                    } else {
                        Pair(R.drawable.bg_oval_primary_bordered, R.drawable.bg_oval_primary_bordered)
                    }

                    binding.ivGenderMale.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), maleId)
                    )
                    binding.ivGenderFemale.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), femaleId)
                    )

                    //religionOptions
                    val religionLocaleName = findLocaleName(religionCode ?: "", state.listMasterData)
                    // A null religion code is looked up as "", so the field shows whatever
                    // `findLocaleName` returns for an empty code.
                    binding.inputReligion.editText.setText(religionLocaleName)

                    // The second argument is true only when a religion code is present and not
                    // blank.
                    binding.inputReligion.setClickAction(
                        DetailEditUpdateAction(fragment, 0),
                        !religionCode.isNullOrBlank()
                    )

                    // The dropdown lists are rebuilt from `listMasterData` on every state, keeping
                    // master order; each `LeadGenericData` index equals the position in the
                    // matching `MasterParam` list, so the listener can map a picked row back to
                    // its code.
                    val listReligionMaster = state.listMasterData
                        .filter {
                            it.masterDataType == MasterDataType.RELIGION
                        }.map {
                            MasterParam(it.customCode, it.nameId, it.nameEn)
                        }

                    val religions = listReligionMaster.mapIndexed { i, it ->
                        LeadGenericData(i, it.localeName)
                    }

                    // The last argument (0 religion, 1 marriage status, 2 nationality) tells
                    // `EditDataDiriClickListener` which list it is serving.
                    binding.inputReligion.shadow.setOnClickListener(
                        EditDataDiriClickListener(fragment, listReligionMaster, state, religions, 0)
                    )

                    //marriageStatus
                    val marriageStatus = findLocaleName(marriageStatusCode ?: "", state.listMasterData)
                    binding.inputMarriageStatus.editText.setText(marriageStatus)

                    val listMarriageStatusMaster = state.listMasterData
                        .filter {
                            it.masterDataType == MasterDataType.MARRIAGE_STATUS
                        }.map {
                            MasterParam(it.customCode, it.nameId, it.nameEn)
                        }

                    val marriageStatusDropdownItems = listMarriageStatusMaster
                        .mapIndexed { i, it ->
                            LeadGenericData(i, it.localeName)
                        }

                    binding.inputMarriageStatus.shadow.setOnClickListener(
                        EditDataDiriClickListener(fragment, listMarriageStatusMaster, state, marriageStatusDropdownItems, 1)
                    )

                    binding.inputMarriageStatus.setClickAction(
                        DetailEditUpdateAction(fragment, 1),
                        !marriageStatusCode.isNullOrBlank()
                    )

                    //birth day
                    birthDay?.also {
                        // The display text is set before parsing, so a birth day that
                        // `LocalDate.parse` rejects still shows as formatted, while the age field
                        // keeps its previous text.
                        binding.inputBirthDay.editText.setText(
                            DateUtil.formatDateTime(6, it, "")
                        )

                        // `LocalDate.parse` expects an ISO date such as "1990-05-20"; any
                        // exception is caught and only logged.
                        try {
                            val date = LocalDate.parse(it)
                            val usia = DateUtil.getAge(date)
                            binding.inputAge.editText.setText(
                                fragment.requireContext().resources
                                    .getString(R.string.label_usia_tahun, usia.toString())
                            )
                        } catch (e: Exception) {
                            Timber.d("parsing error viewholder")
                            e.printStackTrace()
                        }
                    }

                    binding.inputBirthDay.shadow.setOnClickListener(
                        EditAlamatClickListener(fragment, 3)
                    )

                    binding.inputAge.shadow.setOnClickListener(
                        ItemClickListener(6)
                    )

                    //certititle KTP or Passport
                    val certiTypeCode1 = certiTypeCode ?: ""
                    // Same drawable choice as for gender, keyed on "cer_ktp" and "cer_passport",
                    // with both `bg_oval_primary_bordered` for any other or null type.
                    val (ktpId, paporId) = if (certiTypeCode1 == "cer_ktp" ){
                        CertitypeCode(R.drawable.bg_oval_bordered, R.drawable.bg_oval_primary_bordered)
                    } else if (certiTypeCode1 == "cer_passport" ){
                        CertitypeCode(R.drawable.bg_oval_primary_bordered, R.drawable.bg_oval_bordered)
                    } else {
                        CertitypeCode(R.drawable.bg_oval_primary_bordered, R.drawable.bg_oval_primary_bordered)
                    }

                    binding.ivCertiKtp.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), ktpId)
                    )
                    binding.ivCertiPassport.setImageDrawable(
                        ContextCompat.getDrawable(fragment.requireContext(), paporId)
                    )

                    //certiNo
                    certiCode?.also {
                        if (it != binding.inputCertiCode.editText.text.toString()) {
                            binding.inputCertiCode.editText.setText(it)
                            binding.inputCertiCode.editText.moveCursorToEnd()
                        }
                    }

                    val validatorErrMinimal = fragment.requireContext().getString(R.string.err_minimal_karakter, "3")

                    // A missing or null entry in the map from `validateDataDiri` counts as false,
                    // and the `else` branch below then clears the error.
                    val isCertiCodeValid = SubmitValidator.validateDataDiri(this)["validator_data_diri_no_indentitas"] as Boolean? ?: false
                    val isCertCodeEmpty = certiCode.isNullOrBlank()
                    val safeCertiCode = certiCode ?: ""

                    // Branches are tried in order. With the validator true, server validation off
                    // and certiCode "12", the third branch shows the minimum error. With server
                    // validation on and certiCode blank, the first three branches fail and the
                    // fourth shows the required error.
                    when {
                        (isCertiCodeValid && !state.needServerValidation && isCertCodeEmpty) -> binding.inputCertiCode.setErrorText("")
                        (isCertiCodeValid && !isCertCodeEmpty && safeCertiCode.isEmpty()) -> binding.inputCertiCode.setErrorText(
                            fragment.requireContext().getString(R.string.err_wajib_diisi)
                        )
                        (isCertiCodeValid && !isCertCodeEmpty && safeCertiCode.length < 3) -> binding.inputCertiCode.setErrorText(validatorErrMinimal)
                        (isCertiCodeValid && state.needServerValidation) -> binding.inputCertiCode.setErrorText(
                            fragment.requireContext().getString(R.string.err_wajib_diisi)
                        )
                        else -> binding.inputCertiCode.setErrorText("")
                    }

                    //nationality
                    val isPaspor = certiTypeCode == "cer_passport"
                    // The nationality input is shown only for a passport; the certificate number
                    // input is hidden only while no certificate type is chosen.
                    val cNationVisibility = if (isPaspor) View.VISIBLE else View.GONE

                    //visible sebelum set valuenya ya
                    binding.inputCertiCode.setVisibility(if (certiTypeCode == null) View.GONE else View.VISIBLE)
                    binding.inputCertiCode.setVisibility(if (certiTypeCode == null) View.GONE else View.VISIBLE)
                    binding.inputNationality.setVisibility(cNationVisibility)

                    // A non-null code shows its localized name; the next check then blanks the
                    // field whenever the code is null or blank.
                    nationalityCode?.also {
                        binding.inputNationality.editText.setText(findLocaleName(it, state.listMasterData))
                    }

                    if (nationalityCode.isNullOrBlank()){
                        binding.inputNationality.editText.setText("")
                    }

                    val listNationalityMaster = state.listMasterData
                        .filter {
                            // "nat_indonesia" is left out of the nationality choices.
                            it.masterDataType == MasterDataType.NATIONALITY && it.customCode != "nat_indonesia"
                        }.map {
                            MasterParam(it.customCode, it.nameId, it.nameEn)
                        }

                    val nationalityDropdownItems = listNationalityMaster.mapIndexed { i, it ->
                        LeadGenericData(i, it.localeName)
                    }

                    binding.inputNationality.shadow.setOnClickListener(
                        EditDataDiriClickListener(fragment, listNationalityMaster, state, nationalityDropdownItems, 2)
                    )

                    // A null nationality is turned into "" only when the state needs server
                    // validation. For a passport with a null code, that case shows the error;
                    // without server validation, `null?.isBlank()` falls back to false and the
                    // error is cleared.
                    val nationalityCode2 = if (state.needServerValidation && nationalityCode == null) "" else nationalityCode
                    if ((nationalityCode2?.isBlank() ?: false) && isPaspor){
                        binding.inputNationality.setErrorText(
                            fragment.requireContext().getString(R.string.err_wajib_indonesia)
                        )
                    } else {
                        binding.inputNationality.setErrorText("")
                    }

                    //handphoneCode
                    mobileCountryCode?.also {
                        // Set on every state without an equality check, since the field is filled
                        // only through the chooser below.
                        binding.inputMobileCountryCode.editText.setText(it)
                    }

                    //handphone
                    mobileLocalNumber?.also {
                        if (binding.inputMobileNumber.editText.text.toString() != it) {
                            binding.inputMobileNumber.editText.setText(it)
                            binding.inputMobileNumber.editText.moveCursorToEnd()
                        }

                        // `matches()` needs the whole string to be digits. For example, "0812-345"
                        // passes the blank and length checks but fails here and shows the digit
                        // error.
                        val pattern = Pattern.compile("[0-9]+")
                        val cNumeric = pattern.matcher(it).matches()

                        if (it.isBlank()){
                            binding.inputMobileNumber.setErrorText(
                                fragment.requireContext().getString(R.string.err_wajib_diisi)
                            )
                        } else if (it.length < 5){
                            binding.inputMobileNumber.setErrorText(
                                fragment.requireContext().getString(R.string.err_minimal_karakter, "5")
                            )
                        } else if (!cNumeric) {
                            binding.inputMobileNumber.setErrorText(
                                fragment.requireContext().getString(R.string.err_handphone_digit)
                            )
                        }else {
                            binding.inputMobileNumber.setErrorText("")
                        }
                    }

                    // The lambda captures this emission's state, and a newer state replaces the
                    // listener on its next render.
                    binding.inputMobileCountryCode.shadow.setOnClickListener {
                        // the country code chooser: "code - name" for each country, both lists by its position
                        GenericLeadListFragment().showLead(fragment.parentFragmentManager, fragment.PhoneCountryListListener(
                            state.listCountryCode.mapIndexed { index, country -> Pair(index, country) }, state,
                            state.listCountryCode.mapIndexed { index, country -> LeadGenericData(index, "${country.customCode} - ${country.nameId}") }))
                    }

                    //email
                    email?.also {
                        if (it != binding.inputEmail.editText.text.toString()) {
                            binding.inputEmail.editText.setText(it)
                            binding.inputEmail.editText.moveCursorToEnd()
                        }

                        // Blank email clears the error. A non-blank value must match
                        // `EMAIL_ADDRESS` before the length check, so the minimum-length error
                        // only appears for a matching address shorter than 5 characters.
                        val cEmail = PatternsCompat.EMAIL_ADDRESS.matcher(it).matches()

                        when{
                            it.isBlank() -> binding.inputEmail.setErrorText("")
                            !cEmail -> binding.inputEmail.setErrorText(
                                fragment.requireContext().getString(R.string.err_wajib_diisi_email)
                            )
                            it.length < 5 -> binding.inputEmail.setErrorText(
                                fragment.requireContext().getString(R.string.err_minimal_karakter, "5")
                            )
                            else -> {
                                binding.inputEmail.setErrorText("")
                            }
                        }
                    }
                }
            }

            else -> {
                // picked birth date in epoch millis
                val long = value as Long
                // `DateTime(long)` uses the device's default time zone. Millis 0 formats as
                // "1970-01-01" at UTC+7 but as "1969-12-31" at UTC-5.
                val localDate = DateTime(long).toString("yyyy-MM-dd")

                fragment.viewModel.processIntent(
                    DetailEditIntent.UpdateTanggalLahir(localDate)
                )
            }
        }
    }
}
