/*
 * Turns beneficiary form intents into states, and mode picks the behaviour. Mode 0 validates a
 * save. It checks that the husband, wife, integrated wife and child designations are each used at
 * most once across the list, then puts error messages on the fields. It emits Saved with the form
 * values copied into the view param, or SubmitField with the flagged fields. Mode 1 builds the
 * four starting fields from the parcel data. Any other mode splits the stream by intent type,
 * sends each part through the view model's init, field-change and save composers, and merges their
 * states.
 */
package com.welvotix.sequispro.android.esub.general.esubbeneficiary.esubbeneficiarycreateedit

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.core.entity.Gender
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldChooseSearch
import com.welvotix.sequispro.android.core.widget.field.FieldDate
import com.welvotix.sequispro.android.core.widget.field.FieldInput
import com.welvotix.sequispro.android.core.widget.field.FieldSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Function
import org.joda.time.LocalDate

class EsubBeneficiaryIntentComposer(
    val viewModel: EsubBeneficiaryCreateEditViewModelImpl,
    val mode: Int
) : ObservableTransformer<EsubBeneficiaryCreateEditIntent, EsubBeneficiaryCreateEditState> {

    override fun apply(upstream: Observable<EsubBeneficiaryCreateEditIntent>): ObservableSource<EsubBeneficiaryCreateEditState> {
        return when (mode) {
            // Expects only ClickSave intents. Any other type fails the cast and ends the stream
            // with an error.
            0 -> upstream
                .flatMap(object : Function<EsubBeneficiaryCreateEditIntent, Observable<EsubBeneficiaryCreateEditState>> {
                    override fun apply(t: EsubBeneficiaryCreateEditIntent): Observable<EsubBeneficiaryCreateEditState> {
                        val viewParam = (t as EsubBeneficiaryCreateEditIntent.ClickSave).viewParam
                        val fields = t.fields

                        // Changes go into this copy, which leaves the intent's own list as it was.
                        // The loop can then compare each field's old error with the new message.
                        val fieldsClone = ArrayList(fields)


                        val masterParams = viewModel.masterParams

                        for (i in fields.indices) {
                            val field = fields[i]
                            // Starts from the field's value2. The designation check below runs
                            // only when that is empty, so an existing message on the designation
                            // field wins.
                            var msg = field.value2
                            // Only the designation field gets the once-only check. Every other
                            // field keeps value2 as its message.
                            if (field.fieldId == viewModel.searchFieldId && msg.isEmpty()) {
                                // Check husband, wife and child beneficiaries
                                // Each of these designations may only be used once
                                val value = (field as FieldChooseSearch).selectedMasterParam
                                val designationCode = value?.customCode ?: ""

                                // Drops the entry with the id being edited, so saving an existing
                                // beneficiary does not count its old designation against its new
                                // one.
                                val otherBeneficiaries = t.beneficiaryList.filter { it.id != viewParam.id }
                                val otherHusband = otherBeneficiaries.count { it.designationCode == masterParams.getHusband().customCode }
                                val otherWifeNormal = otherBeneficiaries.count { it.designationCode == masterParams.getWife().customCode }
                                val otherWifeIntegrated = otherBeneficiaries.count { it.designationCode == masterParams.getIntegratedWife().customCode }
                                val otherChild = otherBeneficiaries.count { it.designationCode == masterParams.getChild().customCode }

                                // Adds one for the current pick. For example, one other
                                // beneficiary already a husband plus a husband selected here gives
                                // 2, which fails.
                                val husbandBeneficiary = otherHusband + if (designationCode == masterParams.getHusband().customCode) 1 else 0
                                val wifeNormalBeneficiary = otherWifeNormal + if (designationCode == masterParams.getWife().customCode) 1 else 0
                                val wifeIntegratedBeneficiary = otherWifeIntegrated + if (designationCode == masterParams.getIntegratedWife().customCode) 1 else 0
                                val childBeneficiary = otherChild + if (designationCode == masterParams.getChild().customCode) 1 else 0

                                // Any count above one fails, even when the current pick is a
                                // different designation. For example, two children already listed
                                // give a child count of 2 and block the save.
                                msg = if (
                                    husbandBeneficiary > 1
                                    || wifeNormalBeneficiary > 1
                                    || wifeIntegratedBeneficiary > 1
                                    || childBeneficiary > 1
                                ) {
                                    // The same title string is used for all four kinds of repeat.
                                    viewModel.resources.getString(R.string.esub_view_beneficiary_issue_title)
                                } else {
                                    ""
                                }
                            }

                            // Replaces a field only when its error changes, using the copy that
                            // FieldUtil.withError returns. An empty msg here means the field ends
                            // up with no error.
                            if (field.error != msg) {
                                fieldsClone[i] = FieldUtil.withError(field, msg)
                            }
                        }

                        // An empty field list is never valid, so it yields SubmitField rather than
                        // Saved.
                        val isValid = fieldsClone.isNotEmpty() && fieldsClone.all { it.error.length <= 0 }
                        return if (isValid) {
                            // Each value below is taken from its field only when a field with that
                            // id is found, has the expected type and has no error. Otherwise the
                            // value stays null.
                            var name: String? = null
                            val nameField = FieldUtil.findFieldById(
                                viewModel.inputFieldId,
                                fieldsClone
                            )
                            if (nameField is FieldInput && nameField.error.isEmpty()) {
                                name = nameField.content
                            }

                            var gender: Gender? = null
                            val genderField = FieldUtil.findFieldById(
                                viewModel.singleFieldId,
                                fieldsClone
                            )
                            if (genderField is FieldSelectSingle && genderField.error.isEmpty()) {
                                val masterParam = genderField.selectedMasterParam

                                try {
                                    // Matches the code to an enum name, so a code of male becomes
                                    // MALE. A code with no matching Gender makes valueOf throw,
                                    // and gender stays null.
                                    masterParam?.customCode?.uppercase()?.let {
                                        gender = Gender.valueOf(it)
                                    }
                                } catch (e: Exception) {
                                    // Ignore
                                }
                            }

                            var birthday: LocalDate? = null
                            val birthdayField = FieldUtil.findFieldById(
                                viewModel.dateFieldId,
                                fieldsClone
                            )
                            if (birthdayField is FieldDate && birthdayField.error.isEmpty()) {
                                birthday = birthdayField.selectedDate
                            }



                            var designationCode: String? = null
                            var designation: MasterParam? = null
                            val designationField = FieldUtil.findFieldById(
                                viewModel.searchFieldId,
                                fieldsClone
                            )
                            if (designationField is FieldChooseSearch && designationField.error.isEmpty()) {
                                designationCode = designationField.selectedMasterParam?.customCode
                                designation = designationField.selectedMasterParam
                            }

                            // Only these five values change, and every other property of
                            // viewParam, including its id, carries over. relation takes the chosen
                            // designation's localeName.
                            val updateViewParam = viewParam.copy(
                                designationCode = designationCode,
                                name = name,
                                relation = designation?.localeName,
                                gender = gender,
                                birthday = birthday
                            )
                            Observable.just(EsubBeneficiaryCreateEditState.Saved(updateViewParam))
                        } else {
                            // Sends back the fields with their errors so the form can show them.
                            return Observable.just(EsubBeneficiaryCreateEditState.SubmitField(fieldsClone))
                        }
                    }
                })
            // Expects only Init intents. Fields are prefilled from the view param when there is
            // one and left empty when it is null.
            1 -> upstream
                .flatMap(object : io.reactivex.rxjava3.functions.Function<EsubBeneficiaryCreateEditIntent, Observable<EsubBeneficiaryCreateEditState>> {
                    override fun apply(t: EsubBeneficiaryCreateEditIntent): Observable<EsubBeneficiaryCreateEditState> {
                        val parcelData = (t as EsubBeneficiaryCreateEditIntent.Init).data
                        val viewParam = parcelData.esubBeneficiaryViewParam

                        // The designations offered depend on the insured's marital status. An
                        // empty string is passed when the esub, the insured or the status is
                        // missing.
                        val designations = viewModel.relations.getDesignationsForMaritalStatus(parcelData.esub?.insured?.maritalStatus ?: "")

                        // Birthdays may fall between today and 100 years back. The same bounds go
                        // to the field and to its verifier.
                        val maxDate = LocalDate.now()
                        val minDate = LocalDate.now().minusYears(100)

                        // Each field takes its id from the view model, which is how the save step
                        // finds it again. The name verifier checks against bounds of 3 and 100.
                        // maxLength matches the upper bound of 100, and allowedChars lists only
                        // Latin letters and the space.
                        val fields: List<FieldViewParam> = listOf(
                            FieldInput(
                                fieldId = viewModel.inputFieldId,
                                header = viewModel.resources.getString(R.string.esub_info_personal_label_full_name),
                                content = viewParam?.name ?: "",
                                verifier = {
                                    viewModel.formVerifier.verifyRange(
                                        it,
                                        viewModel.resources.getString(R.string.esub_info_personal_label_full_name),
                                        3,
                                        100, true, false
                                    )
                                },
                                maxLength = 100,
                                allowedChars = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ "
                            ),

                            FieldSelectSingle(
                                fieldId = viewModel.singleFieldId,
                                header = viewModel.resources.getString(R.string.customer_form_info_label_gender),
                                verifier = {
                                    viewModel.formVerifier.verifyMasterParam(
                                        it as MasterParam?,
                                        viewModel.resources.getString(R.string.customer_form_info_label_gender),
                                        true
                                    )
                                },
                                listMasterParam = listOf(
                                    viewModel.masterParams.getMale(),
                                    viewModel.masterParams.getFemale()
                                ),
                                selectedMasterParam = when (viewParam?.gender) {
                                    // A stored gender other than MALE or FEMALE, or no gender at
                                    // all, leaves nothing selected.
                                    Gender.MALE -> viewModel.masterParams.getMale()
                                    Gender.FEMALE -> viewModel.masterParams.getFemale()
                                    else -> null
                                }
                            ),

                            FieldDate(
                                fieldId = viewModel.dateFieldId,
                                header = viewModel.resources.getString(R.string.esub_info_personal_label_dob),
                                verifier = { viewModel.formVerifier.verifyDateRange(it, viewModel.resources.getString(2132017397), true, minDate, maxDate) },
                                selectedDate = viewParam?.birthday,
                                minDate = minDate,
                                maxDate = maxDate
                            ),

                            FieldChooseSearch(
                                fieldId = viewModel.searchFieldId,
                                header = viewModel.resources.getString(R.string.annualresult_label_benefit),
                                verifier = { masterParam ->
                                    viewModel.formVerifier.verifyMasterParam(
                                        masterParam,
                                        viewModel.resources.getString(R.string.annualresult_label_benefit),
                                        true
                                    )
                                },
                                listMasterParam = designations,
                                selectedMasterParam = designations.firstOrNull { it.customCode == viewParam?.designationCode },
                            )
                        )


                        // Emits one SubmitField per Init intent. The designation starts on the
                        // entry whose customCode matches the stored designationCode, or on none
                        // when nothing matches.
                        return Observable.just(EsubBeneficiaryCreateEditState.SubmitField(fields))
                    }
                })
            else -> {
                // The ofType filters make sure the mode 0, mode 1 and field-change composers each
                // see only the intent type they cast to. Intents of any other type produce no
                // state.
                return Observable.merge(listOf(
                    upstream
                        .ofType(EsubBeneficiaryCreateEditIntent.Init::class.java)
                        .compose(viewModel.initComposer),
                    upstream
                        .ofType(EsubBeneficiaryCreateEditIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.fieldChangeComposer),
                    upstream
                        .ofType(EsubBeneficiaryCreateEditIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveComposer)
                ))
            }
        }
    }
}
