/*
 * Turns health-section intents into health states in one of three modes set by the constructor
 * value. Mode 1 builds a yes/no choice field for each signing role from the saved record. Mode 0
 * checks the submitted fields and, when none has an error, writes the selections back into the
 * record's medical health map. Any other value, including the default 2, splits the stream by
 * intent type and hands each part to the view model's matching transformer. Modes 0 and 1 cast
 * every intent, so they rely on that split to receive only their own type.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.health

import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.EsubFormType
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.EsubUtil
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.widget.field.FieldViewParam
import com.welvotix.sequispro.android.esub.R
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

class EsubMedicalHealthIntentTransformer(
    private val viewModel: EsubMedicalHealthViewModelImpl,
    private val mode: Int = 2
) : ObservableTransformer<EsubMedicalHealthIntent, EsubMedicalHealthState> {
    override fun apply(observable: Observable<EsubMedicalHealthIntent>): ObservableSource<EsubMedicalHealthState> {
        when (mode) {
            1 -> {
                return observable
                    .flatMapIterable {
                        run {
                            // This cast throws ClassCastException for any intent other than Init;
                            // the ofType filter in the routing branch is what keeps other intents
                            // out.
                            val init = it as EsubMedicalHealthIntent.Init
                            // The same two-item list, yes then no, is both the set of choices
                            // shown and the set the verifier checks selections against.
                            val masterParams = listOf(
                                viewModel.localMasterParamUsecase.yesFlag(),
                                viewModel.localMasterParamUsecase.noFlag()
                            )
                            val esub = init.esub
                            val medical = esub.medical
                            // The required roles both name the people in the header text and
                            // decide which roles get a choice row.
                            val signedBy = viewModel.esubGeneralUsecase.listRequiredFields(esub)
                            val signedByStr = viewModel.esubGeneralUsecase.joinFieldValues(signedBy)
                            // A null form type is passed on as an empty string; any type other
                            // than SOFI gets the healthy label.
                            val labelResId = when (with(EsubUtil) { (esub.spajFormType ?: "").toEsubFormType() }) {
                                EsubFormType.SOFI -> R.string.form_label_apakah
                                else -> R.string.form_label_have_healthy
                            }
                            val labelStr = viewModel.resourceUsecase.getFormattedString(labelResId, signedByStr)
                            // Only POLICY_HOLDER and INSURED get entries. For example, with roles
                            // [POLICY_HOLDER, INSURED], a saved POLICY_HOLDER status of true and
                            // no INSURED entry, the map is {POLICY_HOLDER: yes flag, INSURED:
                            // null}. A null value leaves that role unselected.
                            val values = hashMapOf<Role, MasterParam?>()
                            signedBy.forEach {
                                when (it) {
                                    Role.POLICY_HOLDER, Role.INSURED -> {
                                        values[it] =
                                            if (medical?.health?.get(it)?.status == true) viewModel.localMasterParamUsecase.yesFlag()
                                            else if (medical?.health?.get(it)?.status == false) viewModel.localMasterParamUsecase.noFlag()
                                            else null
                                    }

                                    else -> {}
                                }
                            }
                            // Emits one field under viewModel.fieldId, the id mode 0 later uses to
                            // find it among the submitted fields.
                            return@flatMapIterable listOf(
                                EsubMedicalHealthState.SubmitField(
                                    listOf(
                                        FieldRoleSelectSingle(
                                            viewModel.fieldId,
                                            header = labelStr,
                                            verifier = { viewModel.formVerifier.verifyListMap(masterParams, it as HashMap<*, MasterParam?>?, true) },
                                            listRoleSelectedMasterParam = values,
                                            listMasterParam = masterParams
                                        )
                                    )
                                )
                            )
                        }
                    }
            }

            0 -> {
                return observable
                    .flatMapIterable {
                        // Same cast contract as mode 1: only ClickSave may reach this branch.
                        val clickSave = it as EsubMedicalHealthIntent.ClickSave
                        // The fields are copied so that replacing entries by index never changes
                        // the list carried by the intent.
                        val modifiedFields = mutableListOf<FieldViewParam>().apply {
                            addAll(clickSave.lastListFieldViewParam)
                        }
                        clickSave.lastListFieldViewParam.forEachIndexed { index, field ->
                            run {
                                // Each field's value2 is treated as its new error, and the field
                                // is replaced only when that differs from its current error, so
                                // indexes stay aligned with the input.
                                field.value2.also { newError ->
                                    if (field.error != newError) {
                                        val modifiedField = FieldUtil.withError(field, newError)
                                        modifiedFields[index] = modifiedField
                                    }
                                }
                            }
                        }
                        // An empty field list counts as not filled and is sent back as an empty
                        // SubmitField.
                        val allFieldsAreFilled =
                            modifiedFields.isNotEmpty() && modifiedFields.all { it.error.isEmpty() }
                        return@flatMapIterable if (allFieldsAreFilled) {
                            val esub = clickSave.esub
                            // This stays null when the field is missing, has an error, or has no
                            // entries, and in that case the record's health map is set to null.
                            var statuses: HashMap<Role, Esub.Status>? = null
                            FieldUtil.findFieldById(viewModel.fieldId, modifiedFields)?.also { field ->
                                if (field is FieldRoleSelectSingle && field.error.isEmpty()) {
                                    // The map is only created once there is at least one selection
                                    field.listRoleSelectedMasterParam?.forEach { entry ->
                                        val selectedStatuses =
                                            statuses ?: hashMapOf<Role, Esub.Status>().also { statuses = it }
                                        // A missing selection passes an empty custom code to the
                                        // match check.
                                        val isPositive =
                                            AepUtil.isMatchingCustomCode(
                                                viewModel.localMasterParamUsecase, entry.value?.customCode ?: ""
                                            )
                                        // Each role maps to a status built from the match result,
                                        // with the second argument left null.
                                        selectedStatuses[entry.key] =
                                            Esub.Status(
                                                isPositive,
                                                null
                                            )
                                    }
                                }
                            }
                            // The whole health map is replaced, not merged, and a missing medical
                            // section is first replaced by a default Medical.
                            val eSub = esub.copy(
                                medical = (esub.medical ?: Esub.Medical()).copy(
                                    health = statuses
                                )
                            )
                            // Saved errors for MEDICAL/HEALTH are cleared only on this success
                            // path.
                            val eSubWithoutError = viewModel.esubErrorUsecase.removeError(
                                eSub,
                                ErrorModule.MEDICAL,
                                ErrorSection.HEALTH
                            )
                            return@flatMapIterable listOf(
                                EsubMedicalHealthState.Verified(
                                    eSubWithoutError
                                )
                            )
                        } else {
                            // On failure the fields, now holding their errors, are sent back so
                            // the form can show them.
                            listOf(EsubMedicalHealthState.SubmitField(modifiedFields))
                        }
                    }

            }

            else -> {
                // Each branch subscribes to the same upstream and keeps only its own intent type,
                // which keeps the casts in modes 0 and 1 and in the field-change transformer
                // valid.
                return Observable.merge(
                    listOf(
                        observable
                            .ofType(EsubMedicalHealthIntent.Init::class.java)
                            .compose(viewModel.initTransformer),
                        observable
                            .ofType(EsubMedicalHealthIntent.OnFieldContentChange::class.java)
                            .compose(viewModel.fieldChangeTransformer),
                        observable
                            .ofType(EsubMedicalHealthIntent.ClickSave::class.java)
                            .compose(viewModel.clickSaveTransformer)
                    )
                )
            }
        }
    }
}
