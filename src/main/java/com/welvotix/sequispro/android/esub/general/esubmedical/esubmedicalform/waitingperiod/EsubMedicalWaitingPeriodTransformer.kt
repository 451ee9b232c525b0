/*
 * Turns the waiting-period form's intents into states, with one class taking three roles picked by
 * caseId. Case 1 answers Init with one yes/no role-select field preset from the saved esub. Case 0
 * answers ClickSave by either returning the fields with errors or emitting a Verified esub holding
 * the chosen status. Any other case splits the stream by intent type and merges the outputs of the
 * view model's transformers. Every case reads the shared view model for the field id, usecases and
 * verifier.
 */
package com.welvotix.sequispro.android.esub.general.esubmedical.esubmedicalform.waitingperiod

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

class EsubMedicalWaitingPeriodTransformer(
    private val viewModel: EsubMedicalWaitingPeriodViewModelImpl,
    private val caseId: Int
) : ObservableTransformer<EsubMedicalWaitingPeriodIntent, EsubMedicalWaitingPeriodState> {
    override fun apply(
        upstream: Observable<EsubMedicalWaitingPeriodIntent>
    ): ObservableSource<EsubMedicalWaitingPeriodState> {
        // Cases 0 and 1 cast each intent without checking, so their upstream must carry only the
        // matching type, which the ofType filters below provide; the view model's value 2 lands in
        // the merge branch.
        return when (caseId) {
            0 -> upstream
                .flatMapIterable { intent ->
                    intent as EsubMedicalWaitingPeriodIntent.ClickSave

                    // A new list with the same indexes, so replacements by index line up and the
                    // intent's list stays as it was.
                    val fieldViewParamsFuture = intent.lastListFieldViewParam.toMutableList()

                    // Set hint as error text
                    intent.lastListFieldViewParam.forEachIndexed { index, field ->
                        if (field.error != field.value2) {
                            // Only a field whose error differs from value2 is replaced: error "a"
                            // with value2 "b" yields a copy with error "b", while equal values
                            // keep the original object.
                            fieldViewParamsFuture[index] = FieldUtil.withError(
                                field,
                                field.value2
                            )
                        }
                    }

                    // Verified needs at least one field and no error on any of them; an empty list
                    // goes back as SubmitField.
                    if (fieldViewParamsFuture.isNotEmpty() && fieldViewParamsFuture.all {
                            it.error.isEmpty()
                        }
                    ) {
                        val esub = intent.esub

                        // Status is set only if the field under viewModel.fieldId is an error-free
                        // FieldRoleSelectSingle; otherwise waitingPeriod becomes null.
                        val fieldValue = FieldUtil.findFieldById(
                            viewModel.fieldId,
                            fieldViewParamsFuture
                        ).let {
                            if (it is FieldRoleSelectSingle && it.error.isEmpty()) {
                                // A missing map, policy holder entry or custom code falls back to
                                // an empty string before matching.
                                val customCode =
                                    it.listRoleSelectedMasterParam?.get(
                                        Role.POLICY_HOLDER
                                    )?.customCode.orEmpty()
                                Esub.Status(
                                    AepUtil.isMatchingCustomCode(
                                        viewModel.localMasterParamUsecase,
                                        customCode
                                    ),
                                    null
                                )
                            } else {
                                null
                            }
                        }

                        // A missing medical section becomes a default Esub.Medical, so
                        // waitingPeriod can still be set.
                        val esubFuture = esub.copy(
                            medical = (esub.medical ?: Esub.Medical())
                                .copy(
                                    waitingPeriod = fieldValue
                                )
                        )

                        // What is emitted is removeError's result for the MEDICAL module's
                        // WAITING_PERIOD section, not esubFuture itself.
                        val esubFutureWithoutError = viewModel.esubErrorUsecase.removeError(
                            esub = esubFuture,
                            errorModule = ErrorModule.MEDICAL,
                            errorSection1 = ErrorSection.WAITING_PERIOD
                        )

                        listOf(
                            EsubMedicalWaitingPeriodState.Verified(
                                esub = esubFutureWithoutError
                            )
                        )
                    } else {
                        listOf(
                            EsubMedicalWaitingPeriodState.SubmitField(
                                fieldViewParamsFuture
                            )
                        )
                    }
                }

            1 -> upstream
                .flatMapIterable { intent ->
                    intent as EsubMedicalWaitingPeriodIntent.Init

                    // Yes then no; the same list feeds both the field's choices and its verifier.
                    val field1RoleMasterParams = viewModel.localMasterParamUsecase.run {
                        listOf(
                            yesFlag(),
                            noFlag()
                        )
                    }

                    // Built under viewModel.fieldId, the id ClickSave looks up, so both cases
                    // depend on it.
                    val field1ViewParams = FieldRoleSelectSingle(
                        viewModel.fieldId,
                        header = viewModel.resourceUsecase.getString(R.string.esubmedical_risk),
                        verifier = { viewModel.formVerifier.verifyListMap(field1RoleMasterParams, it as HashMap<*, MasterParam?>?, true) },
                        listMasterParam = field1RoleMasterParams,
                        listRoleSelectedMasterParam = hashMapOf(
                            Role.POLICY_HOLDER to intent.esub
                                .medical?.waitingPeriod?.status?.let { status ->
                                    if (status) {
                                        // A saved true status preselects yes and false preselects
                                        // no; a null medical, waitingPeriod or status maps the
                                        // policy holder to null.
                                        viewModel.localMasterParamUsecase.yesFlag()
                                    } else {
                                        viewModel.localMasterParamUsecase.noFlag()
                                    }
                                }
                        )
                    )

                    listOf(
                        EsubMedicalWaitingPeriodState.SubmitField(
                            listOf(
                                field1ViewParams
                            )
                        )
                    )
                }

            else -> Observable.merge(
                listOf(
                    upstream.ofType(EsubMedicalWaitingPeriodIntent.Init::class.java)
                        .compose(viewModel.initTransformer),
                    upstream.ofType(EsubMedicalWaitingPeriodIntent.OnFieldContentChange::class.java)
                        .compose(viewModel.fieldContentChangeTransformer),
                    upstream.ofType(EsubMedicalWaitingPeriodIntent.ClickSave::class.java)
                        .compose(viewModel.clickSaveTransformer)
                )
            )

        }
    }
}
