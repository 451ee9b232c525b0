/*
 * Holds the health screen's three reaction paths, chosen by caseIndex. Case 1 builds the single
 * yes/no field from the stored form. Case 0 checks the field list on save and, when no field has
 * an error, writes the insured health answer back into the SOFI. Any other value splits the intent
 * stream by type and merges what the view model's composers emit. All state travels in the intents
 * and the EsubSOFI they carry, and fieldId must be the same in Init and save so that save finds
 * the field Init built.
 */
package com.welvotix.sequispro.android.esub.sofi.esubsofiinsured.esubsofiinsuredmedical.esubsofiinsuredmedicalform.health

import com.welvotix.sequispro.android.R
import com.welvotix.sequispro.android.aep.AepUtil
import com.welvotix.sequispro.android.core.entity.Esub
import com.welvotix.sequispro.android.core.entity.Role
import com.welvotix.sequispro.android.core.util.FieldUtil
import com.welvotix.sequispro.android.core.widget.field.FieldRoleSelectSingle
import com.welvotix.sequispro.android.core.entity.MasterParam
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorModule
import com.welvotix.sequispro.android.esub.general.esuberror.ErrorSection

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.internal.functions.Functions

/**
 * caseIndex is matched only against 0 and 1, so any other value, such as the 2 the view model
 * passes, selects the routing branch.
 */
class IntentComposerTransformer(
        private val viewModel: EsubSOFIInsuredMedicalHealthViewModelImpl,
        private val caseIndex: Int
) : ObservableTransformer<EsubSOFIInsuredMedicalHealthIntent, EsubSOFIInsuredMedicalHealthState> {

    override fun apply(observable: Observable<EsubSOFIInsuredMedicalHealthIntent>): ObservableSource<EsubSOFIInsuredMedicalHealthState> {
        return when (caseIndex) {
            1 -> {
                // Each intent is cast straight to Init, so only Init intents may reach here, which
                // the routing branch's ofType ensures; anything else throws ClassCastException and
                // ends the stream with onError.
                observable
                        .flatMapIterable { intent ->

                            with(viewModel) {
                                val localMasterParam = localMasterParamUsecase

                                // The same two flags serve as the options offered and as the list
                                // the verifier checks a selection against.
                                val listMasterParam = listOf(
                                        localMasterParam.yesFlag(),
                                        localMasterParam.noFlag()
                                )

                                (intent as EsubSOFIInsuredMedicalHealthIntent.Init).run {
                                    // A null form yields an empty list, so this intent produces no
                                    // state.
                                    val esubForm = esubSOFIUsecase.getEsubForForm(
                                            esubSOFI,
                                            esubSOFIInsuredFormType
                                    ) ?: return@flatMapIterable emptyList()

                                    val nameLabel = resourceUsecase.getString(R.string.esubs_medical_health_statement)
                                    val possibleValues = listMasterParam

                                    // The stored answer is a nullable Boolean for the INSURED
                                    // role, and any null along the chain leaves it null.
                                    val status = esubForm.medical
                                            ?.health
                                            ?.get(Role.INSURED)
                                            ?.status

                                    // Example: status true preselects yesFlag, false preselects
                                    // noFlag, and null maps INSURED to null so nothing is
                                    // preselected.
                                    val value = status?.let {
                                        if (it) {
                                            localMasterParam.yesFlag()
                                        } else {
                                            localMasterParam.noFlag()
                                        }
                                    }

                                    // One FieldRoleSelectSingle under fieldId; its verifier casts
                                    // the selection to HashMap and passes it with the allowed
                                    // flags to verifyListMap.
                                    val fields = listOf(
                                            FieldRoleSelectSingle(
                                                    fieldId,
                                                    header = nameLabel,
                                                    verifier = { formVerifierUsecase.verifyListMap(listMasterParam, it as HashMap<*, MasterParam?>?, true) },
                                                    listMasterParam = possibleValues,
                                                    listRoleSelectedMasterParam = hashMapOf(
                                                            Role.INSURED to value
                                                    )
                                            )
                                    )

                                    listOf(
                                            EsubSOFIInsuredMedicalHealthState.SubmitField(
                                                    listFieldViewParam = fields
                                            )
                                    )

                                }

                            }

                        }
            }

            0 -> {
                // As with Init, each intent is cast to ClickSave, so only that type may reach
                // here.
                observable
                        .flatMapIterable { intent ->
                            with(viewModel) {
                                (intent as EsubSOFIInsuredMedicalHealthIntent.ClickSave).run {
                                    // This copy lets erroring entries be replaced by index while
                                    // lastListFieldViewParam is left unchanged.
                                    val lastFieldViewParamWithError = lastListFieldViewParam.toMutableList()
                                    // Example: an entry whose error is empty while value2 is not
                                    // is replaced by FieldUtil.withError(this, value2), and an
                                    // entry whose error already equals value2 is kept as the same
                                    // object.
                                    lastListFieldViewParam.forEachIndexed { i, fieldViewParam ->
                                        with(fieldViewParam) {
                                            if (error != value2) {
                                                lastFieldViewParamWithError[i] =
                                                        FieldUtil.withError(this, value2)
                                            }
                                        }
                                    }

                                    // Saving needs at least one field and no errors, so an empty
                                    // list takes the else branch and re-emits an empty
                                    // SubmitField.
                                    if (lastFieldViewParamWithError.isNotEmpty() && lastFieldViewParamWithError.all { it.error.isEmpty() }) {

                                        // As in Init, a missing form stops here with no state.
                                        val esubForm = esubSOFIUsecase.getEsubForForm(
                                                esubSOFI,
                                                esubSOFIInsuredFormType
                                        ) ?: return@flatMapIterable emptyList()

                                        // This is null when the field is absent, is not a
                                        // FieldRoleSelectSingle, has an error or has no selection
                                        // map, and that null then replaces medical.health.
                                        val listRoleSelectedMasterParam =
                                                with(FieldUtil.findFieldById(
                                                        fieldId = fieldId,
                                                        list = lastFieldViewParamWithError
                                                )) {
                                                    if (this is FieldRoleSelectSingle && error.isEmpty()) {
                                                        this.listRoleSelectedMasterParam?.let {
                                                            // Stays null when no role was selected
                                                            var health: HashMap<Role, Esub.Status>? = null
                                                            // Every role in the map gets an entry, including
                                                            // roles whose masterParam is null, for which an
                                                            // empty custom code is passed.
                                                            it.forEach { (role, masterParam) ->
                                                                if (health == null) {
                                                                    health = hashMapOf()
                                                                }
                                                                // The status flag is the result of
                                                                // isMatchingCustomCode for the selected custom code,
                                                                // and the second Status argument is always null
                                                                // here.
                                                                health?.put(role, Esub.Status(
                                                                        AepUtil.isMatchingCustomCode(localMasterParamUsecase, masterParam?.customCode ?: ""),
                                                                        null))
                                                            }
                                                            health
                                                        }
                                                    } else null
                                                }

                                        // A missing medical block is started from Esub.Medical().
                                        // Only health is replaced, and the copy keeps the block's
                                        // other fields.
                                        val newEsubForm = esubForm.copy(
                                                medical = (esubForm.medical
                                                        ?: Esub.Medical()).copy(
                                                        health = listRoleSelectedMasterParam
                                                )
                                        )

                                        // Each form type ordinal has its own slot in the SOFI
                                        val newEsubSOFI = when (esubSOFIInsuredFormType.ordinal) {
                                            // Example: ordinal 2 writes the form into sofiFather,
                                            // while ordinal 0 or anything above 3 throws, which
                                            // flatMapIterable delivers as onError, ending the
                                            // state stream.
                                            1 -> esubSOFI.copy(sofiMother = newEsubForm)
                                            2 -> esubSOFI.copy(sofiFather = newEsubForm)
                                            3 -> esubSOFI.copy(sofiChildren = newEsubForm)
                                            else -> throw Exception("Invalid Type")
                                        }

                                        // The error section depends on which insured owns the
                                        // form, so it is looked up from the same form type.
                                        val sofiInsuredEsubSection: ErrorSection =
                                                esubSOFIVerifierUsecase.getInsuredErrorSection(
                                                        esubSOFIInsuredFormType
                                                )

                                        // removeError runs on the SOFI that already holds the new
                                        // form, and a null esub is replaced by a fresh Esub()
                                        // first.
                                        val newEsubSOFI2 = newEsubSOFI.copy(
                                                esub = esubErrorUsecase.removeError(
                                                        newEsubSOFI.esub ?: Esub(),
                                                        ErrorModule.INSURED,
                                                        sofiInsuredEsubSection,
                                                        ErrorSection.SOFI_INSURED_MEDICAL,
                                                        ErrorSection.HEALTH
                                                )
                                        )
                                        // Each successful save emits one Verified whose esub is
                                        // the result of removeError.
                                        listOf(EsubSOFIInsuredMedicalHealthState.Verified(
                                                esubSOFI = newEsubSOFI2
                                        ))
                                    } else {
                                        // If any field has an error, the list with errors applied
                                        // is sent back for display and nothing is saved.
                                        listOf(EsubSOFIInsuredMedicalHealthState.SubmitField(
                                                listFieldViewParam = lastFieldViewParamWithError
                                        ))
                                    }


                                }
                            }
                        }
            }

            else -> {

                // ofType both filters and narrows the type, which is what makes the casts in cases
                // 0 and 1 hold. The upstream is subscribed once per branch, so three times for
                // each listen().
                listOf(
                        observable.ofType(EsubSOFIInsuredMedicalHealthIntent.Init::class.java)
                                .compose(viewModel.initComposer),
                        observable.ofType(EsubSOFIInsuredMedicalHealthIntent.OnFieldContentChange::class.java)
                                .compose(viewModel.onFieldContentChangeComposer),
                        observable.ofType(EsubSOFIInsuredMedicalHealthIntent.ClickSave::class.java)
                                .compose(viewModel.clickSaveComposer)
                )
                        .let {
                            // flatMap with identity and Int.MAX_VALUE subscribes all three
                            // branches at once and merges their states as they arrive, so order
                            // across intent types follows emission timing, not list order.
                            Observable.fromIterable(it)
                                    .flatMap(Functions.identity(), Int.MAX_VALUE)
                        }
            }
        }
    }

}
